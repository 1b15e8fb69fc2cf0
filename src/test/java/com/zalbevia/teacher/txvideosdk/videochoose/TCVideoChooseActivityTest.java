/*
 * Walks the video homework path from the mix publish form through the local video chooser into the
 * editor. A content provider registered under the media store's authority answers every query with
 * two clips, and the chooser shows their durations as hh:mm:ss. Metadata and player info are
 * registered for the first clip only, and the editor reads its length from them. Uploads go to a
 * local OSS server, which the @After method stops.
 */
package com.zalbevia.teacher.txvideosdk.videochoose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import backend.OssServer;

import com.blankj.utilcode.util.UriUtils;
import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.publishhw.MixPublishActivity;
import com.zalbevia.teacher.manager.AliyunManager;
import com.zalbevia.teacher.txvideosdk.common.VideoFileInfo;
import com.zalbevia.teacher.txvideosdk.videoeditor.TCVideoEditorActivity;
import com.zalbevia.util.StorageUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class TCVideoChooseActivityTest extends AppTestCase {

    /** The device's media store: two clips, newest first, as the system's provider lists them. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * The test sets both files before registering the provider, and query reads them on every
         * call, so they must be set by then.
         */
        static File clip;
        static File other;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row holds four values in this order: path, name, duration in ms and size. A
            // projection of any other width makes MatrixCursor.addRow throw. Selection and order
            // are ignored, so the rows always come back with lesson.mp4 first.
            MatrixCursor cursor = new MatrixCursor(projection);
            // 8000 ms is shown in the list as 00:00:08.
            cursor.addRow(new Object[]{clip.getPath(), clip.getName(), 8000L, clip.length()});
            // 95000 ms is 95 s, shown as 00:01:35.
            cursor.addRow(new Object[]{other.getPath(), other.getName(), 95000L, other.length()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * ossStandIn starts this server. It stays null if a test fails before that call, which is why
     * stopOss checks for null.
     */
    private OssServer oss;

    @After
    public void stopOss() {
        if (oss != null) {
            oss.stop();
        }
    }

    @Test
    public void listsTheMediaStoreClipsAndOpensTheChosenOneInTheEditor() throws Exception {
        login();
        ossStandIn();
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        // Both clips go in the app's external files dir. The 2048 and 4096 zero bytes give them
        // different sizes for the size column.
        File movies = new File(app.getExternalFilesDir(null), "Movies");
        movies.mkdirs();
        MediaStoreProvider.clip = new File(movies, "lesson.mp4");
        MediaStoreProvider.other = new File(movies, "song.mp4");
        Files.write(MediaStoreProvider.clip.toPath(), new byte[2048]);
        Files.write(MediaStoreProvider.other.toPath(), new byte[4096]);
        // Registering under MediaStore.AUTHORITY sends the chooser's media queries to
        // MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // What the device's media framework reads from the chosen file.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(MediaStoreProvider.clip.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        // The player opens it through the app's file provider.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, UriUtils.file2Uri(MediaStoreProvider.clip)), new ShadowMediaPlayer.MediaInfo(8000, 0));
        answer("teacher/hw/publish/class/list", "{\"classes\":[{\"id\":31,\"info\":\"一班\",\"studentCount\":20}]}");

        // The video homework's 添加视频, then 选择本地视频 in the source dialog.
        Activity form = start(MixPublishActivity.class, new Intent(app, MixPublishActivity.class).putExtra("INTENT_TYPE", 1));
        tap(screen(form), "添加视频");
        // Item 1 of the source dialog is the local video choice, which starts
        // TCVideoChooseActivity.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Activity choose = next();
        assertTrue(choose instanceof TCVideoChooseActivity);
        RecyclerView list = choose.findViewById(R.id.video_choose_list);
        // The list fills only after the query returns, so the test waits first for both rows, then
        // for the longer clip's duration to be drawn.
        await(() -> list.getAdapter().getItemCount() == 2);
        await(() -> find(screen(choose), "00:01:35") != null);
        shot(screen(choose), "18_video_choose");
        assertTrue(texts(screen(choose)).contains("00:00:08"));
        assertTrue(texts(screen(choose)).contains("00:01:35"));

        // Child 0 is lesson.mp4, the provider's first row. Tapping its thumbnail hands that file
        // to the editor as single_video.
        tap(list.getChildAt(0).findViewById(R.id.iv_thumb));
        Activity editor = next();
        assertTrue(editor instanceof TCVideoEditorActivity);
        assertEquals(MediaStoreProvider.clip.getPath(), ((VideoFileInfo) editor.getIntent().getSerializableExtra("single_video")).getFilePath());
        // The clip's length comes from the file, so the whole clip is the segment to keep.
        await(() -> find(screen(editor), "00:08") != null);
        shot(screen(editor), "18_video_editor");
        // 00:08 comes from the 8000 ms registered for this clip, both with the metadata retriever
        // and with the media player.
        assertTrue(texts(screen(editor)).contains("00:08"));
    }

    /**
     * Points the app's uploads at the OSS stand-in through the OSS_ENDPOINT setting. The upload
     * manager is made once a process, so it is made anew, as at an app start, with that setting.
     */
    private void ossStandIn() throws Exception {
        oss = new OssServer();
        // The endpoint is stored before the instance is cleared, so the AliyunManager made next
        // reads the new value.
        StorageUtils.putString(app, "com_tiantian_teacher_setting", "OSS_ENDPOINT", oss.start());
        Field instance = AliyunManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The null receiver works because instance is static; the second null clears the field.
        instance.set(null, null);
    }
}
