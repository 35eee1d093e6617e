/*
 * Stand-in for the Qiniu SDK's UploadManager: Qiniu's servers can't be reached, so put() stores
 * the file under its key in a local folder standing for the bucket: the system property
 * "qiniu.bucket.dir" if set, else <java.io.tmpdir>/qiniu-bucket. The copy runs on a worker
 * thread and the handler is told on the main thread: 200 with {"key","hash" (SHA-1 hex),"fsize"}
 * when stored; 401 for a null or empty token, -3 for a missing file or empty key, -1 when the
 * copy fails (isOK() false, response null).
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class UploadManager {

    private final Configuration config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        this.config = config;
    }

    public static File bucketDir() {
        String dir = System.getProperty("qiniu.bucket.dir");
        return dir != null ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "qiniu-bucket");
    }

    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler handler, UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResponseInfo info;
                JSONObject response = null;
                if (token == null || token.isEmpty()) {
                    info = new ResponseInfo(ResponseInfo.INVALID_TOKEN, "no upload token");
                } else if (file == null || !file.isFile() || key == null || key.isEmpty()) {
                    info = new ResponseInfo(ResponseInfo.INVALID_FILE, "no file or key to upload");
                } else {
                    try {
                        String hash = copy(file, new File(bucketDir(), key));
                        response = new JSONObject().put("key", key).put("hash", hash).put("fsize", file.length());
                        info = new ResponseInfo(200, null);
                    } catch (IOException | JSONException e) {
                        info = new ResponseInfo(ResponseInfo.WRITE_FAILED, e.toString());
                    }
                }
                final ResponseInfo result = info;
                final JSONObject body = response;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.complete(key, result, body);
                    }
                });
            }
        }, "qiniu-upload").start();
    }

    /** Copies in chunks of the configured size; returns the content's SHA-1 in hex. */
    private String copy(File from, File to) throws IOException {
        File dir = to.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        MessageDigest sha1;
        try {
            sha1 = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        byte[] buf = new byte[Math.max(8192, config == null ? 8192 : Math.min(config.chunkSize, 1 << 20))];
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                sha1.update(buf, 0, n);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : sha1.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
