package com.ibm.eNetwork.security.intf;

import com.ibm.eNetwork.ECL.ECLErr;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * What a session calls on its SSL support. The session keeps it with setHODSSLIntf.
 */
public abstract interface HODSSLIntf
{
  public Socket createSocket() throws ECLErr, UnknownHostException, IOException;

  /**
   * Wraps a socket that the caller already connected.
   */
  public Socket createSocket(Socket socket) throws ECLErr, UnknownHostException, IOException;

  public HODSSLCertIntf getServerCertificate();

  public String getCipherSuite();

  public int getSecurityProtocolUsed();

  public String getInetName();

  public void setDebug(int level);
}
