/*
 * Stand-in for the Qiniu SDK's AutoZone: the region picked from the upload token.
 */
package com.qiniu.android.common;

public class AutoZone extends Zone {

    public static final AutoZone autoZone = new AutoZone();
}
