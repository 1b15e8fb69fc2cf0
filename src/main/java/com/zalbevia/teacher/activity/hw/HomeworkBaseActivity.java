/*
 * Base homework screen that reads the homework handed over through HomeworkManager, sets up the
 * shared manager singletons, and gives subclasses answer playback, score-colored sentence text and
 * a feedback page. Callers build the Intent with one of the two static factories. The factories
 * put the homework objects into the HomeworkManager singleton and only the page type into the
 * Intent. onCreate reads them back, and when no homework is found it only sets homeworkMissing.
 * Subclasses should therefore check redirectIfInvalid before touching homework.
 */
package com.zalbevia.teacher.activity.hw;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.DeviceUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.activity.LexueWebViewActivity;
import com.zalbevia.teacher.activity.TabActivity;
import com.zalbevia.teacher.adapter.HwContentPagerAdapter;
import com.zalbevia.teacher.manager.AliyunManager;
import com.zalbevia.teacher.manager.AnimationManager;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.receiver.vo.BasePushResponse;
import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.StudentHomework;
import com.zalbevia.teacher.response.vo.WordScore;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.view.VideoView;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class HomeworkBaseActivity extends BaseActivity {
    private static String TAG = HomeworkBaseActivity.class.getSimpleName();

    // 页面类型（1-带学生作业、2-仅有作业，自建练习）
    protected Integer intentType;

    /**
     * 作业和题目数据
     */
    protected Homework homework;
    /**
     * Taken from the manager for type 1, where it may stay null; for any other type onCreate
     * builds a placeholder with id 0.
     */
    protected StudentHomework studentHomework;

    public Question currentQuestion;
    // 作业为空时为true
    protected boolean homeworkMissing;
    /**
     * 媒体播放和录制管理器
     */
    protected AliyunManager speechManager;
    protected AudioPlayerManager mediaManager;
    protected AnimationManager animationManager;
    protected HomeworkManager homeworkManager;
    // 控制右上角的按钮不能被连续点击
    protected boolean rightTextClickDisabled;
    /**
     * 导航，页面展示相关
     */
    public boolean hasSubmitted;

    public boolean isAnswerShown;

    /**
     * 公用Activity的UI元素
     */
    public TextView titleText;
    public TextView subtitleText;
    public ImageView prevImage;
    public ImageView nextImage;
    public TextView timeText;
    public ImageView answerImage;

    protected View contentView;
    protected View footerView;
    public VideoView videoView;
    protected View coverView;
    public HwContentPagerAdapter contentAdapter;
    public RelativeLayout rootLayout;
    public int mode = 1;

    /**
     * Type-2 factory: only the homework goes into HomeworkManager, and onCreate replaces any
     * student homework left in the manager with a placeholder.
     */
    public static Intent createIntentForHomework(Context context, Class klass, Homework homework) {
        Intent intent = new Intent(context, klass);
        intent.putExtra("INTENT_TYPE", 2);
        HomeworkManager.getInstance(context).setHomework(homework);
        return intent;
    }

    /**
     * Type-1 factory: both objects travel through the HomeworkManager singleton, not the Intent,
     * so nothing may overwrite them there before the new activity's onCreate reads them.
     */
    public static Intent createIntentForStudentHomework(Context context, Class klass, StudentHomework studentHomework, Homework homework) {
        Intent intent = new Intent(context, klass);
        intent.putExtra("INTENT_TYPE", 1);
        HomeworkManager.getInstance(context).setHomework(homework);
        HomeworkManager.getInstance(context).setStudentHomework(studentHomework);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeworkManager = HomeworkManager.getInstance(this);
        mediaManager = AudioPlayerManager.getInstance(getApplicationContext());
        speechManager = AliyunManager.getInstance(this, networkManager);
        animationManager = AnimationManager.getInstance();

        // 默认为1
        intentType = getIntent().getIntExtra("INTENT_TYPE", 1);

        homework = homeworkManager.getHomework();
        // With no homework the rest of setup is skipped, so studentHomework stays null and
        // hasSubmitted stays false; redirectIfInvalid then sends the user to TabActivity.
        if (homework == null) {
            homeworkMissing = true;
            return;
        }

        // Each new screen starts the manager at topic index 0.
        homeworkManager.setCurrentTopic(0, true);

        // Type 1 uses the student homework stored by the factory; any other type gets a local
        // placeholder with id 0, status 1, the homework's type and isExercise set.
        if (intentType == 1) {
            studentHomework = homeworkManager.getStudentHomework();
        } else {
            if (studentHomework == null) {
                studentHomework = new StudentHomework();
                studentHomework.id = 0;
                studentHomework.status = 1;
                studentHomework.type = homework.type;
                studentHomework.isExercise = true;
            }
        }

        // Storing it back means the manager, and through it getAnswerUrl, sees the same object as
        // this field.
        if (studentHomework != null) {
            homeworkManager.setStudentHomework(studentHomework);
        }

        // Only a non-zero id counts as submitted, so a null student homework or the id-0
        // placeholder both give false.
        if(studentHomework!=null&&studentHomework.id!=0){
            hasSubmitted = true;
        }else {
            hasSubmitted = false;
        }

    }

    /**
     * Returns true after starting TabActivity and finishing, so callers can stop their own setup;
     * returns false when a homework was found.
     */
    protected boolean redirectIfInvalid() {
        if (homeworkMissing) {
            TabActivity.start(this);
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Makes the right title view clickable again on leaving, so a click that disabled it does
        // not leave it locked when the screen returns.
        if (rightTextClickDisabled) {
            getRightTextView().setClickable(true);
            rightTextClickDisabled = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public StudentHomework getStudentHomework() {
        return studentHomework;
    }

    /**
     * 播放回答录音并触发表示听的动画
     */
    protected void playAnswerAnimation(ImageView imageView, Question question) {
        // Any video is stopped first so the answer audio does not play over it; if there is no
        // answer URL, nothing is played or animated.
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (getAnswerUrl(question) != null) {
            mediaManager.playFile(getAnswerUrl(question));
            animationManager.playFrameAnimation(imageView, R.drawable.btn_hw_answer, R.drawable.anim_playanswer);
        }
    }

    /**
     * 获取题目的回答（听力播放的是回答）
     * 学生作业状态为1时取临时录音路径，否则取回答的媒体地址
     */
    protected String getAnswerUrl(Question question) {
        // The manager must hold a student homework here; the placeholder from onCreate has status
        // 1, so exercises always take the temporary-recording branch.
        if (homeworkManager.getStudentHomework().status == 1)
            return homeworkManager.getTempAudioPath(question.topicId, question.id);

        // A question without an answer yields null, which playAnswerAnimation treats as nothing to
        // play.
        return question.answer != null ? homeworkManager.toLocalPath(question.answer.mediaUrl) : null;
    }

    /**
     * Empty hook; the Song listeners and timer task call it when pausing, when a seek drag starts
     * and when the counted position passes the end.
     */
    protected void onPlaybackStarted() {

    }

    /**
     * 高亮得分单词
     */
    public SpannableStringBuilder highlightScoredWords(Question question) {
        // question.foreignText, question.answer and its wordScores must all be non-null.
        SpannableStringBuilder spanString = new SpannableStringBuilder();
        String foreignText = question.foreignText;
        List<WordScore> wordScores = question.answer.wordScores;
        Map<String, String> iflyWordMap = question.iflyWordMap;
        // Mapped words are written into each WordScore itself, so the question keeps them after
        // this call; a missing or empty mapping leaves the word as it was.
        if (iflyWordMap != null) {
            for (WordScore wordScore : wordScores) {
                String toWord = iflyWordMap.get(wordScore.word);
                if (StringUtils.isNotEmpty(toWord)) {
                    wordScore.word = toWord;
                }
            }
        }

        // plainTextSb is the lowercased copy that is searched, and foreignTextSb supplies the
        // original-case text. Both get the same blanking, so their indices stay aligned. A word is
        // only found if it is stored in lowercase.
        StringBuilder plainTextSb = new StringBuilder(foreignText.toLowerCase());
        StringBuilder foreignTextSb = new StringBuilder(foreignText);
        int endPos = 0;
        boolean firstWord = true;
        for (WordScore wordScore : wordScores) {
            // Words are matched in list order, and words that are not found produce no output;
            // because each match is blanked below, a repeated word finds its next occurrence.
            int foundIndex = plainTextSb.indexOf(wordScore.word);
            if (foundIndex != -1) {
                // Text between the start, or the previous match, and this match is copied
                // uncolored.
                if (firstWord) {
                    if (foundIndex > 0) {
                        spanString.append(foreignTextSb.substring(0, foundIndex));
                    }
                    firstWord = false;
                } else {
                    if (foundIndex - endPos > 0) {
                        spanString.append(foreignTextSb.substring(endPos, foundIndex));
                    }
                }

                // 有建议分时以建议分为准
                double wordScoreValue = homeworkManager.convertIflyScore(Double.valueOf(wordScore.score));
                if (wordScore.suggestScore != null) {
                    wordScoreValue = wordScore.suggestScore.intValue() / 20.0;
                }

                // Three bands: at or above iflyExcellentThreshold is green, below
                // iflyGoodThreshold is red, and anything between is yellow. With thresholds 4 and
                // 3, a score of 4.0 is green, 3.5 yellow and 2.9 red.
                if (wordScoreValue >= homeworkManager.getHomework().iflyExcellentThreshold) {
                    spanString.append(ViewUtils.coloredText(foreignTextSb.substring(foundIndex, foundIndex + wordScore.word.length()), getResources().getColor(R.color.green_a)));
                } else if (wordScoreValue < homeworkManager.getHomework().iflyGoodThreshold) {
                    spanString.append(ViewUtils.coloredText(foreignTextSb.substring(foundIndex, foundIndex + wordScore.word.length()), getResources().getColor(R.color.red_a)));
                } else {
                    spanString.append(ViewUtils.coloredText(foreignTextSb.substring(foundIndex, foundIndex + wordScore.word.length()), getResources().getColor(R.color.yellow_d)));
                }
                // Blanks everything from the previous end through this word with spaces in both
                // builders, so later searches cannot match text that was already used.
                if (endPos < foundIndex + wordScore.word.length()) {

                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < foundIndex + wordScore.word.length() - endPos; i++) {
                        sb.append(" ");
                    }
                    plainTextSb.replace(endPos, foundIndex + wordScore.word.length(), sb.toString());
                    foreignTextSb.replace(endPos, foundIndex + wordScore.word.length(), sb.toString());
                }
                // For "Hello world" with words hello and world: hello is found at 0, colored,
                // [0,5) is blanked and endPos becomes 5. world is found at 6, " " is copied before
                // it, [5,11) is blanked and endPos becomes 11, leaving no tail.
                endPos = foundIndex + wordScore.word.length();
            }
        }
        // Copies any text after the last match uncolored; with no matches endPos is 0 and the
        // whole sentence comes back plain.
        if (foreignTextSb.length() - endPos > 0) {
            spanString.append(foreignTextSb.substring(endPos, foreignTextSb.length()));
        }

        return spanString;
    }

    @Override
    protected void handlePushNotification(BasePushResponse basePushResponse) {

    }

    public void openFeedback() {

        // The API base loses its "/api/" segment to reach the web root. The query carries the
        // device model, SDK level, the cached teacher token, this homework's bookId and the
        // current topic id, so homework and the current topic must be non-null.
        String url = GlobalSettings.getApiBaseUrl(mActivity).replace("/api/", "") + String.format("/web/student/feedback.vhtml?appVersion=%s&device=%s&" +
                        "deviceVersion=%s&platform=teacher&token=%s&optionalType=2&bookId=%s&topicId=%s",
                GlobalSettings.getAppVersionName(mActivity),""+ DeviceUtils.getModel(),""+
                        android.os.Build.VERSION.SDK_INT, TeacherManager.getCachedInstance().getToken(),"" +this.homework.bookId,"" +
                        homeworkManager.getCurrentTopic().id);
        LexueWebViewActivity.start(mActivity, url, "问题反馈");
    }

}
