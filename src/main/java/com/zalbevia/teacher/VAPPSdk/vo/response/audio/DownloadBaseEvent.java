/*
 * An event carrying a map from URLs to local paths, on top of the base fields.
 */
package com.zalbevia.teacher.VAPPSdk.vo.response.audio;

import com.zalbevia.teacher.VAPPSdk.vo.response.BaseVappResponse;

import java.util.HashMap;

public class DownloadBaseEvent extends BaseVappResponse {
    // url -> local path
    public HashMap<String, String> urlPathMap;
}
