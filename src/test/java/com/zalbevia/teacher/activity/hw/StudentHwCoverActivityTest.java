/*
 * Walks one student's submission from the class homework cover into the judging screen. On that
 * screen the tests give a score, mark answers, reject with a spoken comment, and review questions.
 * openSubmission logs in and serves the class info and submission info replies. It opens the
 * cover, taps Li Lei's row, and waits until the submission screen shows its question count. Each
 * test then reads the judge or reject request the screen sends and checks the ids, scores, marks
 * and audio fields it carries for each student answer. drag works the score rulers with a scripted
 * finger, then draws the view so the ruler's value settles.
 */
package com.zalbevia.teacher.activity.hw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.RejectActivity;
import com.zalbevia.teacher.activity.questionBank.hw.QBHwCommonActivity;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.view.RulerView;
import com.zalbevia.view.qbquestion.QBQuestionContentView;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Judging, marking and rejecting one student's submission, opened from its row on the class homework cover. */
public class StudentHwCoverActivityTest extends AppTestCase {

    /**
     * Two listen-read questions in one topic, with student answer ids 501 and 502. These ids are
     * what the judge request lists as studentAnswerId, in order.
     */
    private static final String HOMEWORK = "{\"id\":61,\"type\":1,\"mode\":2,\"info\":\"Unit 1\",\"iflyGoodThreshold\":2.5,\"iflyExcellentThreshold\":4,"
            + "\"topics\":[{\"id\":71,\"type\":1,\"questions\":["
            + "{\"id\":101,\"type\":1,\"answerType\":1,\"foreignText\":\"Good morning.\",\"answer\":{\"id\":501}},"
            + "{\"id\":102,\"type\":1,\"answerType\":1,\"foreignText\":\"How are you?\",\"answer\":{\"id\":502}}]}]}";
    private static final String CLASS_HOMEWORK = "\"id\":21,\"classId\":5,\"type\":1,\"mode\":2,\"status\":1,\"title\":\"Unit 1 reading\","
            + "\"publishTime\":1700000000000,\"homework\":" + HOMEWORK;

    /** The cover of class homework 21, and the submission of Li Lei (no system score) opened from its row. */
    private StudentHwCoverActivity openSubmission() throws Exception {
        // 共2题 is the question count the screen shows for the two questions of HOMEWORK.
        return openSubmission(HOMEWORK, "共2题");
    }

    /**
     * Callers pass the submission's homework and a text that appears on the submission screen only
     * once that homework has loaded. Any replies a test needs beyond these two must be registered
     * before the screen sends its request.
     */
    private StudentHwCoverActivity openSubmission(String homework, String count) throws Exception {
        login();
        answer("teacher/class/hw/info", "{\"classHomework\":{" + CLASS_HOMEWORK + ",\"finishedCount\":1,\"unfinishedCount\":0,\"studentHwList\":["
                + "{\"id\":31,\"type\":1,\"status\":2,\"classId\":5,\"finishTime\":1700000100000,\"student\":{\"id\":3,\"name\":\"Li Lei\"}}]}}");
        // The defaultComments give suggested comments by score ratio, at 0.6 and 0.85 of the full
        // score of 100.
        answer("teacher/student/hw/info", "{\"studentHomework\":{\"id\":31,\"classId\":5,\"classHomeworkId\":21,\"type\":1,\"status\":2,"
                + "\"fullScore\":100,\"title\":\"Unit 1 reading\",\"student\":{\"id\":3,\"name\":\"Li Lei\"}},\"homework\":" + homework + ","
                + "\"defaultComments\":[{\"scoreRatio\":0.6,\"comments\":[\"继续努力\"]},{\"scoreRatio\":0.85,\"comments\":[\"读得很好\"]}]}");
        // What ClassHomeworkFragment starts for a tapped homework (HwCoverActivity.start).
        Intent intent = new Intent(app, HwCoverActivity.class).putExtra("INTENT_CLASS_HOMEWORK", "{" + CLASS_HOMEWORK + "}");
        HwCoverActivity cover = start(HwCoverActivity.class, intent);
        await(() -> texts(screen(cover)).contains("Li Lei"));
        // The submission screen is started by tapping the student's row, not built directly, so
        // the cover's handling of the row is part of every test.
        tapRow(screen(cover), "Li Lei");
        StudentHwCoverActivity submission = (StudentHwCoverActivity) next();
        await(() -> texts(screen(submission)).contains(count));
        assertTrue(texts(screen(submission)).toString(), texts(screen(submission)).contains(count));
        // Confirms the submission screen asked for the tapped row's submission, id 31.
        assertEquals("31", String.valueOf(request("teacher/student/hw/info").params.get("studentHwId")));
        return submission;
    }

