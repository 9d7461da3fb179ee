/*
 * Adapts an ECLSession to the SSL session interface by forwarding every host, port, label,
 * certificate, crypto, trust-store and TLS setting to the session passed to setSession. The
 * session stays the single store, so changes made here are seen by any other holder of the same
 * session object. The session field starts null, so setSession must be called before any
 * forwarding method, or that method throws NullPointerException. The properties object and the
 * HODSSLIntf reference are only held here.
 */
package com.ibm.eNetwork.security.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.eNetwork.security.intf.HODSSLSessionIntf;

import java.util.Properties;

public class HODSSLECLSessionImpl implements HODSSLSessionIntf {
	
	/**
	 * Set only by setSession; every accessor below dereferences it except getSession,
	 * setProperties and the HODSSLIntf pair.
	 */
	private ECLSession session = null;
	private HODSSLIntf hodsslIntf = null;
    private java.util.Properties prop = null;

	public HODSSLECLSessionImpl() {}
	
	/**
	 * The cast throws ClassCastException for any object that is not an ECLSession. Null is
	 * accepted but leaves the adapter unusable until a real session is set.
	 */
	public void setSession(Object ses)
	{
		session = (ECLSession) ses;
	}
	
	/**
   * Return the ECLSession 
   * @return the ECLSession
	 */
	public ECLSession getSession() {
		return session;  
	}

	/**
	 * Kept for the interface; nothing in this class reads prop, so these properties have no effect
	 * on the forwarded values.
	 */
	public void setProperties(Properties prop) {
		this.prop = prop;
	}
	
	public void setHODSSLIntf(HODSSLIntf hs)
	{
		hodsslIntf = hs;
	}
	public HODSSLIntf getHODSSLIntf()
	{
		return hodsslIntf;
	}
	public String getHost()
	{
		return session.GetHost();
	}

	public void setHost(String host)
	{
		session.SetHost(host);
	}
	
	/**
	 * Same host as getHost, passed through Transport.randomize before it is returned; the stored
	 * host is only read here.
	 */
	public String getRandomizeHost()
	{
		return Transport.randomize(session.GetHost());
	}

	public int getPort()
	{
		return session.GetPort();
	}
	public void setPort(int port)
	{
		session.SetPort(port);
	}
	public String getLabel()
	{
		return session.GetLabel();
	}
	public boolean getSSL()
	{
		return session.getSSL();
	}
	public String getSecurityProtocol()
	{
		return session.getSecurityProtocol();
	}
	
	public void setSecurityProtocol(String secProtocol)
	{
		session.setSecurityProtocol(secProtocol);
	}
	
	public boolean getServerAuth()
	{
		return session.getServerAuth();
	}
	
	public boolean getCertificateProvided() {
		return session.getCertificateProvided();
	}
	
	public void setCertificateProvided(boolean provided) {
		session.setCertificateProvided(provided);
	}	
	
	public boolean getCertificateProvidedAdmin() {
		return session.getCertificateProvidedAdmin();
	}
	
	public String getCertificateSource() {
		return session.getCertificateSource();
	}
	
	public void setCertificateSource(String certSource) {
		session.setCertificateSource(certSource);
	}	
	
	public boolean getCertificateSourceAdmin() {
		return session.getCertificateSourceAdmin();
	}
	
	public String getCertificateURL() {
		return session.getCertificateURL();
	}
	
	public void setCertificateURL(String URL) {
		session.setCertificateURL(URL);
	}	
	
	public boolean getCertificateURLAdmin() {
		return session.getCertificateURLAdmin();
	}
	
	public String getCertificatePassword() {
		return session.getCertificatePassword();
	}
	
	public void setCertificatePassword(String certPwd) {
		session.setCertificatePassword(certPwd);
	}
	
	public String getCertificateName() {
		return session.getCertificateName();
	}
	
	public void setCertificateName(String certName) {
		session.setCertificateName(certName);
	}	
	
	public boolean getCertificateNameAdmin() {
		return session.getCertificateNameAdmin();
	}

	public String getCertificatePromptHowOften() {
		return session.getCertificatePromptHowOften();
	}
	
	public void setCertificatePromptHowOften(String certPromptHowOften) {
		session.setCertificatePromptHowOften(certPromptHowOften);
	}	
	
	public boolean getCertificatePromptHowOftenAdmin() {
		return session.getCertificatePromptHowOftenAdmin();
	}
	
	public boolean getCertificatePromptBeforeConnect() {
		return session.getCertificatePromptBeforeConnect();
	}
	
	public void setCertificatePromptBeforeConnect(boolean certPromptBeforeConnect) {
		session.setCertificatePromptBeforeConnect(certPromptBeforeConnect);
	}	
	
	public boolean getCertificatePromptBeforeConnectAdmin() {
		return session.getCertificatePromptBeforeConnectAdmin();
	}
	
	public String getCertificateHash()
	{
		return session.getCertificateHash();
	}
	
	public void setCertificateHash(String certHash)
	{
		session.setCertificateHash(certHash);
	}	
	
	public boolean getCertificatePrompted()
	{
		return session.getCertificatePrompted();
	}
	
	public void setCertificatePrompted(boolean certPromptedFlag)
	{
		session.setCertificatePrompted(certPromptedFlag);
	}
	
	public boolean getignoreWellKnownTrustedCAsOption()
	{
		return session.getignoreWellKnownTrustedCAsOption();
	}
	
	public boolean getBrowserKeyringAdded()
	{
		return session.getBrowserKeyringAdded();
	}
	
	public String getCryptoModule()	{
		return session.getCryptoModule();
	}
	public void setCryptoModule(String cryptoModule) {
		session.setCryptoModule(cryptoModule);
	}
	
	public String getCryptoLabel() {
		return session.getCryptoLabel();
	}
	public void setCryptoLabel(String cryptoLabel) {
		session.setCryptoLabel(cryptoLabel);
	}
	
	public String getCryptoPwd() {
		return session.getCryptoPwd();
	}
	public void setCryptoPwd(String cryptoPwd) {
		session.setCryptoPwd(cryptoPwd);
	}
	/**
	 * Status and error reports go straight to the session, the same path the property-backed FTP
	 * variant uses for these two calls.
	 */
	public void setCommStatus(int cmdSts, boolean restart)
	{
		session.SetCommStatus(cmdSts,restart);
	}
	
	public void setCommError(ECLErr ee)
	{
		session.SetCommError(ee) ;
	}

	public String getTrustedSignerPath()
	{
		return session.GetTrustedSignerPath();
	}

	public ClassLoader getCustomizedCAsClassLoader() {
		return session.GetCustomizedCAsClassLoader();
	}
	/**
	 * The JSSE flag and the trust-store location, type and password come from the session as
	 * stored. No defaults are applied here, unlike the FTP variant, which supplies false or
	 * empty-string defaults.
	 */
	public boolean isUseJSSE() {
		return session.isUseJSSE();
	}

	public String getJSSETrustStore() {
		return session.getJSSETrustStore();
	}

	public String getJSSETrustStoreType() {
		return session.getJSSETrustStoreType();
	}

	public String getJSSETrustStorePassword() {
		return session.getJSSETrustStorePassword();
	}

	public String getSSLP12Password()
	{
		return session.GetSSLP12Password();
	}  
	
	/**
	 * The TLS version passes through unchanged in both directions; this class applies no default
	 * or validation.
	 */
	public String getTLSProtocolVersion()
	{
		return session.getTLSProtocolVersion();
	}
	
	public void setTLSProtocolVersion(String tlsProtocolVersion)
	{
		session.setTLSProtocolVersion(tlsProtocolVersion);
	}


}
