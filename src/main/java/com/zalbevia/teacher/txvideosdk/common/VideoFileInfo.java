/*
 * Holds one video file's path, name, duration, size and selection flag. It is Serializable so
 * VideoItemClickListener can pass it to the editor as an Intent extra.
 */
package com.zalbevia.teacher.txvideosdk.common;

import java.io.Serializable;

public class VideoFileInfo implements Serializable {

    private int fileId;
    private String filePath;
    private String fileName;
    private String thumbPath;
    /**
     * Starts false; VideoChooseAdapter reads it to show or hide the selection mark.
     */
    private boolean selected = false;
    /**
     * VideoItemClickListener compares it against 3,600,000, and the adapter divides it by 1000
     * before formatting.
     */
    private long duration; // 时长 ms
    /**
     * Compared against VideoChooseAdapter.maxFileSize to decide whether the editor opens.
     */
    private long fileSize;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isSelected() {
        return selected;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Lists every field except fileSize.
     */
    @Override
    public String toString() {
        return "TCVideoFileInfo{" +
                "fileId=" + fileId +
                ", filePath='" + filePath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", thumbPath='" + thumbPath + '\'' +
                ", isSelected=" + selected +
                ", duration=" + duration +
                '}';
    }


}
