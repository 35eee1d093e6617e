/*
 * Produces a per-install identifier. The constructor loads a saved UUID, or derives one from
 * ANDROID_ID and falls back to a random one, then saves it to SharedPreferences so later instances
 * return the same value. md5UUID hashes its string form.
 */
package com.telnovo.openparktob.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * 设备唯一标识：由 ANDROID_ID 得到的 UUID（没有 ANDROID_ID 时生成一个并保存），取其 md5。
 */
public class DeviceUuidUtils {
    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";
    /** 部分设备共用的错误 ANDROID_ID */
    private static final String BAD_ANDROID_ID = "9774d56d682e549c";

    private final UUID uuid;

    public DeviceUuidUtils(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String saved = prefs.getString(PREFS_DEVICE_ID, null);
        // A saved value wins over ANDROID_ID, so the id stays fixed even if ANDROID_ID changes
        // later.
        if (saved != null) {
            uuid = UUID.fromString(saved);
            return;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && !androidId.isEmpty() && !BAD_ANDROID_ID.equals(androidId)) {
            // nameUUIDFromBytes is deterministic, so the same ANDROID_ID always maps to the same
            // UUID.
            uuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
        } else {
            uuid = UUID.randomUUID();
        }
        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
    }

    /** UUID 的 md5（32 位小写十六进制） */
    public String md5UUID() {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(uuid.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes each byte print as 00 to ff, so 16 digest bytes give 32
                // characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return uuid.toString();
        }
    }
}
