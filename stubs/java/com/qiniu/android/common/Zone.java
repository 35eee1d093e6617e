/*
 * Stand-in for the Qiniu SDK's Zone: the storage region uploads go to. Here every region is the
 * one local bucket folder (see UploadManager).
 */
package com.qiniu.android.common;

public abstract class Zone {
}