    @Test
    public void judgingSendsTheScoreAndCommentGivenAndNothingWithoutAScore() throws Exception {
        answer("teacher/student/hw/judge/v3", "{}");
        StudentHwCoverActivity submission = openSubmission();
        // 暂无评分 is shown while the submission has no score; the reply carries no score field.
        assertTrue(texts(screen(submission)).toString(), texts(screen(submission)).contains("暂无评分"));

        tap(screen(submission), "提交");
        // Submitting with no score is refused with a toast. The test then checks that no judge
        // request was recorded at all.
        assertEquals("你还没有给练习打分呢", ShadowToast.getTextOfLatestToast());
        assertNull(server.first("teacher/student/hw/judge/v3"));

        // The teacher drags the score ruler, then writes a comment.
        View ruler = submission.findViewById(R.id.hw_cover_judge_rulerView);
        drag(ruler, 100);
        shot(screen(submission), "student_hw_cover_judge");
        // Moving the ruler writes the score into the screen's studentHomework. That value is what
        // the later request must carry.
        assertTrue(submission.studentHomework.score != null && submission.studentHomework.score > 0);
        int score = submission.studentHomework.score;
        ((EditText) submission.findViewById(R.id.studenthwcover_comment)).setText("读得很流利");
        tap(screen(submission), "提交");
        // Submitting with a score opens a confirm dialog, and the request is only sent after its
        // confirm button is pressed.
        tap(dialog().findViewById(R.id.dialog_confirmcancel_confirm));

        Map<String, Object> judge = request("teacher/student/hw/judge/v3").params;
        assertEquals("31", String.valueOf(judge.get("studentHwId")));
        assertEquals(String.valueOf(score), String.valueOf(judge.get("score")));
        assertEquals("读得很流利", judge.get("comment"));
    }

