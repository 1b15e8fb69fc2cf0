/*
 * Queries the media store's external videos for path, display name, duration and size, newest
 * added first. It turns each row whose file still exists into a VideoFileInfo.
 */
package com.zalbevia.teacher.txvideosdk.videochoose;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.zalbevia.teacher.txvideosdk.common.VideoFileInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the device's videos from the media store, newest first, leaving out files that are gone.
 */
class VideoFileLoader {
    private final Context context;

    VideoFileLoader(Context context) {
        // The application context is kept, so the loader holds no reference to the activity that
        // creates it.
        this.context = context.getApplicationContext();
    }

    ArrayList<VideoFileInfo> getVideoList() {
        ArrayList<VideoFileInfo> videos = new ArrayList<>();
        // The column order sets the indexes 0 to 3 that are read below.
        String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        // A null cursor from the resolver gives an empty list.
        if (cursor == null) {
            return videos;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose file is gone since indexing, are skipped.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                VideoFileInfo info = new VideoFileInfo();
                info.setFilePath(path);
                info.setFileName(cursor.getString(1));
                info.setDuration(cursor.getLong(2));
                info.setFileSize(cursor.getLong(3));
                videos.add(info);
            }
        } finally {
            // Closed in finally, so the cursor is released even if a getter throws.
            cursor.close();
        }
        return videos;
    }
}
