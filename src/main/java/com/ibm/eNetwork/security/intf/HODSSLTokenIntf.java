/*
 * Declares no members, so implementing it adds no methods to a class.
 */
package com.ibm.eNetwork.security.intf;

public abstract interface HODSSLTokenIntf
{
}
