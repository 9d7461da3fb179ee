package com.ibm.eNetwork.security.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.security.intf.HODSSLCertIntf;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.eNetwork.security.intf.HODSSLSessionIntf;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * The library's entry point: SSL support for one session, through the JSSE provider.
 */
public class HODSSLImpl implements HODSSLIntf
{
  private HODSSLProvider provider;

  /**
   * Hands the session to a new JSSE provider, which builds the SSLContext from the session's
   * trust store, and registers this object on the session.
   */
  public HODSSLImpl(HODSSLSessionIntf sessionIntf)
  {
    provider = new HODJSSEImpl();
    provider.setSessionIntf(sessionIntf);
    sessionIntf.setHODSSLIntf(this);
  }

  public Socket createSocket() throws ECLErr, UnknownHostException, IOException
  {
    return provider.createSocket();
  }

  public Socket createSocket(Socket socket) throws ECLErr, UnknownHostException, IOException
  {
    return provider.createSocket(socket);
  }

  public HODSSLCertIntf getServerCertificate()
  {
    return provider.getServerCertificate();
  }

  public String getCipherSuite()
  {
    return provider.getCipherSuite();
  }

  public int getSecurityProtocolUsed()
  {
    return provider.getSecurityProtocolUsed();
  }

  public String getInetName()
  {
    return provider.getInetName();
  }

  public void setDebug(int level)
  {
    provider.setDebug(level);
  }
}
