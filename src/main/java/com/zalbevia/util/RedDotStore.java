/*
 * Remembers that a red dot with a given id, optionally narrowed by a key, has been shown. The
 * record is kept in persistent storage opened with the application context under one fixed cache
 * name. Setting and checking build the same storage key from id and key, so a check finds only a
 * record written with the same pair.
 */
package com.zalbevia.util;

import com.blankj.utilcode.util.Utils;

public class RedDotStore {
    private static final String CACHE_NAME = "com_tiantian_student_perpetual";

    public static boolean isRedDotShown(int id) {
        return isRedDotShownFor(id, null);
    }

    public static boolean isRedDotShownFor(int id, String key) {
        RedDotRecord r = (RedDotRecord) StorageUtils.getObject(Utils.getApp(), CACHE_NAME, buildKey(id, key), RedDotRecord.class);
        // With a null key, any record stored under the id counts. With a key, the stored record's
        // key must also equal it.
        return r != null && (key == null ? true : key.equals(r.key));
    }

    public static void setRedDotShown(int id) {
        setRedDotShownFor(id, null);
    }

    public static void setRedDotShownFor(int id, String key) {
        RedDotRecord r = new RedDotRecord(id, key);
        StorageUtils.putObject(Utils.getApp(), CACHE_NAME, buildKey(id, key), r);
    }

    private static String buildKey(int id, String key) {
        return "REDDOT_TYPE" + id + (key == null ? "" : key);
    }

    public static class RedDotRecord {
        public int type;
        public String key;

        public RedDotRecord() {
        }

        public RedDotRecord(int i, String k) {
            type = i;
            key = k;
        }
    }
}
