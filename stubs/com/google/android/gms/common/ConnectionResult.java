// Stand-in for Google Play services' ConnectionResult: the failure that zzl$2 hands on.
package com.google.android.gms.common;

/**
 * An empty class here, unlike Play services' ConnectionResult, which carries an error code and a
 * resolution.
 */
public final class ConnectionResult {
}
