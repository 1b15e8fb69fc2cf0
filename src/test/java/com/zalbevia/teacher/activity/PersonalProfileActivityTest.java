/*
 * Walks a profile editing session. It goes from the home tabs' 我 tab through 个人资料 into the profile
 * screen, then edits three rows in turn through the field editor. Each accepted save must send one
 * teacher/info/update request and update the profile's text. updates() keeps only those requests,
 * in order, so its indexes 0, 1 and 2 follow the order of the edits. The English-name row refuses
 * input containing a character that is neither a letter nor a digit, shows a toast and sends
 * nothing.
 */
package com.zalbevia.teacher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import backend.SchoolServer;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.TeacherManager;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class PersonalProfileActivityTest extends AppTestCase {

    private Activity following() throws Exception {
        // Waits for any queued activity start, because some screens open only after a server
        // answer.
        await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        return next();
    }

    private List<SchoolServer.Request> updates() {
        // Filters the recorded requests by path and keeps their order, so index n is the (n+1)th
        // update sent.
        return server.requests().stream().filter(r -> r.path.equals("teacher/info/update")).collect(Collectors.toList());
    }

    /** Opens the field editor from its profile row, types text when given, and saves. */
    private Activity edit(View profile, String row, String text) throws Exception {
        tap(profile, row);
        Activity editor = following();
        // A null text leaves the editor as it opened, for rows such as gender that are chosen by
        // tapping.
        if (text != null) {
            ((EditText) editor.findViewById(R.id.updateinfo_info)).setText(text);
        }
        return editor;
    }

    @Test
    public void editedNameAndGenderAreSentAndShown() throws Exception {
        answer("teacher/info", "{\"teacher\":{\"id\":7,\"name\":\"林芳\",\"mobile\":\"13800000000\",\"sex\":1},\"organization\":{\"name\":\"北校\"}}");
        answer("teacher/info/update", "{}");
        login();
        // Clearing the cache makes the profile come from the teacher/info answer above, which has
        // sex 1.
        TeacherManager.getInstance(app).setTeacherInfo(null);
        TabActivity tabs = start(TabActivity.class, new Intent(app, TabActivity.class));
        tap(screen(tabs), "我");
        tap(screen(tabs), "个人资料");
        Activity profileScreen = following();
        assertTrue(profileScreen instanceof PersonalProfileActivity);
        View profile = screen(profileScreen);

        Activity name = edit(profile, "姓名", "林芳芳");
        tap(screen(name), "保存");
        await(name::isFinishing);
        assertEquals("林芳芳", updates().get(0).params.get("name"));
        assertTrue(texts(profile).toString(), texts(profile).contains("林芳芳"));

        Activity gender = edit(profile, "性别", null);
        tap(screen(gender), "男");
        shot(screen(gender), "profile_gender");
        tap(screen(gender), "保存");
        await(gender::isFinishing);
        // Choosing 男 sends sex 0, whereas the loaded teacher had sex 1.
        assertEquals("0", String.valueOf(updates().get(1).params.get("sex")));
        await(() -> find(profile, "男") != null);

        // The English name takes letters and digits only: "Jo!" is refused and nothing is sent.
        Activity alias = edit(profile, "英文名", "Jo!");
        tap(screen(alias), "保存");
        await(() -> "英文名只能是英文或数字".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("英文名只能是英文或数字", ShadowToast.getTextOfLatestToast());
        assertEquals(2, updates().size());
        ((EditText) alias.findViewById(R.id.updateinfo_info)).setText("Joanna2");
        tap(screen(alias), "保存");
        await(alias::isFinishing);
        // The same editor stays open after the refusal, so correcting its field and saving again
        // sends the third update.
        assertEquals("Joanna2", updates().get(2).params.get("alias"));
        shot(profile, "profile_edited");
        assertTrue(texts(profile).toString(), texts(profile).containsAll(Arrays.asList("林芳芳", "男", "Joanna2")));
    }
}
