/*
 * Opens CreditActivity with the class info as a JSON extra and checks the credit gift flow against
 * a canned reward answer. The screen must show the remaining 500 credits, masked mobiles and the
 * already-gifted mark, and the rule dialog must hold three texts. Gifting 50 to the one student
 * not yet rewarded must send that class-student's id and lower the total to 450.
 */
package com.zalbevia.teacher.activity.clazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalbevia.teacher.AppTestCase;

import java.util.List;

import org.junit.Test;

public class CreditActivityTest extends AppTestCase {

    @Test
    public void giftSendsRewardAndTotalDrops() throws Exception {
        login();
        answer("teacher/student/credit/reward", "{}");
        // The intent that the class card's 赠送积分 button builds (CreditActivity.start) from teacher/class/info.
        Intent intent = new Intent(app, CreditActivity.class).putExtra("INTENT_CLASSINFO", "{\"teacherRemainingCredit\":500,\"clazz\":{\"id\":31,\"info\":\"三年级一班\",\"classStudents\":["
                + "{\"id\":901,\"isTeacherRewarded\":false,\"student\":{\"id\":501,\"name\":\"李雷\",\"mobile\":\"13800001111\"}},"
                + "{\"id\":902,\"isTeacherRewarded\":true,\"student\":{\"id\":502,\"name\":\"韩梅梅\",\"mobile\":\"13800002222\"}}]}}");
        CreditActivity credit = start(CreditActivity.class, intent);
        List<String> shown = texts(screen(credit));
        assertTrue(shown.toString(), shown.contains("500") && shown.contains("138****1111") && shown.contains("已赠送"));

        tap(screen(credit), "赠送说明");
        shot(dialog(), "credit_rule");
        // Three texts in the rule dialog, the dismiss button among them.
        assertTrue(texts(dialog()).toString(), texts(dialog()).contains("知道了") && texts(dialog()).size() == 3);
        tap(dialog(), "知道了");

        tap(screen(credit), "赠送50");
        // The reward names the class-student id 901, not the student id 501.
        assertEquals("901", String.valueOf(request("teacher/student/credit/reward").params.get("id")));
        await(() -> find(screen(credit), "450") != null);
        shot(screen(credit), "credit");
        shown = texts(screen(credit));
        // After the reward the total shows 500 minus 50, and no gift button is left on the screen.
        assertTrue(shown.toString(), shown.contains("450") && !shown.contains("赠送50"));
    }
}
