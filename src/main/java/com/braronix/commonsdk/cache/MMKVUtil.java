/*
 * Stores string values in one private SharedPreferences file per mode, and the mode name is the
 * file name; reads return values of any stored type.
 */
package com.braronix.commonsdk.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/** Key-value store per mode, one SharedPreferences file each (MMKV's native library cannot load here). */
public final class MMKVUtil {
    public static final String MMKV_MODE_STUDY = "mmkv_study";
    private static final MMKVUtil INSTANCE = new MMKVUtil();

    private MMKVUtil() {
    }

    public static MMKVUtil getInstance() {
        return INSTANCE;
    }

    public Object get(String mode, String key, Object defValue) {
        // A missing key returns defValue, and a stored value comes back as its own type.
        Object value = preferences(mode).getAll().get(key);
        return value == null ? defValue : value;
    }

    public void put(String mode, String key, String value) {
        // apply updates memory at once, so a following get sees the value, while the disk write
        // happens later.
        preferences(mode).edit().putString(key, value).apply();
    }

    public void remove(String mode, String key) {
        preferences(mode).edit().remove(key).apply();
    }

    private static SharedPreferences preferences(String mode) {
        return Utils.getApp().getSharedPreferences(mode, Context.MODE_PRIVATE);
    }
}
