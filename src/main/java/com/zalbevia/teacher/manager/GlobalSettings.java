/*
 * Central static lookups for the debug flag, server base URLs, fixed app identity values and the
 * app's storage folders. URLs read overrides from the "com_tiantian_teacher_setting" preferences,
 * while the update id and last-opened version code live in "com_tiantian_teacher". When storage is
 * mounted, folders come from the external files dirs, otherwise from internal storage. The cache
 * and download getters fall back to a folder under the SD card's Download directory. Most folder
 * getters create the folder and return a path ending in a separator, or "" when none is available.
 */
package com.zalbevia.teacher.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.webkit.URLUtil;

import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zalbevia.teacher.TeacherApp;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.util.StorageUtils;

import java.io.File;
import java.io.IOException;

public class GlobalSettings {
    /**
     * Boxed so that null can mean not yet read.
     */
    private static Boolean debugFlag = null;
    private static String cachedRootDir = null;
    private static String cachedCacheDir = null;
    private static String wechatAppId = null;

    /**
     * Reads the ISDEBUG manifest meta-data boolean once, defaulting to false when the key is
     * absent. Later calls return the cached value.
     */
    public static boolean isDebug(Context context) {
        if (GlobalSettings.debugFlag == null) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                GlobalSettings.debugFlag = appInfo.metaData.getBoolean("ISDEBUG", false);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return GlobalSettings.debugFlag.booleanValue();
    }

    /**
     * Resolution order: the IP-proxy switch wins first, then a non-empty saved BASE_URL, then the
     * default API URL.
     */
    public static String getApiBaseUrl(Context context) {

        // CONFIG_IP_PROXY reads as false when it has never been saved.
        boolean ipProxy = StorageUtils.getBoolean(context, "com_tiantian_teacher_setting", "CONFIG_IP_PROXY", false);
        if (ipProxy) {
            return "http://203.0.113.10/api/";
        } else if (!"t1".equals("prod")) {
            // The t1 (test) build honours the BASE_URL that the environment dialog writes.
            return !StringUtils.isEmpty(StorageUtils.getString(context, "com_tiantian_teacher_setting", "BASE_URL")) ? StorageUtils.getString(context, "com_tiantian_teacher_setting", "BASE_URL") : "https://www.school-app.example/api/";
        } else {
            return "https://www.school-app.example/api/";
        }
    }

    /**
     * The OSS_ENDPOINT setting, beside BASE_URL, points uploads at another OSS service; without it
     * the Beijing endpoint stays.
     */
    public static String getOssEndpoint(Context context) {
        // blankj StringUtils.isEmpty treats null and "" alike, so an unsaved key gives the default
        // endpoint.
        return !StringUtils.isEmpty(StorageUtils.getString(context, "com_tiantian_teacher_setting", "OSS_ENDPOINT")) ? StorageUtils.getString(context, "com_tiantian_teacher_setting", "OSS_ENDPOINT") : "https://oss-cn-beijing.aliyuncs.com";
    }

    /**
     * Uses the same proxy switch as getApiBaseUrl but has no BASE_URL override, so a saved
     * environment does not move the web base.
     */
    public static String getWebBaseUrl(Context context) {

        boolean ipProxy = StorageUtils.getBoolean(context, "com_tiantian_teacher_setting", "CONFIG_IP_PROXY", false);
        if (ipProxy) {
            return "http://203.0.113.10/";
        } else {
            return "https://www.school-app.example/";
        }

    }

    /**
     * A fixed value that ignores the context. AliyunLogManager writes the same string as
     * appVersion.
     */
    public static String getAppVersionName(Context context) {
        return "5.2.0";
    }

    /**
     * A fixed code that isNewVersionSinceLastOpen compares with the saved LAST_OPEN_VERSION_CODE.
     */
    public static int getAppVersionCode(Context context) {
        return 67;
    }

    /**
     * Assigned once, on the first call. The context is not used.
     */
    public static String getWechatAppId(Context context) {
        if (wechatAppId == null) {
            wechatAppId = "YOUR_WECHAT_APP_ID";
        }

        return GlobalSettings.wechatAppId;
    }

    public static String getCacheDir() {
        // Calls getStorageDir("cache") twice, and each call may create the folder. An empty result
        // falls back to getRootStorageDir.
        return !StringUtils.isEmpty(getStorageDir("cache")) ? getStorageDir("cache") : getRootStorageDir();
    }

