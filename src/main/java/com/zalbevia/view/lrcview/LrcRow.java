package com.zalbevia.view.lrcview;

/**
 * One line of lyrics and the time, in ms from the start, from which it is sung.
 */
public class LrcRow implements Comparable<LrcRow> {

    public long time;
    public String content;

    public LrcRow(long time, String content) {
        this.time = time;
        this.content = content;
    }

    @Override
    public int compareTo(LrcRow other) {
        return Long.compare(time, other.time);
    }
}
