/*
 * Holds the custom JPUSH_MESSAGE permission name as a compile-time string constant.
 */
package com.telnovo.openparktob;

/**
 * 权限 manifest
 */
public final class Manifest {
    public static final class permission {
      
        public static final String JPUSH_MESSAGE = "com.telnovo.openparktob.permission.JPUSH_MESSAGE";
    }
}
