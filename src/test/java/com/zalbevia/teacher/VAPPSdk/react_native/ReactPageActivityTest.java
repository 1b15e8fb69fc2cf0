package com.zalbevia.teacher.VAPPSdk.react_native;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Callback;
import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.activity.GlobalNavigationActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class ReactPageActivityTest extends AppTestCase {

    /** A class homework link of a React type opens the RN page, whose getOpenParams answers with the homework. */
    @Test
    public void linkedPageAnswersOpenParamsWithTheHomework() throws Exception {
        Activity page = openPage();
        List<Object> answers = new ArrayList<>();
        ((ReactApplication) app).getReactNativeHost().getReactInstanceManager()
                .callMethod("ttlx_app_entity", "getOpenParams", "{}", (Callback) args -> answers.add(args[0]));
        // The answer's data object carries the homework id and the page id.
        JSONObject data = JSON.parseObject(String.valueOf(answers.get(0))).getJSONObject("data");
        assertEquals(21, data.getIntValue("classHomeworkId"));
        assertEquals("page_teacher_class_homework", data.getString("pageId"));
        shot(screen(page), "rn_page");
    }

    /** The page's dubbing takes files as file:// addresses; a bare path is refused, not cut short. */
    @Test
    public void dubbingRefusesAPathWithoutTheFilePrefix() throws Exception {
        openPage();
        List<Object> answers = new ArrayList<>();
        ((ReactApplication) app).getReactNativeHost().getReactInstanceManager().callMethod("ttlx_global_dub", "generateDubVideo",
                "{\"srcVideoPath\":\"/sdcard/dub/video.mp4\",\"audioItemList\":[]}", (Callback) args -> answers.add(args[0]));
        // An __errorCode of −1 marks the refusal.
        assertEquals(-1, JSON.parseObject(String.valueOf(answers.get(0))).getIntValue("__errorCode"));
    }

    private Activity openPage() throws Exception {
        login();
        answer("teacher/class/hw/info", "{\"classHomework\":{\"id\":21,\"classId\":5,\"type\":20,\"title\":\"Unit 3 dubbing\"}}");
        Robolectric.buildActivity(GlobalNavigationActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ttlx_teacher://classHw?classHwId=21"))).setup();
        // The id taken from the link's query must reach the info request as 21.
        assertEquals("21", String.valueOf(request("teacher/class/hw/info").params.get("id")));
        await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Activity page = next();
        // A homework of type 20 has to open the React page screen.
        assertTrue(page instanceof ReactPageActivity);
        return page;
    }
}
