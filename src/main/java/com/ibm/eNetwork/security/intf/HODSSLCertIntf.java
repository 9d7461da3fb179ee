/*
 * A certificate's subject, its separate subject fields and its validity dates, read through
 * getters after setCert hands over the underlying certificate.
 */
package com.ibm.eNetwork.security.intf;

import java.util.Date;

/**
 * A certificate, as read from HODSSLIntf.getServerCertificate().
 */
public abstract interface HODSSLCertIntf
{
  public void setCert(Object cert);

  public String getSubject();

  public String getName();

  public String getOrganization();

  public String getOrganizationalUnit();

  public String getLocation();

  public String getCountry();

  public Date[] getValidity();
}
