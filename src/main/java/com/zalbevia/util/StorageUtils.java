/*
 * Persists app data. fastjson converts objects to and from JSON strings, and the SharedPreferences
 * helpers store values under a preferences file name (perfkey) and a key, with each write
 * committed synchronously. The class also sums the sizes of directory trees, deletes them, and
 * signs request parameters by hashing them with a secret into a lowercase MD5 hex string.
 */
package com.zalbevia.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class StorageUtils{

	public static String toJson(Object obj){
		// Null maps to null here and in fromJson, which lets putObject and getObject use null for
		// a cleared or missing entry.
		return obj == null? null : JSON.toJSONString(obj);
	}

	public static <T>T fromJson(String json, Class<T> clazz){
		return json == null? null : JSON.parseObject(json, clazz);
	}

	@SuppressWarnings("rawtypes")
	public static List fromJsonList(String json, Class clz){
		// Both null and empty input return null rather than an empty list.
		return StringUtils.isEmpty(json) == true ? null : JSON.parseArray(json, clz);
	}

	public static boolean isListEmpty(List list){
		return list == null || list.isEmpty();
	}


	public static void putString(Context context, String perfkey, String key, String value) {
		// commit writes before returning, on the caller's thread, and its result is ignored.
		SharedPreferences.Editor editor = context.getSharedPreferences(perfkey, Context.MODE_PRIVATE).edit();
		// A null value removes the key, so a later getString returns null just as it does for a
		// key that was never set.
		if (value == null) {
			editor.remove(key);
			editor.commit();
			return;
		}
		editor.putString(key, value);
		editor.commit();
	}

	public static void putLong(Context context, String perfkey, String key, long value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(perfkey, Context.MODE_PRIVATE).edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public static String getString(Context context, String perfkey, String key) {
		SharedPreferences preference = context.getSharedPreferences(perfkey, Context.MODE_PRIVATE);
		return preference.getString(key, null);
	}

	public static void putObject(Context context, String perfkey, String key, Object value) {
		// A null value removes the stored entry through putString.
		String json = value == null? null : toJson(value);
		putString(context, perfkey, key, json);
	}

	public static <T> T getObject(Context context, String perfkey, String key, Class<T> clz) {
		String json = getString(context, perfkey, key);
		// A missing key gives null without calling the parser.
		return json == null ? null : fromJson( json, clz);
	}

	public static void putBoolean(Context context, String perfkey, String key, boolean value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(perfkey, Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static boolean getBoolean(Context context, String perfkey, String key, boolean defaultValue) {
		SharedPreferences preference = context.getSharedPreferences(perfkey, Context.MODE_PRIVATE);
		return preference.getBoolean(key, defaultValue);
	}

	public static long getLong(Context context, String perfkey, String key, long defaultValue) {
		SharedPreferences preference = context.getSharedPreferences(perfkey, Context.MODE_PRIVATE);
		return preference.getLong(key, defaultValue);
	}

	public static void clearPreferences(Context context, String perfKey) {
		SharedPreferences preference = context.getSharedPreferences(perfKey, Context.MODE_PRIVATE);
		// Clears every key in this one preferences file only.
		preference.edit().clear().commit();
	}

	public static void removePreference(Context context, String perfKey, String key) {
		SharedPreferences preference = context.getSharedPreferences(perfKey, Context.MODE_PRIVATE);
		preference.edit().remove(key).commit();
	}

	public static long folderSize(File dir) {
		long dirSize = 0;
		try {
			File[] files = dir.listFiles();
			// listFiles returns null for a plain file or an unreadable directory. The resulting
			// exception is caught and that call returns 0, while a parent call still keeps the
			// sizes of its other children.
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					dirSize += folderSize(files[i]);
				} else {
					dirSize += files[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			dirSize = 0;
		}
		return dirSize;
	}


	public static boolean deleteFile(String path, boolean deleteSelf){
		// Child deletions always pass true, and their results and delete() outcomes are ignored,
		// so true means only that no exception was thrown. With deleteSelf false the directory is
		// emptied but kept; a directory is removed only when nothing is left in it.
		boolean success = true;
		try{
			File dir = new File(path);
			if(dir.isDirectory()){
				File[] files = dir.listFiles();
				for(int i=0; i<files.length; i++){
					deleteFile(files[i].getAbsolutePath(), true);
				}
			}
			if(deleteSelf){
				if(dir.isDirectory() == false){
					dir.delete();
				}else if(dir.listFiles().length == 0){
					dir.delete();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			success = false;
		}
		return success;
	}



	
	public static String signParams(Map<String,String> params, String secretKey){
		// Hashes the output of buildQueryString, and gives null only when md5 fails.
		return md5(buildQueryString(params, secretKey));
	}
	
	// Concatenates key=value pairs without separators, followed by the secret key
	public static String buildQueryString(Map<String,String> params, String secretKey){
		StringBuffer sb = new StringBuffer();
		// Pairs follow the map's iteration order, so signer and checker need the same order: {a=1,
		// b=2} with secret K gives a=1b=2K.
		for(Map.Entry<String,String> en : params.entrySet() ) {
			sb.append(en.getKey()).append("=").append(en.getValue());
		}
		sb.append(secretKey);
		return sb.toString();
	}
	
	public static final String md5(final String s) {
        try {
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes("utf-8"));
            byte messageDigest[] = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns a negative byte into a value from 0 to 255, and the
                // padding gives each byte two digits: 0x0A becomes 0a, so the result has 32
                // characters.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
 
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
		}
		// Reached only when MD5 or UTF-8 is unavailable, in which case callers get null.
		return null;
	}

}
