/*
 * Chooses local video encoder settings and applies them to TRTC. It sets landscape mode, plus
 * resolution, frame rate and bitrate taken from the resolution map for the local user's role and
 * for whether the local group id is focused. It needs resolutionMap, which ImLoginCallback stores,
 * and classroom.config to be present.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import com.tencent.trtc.TRTCCloudDef;
import com.zalbevia.teacher.response.vo.VideoEncodeConfig;

class VideoEncoderUpdater implements Runnable {

    final TICClassMainLandScopeActivity activity;

    VideoEncoderUpdater(TICClassMainLandScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TRTCCloudDef.TRTCVideoEncParam localParam = new TRTCCloudDef.TRTCVideoEncParam();
        localParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;// 码流方向，竖屏，横屏
        VideoEncodeConfig encConfig = null;

        // 角色值 1老师 2学生
        if (activity.getSelfUser().roleType == 1) {
            // A focused user gets the upWallResolution entry; anyone else gets downWallResolution.
            if (activity.isFocused(activity.groupId)) {
                encConfig = activity.resolutionMap.teacherVideoResolutionMap.get(activity.classroom.config.teacherVideoResolutionLevel).upWallResolution;
            } else {
                encConfig = activity.resolutionMap.teacherVideoResolutionMap.get(activity.classroom.config.teacherVideoResolutionLevel).downWallResolution;
            }
        } else if (activity.getSelfUser().roleType == 2) {
            if (activity.isFocused(activity.groupId)) {
                encConfig = activity.resolutionMap.studentVideoResolutionMap.get(activity.classroom.config.teacherVideoResolutionLevel).upWallResolution;
            } else {
                encConfig = activity.resolutionMap.studentVideoResolutionMap.get(activity.classroom.config.teacherVideoResolutionLevel).downWallResolution;
            }
        }
        localParam.videoResolution = encConfig.videoResolution;
        localParam.videoFps = encConfig.videoFps;
        localParam.videoBitrate = encConfig.videoBitrate; // 编码码率
        activity.trtcCloud.setVideoEncoderParam(localParam);
    }
}
