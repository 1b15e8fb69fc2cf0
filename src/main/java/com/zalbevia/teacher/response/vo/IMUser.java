/*
 * State of one user in a live class: identity, role, byte status codes for presence, wall, audio,
 * video, board and stream, and quiz and battle stats. The constructor sets each status to a
 * starting code. Each setter maps a boolean onto its pair of codes, and each is method reads a
 * code back as a boolean.
 */
package com.zalbevia.teacher.response.vo;

public class IMUser {


    public static final byte QUESTION_SCENE_STATUS_NONE = 1;
    public static final byte QUESTION_SCENE_STATUS_WAIT_RESPOND = 2;
    public static final byte QUESTION_SCENE_STATUS_RESPONDING = 3;
    public static final byte QUESTION_SCENE_STATUS_INTERACTIVE = 4;

    public static final byte WALL_STATUS_DOWN = 1;

    public static final byte WALL_STATUS_UP = 2;

    public static final byte AUDIO_STATUS_MUTE = 1;
    public static final byte AUDIO_STATUS_OPEN = 2;

    public static final byte VIDEO_STATUS_MUTE = 1;
    public static final byte VIDEO_STATUS_OPEN = 2;

    public static final byte BOARD_DISABLE = 1;
    public static final byte BOARD_ENABLE = 2;

    public static final byte VIDEO_STREAM_FORBIDDEN = 1;
    public static final byte VIDEO_STREAM_ALLOW = 2;

    public static final byte STATUS_OFFLINE = 1;
    public static final byte STATUS_ONLINE = 2;

    public String identifier;

    public String name;

    public byte roleType;

    public String portraitUrl;

    public ActiveTime activeTime;

    public byte questionSceneStatus; // 提问场景状态

    public byte status; // 基础的在线状态

    public byte currentOnWallStatus; // 连麦墙状态

    public byte currentAudioStatus;

    public byte currentVideoStatus;

    public byte currentBoardStatus;

    public byte videoStreamStatus;
    /**
     * quizCount and battleCount are boxed and may be null, unlike the rates beside them.
     */
    public double quizCorrectRate;

    public Integer quizCount;

    public int respondQuestionCount;

    public double battleCorrectRate;

    public Integer battleCount;

    public int flowerCount;

    /**
     * Starts offline, off the wall, with audio and video muted and the board disabled, but with
     * the video stream allowed.
     */
    public IMUser() {
        questionSceneStatus = QUESTION_SCENE_STATUS_NONE;
        status = STATUS_OFFLINE;
        currentOnWallStatus = WALL_STATUS_DOWN;
        currentAudioStatus = AUDIO_STATUS_MUTE;
        currentVideoStatus = VIDEO_STATUS_MUTE;
        currentBoardStatus = BOARD_DISABLE;
        videoStreamStatus = VIDEO_STREAM_ALLOW;
    }


    public boolean isOnWall() {
        return currentOnWallStatus == WALL_STATUS_UP;
    }

    /**
     * true means something different for each setter: up for the wall, mute for audio and video,
     * enable for the board, and allow for the stream.
     */
    public void setWallStatus(boolean isUp) {
        currentOnWallStatus = isUp ? WALL_STATUS_UP : WALL_STATUS_DOWN;
    }

    public void setAudioStatus(boolean isMute) {
        this.currentAudioStatus = isMute ? AUDIO_STATUS_MUTE : AUDIO_STATUS_OPEN;
    }

    public void setVideoStatus(boolean isMute) {
        this.currentVideoStatus = isMute ? VIDEO_STATUS_MUTE : VIDEO_STATUS_OPEN;
    }

    public void setBoardStatus(boolean isEnable) {
        this.currentBoardStatus = isEnable ? BOARD_ENABLE : BOARD_DISABLE;
    }

    public void setStreamStatus(boolean isAllow) {
        this.videoStreamStatus = isAllow ? VIDEO_STREAM_ALLOW : VIDEO_STREAM_FORBIDDEN;
    }

    /**
     * Each check compares against one code only, so any other value reads as the opposite state.
     * For example, currentAudioStatus 0 gives isAudioMute false, and currentBoardStatus 0 gives
     * isBoardEnable false.
     */
    public boolean isAudioMute() {
        return currentAudioStatus == AUDIO_STATUS_MUTE;
    }

    public boolean isVideoMute() {
        return currentVideoStatus == VIDEO_STATUS_MUTE;
    }

    public boolean isBoardEnable() {
        return currentBoardStatus == BOARD_ENABLE;
    }

    public boolean isVideoStreamAllow() {
        return videoStreamStatus == VIDEO_STREAM_ALLOW;
    }


}