    /**
     * Whether path, with links and ".." resolved, lies inside getCacheDir(), where the pages'
     * recordings, dubs, frames and downloads are written.
     */
    public static boolean isInCacheDir(String path) {
        String cacheDir = getCacheDir();
        try {
            // Canonical paths resolve ".." and links before the prefix test. The appended
            // separator stops a sibling such as /a/cache2/x from matching /a/cache. With a cache
            // dir of /a/cache, the path /a/cache/rec/1.aac gives true; /a/cache/../x becomes /a/x
            // and gives false; /a/cache itself gives false. An empty cacheDir returns false before
            // any path is resolved.
            return !StringUtils.isEmpty(cacheDir)
                    && new File(path).getCanonicalPath().startsWith(new File(cacheDir).getCanonicalPath() + File.separator);
        } catch (IOException e) {
            // If a path cannot be canonicalised, it counts as outside the cache.
            return false;
        }
    }

    /** The temp folder, ending with a separator, or "" when there is no storage. */
    public static String getTempDir() {
        return getStorageDir("temp");
    }

    public static String getDownloadDir() {
        // The Downloads subfolder of the storage dir, or the root storage dir when that subfolder
        // is unavailable.
        return !StringUtils.isEmpty(getStorageDir(Environment.DIRECTORY_DOWNLOADS)) ? getStorageDir(Environment.DIRECTORY_DOWNLOADS) : getRootStorageDir();
    }

    public static String getStorageDir(String type) {
        // The literal matches Environment.MEDIA_MOUNTED. Any other state, including read-only,
        // uses internal storage.
        return "mounted".equals(Environment.getExternalStorageState()) ? getExternalStorageDir(type) : getInternalStorageDir(type);
    }

    private static String getExternalStorageDir(String type) {
        File file = null;
        // The primary volume comes first in this array, and an entry can be null when its volume
        // is unavailable. The null check below turns that case into "".
        File[] fileList = ContextCompat.getExternalFilesDirs(TeacherApp.getInstance().getApplicationContext(), type);
        if (fileList != null && fileList.length > 0) {
            file = fileList[0];
        } else {
            Log.d("GlobalSettingManager", "External filesDir IS NULL");
            // Builds the folder under the app's external files root instead.
            file = new File(TeacherApp.getInstance().getExternalFilesDir((String) null), type);
        }

        String result = "";
        if (file == null) {
            result = "";
        } else if (!file.isDirectory() && !file.mkdir()) {
            Log.d("GlobalSettingManager", "External filesDir NOT EXIST");
            result = "";
        } else {
            Log.d("GlobalSettingManager", "file dir:" + file.toString());
            // The trailing separator lets callers append file names directly.
            result = file.getAbsolutePath() + File.separator;
        }

        return result;
    }

    private static String getInternalStorageDir(String type) {
        File file = new File(TeacherApp.getInstance().getFilesDir(), type);
        String result = "";
        if (!file.isDirectory() && !file.mkdir()) {
            Log.d("GlobalSettingManager", "External filesDir not mounted");
            result = "";
        } else {
            Log.d("GlobalSettingManager", "file dir:" + file.toString());
            result = file.getAbsolutePath() + File.separator;
        }

        return result;
    }

    public static String getRootStorageDir() {
        // Returns "" unless the SD card is enabled. It creates the Download folder but not the
        // ttlxTeacher_prod subfolder it returns; the mkdirs calls in getJsBundleDir and the
        // download and upload getters create it as needed.
        String result = "";
        if (SDCardUtils.isSDCardEnableByEnvironment()) {
            String SDCardRootDir = SDCardUtils.getSDCardPathByEnvironment();
            if (StringUtils.isEmpty(SDCardRootDir)) {
                return "";
            }

            File appDir = new File(new File(SDCardRootDir), "Download");
            appDir.mkdirs();
            Log.d("GlobalSettingManager", "file dir:" + appDir.toString());
            result = appDir.getAbsolutePath() + File.separator + "ttlxTeacher_prod" + File.separator;
        }

        return result;
    }

    public static String getJsBundleDir() {
        File jsBundleDir = new File(getRootStorageDir(), "android_js_bundle");
        // mkdirs also creates any missing parents. Its result is ignored, so the path is returned
        // even when creation fails.
        jsBundleDir.mkdirs();
        return jsBundleDir.getAbsolutePath() + File.separator;
    }

