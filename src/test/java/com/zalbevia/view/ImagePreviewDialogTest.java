/*
 * Checks that a cover picked from the album on the live-class create screen appears in the
 * full-screen preview when the cover is tapped again. The create screen is started through its
 * static start method from a plain activity, then built from the intent that call produced. The
 * album pick is answered with a file URI to a red picture.
 */
package com.zalbevia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.LiveClassCreateActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

public class ImagePreviewDialogTest extends AppTestCase {

    /** A cover picked from the album is shown full screen when the cover is tapped again. */
    @Test
    public void previewShowsTheChosenPicture() throws Exception {
        login();
        // An empty defaultCoverUrls list leaves no default covers, so the picked picture is the
        // only cover.
        answer("interact_class_service/teacher/classroom/default/info", "{\"defaultCoverUrls\":[]}");
        // The picture is red, which is the colour the pixel check at the end expects.
        File picture = picture(new File(app.getCacheDir(), "album.png"), 64, 36, Color.RED);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LiveClassCreateActivity.start(caller);
        LiveClassCreateActivity create = Robolectric.buildActivity(LiveClassCreateActivity.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
        request("interact_class_service/teacher/classroom/default/info");
        await(() -> create.findViewById(R.id.live_cover_image_iv).isShown());

        tap(create.findViewById(R.id.live_cover_image_iv));
        tap(dialog(), "从相册中选择");
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(create).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // receiveResult hands the file URI back as the pick's result, the way the album would.
        Shadows.shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        tap(create.findViewById(R.id.live_cover_image_iv));
        View preview = dialog();
        // The preview is expected to show 1/1, a single picture.
        assertNotNull(find(preview, "1/1"));
        PhotoView photo = first(preview, PhotoView.class);
        await(() -> photo.getDrawable() != null);
        Drawable shown = photo.getDrawable();
        // Pixel (10, 10) lies inside the 64 by 36 picture, so it reads red only if the preview
        // shows the chosen file.
        assertEquals(Color.RED, ((BitmapDrawable) shown.getCurrent()).getBitmap().getPixel(10, 10));
        shot(preview, "image_preview");
    }
}
