/*
 * Drives a teacher's SMS-code login through the profile completion form and checks what the form
 * sends. The @Before method resets the teacher manager and registers canned server answers for the
 * login and the profile update, so the login on the code page opens PersonalInformationActivity.
 * The test fills the form and checks that a missing birthday blocks the update. It then picks a
 * date in the picker dialog and asserts the update's parameters, the follow-up start of
 * TabActivity and the cleared stored draft.
 */
package com.zalbevia.teacher.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import backend.SchoolServer;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.TabActivity;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.LoginResponse;
import com.zalbevia.util.StorageUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

public class PersonalInformationActivityTest extends AppTestCase {

    @Before
    public void newTeacher() throws Exception {
        // Resets the manager's login with a null response before each test. The canned login
        // answer is registered only after this.
        TeacherManager.getInstance(app).onLogin((LoginResponse) null);
        // A teacher whose profile is not complete yet (status 2) logs in by SMS code.
        answer("teacher/fast_login", "{\"teacher\":{\"id\":8,\"token\":\"tok-8\",\"status\":2,\"mobile\":\"13900001234\"}}");
        // The update answer is an empty object, because the test checks only the request's
        // parameters and no returned data.
        answer("teacher/info/update", "{}");
    }

    /**
     * Waits until an activity start has been recorded on the application before next() takes it. A
     * start that is posted only after a network answer is therefore not missed.
     */
    private Activity following() throws Exception {
        await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        return next();
    }

    @Test
    public void completedProfileIsSentThenTheTabsOpen() throws Exception {
        // The code page as SMS login opens it.
        Activity code = start(SendSmsCodeActivity.class, new Intent(app, SendSmsCodeActivity.class)
                .putExtra("INTENT_TYPE", 0).putExtra("INTENT_MOBILE", "13900001234"));
        ((EditText) code.findViewById(R.id.sendsms_code_view).findViewById(R.id.item_edittext)).setText("123456");
        // No submit tap follows the typed code, so entering the six digits is itself what sends
        // the login that opens the profile page.
        Activity profile = following();
        assertTrue(profile instanceof PersonalInformationActivity);
        View screen = screen(profile);

        ((EditText) profile.findViewById(R.id.personal_name)).setText("林芳");
        ((EditText) profile.findViewById(R.id.personal_alias)).setText("Fang");
        // The sex field opens a chooser dialog. Picking 女 there is what makes the later update
        // carry sex 1.
        tap(screen, "男");
        tap(dialog(), "女");

        // Without a birthday the form sends nothing.
        tap(screen, "确定");
        // server.first gives null when no matching request was recorded, which shows the form
        // refused to send.
        assertNull(server.first("teacher/info/update"));

        tap(profile.findViewById(R.id.birthday_layout));
        View picker = dialog();
        ((NumberPicker) picker.findViewById(R.id.dialog_yearpicker)).setValue(1990);
        ((NumberPicker) picker.findViewById(R.id.dialog_monthpicker)).setValue(5);
        ((NumberPicker) picker.findViewById(R.id.dialog_daypicker)).setValue(3);
        // Picker values 1990, 5 and 3 appear on screen as 1990-05-03, so the month is taken as
        // shown and both month and day are zero-padded.
        tap(picker, "确定");
        shot(screen, "profile_completion");
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("女", "1990-05-03")));

        tap(screen, "确定");
        SchoolServer.Request update = request("teacher/info/update");
        assertEquals("林芳", update.params.get("name"));
        assertEquals("Fang", update.params.get("alias"));
        assertEquals("1", String.valueOf(update.params.get("sex")));
        // The birthday goes out as epoch milliseconds. Formatting it back with the default time
        // zone must give the picked day.
        assertEquals("1990-05-03", new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(String.valueOf(update.params.get("birthday"))))));

        // The initial password is told, then 去首页 opens the tabs; the draft is gone, so the next
        // start goes to the tabs too.
        await(() -> find(dialog(), "去首页") != null);
        tap(dialog(), "去首页");
        assertTrue(following() instanceof TabActivity);
        assertNull(StorageUtils.getString(app, "com_tiantian_teacher", "PERFECT_TEMP_INFO"));
    }
}
