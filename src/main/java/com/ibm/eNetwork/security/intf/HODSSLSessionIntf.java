/*
 * Declares the per-session SSL settings an SSL provider reads: host and port, security protocol
 * and TLS version, client certificate and crypto-module options, and the JSSE trust store
 * location, type and password. It also has hooks to report communication status and errors back to
 * the session. HODJSSEImpl reads host, port, protocol, version and trust-store values from it to
 * build its SSLContext and sockets.
 */
package com.ibm.eNetwork.security.intf;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;

import java.util.Properties;

public abstract interface HODSSLSessionIntf
{
  public void setSession(Object session);
  
  public void setProperties(Properties properties);
  
  public void setHODSSLIntf(HODSSLIntf sslIntf);
  
  public HODSSLIntf getHODSSLIntf();
  
  /**
   * HODJSSEImpl uses this name as the SSL peer host when layering SSL over the connection.
   */
  public String getHost();
  
  public void setHost(String host);
  
  /**
   * HODJSSEImpl opens the plain TCP connection to this name, while the SSL layer is told
   * getHost().
   */
  public String getRandomizeHost();
  
  public int getPort();
  
  public void setPort(int port);
  
  public String getLabel();
  
  public boolean getSSL();
  
  /**
   * HODJSSEImpl compares this with "SESSION_PROTOCOL_TLS" and "SESSION_PROTOCOL_SSL" to choose the
   * context protocol and the FIPS path.
   */
  public String getSecurityProtocol();
  
  public void setSecurityProtocol(String protocol);
  
  public boolean getServerAuth();
  
  public boolean getCertificateProvided();
  
  public void setCertificateProvided(boolean provided);
  
  public boolean getCertificateProvidedAdmin();
  
  public String getCertificateSource();
  
  public void setCertificateSource(String source);
  
  public boolean getCertificateSourceAdmin();
  
  public String getCertificateURL();
  
  public void setCertificateURL(String url);
  
  public boolean getCertificateURLAdmin();
  
  public String getCertificatePassword();
  
  public void setCertificatePassword(String password);
  
  public String getCertificateName();
  
  public void setCertificateName(String name);
  
  public boolean getCertificateNameAdmin();
  
  public String getCertificatePromptHowOften();
  
  public void setCertificatePromptHowOften(String howOften);
  
  public boolean getCertificatePromptHowOftenAdmin();
  
  public boolean getCertificatePromptBeforeConnect();
  
  public void setCertificatePromptBeforeConnect(boolean prompt);
  
  public boolean getCertificatePromptBeforeConnectAdmin();
  
  public String getCertificateHash();
  
  public void setCertificateHash(String hash);
  
  public boolean getCertificatePrompted();
  
  public void setCertificatePrompted(boolean prompted);
  
  public String getCryptoModule();
  
  public void setCryptoModule(String module);
  
  public String getCryptoLabel();
  
  public void setCryptoLabel(String label);
  
  public String getCryptoPwd();
  
  public void setCryptoPwd(String pwd);
  
  public boolean getignoreWellKnownTrustedCAsOption();
  
  public boolean getBrowserKeyringAdded();
  
  public boolean isUseJSSE();
  
  /**
   * HODJSSEImpl loads a trust store only when the location, type and password are all non-blank.
   */
  public String getJSSETrustStore();
  
  public String getJSSETrustStoreType();
  
  public String getJSSETrustStorePassword();
  
  public void setCommStatus(int status, boolean flag);
  
  public void setCommError(ECLErr error);
  
  public String getTrustedSignerPath();
  
  public ClassLoader getCustomizedCAsClassLoader();
  
  public String getSSLP12Password();
  
  public ECLSession getSession();
  
  /**
   * HODJSSEImpl matches "TLSv1", "TLSv1.1" and "TLSv1.2" here to pick the SSLContext protocol and
   * the enabled protocols.
   */
  public String getTLSProtocolVersion();
  
  public void setTLSProtocolVersion(String version);
}
