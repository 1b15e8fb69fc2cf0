package com.zalbevia.teacher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import backend.SchoolServer;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.activity.announcement.AnnouncementDetailActivity;

import org.junit.Test;
import org.robolectric.Shadows;

public class GlobalNavigationActivityTest extends AppTestCase {

    @Test
    public void announcementLinkOpensAnnouncementDetail() throws Exception {
        login();
        answer("teacher/announcement/info", "{\"organizationAnnouncement\":{\"id\":5,\"title\":\"Sports day\"}}");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ttlx_teacher://announcement?announcementId=5"));
        assertEquals(GlobalNavigationActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        start(GlobalNavigationActivity.class, link);

        // The detail screen starts only after the announcement request is answered, so the test
        // polls until some activity start is queued.
        await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();

        assertNotNull(next);
        SchoolServer.Request request = request("teacher/announcement/info");
        assertEquals("5", String.valueOf(request.params.get("id")));
        assertEquals(AnnouncementDetailActivity.class.getName(), next.getComponent().getClassName());
        // The extra holds the announcement as text, so finding the title in it shows the server's
        // answer was carried over.
        assertTrue(next.getStringExtra("INTENT_ANNOUNCEMENT").contains("Sports day"));
    }
}