    public static String getJsBundleTempDir() {
        File jsBundleDir = new File(getRootStorageDir(), "android_js_bundle_temp");
        jsBundleDir.mkdirs();
        return jsBundleDir.getAbsolutePath() + File.separator;
    }

    public static String getDownloadPath(String url) {
        // A null or empty url gives null. Otherwise the name that URLUtil.guessFileName derives is
        // placed in the cache's download folder. For example, a url path ending in b.mp3 gives
        // <cache>download/b.mp3, so two urls with the same last segment map to the same file.
        return url != null && url.length() != 0 ? getDownloadDirInCache() + URLUtil.guessFileName(url, (String) null, (String) null) : null;
    }

    private static String getDownloadDirInCache() {
        // getCacheDir already ends in a separator, so none is added before "download/".
        String path = getCacheDir() + "download/";
        File file = new File(path);
        if (!file.isDirectory()) {
            file.mkdirs();
        }

        return path;
    }

    public static String getHwUploadDir() {
        // Because getCacheDir ends in a separator, this path contains a doubled separator, which
        // the file system treats as one.
        String path = getCacheDir() + "/hw/upload/";
        File file = new File(path);
        if (!file.isDirectory()) {
            file.mkdirs();
        }

        return path;
    }

    public static String getLiveUploadDir() {
        String path = getCacheDir() + "/live/upload/";
        File file = new File(path);
        if (!file.isDirectory()) {
            file.mkdirs();
        }

        return path;
    }

    public static String getDownloadDirHash() {
        // Returns a formatted size, not a hash: the download folder's size plus the image disk
        // cache's size. For example, 3 MB plus 2 MB is passed to formatFileSize as one total.
        long downloadDirSize = StorageUtils.folderSize(new File(getDownloadDir()));
        long imageCacheSize = ImageManager.getCachedInstance().getDiskCacheSize();
        return CommonUtils.formatFileSize(downloadDirSize + imageCacheSize);
    }

    public static void clearAllCache(Context context) {
        StorageUtils.deleteFile(GlobalSettings.getDownloadDir(), false);
        StorageUtils.deleteFile(GlobalSettings.getCacheDir(), false);
        // getExternalCacheDir returns null when external storage is unavailable, hence the check.
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            StorageUtils.deleteFile(externalCacheDir.getAbsolutePath(), false);
        }
        ImageManager.getCachedInstance().clearDiskCache();
        GlobalSettings.clearAppPrefs(context);
    }

    // clears the app preferences but keeps the login token
    public static void clearAppPrefs(Context context) {
        // The token is held in a local before clearPreferences and restored by setToken
        // afterwards.
        String token = TeacherManager.getInstance(context).getToken();
        StorageUtils.clearPreferences(context, "com_tiantian_teacher");
        TeacherManager.getInstance(context).setToken(token);
    }

    public static String getHwUploadDirOnDownloads() {
        // The same hw/upload layout as getHwUploadDir, but under the download folder.
        String path = getDownloadDir() + "/hw/upload/";
        File file = new File(path);
        if (!file.isDirectory()) {
            file.mkdirs();
        }

        return path;
    }

    public static String getAppPackageName() {
        return "com.zalbevia.teacher";
    }

    public static String getCustomConfigId(Context context) {
        String customConfigId = null;

        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            customConfigId = appInfo.metaData.getString("CUSTOM_CONFIG_ID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Null when the meta-data key is absent or the package lookup fails.
        return customConfigId;
    }

    public static void saveUpdateDownloadId(Context context, long id) {
        StorageUtils.putLong(context, "com_tiantian_teacher", "UPDATE_DOWNLOAD_ID", id);
    }

    public static long getUpdateDownloadId(Context context) {
        // -1 means no download id has been saved.
        return StorageUtils.getLong(context, "com_tiantian_teacher", "UPDATE_DOWNLOAD_ID", -1L);
    }

    public static boolean isNewVersionSinceLastOpen(Context context) {
        // A code that was never saved reads as -1, so a first launch also counts as new. With 66
        // saved, 67 > 66 gives true; with 67 saved, it gives false.
        int lastOpenVersionCode = (int) StorageUtils.getLong(context, "com_tiantian_teacher", "LAST_OPEN_VERSION_CODE", -1L);
        return getAppVersionCode(context) > lastOpenVersionCode;
    }

    public static void saveLastOpenVersionCode(Context context) {
        StorageUtils.putLong(context, "com_tiantian_teacher", "LAST_OPEN_VERSION_CODE", getAppVersionCode(context));
    }
}
