/*
 * Static settings for the TRTC demo: a colour enum, a JSON string that maps teacher and student
 * keys "1" and "2" to up-wall and down-wall video resolution, frame rate and bitrate values, two
 * state values and the beauty style.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo;

// TRTC相关配置
public class TrtcDemoConfig {
    // TRTC Demo 颜色枚举
    public enum Color2 {
        GREEN, RED, YELLOW, BLUE, BLACK
    }


    // 老师和学生的视频分辨率参数配置
    public static String resolutionConfigJson = "{\"teacherVideoResolutionMap\":{\"1\":{\"upWallResolution\":{\"videoResolution\":108,\"videoFps\":15,\"videoBitrate\":900},\"downWallResolution\":{\"videoResolution\":100,\"videoFps\":15,\"videoBitrate\":250}},\"2\":{\"upWallResolution\":{\"videoResolution\":108,\"videoFps\":15,\"videoBitrate\":550},\"downWallResolution\":{\"videoResolution\":100,\"videoFps\":15,\"videoBitrate\":150}}},\"studentVideoResolutionMap\":{\"1\":{\"upWallResolution\":{\"videoResolution\":106,\"videoFps\":15,\"videoBitrate\":550},\"downWallResolution\":{\"videoResolution\":100,\"videoFps\":15,\"videoBitrate\":250}},\"2\":{\"upWallResolution\":{\"videoResolution\":106,\"videoFps\":15,\"videoBitrate\":350},\"downWallResolution\":{\"videoResolution\":100,\"videoFps\":15,\"videoBitrate\":150}}}}";

    /**
     * Plain int fields rather than an enum, and not final, so callers can reassign them.
     */
    public static int STATE_IDLE = 0;
    public static int STATE_ACTIVE = 1;

    // 美颜风格：0 光滑
    public static int beautyStyle = 0;
}
