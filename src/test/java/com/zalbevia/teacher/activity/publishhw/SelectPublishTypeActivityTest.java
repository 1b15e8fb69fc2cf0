package com.zalbevia.teacher.activity.publishhw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.TabActivity;
import com.zalbevia.teacher.manager.AliyunManager;
import com.zalbevia.util.StorageUtils;

import backend.OssServer;

import java.lang.reflect.Field;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class SelectPublishTypeActivityTest extends AppTestCase {

    private OssServer oss;

    @After
    public void stopOss() {
        if (oss != null) {
            oss.stop();
        }
    }

    @Test
    public void publishEntryListsServerGroupsAndAChoiceOpensItsForm() throws Exception {
        login();
        ossStandIn();
        answer("teacher/info", "{\"teacher\":{\"id\":7,\"name\":\"王老师\"},\"organization\":{\"id\":3,\"info\":\"一小\"}}");
        answer("teacher/hw/publish/entrance/v2", "{\"entranceGroups\":[{\"groupType\":1,\"entranceTypes\":[1,3]},{\"groupType\":3}]}");
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        // The tab asks for permissions at start; those requests are not screens of the app.
        while (Shadows.shadowOf(app).getNextStartedActivity() != null) {
        }

        tap(tab.findViewById(R.id.publish_practice_srl));
        request("teacher/hw/publish/entrance/v2");
        await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Activity select = next();
        assertTrue(select instanceof SelectPublishTypeActivity);
        await(() -> find(screen(select), "图片") != null);
        shot(screen(select), "13_select_publish_type");
        List<String> shown = texts(screen(select));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("教材同步", "教材内容", "图片", "课外阅读")));
        assertTrue(shown.toString(), !shown.contains("专项练习"));

        tap(screen(select), "图片");
        Activity form = next();
        assertTrue(form instanceof MixPublishActivity);
        assertEquals(2, form.getIntent().getIntExtra("INTENT_TYPE", -1));
        assertTrue(texts(screen(form)).contains("发布图片练习"));
    }

    /**
     * Points the app's uploads at the OSS stand-in through the OSS_ENDPOINT setting. The upload
     * manager is made once a process, so it is made anew, as at an app start, with that setting.
     */
    private void ossStandIn() throws Exception {
        oss = new OssServer();
        StorageUtils.putString(app, "com_tiantian_teacher_setting", "OSS_ENDPOINT", oss.start());
        Field instance = AliyunManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
