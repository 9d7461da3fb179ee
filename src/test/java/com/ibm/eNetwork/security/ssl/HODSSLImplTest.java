/*
 * End-to-end tests of HODSSLImpl against local TLS servers. Key and trust stores are made once per
 * class with keytool. Each test starts a TlsTestServer, builds a session whose Properties point at
 * a trust store, and connects through HODSSLImpl. The tests cover both session adapters, both
 * createSocket forms, separate trust stores per session, the server certificate's fields, refusal
 * of an untrusted server, and a trust store fetched over HTTP for an applet.
 */
package com.ibm.eNetwork.security.ssl;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.security.intf.HODSSLCertIntf;

import com.sun.net.httpserver.HttpServer;
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Properties;
import javax.net.ssl.SSLSocket;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HODSSLImplTest
{
  /**
   * Static, so all tests in the class share one folder, which JUnit removes afterwards.
   */
  @TempDir
  static Path dir;
  static Path serverKeys;
  static Path strangerKeys;
  static Path trustStore;
  static Path strangerTrust;

  @BeforeAll
  static void makeKeyStores() throws Exception
  {
    // Every subject field is set, so the certificate test can check each getter.
    serverKeys = TlsTestServer.keyStore(dir, "server", "CN=localhost, OU=Test Unit, O=Test Org, L=Testville, C=US");
    strangerKeys = TlsTestServer.keyStore(dir, "stranger", "CN=stranger");
    trustStore = TlsTestServer.trustStore(dir, serverKeys, "trust");
    // This store trusts only the stranger's certificate, never the one in serverKeys.
    strangerTrust = TlsTestServer.trustStore(dir, strangerKeys, "strangerTrust");
  }

  /**
   * The trust store type and password must match the stores keytool made, or the store will not
   * load.
   */
  private static Properties settings(int port, String trustStoreSetting)
  {
    Properties prop = new Properties();
    prop.setProperty("host", "127.0.0.1");
    prop.setProperty("port", String.valueOf(port));
    prop.setProperty("SESSION_SSL_JSSE_TRUSTSTORE", trustStoreSetting);
    prop.setProperty("SESSION_SSL_JSSE_TRUSTSTORE_TYPE", "PKCS12");
    prop.setProperty("SESSION_SSL_JSSE_TRUSTSTORE_PASSWORD", TlsTestServer.PASSWORD);
    return prop;
  }

  private static HODSSLFTPSessionImpl ftpSession(Properties prop)
  {
    HODSSLFTPSessionImpl ftp = new HODSSLFTPSessionImpl();
    ftp.setProperties(prop);
    return ftp;
  }

  /**
   * The echo round trip proves the handshake finished and data flows. The cipher suite must equal
   * the one the socket negotiated, and the inet name must include the server address.
   */
  private static void assertConnected(HODSSLImpl ssl, Socket socket) throws Exception
  {
    assertEquals("echo: hello", TlsTestServer.exchange(socket, "hello"));
    assertEquals(((SSLSocket) socket).getSession().getCipherSuite(), ssl.getCipherSuite());
    assertEquals(769, ssl.getSecurityProtocolUsed());
    assertTrue(ssl.getInetName().contains("127.0.0.1"), ssl.getInetName());
  }

  /** JSSE hands over the handshake-completed notice on a thread of its own. */
  private static HODSSLCertIntf awaitServerCertificate(HODSSLImpl ssl) throws InterruptedException
  {
    // Polls at most 100 times, 50 ms apart, so about 5 seconds, and returns null if the notice
    // never comes.
    for (int i = 0; i < 100 && ssl.getServerCertificate() == null; i++) {
      Thread.sleep(50);
    }
    return ssl.getServerCertificate();
  }

  @Test
  void ftpSessionConnectsThroughItsTrustStore() throws Exception
  {
    try (TlsTestServer server = new TlsTestServer(serverKeys)) {
      HODSSLFTPSessionImpl ftp = ftpSession(settings(server.port(), trustStore.toString()));
      HODSSLImpl ssl = new HODSSLImpl(ftp);
      // The constructor registers the HODSSLImpl on the session it was given.
      assertSame(ssl, ftp.getHODSSLIntf());
      try (Socket socket = ssl.createSocket()) {
        assertConnected(ssl, socket);
      }
    }
  }

  @Test
  void eclSessionWrapsASocketTheCallerConnected() throws Exception
  {
    try (TlsTestServer server = new TlsTestServer(serverKeys)) {
      HODSSLECLSessionImpl ecl = new HODSSLECLSessionImpl();
      ecl.setSession(new ECLSession(settings(server.port(), trustStore.toString())));
      HODSSLImpl ssl = new HODSSLImpl(ecl);
      // The plain socket is connected first; createSocket(Socket) only layers TLS over it.
      try (Socket socket = ssl.createSocket(new Socket("127.0.0.1", server.port()))) {
        assertConnected(ssl, socket);
      }
    }
  }

  @Test
  void sessionsKeepTheirOwnTrustStores() throws Exception
  {
    try (TlsTestServer server = new TlsTestServer(serverKeys); TlsTestServer stranger = new TlsTestServer(strangerKeys)) {
      // Each trust store holds one certificate, so if the two sessions shared one trust setup, one
      // of the two connections would fail its handshake.
      HODSSLImpl first = new HODSSLImpl(ftpSession(settings(server.port(), trustStore.toString())));
      HODSSLImpl second = new HODSSLImpl(ftpSession(settings(stranger.port(), strangerTrust.toString())));
      try (Socket socket = first.createSocket()) {
        assertEquals("echo: hello", TlsTestServer.exchange(socket, "hello"));
      }
      try (Socket socket = second.createSocket()) {
        assertEquals("echo: hello", TlsTestServer.exchange(socket, "hello"));
      }
    }
  }

  @Test
  void serverCertificateShowsTheSubjectAndValidity() throws Exception
  {
    try (TlsTestServer server = new TlsTestServer(serverKeys)) {
      HODSSLImpl ssl = new HODSSLImpl(ftpSession(settings(server.port(), trustStore.toString())));
      try (Socket socket = ssl.createSocket()) {
        // The certificate arrives with the handshake-completed notice, so it is awaited rather
        // than read at once.
        HODSSLCertIntf cert = awaitServerCertificate(ssl);
        assertNotNull(cert);
        assertEquals("localhost", cert.getName());
        assertEquals("Test Org", cert.getOrganization());
        assertEquals("Test Unit", cert.getOrganizationalUnit());
        assertEquals("Testville", cert.getLocation());
        assertEquals("US", cert.getCountry());
        X509Certificate expected = TlsTestServer.certificate(serverKeys);
        // getValidity is expected to give the not-before date first, then the not-after date.
        assertArrayEquals(new Date[] { expected.getNotBefore(), expected.getNotAfter() }, cert.getValidity());
      }
    }
  }

  @Test
  void untrustedServerFailsTheConnectionAndGivesNoCertificate() throws Exception
  {
    try (TlsTestServer server = new TlsTestServer(strangerKeys)) {
      HODSSLImpl ssl = new HODSSLImpl(ftpSession(settings(server.port(), trustStore.toString())));
      // The server shows the stranger's certificate, which trustStore lacks, so the handshake
      // fails. SSLHandshakeException is a kind of IOException.
      assertThrows(IOException.class, () -> ssl.createSocket());
      // No handshake completed, so no certificate was ever handed over.
      assertNull(ssl.getServerCertificate());
    }
  }

  @Test
  void appletCopiesTheTrustStoreFromItsCodeBaseOrAURL() throws Exception
  {
    // The nanoTime suffix keeps this file name apart from files left in the shared temp folder by
    // other runs.
    String name = "codebase-trust-" + System.nanoTime() + ".p12";
    // Where the copy of the trust store is expected: the temp folder plus the file name alone.
    Path copy = Path.of(Environment.createEnvironment().getIOTmpDir() + name);
    byte[] trustBytes = Files.readAllBytes(trustStore);
    // Port 0 lets the system choose a free port on the loopback address.
    HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    http.createContext("/app/" + name, exchange -> {
      exchange.sendResponseHeaders(200, trustBytes.length);
      exchange.getResponseBody().write(trustBytes);
      exchange.close();
    });
    http.start();
    URL codeBase = new URL("http://127.0.0.1:" + http.getAddress().getPort() + "/app/");
    Applet applet = new Applet();
    // Only the code base matters here; the stub gives no parameters and no applet context.
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codeBase; }
      public URL getCodeBase() { return codeBase; }
      public String getParameter(String parameter) { return null; }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) {}
    });
    // Environment is one object for the whole JVM, so the finally block must set the applet back
    // to null, or later tests would also run as an applet.
    Environment.createEnvironment().setApplet(applet);
    try {
      // a name relative to the code base, then an absolute URL: either is copied under its file name
      for (String setting : new String[] { name, codeBase + name }) {
        try (TlsTestServer server = new TlsTestServer(serverKeys)) {
          HODSSLImpl ssl = new HODSSLImpl(ftpSession(settings(server.port(), setting)));
          try (Socket socket = ssl.createSocket()) {
            assertEquals("echo: hello", TlsTestServer.exchange(socket, "hello"));
          }
          // Deleting the copy after each pass makes the second setting prove it is copied again,
          // not reused.
          assertArrayEquals(trustBytes, Files.readAllBytes(copy));
          Files.delete(copy);
        }
      }
    } finally {
      Environment.createEnvironment().setApplet(null);
      http.stop(0);
      // Also removes the copy when a pass fails before its own delete.
      Files.deleteIfExists(copy);
    }
  }
}
