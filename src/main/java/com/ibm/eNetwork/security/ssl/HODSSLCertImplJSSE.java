/*
 * Holds an X509Certificate and exposes parts of its subject name through the certificate
 * interface. setCert stores the certificate and splits the subject DN string on commas. It copies
 * the CN, OU, O, L and C values into string fields, which the name getters then return. Before
 * setCert runs, those getters return empty strings and getValidity returns an empty array. Most
 * other accessors return fixed values (empty string, null, false or true) without reading the
 * certificate.
 */
package com.ibm.eNetwork.security.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.security.intf.HODSSLCertIntf;

import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.StringTokenizer;

public class HODSSLCertImplJSSE implements HODSSLCertIntf
{
	private X509Certificate cert_;
	private String location="";
	private String organization="";
	private String organizationalUnit="";
	private String country="";
	private String serialNumber="";
	private String email="";
	private String subjectDN="";
	private String commonName="";
	private String notAfter="";

	HODSSLCertImplJSSE()
	{
	}
	
	public String getSubject()
	{
		return commonName;
	}
	
	public String getFullName() {
		return "";
	}
	
	public String getFullName(Object cert) {
		return "";
	}
	
    /**
     * Anything that is not an X509Certificate, including null, is ignored and leaves the earlier
     * state in place. Fields are not cleared first, so an attribute missing from a new subject
     * keeps its value from an earlier call.
     */
    public void setCert(Object cert){
    	if (cert instanceof X509Certificate) {
    		cert_ = (X509Certificate)cert;

    		
    		String subjectName= cert_.getSubjectDN().getName();

    		if(subjectName !=null) {
    			//"CN=www.thawte.com,OU=GT11924234,O=thawte\, Inc.,C=ZA"
    			StringTokenizer subjectTokens = new StringTokenizer(subjectName,",");
    			String tokenobj=null;
    			String token=null;

    			while (subjectTokens.hasMoreTokens()) {
    				tokenobj = subjectTokens.nextToken();
    				if(null != tokenobj) {
    					token = tokenobj.trim();
    				} else { break;}
    				// Each trimmed token is matched by prefix and the prefix is cut off. For
    				// example, "CN=host, OU=unit" yields commonName "host" and organizationalUnit
    				// "unit"; tokens with any other prefix are skipped.
    				if(token.startsWith("CN=")) {
    					commonName = token.substring(3);
    				} else
    					if(token.startsWith("OU=")){
    						organizationalUnit=token.substring(3);
    					}else if(token.startsWith("O=")){
    						organization=token.substring(2);
    					} else if(token.startsWith("L=")){
    						location=token.substring(2);
    					} else if(token.startsWith("C=")){
    						country=token.substring(2);
    					}
    			}

    		}




    	}
    }
	
	public String getName()
	{
		return commonName;
	}
	
	public String getOrganization()
	{
		return organization;
	}
	
	public String getOrganizationalUnit()
	{
		return organizationalUnit;
	}
	
	public String getLocation()
	{
		return location;
	}
	
	public String getCountry()
	{
		return country;
	}
	
	public String getIssuer()
	{
		return "";
	}
	
	public HODSSLCertIntf getIssuerCertificate()
	{
		return null;
	}
	
	public String getFingerPrint()
	{
		return "";
	}
	
	public String getSHAFingerPrint()
	{
		return "";
	}
	
	public String getKeyInfo()
	{
		return "";
	}
	
	/**
	 * Returns {notBefore, notAfter} from the stored certificate, or a zero-length array if setCert
	 * has not yet stored one.
	 */
	public Date[] getValidity()
	{
		if(cert_!=null)
		{
			return new Date[] { cert_.getNotBefore(), cert_.getNotAfter() };
		}
		else
			return new Date [0];

	}

	public String getSerialNumber()
	{
		return "";
	}
	
	public byte[] getBytes(int format) {
		return null;
	}	
	
	public boolean matches(String name) {
		return false;
	}
	
	public boolean write(String fileName, int format, boolean append) throws ECLErr {
		return true;
	}	
	
}
