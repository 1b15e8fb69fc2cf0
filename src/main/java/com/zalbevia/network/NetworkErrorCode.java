package com.zalbevia.network;

/**
 * Local error codes lie below NETWORK_STATUS_EEROR; an HTTP status is added to that code, and the
 * server's own codes lie above both.
 */
public enum NetworkErrorCode {

    NETWORK_NO_CONNECTION(1000, "网络未连接，请检查网络设置"),
    NETWORK_EEROR(1001, "当前网络不给力，请稍后再试"),
    NETWORK_DATA_EEROR(1002, "数据解析失败"),
    NETWORK_DOWNLOAD_ERROR(1003, "下载失败，请稍后再试"),
    NETWORK_DOWNLOAD_404(1004, "文件不存在"),
    NATIVE_FILE_DIRECTORY_CREATE_ERROR(1005, "无法创建文件目录，请检查存储权限"),
    NETWORK_STATUS_EEROR(2000, "服务器出了点问题，请稍后再试");

    public final int code;
    public final String message;

    NetworkErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
