/*
 * Shows the audio answer for one question as a play control, a score badge and a record button,
 * filled from a Question and the shared HomeworkManager. setQuestion must run first. It stores the
 * question and mode, writes a temp audio path into the question, and then picks one of two
 * binders. Mode 2 plays the saved temp recording. Any other mode plays the downloaded file of the
 * submitted answer and hides the record button. Both binders hide the two tip texts and leave the
 * badge to updateScore, which reads its thresholds from the manager's current homework.
 */
package com.zalbevia.view.mixQuestions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.AnimationManager;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.util.ToastUtil;
import com.zalbevia.view.SimpleAudioView;

import java.io.File;

public class QuestionRecordView extends FrameLayout {

    private int mode;
    private HomeworkManager answerManager;
    private Question question;

    private View rootView;
    private BaseActivity activity;

    private ImageView recordButton;
    private TextView scoreText;
    private TextView tipText;
    private TextView kdxfText;
    private SimpleAudioView audioView;

    public QuestionRecordView(Context context) {
        this(context, null);
    }

    /**
     * If the context is not a BaseActivity, a toast is shown and the constructor returns before
     * initViews, so no layout is inflated and every child view field stays null.
     */
    public QuestionRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
        } else {
            ToastUtil.showShort("you should extends BaseActivity");
            return;
        }

        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_question_record, this);

        audioView = (SimpleAudioView) rootView.findViewById(R.id.record_playBtn);
        recordButton = (ImageView) rootView.findViewById(R.id.record_recordBtn);

        scoreText = (TextView) rootView.findViewById(R.id.record_score);
        tipText = (TextView) rootView.findViewById(R.id.record_tipText);
        kdxfText = (TextView) rootView.findViewById(R.id.record_kdxfText);
    }

    public void setQuestion(Question question, int mode) {
        this.question = question;
        this.mode = mode;
        this.answerManager = HomeworkManager.getInstance(activity);
        // This overwrites answerFilePath on the passed question object, using its topicId and id.
        // bindSavedAnswer reads the path back, and updateScore needs the answerManager assigned
        // just above, so updateView must come after both assignments.
        question.answerFilePath = answerManager.getTempAudioPath(question.topicId, question.id);

        updateView();
    }

    private void updateView() {
        if (mode == 2) {
            bindSavedAnswer();
        } else {
            bindMediaAnswer();
        }
    }

    private void bindSavedAnswer() {
        AnimationManager.getInstance().stopAll();
        // The play icon's selected state follows whether the recording file exists, but the path
        // is handed to the audio view either way.
        if (new File(question.answerFilePath).exists()) {
            audioView.getAudioIV().setSelected(true);
        } else {
            audioView.getAudioIV().setSelected(false);
        }

        audioView.setAudioPath(question.answerFilePath);
        // INVISIBLE rather than GONE keeps the badge's space in the layout when auto-evaluation is
        // off.
        if (question.enableAutoEvaluation) {
            updateScore();
        } else {
            scoreText.setVisibility(View.INVISIBLE);
        }
        tipText.setVisibility(View.GONE);
        kdxfText.setVisibility(View.GONE);
    }

    private void bindMediaAnswer() {
        String path = answerManager.toLocalPath(question.answer.mediaUrl);

        // Unlike the saved-answer path, the audio path is set here only when the downloaded file
        // exists.
        if (FileUtils.isFileExists(path)) {
            audioView.getAudioIV().setSelected(true);
            audioView.setAudioPath(path);
        } else {
            audioView.getAudioIV().setSelected(false);
        }

        recordButton.setVisibility(View.GONE);
        // Only the teacher score and the machine score decide visibility; a suggested score alone
        // leaves the badge hidden.
        if (question.answer.machineScore == null && question.answer.score == null) {
            scoreText.setVisibility(View.GONE);
        } else {
            scoreText.setVisibility(View.VISIBLE);
            updateScore();
        }
        tipText.setVisibility(View.GONE);
        kdxfText.setVisibility(View.GONE);
    }

    private void updateScore() {
        double iflyMachineScore;
        // Teacher and suggested scores are divided by 20 to reach the scale these thresholds use,
        // and the badge multiplies back. For example, a teacher score of 85 becomes 85 / 20.0 =
        // 4.25, and the text shows (int)(4.25 * 20) = 85.
        double excellent = answerManager.getHomework().iflyExcellentThreshold;
        double good = answerManager.getHomework().iflyGoodThreshold;
        if (question.answer.score != null) {//老师给的分换算为机器分
            iflyMachineScore = question.answer.score.intValue() / 20.0;
        } else if (question.answer.machineScore != null) {//有机器分以机器分为准，有建议分则以建议分为准
            iflyMachineScore = answerManager.convertIflyScore(question.answer.machineScore);
            if (question.answer.suggestScore != null) {
                iflyMachineScore = question.answer.suggestScore.intValue() / 20.0;
            }
        } else {//没有任何分数
            scoreText.setBackgroundResource(R.drawable.img_score_1);
            scoreText.setText("");
            return;
        }
        //小于good只显示无文字
        if (iflyMachineScore >= excellent) {
            scoreText.setText("" + (int) (iflyMachineScore * 20));
            scoreText.setBackgroundResource(R.drawable.img_score_4);
        } else if (iflyMachineScore < good) {
            scoreText.setBackgroundResource(R.drawable.img_score_2);
            scoreText.setText("");
        } else {
            scoreText.setText("" + (int) (iflyMachineScore * 20));
            scoreText.setBackgroundResource(R.drawable.img_score_3);
        }
    }
}
