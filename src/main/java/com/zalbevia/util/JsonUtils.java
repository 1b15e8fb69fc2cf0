package com.zalbevia.util;

/**
 * StorageUtils under the name its callers use here: JSON through fastjson and preferences.
 */
public class JsonUtils extends StorageUtils {
}
