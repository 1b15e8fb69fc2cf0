// Stand-in for LiteAV UGC's TXVideoInfoReader (not served by any registry): reads a video file's facts and sample frames with Android's MediaMetadataRetriever.
package com.tencent.ugc;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;

public class TXVideoInfoReader {
    private static final TXVideoInfoReader INSTANCE = new TXVideoInfoReader();
    private volatile Thread sampler;

    public static TXVideoInfoReader getInstance() {
        return INSTANCE;
    }

    /** Duration, size, bitrate and first frame of a video, or null when it cannot be read. Blocks. */
    public TXVideoEditConstants.TXVideoInfo getVideoFileInfo(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            TXVideoEditConstants.TXVideoInfo info = new TXVideoEditConstants.TXVideoInfo();
            info.duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            info.width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info.height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            info.bitrate = (int) (parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)) / 1000);
            info.fileSize = new File(path).length();
            info.coverImage = retriever.getFrameAtTime(0);
            return info;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // already released
            }
        }
    }

    /** Takes count frames spread over the video on a worker thread and hands each to listener. */
    public void getSampleImages(final int count, final String path, final OnSampleProgrocess listener) {
        cancel();
        sampler = new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    long durationUs = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
                    for (int n = 0; n < count && !Thread.currentThread().isInterrupted(); n++) {
                        listener.sampleProcess(n, retriever.getFrameAtTime(durationUs * n / Math.max(1, count)));
                    }
                } catch (RuntimeException e) {
                    // an unreadable file gives no samples
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        // already released
                    }
                }
            }
        });
        sampler.start();
    }

    /** Stops taking sample frames. */
    public void cancel() {
        Thread running = sampler;
        if (running != null) {
            running.interrupt();
            sampler = null;
        }
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public interface OnSampleProgrocess {
        void sampleProcess(int number, Bitmap bitmap);
    }
}
