/*
 * Stand-in for the Qiniu SDK's UploadOptions: per-upload options. None are used here.
 */
package com.qiniu.android.storage;

public final class UploadOptions {
}
