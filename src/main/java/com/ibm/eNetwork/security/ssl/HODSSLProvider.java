/*
 * An HODSSLIntf that also accepts its session; HODSSLImpl calls setSessionIntf right after
 * construction.
 */
package com.ibm.eNetwork.security.ssl;

import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.eNetwork.security.intf.HODSSLSessionIntf;

abstract interface HODSSLProvider extends HODSSLIntf
{
  public void setSessionIntf(HODSSLSessionIntf sessionIntf);
}