    /** A finger that touches the score ruler while it still glides to the nearest tick stops it at the score it shows. */
    @Test
    public void aTouchStopsTheRulerWhereItIs() throws Exception {
        StudentHwCoverActivity submission = openSubmission();
        RulerView ruler = submission.findViewById(R.id.hw_cover_judge_rulerView);
        // The second drag leaves the ruler at a new position. Its shown value is read after drag's
        // draw, then compared after a new touch.
        drag(ruler, 100);
        drag(ruler, 130);
        float shown = ruler.currentScale;
        long t = SystemClock.uptimeMillis();
        // A down event at the ruler's horizontal centre, followed by a draw that would advance any
        // glide still running. An unchanged currentScale, with zero tolerance, means the touch
        // held the ruler in place.
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, ruler.getWidth() / 2f, 0, 0));
        ruler.draw(new Canvas(Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(shown, ruler.currentScale, 0f);
    }

    @Test
    public void marksAndScoresGivenOnTheAnswersScreenGoWithTheJudgement() throws Exception {
        answer("teacher/student/hw/judge/v3", "{}");
        StudentHwCoverActivity submission = openSubmission();
        tap(screen(submission), "查看作答");
        HwMarkActivity mark = (HwMarkActivity) next();
        // The system gives the new window focus; the screen then starts playing the answers in turn.
        mark.onWindowFocusChanged(true);
        // The answers screen opens on the first of the two questions.
        assertEquals("1/2", ((TextView) mark.findViewById(R.id.header_title)).getText().toString());
        // 停止播放 stops the playback that started on focus, before the test marks the current answer.
        tap(screen(mark), "停止播放");
        // Tapping the mark image gives question one a mark. The button label then counts it as
        // 取消标记(1).
        tap(mark.findViewById(R.id.hw_mark_markImg));
        // This ruler sets a score for the current question, separate from the whole-submission
        // ruler on the cover.
        drag(mark.findViewById(R.id.hw_mark_rulerView), 100);
        shot(screen(mark), "hw_mark");
        assertTrue(texts(screen(mark)).toString(), texts(screen(mark)).contains("取消标记(1)"));
        // The header's left button closes the answers screen. The marks and score given there must
        // still reach the judge request sent from the submission screen.
        tap(mark.findViewById(R.id.header_leftbtn));
        assertTrue(mark.isFinishing());

        drag(submission.findViewById(R.id.hw_cover_judge_rulerView), 100);
        tap(screen(submission), "提交");
        tap(dialog().findViewById(R.id.dialog_confirmcancel_confirm));

        // The first question goes with its mark and the score given to it, the second with neither.
        JSONArray answers = JSON.parseArray(String.valueOf(request("teacher/student/hw/judge/v3").params.get("answers")));
        assertEquals(501, answers.getJSONObject(0).getIntValue("studentAnswerId"));
        // The mark is sent as a list of mark types, here the single type 1.
        assertEquals("[1]", String.valueOf(answers.getJSONObject(0).get("markTypes")));
        assertTrue(answers.getJSONObject(0).getIntValue("score") > 0);
        assertEquals(502, answers.getJSONObject(1).getIntValue("studentAnswerId"));
        assertNull(answers.getJSONObject(1).get("markTypes"));
        // An answer that was neither marked nor scored has no markTypes or score keys at all.
        assertNull(answers.getJSONObject(1).get("score"));
    }

    @Test
    public void rejectingSendsItsText() throws Exception {
        answer("teacher/student/hw/reject/v2", "{}");
        // The recorded comment is uploaded before the reject is sent. The name returned by the
        // encode reply is what each answer's audioName must carry.
        answer("teacher/oss/filename/encode", "{\"fileName\":\"cmt/7/c1.aac\",\"bucketName\":\"school-hw\"}");
        answer("teacher/oss/authority", "{\"token\":\"OSS key7:c2lnbmVk\"}");
        // A third question, of type 12 (answered twice), whose spoken comment the teacher recorded.
        StudentHwCoverActivity submission = openSubmission("{\"id\":62,\"type\":19,\"mode\":2,\"info\":\"Animals\",\"topics\":[{\"id\":72,\"type\":12,"
                + "\"questions\":[{\"id\":103,\"type\":12,\"answerType\":1,\"answerList\":[{\"id\":503},{\"id\":504}]}]}]}", "发回重做");
        HomeworkManager manager = HomeworkManager.getInstance(app);
        // The path the app uses for this question's comment audio. Writing bytes there gives the
        // question a recorded comment file.
        String comment = manager.getAnswerCommentAudioPath(manager.getHomework().topics.get(0).questions.get(0));
        Files.write(new File(comment).toPath(), new byte[]{1, 2, 3});
        // The player reports this file as 3000 ms long. That duration is the length each answer is
        // expected to send.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(comment), new ShadowMediaPlayer.MediaInfo(3000, 0));
        tap(screen(submission), "发回重做");
        Activity reject = next();
        assertTrue(reject instanceof RejectActivity);
        ((EditText) reject.findViewById(R.id.reject_edittext)).setText("请再读一遍第二句");
        shot(screen(reject), "reject");
        tap(reject.findViewById(R.id.reject_submit));
        // The common confirm dialog's button, by its view id.
        dialog().findViewById(R.id.dialog_confirmcancel_confirm).performClick();

        Map<String, Object> sent = request("teacher/student/hw/reject/v2").params;
        assertEquals("31", String.valueOf(sent.get("studentHwId")));
        assertEquals("请再读一遍第二句", sent.get("rejectText"));
        JSONArray answers = JSON.parseArray(String.valueOf(sent.get("answers")));
        assertEquals(2, answers.size());
        // The question's comment applies to both of its answers, 503 and 504. Each carries the
        // same uploaded name and length, and deleteAudio false because a recording exists.
        for (int i = 0; i < 2; i++) {
            assertEquals(503 + i, answers.getJSONObject(i).getIntValue("studentAnswerId"));
            assertEquals("cmt/7/c1.aac", answers.getJSONObject(i).get("audioName"));
            assertEquals(3000, answers.getJSONObject(i).getIntValue("length"));
            assertEquals(false, answers.getJSONObject(i).get("deleteAudio"));
        }
    }

    @Test
    public void aQuestionBankSubmissionShowsItsQuestionsAndSendsEachAnswer() throws Exception {
        answer("teacher/student/hw/judge/v3", "{}");
        // A selection question, and a composite whose one sub-question is a selection; each answered "B".
        String choice = "\"type\":30,\"content\":{\"stem\":{\"items\":[{\"type\":1,\"text\":\"%s\"}]},\"selection\":{\"items\":["
                + "{\"id\":\"A\",\"mediaItem\":{\"type\":1,\"text\":\"go\"}},{\"id\":\"B\",\"mediaItem\":{\"type\":1,\"text\":\"went\"}}]}},"
                + "\"solution\":{\"selectionSolution\":{\"ids\":[\"B\"]}},\"studentAnswers\":[{\"id\":%d,\"qbAnswer\":{\"selectionAnswer\":{\"ids\":[\"B\"]}}}]";
        // The homework has no topics, only a question package. Its two configured questions are a
        // selection and a composite that holds one selection sub-question. The count 共2题 counts
        // the two configured questions, not the sub-question.
        StudentHwCoverActivity submission = openSubmission("{\"id\":63,\"type\":16,\"mode\":2,\"info\":\"Past tense\",\"topics\":[],"
                + "\"qbQuestionPackage\":{\"configuredQuestions\":[{\"question\":{\"id\":901," + String.format(choice, "Yesterday I ___ to the park.", 601) + "}},"
                + "{\"question\":{\"id\":902,\"type\":33,\"content\":{\"stem\":{\"items\":[{\"type\":1,\"text\":\"Read and choose.\"}]}},"
                + "\"subQuestions\":[{\"id\":903," + String.format(choice, "Last week she ___ home.", 602) + "}]}}]}}", "共2题");

        // The first cell of the report card: its mark, above the number 1.
        View cell = (View) find(submission.findViewById(R.id.hw_cover_reportCard_grid), "1").getParent();
        tap(cell.findViewById(R.id.item_reportCard_layout));
        Activity review = next();
        assertTrue(review instanceof QBHwCommonActivity);
        await(() -> find(screen(review), "Yesterday I ___ to the park.") != null);
        shot(screen(review), "qb_review");
        View content = find(screen(review), "Yesterday I ___ to the park.");
        // Climbs from the stem's text view to the QBQuestionContentView that holds it, so its
        // audio and image parts can be checked.
        while (!(content instanceof QBQuestionContentView)) {
            content = (View) content.getParent();
        }
        // The stem has only a text item, so the question's audio and image parts stay hidden.
        assertFalse(content.findViewById(R.id.questionContent_audio).isShown());
        assertFalse(content.findViewById(R.id.questionContent_img).isShown());
        assertTrue(texts(screen(review)).contains("went"));
        // Closing the review returns to the submission screen, where the judgement is given.
        review.finish();

        drag(submission.findViewById(R.id.hw_cover_judge_rulerView), 100);
        tap(screen(submission), "提交");
        tap(dialog().findViewById(R.id.dialog_confirmcancel_confirm));
        JSONArray answers = JSON.parseArray(String.valueOf(request("teacher/student/hw/judge/v3").params.get("answers")));
        assertEquals(2, answers.size());
        // Both answers are sent in order, the sub-question's 602 after 601. Each has deleteAudio
        // true, since no comment audio was recorded.
        for (int i = 0; i < 2; i++) {
            assertEquals(601 + i, answers.getJSONObject(i).getIntValue("studentAnswerId"));
            assertEquals(true, answers.getJSONObject(i).get("deleteAudio"));
        }
    }

    /** A report card cell of a paged homework opens the review at its question: the 4th is the second of the second topic. */
    @Test
    public void aCellOpensTheReviewAtItsQuestion() throws Exception {
        // A format template for one question: its id, its foreignText, and its student answer id.
        String question = "{\"id\":%d,\"type\":1,\"answerType\":1,\"foreignText\":\"%s\",\"answer\":{\"id\":%d}}";
        StudentHwCoverActivity submission = openSubmission("{\"id\":64,\"type\":11,\"mode\":2,\"info\":\"Unit 2\",\"topics\":["
                + "{\"id\":72,\"type\":1,\"mediaType\":5,\"questions\":[" + String.format(question, 111, "One.", 511) + "," + String.format(question, 112, "Two.", 512) + "]},"
                + "{\"id\":73,\"type\":1,\"mediaType\":5,\"questions\":[" + String.format(question, 113, "Three.", 513) + "," + String.format(question, 114, "Four.", 514) + "]}]}", "共4题");

        // The report card numbers questions across topics. Cell 4 comes after topic one's two
        // questions, so it is topic two's second.
        View cell = (View) find(submission.findViewById(R.id.hw_cover_reportCard_grid), "4").getParent();
        tap(cell.findViewById(R.id.item_reportCard_layout));
        Activity review = next();
        assertTrue(review instanceof HwCommonActivity);
        // As the system does once the window is shown.
        review.onWindowFocusChanged(true);
        await(() -> texts(screen(review)).contains("Four."));
        shot(screen(review), "hw_common_jump");
        assertTrue(texts(screen(review)).toString(), texts(screen(review)).contains("Four."));
        assertTrue(texts(screen(review)).toString(), texts(screen(review)).contains("2/2"));
    }

    /** A finger drags the view dx pixels to the right, then lets go; the next draw reads the result. */
    private static void drag(View view, int dx) throws Exception {
        // The finger starts at the view's centre. A view not yet laid out has zero size, so the
        // drag then starts at 0,0.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves spaced 100 ms apart, each a fifth of dx further. For dx 100 they land at
        // x+20, x+40 and so on up to x+100.
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x + i * dx / 5f, y, 0));
        }
        // The finger lifts at x+dx, 600 ms after touching.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x + dx, y, 0));
        // Runs what the main looper has queued, such as a settle posted on lift, before the draw.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
