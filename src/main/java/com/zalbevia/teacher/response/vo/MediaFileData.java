/*
 * Carries one media file's name, text, length and type, and orders files by nativeSequence.
 */
package com.zalbevia.teacher.response.vo;

/**
 * Media file metadata
 */

public class MediaFileData implements Comparable<MediaFileData> {
    public String fileName;
    public String text;
    public Integer mediaLength;
    public int mediaType;
    public int nativeSequence;

    /**
     * Sorts ascending by nativeSequence; for sequences 3 and 5 the result is -2, so 3 comes first.
     */
    @Override
    public int compareTo(MediaFileData another) {
        return this.nativeSequence - another.nativeSequence;
    }
}
