/*
 * Checks the ECL adapter bound to an ECLSession. Settings written through the adapter must land in
 * the session's own Properties, comm status and error must reach the session for both adapters,
 * and host randomizing must return one of a name's addresses or keep a name that does not resolve.
 */
package com.ibm.eNetwork.security.ssl;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import org.junit.jupiter.api.Test;

class HODSSLECLSessionImplTest
{
  /**
   * The caller keeps the Properties it passes in, so a test can inspect the table after writing
   * through the adapter.
   */
  private static HODSSLECLSessionImpl adapter(Properties prop)
  {
    HODSSLECLSessionImpl adapter = new HODSSLECLSessionImpl();
    adapter.setSession(new ECLSession(prop));
    return adapter;
  }

  @Test
  void settingsGoThroughTheSessionToItsProperties()
  {
    Properties prop = new Properties();
    prop.setProperty("SSL", "true");
    prop.setProperty("SESSION_SSL_JSSE_TRUSTSTORE_TYPE", "PKCS12");
    HODSSLECLSessionImpl adapter = adapter(prop);

    adapter.setHost("host.example");
    adapter.setTLSProtocolVersion("TLSv1.2");

    assertEquals("host.example", adapter.getHost());
    assertEquals("TLSv1.2", adapter.getTLSProtocolVersion());
    assertEquals("host.example", adapter.getSession().GetHost());
    // Reading the caller's own Properties shows the value went through the session into the shared
    // table.
    assertEquals("TLSv1.2", prop.getProperty("tlsProtocolVersion"));
    assertTrue(adapter.getSSL());
    assertEquals("PKCS12", adapter.getJSSETrustStoreType());
  }

  @Test
  void bothAdaptersForwardCommStatusAndErrorToTheirSession()
  {
    HODSSLECLSessionImpl ecl = adapter(new Properties());
    ECLErr eclError = new ECLErr("here", "ECL0009", "myhost:992");
    ecl.setCommStatus(4, false);
    ecl.setCommError(eclError);
    assertEquals(4, ecl.getSession().GetCommStatus());
    assertSame(eclError, ecl.getSession().GetCommError());

    HODSSLFTPSessionImpl ftp = new HODSSLFTPSessionImpl();
    ECLSession session = new ECLSession(new Properties());
    ftp.setSession(session);
    ECLErr ftpError = new ECLErr("there", "ECL0009", "other:21");
    ftp.setCommStatus(6, true);
    ftp.setCommError(ftpError);
    assertEquals(6, session.GetCommStatus());
    assertSame(ftpError, session.GetCommError());
  }

  @Test
  void randomizeHostPicksOneOfTheAddressesOrKeepsAnUnknownName()
  {
    Properties prop = new Properties();
    prop.setProperty("host", "multi.test");
    HODSSLECLSessionImpl adapter = adapter(prop);
    Set<String> picked = new HashSet<>();
    // If each draw picks either address with even chance, the chance that 60 draws miss one of
    // them is 2 × 0.5^60, about 1.7e-18.
    for (int i = 0; i < 60; i++) {
      picked.add(adapter.getRandomizeHost());
    }
    assertEquals(Set.of("127.0.0.2", "127.0.0.3"), picked);

    adapter.setHost("no-such-host.test");
    // Resolution fails for this name, so the name itself comes back.
    assertEquals("no-such-host.test", adapter.getRandomizeHost());
  }
}
