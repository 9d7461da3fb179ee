/*
 * Builds JSSE SSL sockets for a session, using settings read from a HODSSLSessionIntf.
 * setSessionIntf stores the session and, under a class-wide lock, calls initContext. That method
 * may install FIPS providers, loads the configured trust store (copying it to a temporary file
 * when running in an applet) and creates the instance's SSLContext. createSocket then connects a
 * plain socket when none is given, layers SSL over it with that context, reorders cipher suites
 * and starts the handshake, and handshakeCompleted captures the server certificate as the
 * registered listener. If no trust store is configured the context stays null and the default
 * socket factory is used instead.
 */
package com.ibm.eNetwork.security.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.security.intf.HODSSLCertIntf;
import com.ibm.eNetwork.security.intf.HODSSLSessionIntf;
import com.ibm.eNetwork.security.intf.HODSSLTokenIntf;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

class HODJSSEImpl
  implements HODSSLProvider, HandshakeCompletedListener
{
  protected HODSSLImpl impl = null;
  /**
   * Stays null until initContext loads a trust store successfully; createSocket picks its branch
   * on this.
   */
  SSLContext sslContext;
  /**
   * Any value above 0 turns on console tracing of discarded suites, enabled ciphers and protocols.
   */
  private int debugLevel = 0;
  protected HODSSLSessionIntf sessionSrc = null;
  /**
   * Static, so initContext runs in only one thread at a time across all instances, since it can
   * change JVM-wide security providers and properties.
   */
  private static Object contextLock = new Object();
  /**
   * Set after a context is fully initialised.
   */
  private static boolean contextReady = false;
  /**
   * Filled by handshakeCompleted from the first peer certificate; stays null until a handshake
   * with certificates completes.
   */
  private HODSSLCertImplJSSE serverCertificate;
  private SSLSocket sslSocket;
  protected boolean restartable = false;
  protected boolean noValidCertificate = false;
  protected boolean certificateFound = false;
  protected boolean serverNotTrusted = true;
  /**
   * Separator that saveStream uses to split a path into directory and file name.
   */
  static final String fs = System.getProperty("file.separator");
  static final int MAX_DLL_VERSIONS = 100;
  
  protected HODJSSEImpl() {}
  
  /**
   * Must be called before createSocket or getConfiguredHost, which both dereference sessionSrc.
   * Initialisation errors are printed, not thrown, so a failed setup leaves sslContext unchanged
   * and createSocket falls back to the default factory.
   */
  public void setSessionIntf(HODSSLSessionIntf sessionIntf)
  {
    this.sessionSrc = sessionIntf;
    synchronized (contextLock)
    {
      try
      {
        initContext(this.sessionSrc, this.debugLevel > 0);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
  
  public HODSSLSessionIntf getSessionIntf()
  {
    return this.sessionSrc;
  }
  
  public void setDebug(int level)
  {
    this.debugLevel = level;
  }
  
  /**
   * The shorter overloads all delegate to the full form, using false and type 1 when those are not
   * given.
   */
  public Socket createSocket()
    throws ECLErr, UnknownHostException, IOException
  {
    return createSocket(null, false, (short)1);
  }
  
  public Socket createSocket(short type)
    throws ECLErr, UnknownHostException, IOException
  {
    return createSocket(null, false, type);
  }
  
  public Socket createSocket(Socket socket)
    throws ECLErr, UnknownHostException, IOException
  {
    return createSocket(socket, false, (short)1);
  }
  
  public Socket createSocket(Socket socket, short type)
    throws ECLErr, UnknownHostException, IOException
  {
    return createSocket(socket, false, type);
  }
  
  public Socket createSocket(Socket socket, boolean flag)
    throws ECLErr, UnknownHostException, IOException
  {
    return createSocket(socket, flag, (short)1);
  }
  
  /**
   * Returns a connected SSL socket for the session host and port; a socket passed in is wrapped as
   * is, otherwise a new one connects to getRandomizeHost(). The three certificate flags are
   * cleared first so they describe only this attempt.
   */
  public Socket createSocket(Socket socket, boolean flag, short type)
    throws ECLErr, UnknownHostException, IOException
  {
    String host = this.sessionSrc.getHost();
    int port = this.sessionSrc.getPort();
    int done = 0;
    Socket plainSocket = socket;
    this.restartable = false;
    this.certificateFound = false;
    this.noValidCertificate = false;
    // The loop body runs once; it is left on the first pass
    while (done == 0) {
      try
      {
        done = 1;
        if (plainSocket == null)
        {
          String randomHost = this.sessionSrc.getRandomizeHost();
          plainSocket = new Socket(randomHost, port);
        }
        if (sslContext != null)
        {
          // The autoClose argument is true, so closing the SSL socket also closes the plain socket
          // underneath. The session host, not the randomized one, is given as the peer name.
          this.sslSocket = ((SSLSocket)sslContext.getSocketFactory().createSocket(plainSocket, host, port, true));
          String[] supportedSuites = this.sslSocket.getSupportedCipherSuites();
          String vendor = System.getProperty("java.vendor");
          // On runtimes whose java.vendor has the checked vendor name, a TLSv1.1 or TLSv1.2
          // session gets that version plus older ones enabled, newest first.
          if ((vendor != null) && (vendor.contains("IBM")) && ("SESSION_PROTOCOL_TLS".equals(this.sessionSrc.getSecurityProtocol())) && ("TLSv1.1".equals(this.sessionSrc.getTLSProtocolVersion()))) {
            this.sslSocket.setEnabledProtocols(new String[] { "TLSv1.1", "TLSv1", "SSL" });
          }
          if ((vendor != null) && (vendor.contains("IBM")) && ("SESSION_PROTOCOL_TLS".equals(this.sessionSrc.getSecurityProtocol())) && ("TLSv1.2".equals(this.sessionSrc.getTLSProtocolVersion()))) {
            this.sslSocket.setEnabledProtocols(new String[] { "TLSv1.2", "TLSv1.1", "TLSv1", "SSL" });
          }
          String[] preferredSuites = { "SSL_RSA_WITH_AES_128_CBC_SHA", "SSL_RSA_WITH_AES_256_CBC_SHA", "SSL_RSA_WITH_3DES_EDE_CBC_SHA", "SSL_RSA_FIPS_WITH_3DES_EDE_CBC_SHA", "SSL_DHE_RSA_WITH_AES_128_CBC_SHA", "SSL_DHE_RSA_WITH_AES_256_CBC_SHA", "SSL_DHE_RSA_WITH_3DES_EDE_CBC_SHA", "SSL_DHE_DSS_WITH_AES_128_CBC_SHA", "SSL_DHE_DSS_WITH_AES_256_CBC_SHA", "SSL_DHE_DSS_WITH_3DES_EDE_CBC_SHA" };
          String[] enabledSuites = this.sslSocket.getEnabledCipherSuites();
          // Keep only the preferred suites the socket supports, then append the default enabled ones
          ArrayList<String> suiteList = new ArrayList<>(Arrays.asList(preferredSuites));
          List<String> supportedList = Arrays.asList(supportedSuites);
          for (String suite : preferredSuites) {
            if (!supportedList.contains(suite))
            {
              if (this.debugLevel > 0) {
                System.out.println("discard : " + suite);
              }
              suiteList.remove(suite);
            }
          }
          // Default enabled suites are appended after the kept preferred ones, which puts the
          // preferred ones first in order. For example, if only the first two preferred suites are
          // supported, the list is those two followed by every default enabled suite.
          suiteList.addAll(Arrays.asList(enabledSuites));
          String[] newSuites = suiteList.toArray(new String[suiteList.size()]);
          this.sslSocket.setEnabledCipherSuites(newSuites);
          enabledSuites = this.sslSocket.getEnabledCipherSuites();
          if (this.debugLevel > 0) {
            System.out.println("Enabled Ciphers: " + Arrays.toString(enabledSuites));
          }
          String[] protocols = this.sslSocket.getEnabledProtocols();
          if (this.debugLevel > 0) {
            System.out.println("Enabled protocol 1: " + Arrays.toString(protocols));
          }
          // The listener must be added before startHandshake so handshakeCompleted can record the
          // server certificate for this handshake.
          this.sslSocket.addHandshakeCompletedListener(this);
          this.sslSocket.startHandshake();
        }
        else
        {
          // Without a context, the default factory is used and no listener is registered here, so
          // serverCertificate is not set by this path.
          this.sslSocket = ((SSLSocket)((SSLSocketFactory)SSLSocketFactory.getDefault()).createSocket(plainSocket, host, port, true));
        }
        String[] protocols = this.sslSocket.getEnabledProtocols();
        if (this.debugLevel > 0) {
          System.out.println("Enabled protocol 2: " + Arrays.toString(protocols));
        }
      }
      catch (SSLHandshakeException handshakeException)
      {
        // Only an exact "unknown certificate" message, ignoring case, becomes ECLErr ECL0009
        // carrying host:port. That ECLErr leaves the method directly; the later catch clause does
        // not see it.
        if ("unknown certificate".equalsIgnoreCase(handshakeException.getMessage())) {
          throw new ECLErr("HODSSLImpl::createSocket():2", "ECL0009", host + ":" + this.sessionSrc.getPort());
        }
        throw handshakeException;
      }
      catch (Throwable t)
      {
        // Other I/O failures pass through unchanged; any other throwable is wrapped in an
        // IOException that keeps it as the cause.
        if ((t instanceof IOException)) {
          throw ((IOException)t);
        }
        throw new IOException("JSSE socket creation failed", t);
      }
    }
    return this.sslSocket;
  }
  
  /**
   * Returns null when there is no socket or no session.
   */
  public String getCipherSuite()
  {
    String suite = null;
    if ((this.sslSocket != null) && (this.sslSocket.getSession() != null)) {
      suite = this.sslSocket.getSession().getCipherSuite();
    }
    return suite;
  }
  
  /**
   * Checks for "SSL" before "TLS" in the negotiated protocol name: "SSLv3" gives 768 and "TLSv1.2"
   * gives 769. It returns 0 when there is no socket or neither string appears.
   */
  public int getSecurityProtocolUsed()
  {
    String protocol = "";
    if ((this.sslSocket != null) && (this.sslSocket.getSession() != null)) {
      protocol = this.sslSocket.getSession().getProtocol();
    }
    if (protocol != null) {
      if (protocol.indexOf("SSL") != -1) {
        return 768;
      }
      if (protocol.indexOf("TLS") != -1) {
        return 769;
      }
    }
    return 0;
  }
  
  /**
   * Uses InetAddress.toString, which has the "hostname/address" form, lower-cased; it is empty
   * before any socket is created.
   */
  public String getInetName()
  {
    String name = "";
    if (this.sslSocket != null) {
      name = this.sslSocket.getInetAddress().toString().toLowerCase();
    }
    return name;
  }
  
  public HODSSLCertIntf getServerCertificate()
  {
    return this.serverCertificate;
  }
  
  /**
   * None of the certificate-configuration, crypto-module, modify-permission and token methods
   * below keep any state. Setters do nothing, and getters return null, an empty string or false.
   */
  public HODSSLCertIntf getNamedCertificate(String name)
    throws ECLErr
  {
    return null;
  }
  
  public String[] getClientTrust()
  {
    return null;
  }
  
  public boolean getConfiguredCertificateProvided()
  {
    return false;
  }
  
  public void setConfiguredCertificateSource(String source) {}
  
  public String getConfiguredCertificateSource()
  {
    return "";
  }
  
  public void setConfiguredCertificateURL(String url) {}
  
  public String getConfiguredCertificateURL()
  {
    return "";
  }
  
  public void setConfiguredCertificatePassword(String password) {}
  
  public String getConfiguredCertificatePassword()
  {
    return "";
  }
  
  public void setConfiguredCertificateName(String name) {}
  
  public String getConfiguredCertificateName()
  {
    return "";
  }
  
  public String getConfiguredCertificatePromptHowOften()
  {
    return "";
  }
  
  public boolean getConfiguredCertificatePromptBeforeConnect()
  {
    return false;
  }
  
  public String getConfiguredCertificateHash()
  {
    return "";
  }
  
  public boolean getConfiguredCertificatePrompted()
  {
    return false;
  }
  
  public void setConfiguredCryptoModule(String module) {}
  
  public String getConfiguredCryptoModule()
  {
    return "";
  }
  
  public void setConfiguredCryptoLabel(String label) {}
  
  public String getConfiguredCryptoLabel()
  {
    return "";
  }
  
  public void setConfiguredCryptoPwd(String pwd) {}
  
  public String getConfiguredCryptoPwd()
  {
    return "";
  }
  
  public boolean getAllowCertificateProvidedModify()
  {
    return false;
  }
  
  public boolean getAllowCertificateSourceModify()
  {
    return false;
  }
  
  public boolean getAllowCertificateURLModify()
  {
    return false;
  }
  
  public boolean getAllowCertificateNameModify()
  {
    return false;
  }
  
  public boolean getAllowCertificatePromptHowOftenModify()
  {
    return false;
  }
  
  public boolean getAllowCertificatePromptBeforeConnectModify()
  {
    return false;
  }
  
  public void updateConfiguration(boolean flag)
    throws ECLErr
  {}
  
  /**
   * Reads the live session value, so it changes if the session host is changed.
   */
  public String getConfiguredHost()
  {
    return this.sessionSrc.getHost();
  }
  
  /**
   * Reports false whatever the restartable field holds.
   */
  public boolean isRestartable()
  {
    return false;
  }
  
  public HODSSLTokenIntf getHODSSLTokenIntf()
  {
    return null;
  }
  
  public HODSSLTokenIntf getHODSSLTokenIntf(boolean flag1, String value1, String value2, String value3, String value4, String value5, boolean flag2, String value6)
  {
    return null;
  }
  
  public String[] getPrivateCertNames()
  {
    return null;
  }
  
  public boolean isSessionPrompted(String name)
  {
    return false;
  }
  
  public boolean isPasswordCached(String name)
  {
    return false;
  }
  
  public HODSSLCertIntf getLastCertificateSent()
  {
    return null;
  }
  
  public void setSessionPrompted(String name, boolean prompted) {}
  
  /**
   * Builds sslContext from the session's trust store, which serves as both key material and trust
   * material. The FIPS step runs only when non-FIPS mode is off, the protocol is
   * "SESSION_PROTOCOL_TLS", and the version is neither TLSv1.1 nor TLSv1.2. Provider and property
   * changes made here are JVM-wide and persist for later calls.
   */
  void initContext(HODSSLSessionIntf sessionIntf, boolean debug)
    throws IOException
  {
    String vendor = System.getProperty("java.vendor");
    if ((!ECLSession.isUseJSSENonFIPSMode()) && (!"SESSION_PROTOCOL_SSL".equals(sessionIntf.getSecurityProtocol())) && ("SESSION_PROTOCOL_TLS".equals(sessionIntf.getSecurityProtocol())) && (!"TLSv1.1".equals(sessionIntf.getTLSProtocolVersion())) && (!"TLSv1.2".equals(sessionIntf.getTLSProtocolVersion())))
    {
      // Install the IBM FIPS providers on IBM runtimes
      try
      {
        String javaVersion = System.getProperty("java.version");
        if ((vendor != null) && (vendor.startsWith("IBM")))
        {
          // Runtimes with java.version starting "1.4" get a FIPS JSSE provider at position 1 and a
          // socket-factory property. Others get a FIPS JCE provider at position 1 and the JSSEFIPS
          // system property. Failures are printed and skipped.
          if (javaVersion.startsWith("1.4"))
          {
            Class.forName("com.ibm.fips.jsse.JSSESocketFactory");
            Security.insertProviderAt((Provider)Class.forName("com.ibm.fips.jsse.IBMJSSEFIPSProvider").newInstance(), 1);
            Security.setProperty("ssl.SocketFactory.provider", "com.ibm.fips.jsse.JSSESocketFactory");
          }
          else
          {
            Security.insertProviderAt((Provider)Class.forName("com.ibm.crypto.fips.provider.IBMJCEFIPS").newInstance(), 1);
            System.setProperty("com.ibm.jsse2.JSSEFIPS", "true");
          }
        }
      }
      catch (Throwable t)
      {
        t.printStackTrace();
      }
    }
    InputStream trustStream = null;
    try
    {
      // Any failure opening the store counts as no trust store, which leaves sslContext untouched.
      trustStream = openTrustStore(sessionIntf);
    }
    catch (Throwable ignored) {}
    if (trustStream != null)
    {
      try
      {
        KeyStore keyStore = KeyStore.getInstance(sessionIntf.getJSSETrustStoreType());
        keyStore.load(trustStream, sessionIntf.getJSSETrustStorePassword().toCharArray());
        KeyManagerFactory keyManagerFactory;
        TrustManagerFactory trustManagerFactory;
        // The FIPS path is taken if either FIPS setting is present, including one left by an
        // earlier call or set elsewhere in the JVM.
        if ((!"com.ibm.fips.jsse.JSSESocketFactory".equals(Security.getProperty("ssl.SocketFactory.provider"))) && (!"true".equals(System.getProperty("com.ibm.jsse2.JSSEFIPS"))))
        {
          keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
          keyManagerFactory.init(keyStore, sessionIntf.getJSSETrustStorePassword().toCharArray());
          trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
          trustManagerFactory.init(keyStore);
          // The protocol name comes from the session. For example, protocol TLS with version
          // TLSv1.2 requests "TLSv1.2" on other runtimes and "SSL_TLSv2" on the checked vendor's
          // runtime. A version not matched here falls back to "TLS".
          if ("SESSION_PROTOCOL_SSL".equals(sessionIntf.getSecurityProtocol())) {
            sslContext = SSLContext.getInstance("SSL");
          } else if ("TLSv1.2".equals(sessionIntf.getTLSProtocolVersion())) {
            if ((vendor != null) && (vendor.startsWith("IBM"))) {
              sslContext = SSLContext.getInstance("SSL_TLSv2");
            } else {
              sslContext = SSLContext.getInstance("TLSv1.2");
            }
          } else if ("TLSv1".equals(sessionIntf.getTLSProtocolVersion())) {
            if ((vendor != null) && (vendor.startsWith("IBM"))) {
              sslContext = SSLContext.getInstance("SSL_TLS");
            } else {
              sslContext = SSLContext.getInstance("TLS");
            }
          } else if ("TLSv1.1".equals(sessionIntf.getTLSProtocolVersion())) {
            sslContext = SSLContext.getInstance("TLSv1.1");
          } else if ("SESSION_PROTOCOL_SSL".equals(sessionIntf.getTLSProtocolVersion())) {
            sslContext = SSLContext.getInstance("SSL");
          } else {
            sslContext = SSLContext.getInstance("TLS");
          }
        }
        else
        {
          keyManagerFactory = KeyManagerFactory.getInstance("IbmX509");
          keyManagerFactory.init(keyStore, sessionIntf.getJSSETrustStorePassword().toCharArray());
          trustManagerFactory = TrustManagerFactory.getInstance("IbmX509");
          trustManagerFactory.init(keyStore);
          // When the JSSEFIPS property is set, "TLS" comes from the default provider search.
          // Otherwise "TLS" is requested from the named FIPS JSSE provider.
          if ("true".equals(System.getProperty("com.ibm.jsse2.JSSEFIPS"))) {
            sslContext = SSLContext.getInstance("TLS");
          } else {
            sslContext = SSLContext.getInstance("TLS", "IBMJSSEFIPS");
          }
        }
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // A null SecureRandom makes the context use its default source of randomness.
        sslContext.init(keyManagerFactory.getKeyManagers(), trustManagers, null);
        contextReady = true;
      }
      catch (Throwable t)
      {
        t.printStackTrace();
        // IOExceptions are rethrown as they are; any other failure becomes a new IOException with
        // a fixed message. The finally block closes the stream either way.
        if ((t instanceof IOException)) {
          throw ((IOException)t);
        }
        throw new IOException("JSSE initialization failed 1");
      }
      finally
      {
        if (trustStream != null) {
          trustStream.close();
        }
      }
    }
  }
  
  /**
   * Returns null unless the location, type and password are all non-blank. Outside an applet, the
   * location is opened as a local file path.
   */
  private static InputStream openTrustStore(HODSSLSessionIntf sessionIntf)
    throws Exception
  {
    String trustStore = sessionIntf.getJSSETrustStore();
    if ((trustStore == null) || (trustStore.trim().equals(""))) {
      return null;
    }
    if ((sessionIntf.getJSSETrustStoreType() == null) || (sessionIntf.getJSSETrustStoreType().trim().equals(""))) {
      return null;
    }
    if ((sessionIntf.getJSSETrustStorePassword() == null) || (sessionIntf.getJSSETrustStorePassword().trim().equals(""))) {
      return null;
    }
    String trustStorePath = trustStore;
    try
    {
      if (Environment.createEnvironment().getApplet() != null)
      {
        URL trustStoreURL = null;
        try
        {
          // An absolute URL whose path ends in certs/trust.p12 reduces trustStore to trust.p12. A
          // location that does not parse as a URL is resolved against the applet code base
          // instead, and trustStore keeps its original text.
          trustStoreURL = new URL(trustStore);
          // an absolute URL is copied under its file name
          trustStore = new File(trustStoreURL.getPath()).getName();
        }
        catch (Exception e)
        {
          try
          {
            trustStoreURL = new URL(Environment.createEnvironment().getApplet().getCodeBase(), trustStore);
            trustStoreURL = Environment.UrlForOfflineSupport(trustStoreURL);
          }
          catch (Exception ignored) {}
        }
        // Remote trust stores are copied into the temporary directory first
        if ((trustStoreURL != null) && (!trustStoreURL.getProtocol().equals("file")))
        {
          BufferedInputStream remoteStream = new BufferedInputStream(trustStoreURL.openConnection().getInputStream());
          trustStorePath = Environment.createEnvironment().getIOTmpDir() + trustStore;
          saveStream(remoteStream, trustStorePath);
        }
      }
      return new FileInputStream(new File(trustStorePath));
    }
    catch (Exception e)
    {
      // Errors are printed, and null is returned in the same way as when no store is configured.
      e.printStackTrace();
    }
    return null;
  }
  
  /**
   * Copies the stream into path, creating missing parent directories, and closes both streams even
   * on failure. For example, with "/" as the separator, "/tmp/hod/trust.p12" becomes directory
   * "/tmp/hod" and file "trust.p12". A path with no separator makes substring throw
   * StringIndexOutOfBoundsException.
   */
  private static void saveStream(InputStream in, String path)
    throws java.io.IOException
  {
    String dirName = path.substring(0, path.lastIndexOf(fs));
    String fileName = path.substring(path.lastIndexOf(fs) + 1);
    File dir = new File(dirName);
    dir.mkdirs();
    File target = new File(dir, fileName);
    FileOutputStream out = new FileOutputStream(target);
    try
    {
      byte[] buffer = new byte[4096];
      int count = in.read(buffer);
      while (count != -1)
      {
        out.write(buffer, 0, count);
        count = in.read(buffer);
      }
      out.flush();
    }
    finally
    {
      in.close();
      out.close();
    }
  }
  
  /**
   * Called by JSSE for sockets where createSocket registered this listener. Index 0 is the peer's
   * own certificate in the chain. Failures, such as an unverified peer, are printed, and any
   * earlier serverCertificate is kept.
   */
  public void handshakeCompleted(HandshakeCompletedEvent event)
  {
    try
    {
      if (event.getPeerCertificates() != null)
      {
        this.serverCertificate = new HODSSLCertImplJSSE();
        this.serverCertificate.setCert(event.getPeerCertificates()[0]);
      }
    }
    catch (Exception e)
    {
      System.out.println("HODJSSEImpl.handshakeCompleted exception " + e.getMessage());
    }
  }
}
