/*
 * Stores strings as UTF-8 files in an "ACache" folder of the app's cache directory through a
 * single shared instance; put writes a key's file whole and getAsString reads it back through
 * StringUtil.readStream.
 */
package com.sylevo.cp365.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A small disk cache of strings: one file per key in the app's cache directory.
 */
public class ACache {
    private static ACache instance;
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    /**
     * Synchronized so that two first calls still create one instance; the application context is
     * used, so no activity is held by the static instance.
     */
    public static synchronized ACache get(Context context) {
        if (instance == null) {
            instance = new ACache(new File(context.getApplicationContext().getCacheDir(), "ACache"));
        }
        return instance;
    }

    /**
     * The file name is the key's hashCode in decimal, so the same key always maps to the same
     * file.
     */
    private File fileOf(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /** Stores the value under the key; a write that fails leaves nothing cached. */
    public void put(String key, String value) {
        File file = fileOf(key);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(value.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            file.delete();
        }
    }

    /** The stored value, or null when nothing is cached under the key. */
    public String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try {
            return StringUtil.readStream(new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }
}
