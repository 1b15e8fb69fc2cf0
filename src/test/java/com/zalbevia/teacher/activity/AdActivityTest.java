package com.zalbevia.teacher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ImageView;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.HomepageImageResponse;
import com.zalbevia.util.StorageUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class AdActivityTest extends AppTestCase {

    @After
    public void forgetAd() {
        // TeacherManager outlives the test; a cached ad would send later starts to AdActivity.
        TeacherManager.getInstance(app).setHomepageImage((HomepageImageResponse) null);
    }

    @Test
    public void cachedHomepageImageShowsTheAdThenTheTabs() throws Exception {
        login();
        // The server offers an ad image that expires in an hour; the image itself is served too.
        picture(new File(data, "ad/spring.png.json"), 48, 80, Color.rgb(255, 152, 0));
        String url = StorageUtils.getString(app, "com_tiantian_teacher_setting", "BASE_URL") + "ad/spring.png";
        answer("teacher/homepage/image", "{\"imgUrl\":\"" + url + "\",\"expireTime\":" + (System.currentTimeMillis() + 3600000) + "}");

        // The launcher fetches and caches the image during its splash, then routes to the ad.
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> TeacherManager.getInstance(app).getHomepageImage() != null);
        assertEquals(url, TeacherManager.getInstance(app).getHomepageImage().imgUrl);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(MainActivity.SPLASH_DELAY_MS, TimeUnit.MILLISECONDS);
        Activity ad = next();
        assertTrue(ad instanceof AdActivity);
        await(() -> ((ImageView) ad.findViewById(R.id.ad_img)).getDrawable() != null);
        shot(screen(ad), "ad");
        assertNotNull(((ImageView) ad.findViewById(R.id.ad_img)).getDrawable());
        assertFalse(ad.isFinishing());

        // After its 3 s countdown the ad goes on to the tabs.
        for (int i = 0; i < 5 && !ad.isFinishing(); i++) {
            await(ad::isFinishing);
        }
        assertTrue(ad.isFinishing());
        assertTrue(next() instanceof TabActivity);
    }
}
