/*
 * Opens a homework's cover screen and taps its content button, then checks which player the app
 * starts. A listen-read homework (type 1) gets HwContentActivity, which shows each sentence with
 * its translation and a question counter. A click-read homework (type 6) gets
 * NewClickReadActivity, which lays hotspots over a page picture. The test writes that picture
 * first, so the player can load it from the address the topic names. Each test logs in before
 * calling cover, and cover depends on the info reply being registered before the cover starts.
 */
package com.zalbevia.teacher.activity.hw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;
import com.zalbevia.util.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

/** The cover's content button opens the homework's player: sentences for listen-read, the page for click-read. */
public class HwContentActivityTest extends AppTestCase {

    /**
     * Tail of a classHomework object. It gives the cover one unfinished student, Han Mei. cover
     * waits for her name as the sign that the info reply has been shown.
     */
    private static final String STUDENTS = ",\"finishedCount\":0,\"unfinishedCount\":1,\"studentHwList\":["
            + "{\"id\":32,\"status\":1,\"student\":{\"id\":4,\"name\":\"Han Mei\"}}]";

    /**
     * Builds the info reply and the intent extra from the same field text. The cover's own data
     * and the reply therefore describe one homework. The method returns whatever activity the
     * content button started.
     */
    private Activity cover(String classHomework) throws Exception {
        answer("teacher/class/hw/info", "{\"classHomework\":{" + classHomework + STUDENTS + "}}");
        // What ClassHomeworkFragment starts for a tapped homework (HwCoverActivity.start).
        Intent intent = new Intent(app, HwCoverActivity.class).putExtra("INTENT_CLASS_HOMEWORK", "{" + classHomework + "}");
        HwCoverActivity cover = start(HwCoverActivity.class, intent);
        // The content button is only tapped after the info reply is on screen, because the test
        // expects the button to open the player for the homework held by then.
        await(() -> texts(screen(cover)).contains("Han Mei"));
        tap(screen(cover), "查看练习内容 >");
        return next();
    }

    @Test
    public void listenReadCoverOpensItsSentences() throws Exception {
        login();
        Activity content = cover("\"id\":21,\"classId\":5,\"type\":1,\"mode\":2,\"status\":1,\"title\":\"Unit 1 reading\",\"publishTime\":1700000000000,"
                + "\"homework\":{\"id\":61,\"type\":1,\"mode\":2,\"info\":\"Unit 1\",\"topics\":[{\"id\":71,\"type\":1,\"questions\":["
                + "{\"id\":101,\"type\":1,\"answerType\":1,\"foreignText\":\"Good morning, Tom.\",\"nativeText\":\"早上好，汤姆。\"},"
                + "{\"id\":102,\"type\":1,\"answerType\":1,\"foreignText\":\"How are you?\",\"nativeText\":\"你好吗？\"}]}]}");
        assertTrue(content instanceof HwContentActivity);
        List<String> shown = texts(screen(content));
        assertTrue(shown.toString(), shown.contains("Good morning, Tom."));
        assertTrue(shown.toString(), shown.contains("早上好，汤姆。"));
        // "1/2" is the counter for the first of the two questions in the topic.
        assertTrue(shown.toString(), shown.contains("1/2"));
        shot(screen(content), "hw_content_listen_read");

        tap(screen(content), "下一题");
        // The counter moving to 2/2 shows that the second sentence has been loaded before its text
        // is checked.
        await(() -> texts(screen(content)).contains("2/2"));
        assertTrue(texts(screen(content)).toString(), texts(screen(content)).contains("How are you?"));
    }

    @Test
    public void clickReadCoverOpensThePageWithItsHotspots() throws Exception {
        login();
        String page = image("page1.png");
        // The topic's imgUrl is the address returned by image. Each question's clickReadInfo gives
        // its hotspot as fractions of the page: for example, left 0.1 and right 0.5 span 10% to
        // 50% of the width.
        Activity player = cover("\"id\":22,\"classId\":5,\"type\":6,\"mode\":2,\"status\":1,\"title\":\"Book 1\",\"publishTime\":1700000000000,"
                + "\"homework\":{\"id\":62,\"type\":6,\"mode\":2,\"info\":\"Book 1\",\"topics\":[{\"id\":72,\"type\":6,\"imgUrl\":\"" + page + "\",\"questions\":["
                + "{\"id\":111,\"type\":6,\"answerType\":1,\"foreignText\":\"Look!\",\"clickReadInfo\":{\"left\":0.1,\"top\":0.1,\"right\":0.5,\"bottom\":0.3}},"
                + "{\"id\":112,\"type\":6,\"answerType\":1,\"foreignText\":\"A cat.\",\"clickReadInfo\":{\"left\":0.4,\"top\":0.6,\"right\":0.9,\"bottom\":0.8}}]}]}");
        assertTrue(player instanceof NewClickReadActivity);
        // The page's image, then one hotspot a question, once the image has its size.
        await(() -> pageViews(player) == 3);
        // Three children means one page image plus one hotspot for each of the two questions.
        assertEquals(3, pageViews(player));
        assertTrue(texts(screen(player)).toString(), texts(screen(player)).contains("1/2"));
        // The screenshot waits until the zoom image has a drawable, so the page picture is in it.
        await(() -> ((ImageView) player.findViewById(R.id.item_clickread_zoomimage)).getDrawable() != null);
        shot(screen(player), "hw_content_click_read");

        tap(screen(player), "下一题");
        await(() -> texts(screen(player)).contains("2/2"));
        assertTrue(texts(screen(player)).toString(), texts(screen(player)).contains("2/2"));
    }

    /**
     * Returns 0 while the ratio layout is not yet in the view tree, so the await above can poll
     * before the player has built its page.
     */
    private static int pageViews(Activity player) {
        ViewGroup page = (ViewGroup) player.findViewById(R.id.item_clickread_ratiolayout);
        return page == null ? 0 : page.getChildCount();
    }

    /** A page picture served by the school server stand-in; returns its address. */
    private String image(String name) throws Exception {
        // A 300 by 400 bitmap filled with one colour and stored as lossless PNG bytes. Any
        // decodable picture is enough for the player to get a size from.
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(0xFF8BC34A);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        File file = new File(data, "media/" + name + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), png.toByteArray());
        // The address starts with the BASE_URL value the app keeps in its settings store, followed
        // by media/ and the name.
        return StorageUtils.getString(app, "com_tiantian_teacher_setting", "BASE_URL") + "media/" + name;
    }
}
