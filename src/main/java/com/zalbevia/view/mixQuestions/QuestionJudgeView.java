/*
 * Provides grading controls for one answer: a read-only star bar, a ruler from 0 to 100 for
 * picking a score, and a recorder for a spoken comment. Ruler choices go to JudgeScoreListener.
 */
package com.zalbevia.view.mixQuestions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.view.RecordView;
import com.zalbevia.view.RulerView;
import com.willy.ratingbar.BaseRatingBar;

public class QuestionJudgeView extends FrameLayout {

    BaseRatingBar ratingBar;
    RulerView rulerView;
    RecordView recordView;

    Question question;

    Context context;

    View rootView;

    public QuestionJudgeView(Context context) {
        this(context, null);
    }

    public QuestionJudgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_question_judge, this);
        initViews();
    }

    private void initViews() {
        ratingBar = (BaseRatingBar) rootView.findViewById(R.id.vqj_ratingBar);
        rulerView = (RulerView) rootView.findViewById(R.id.vqj_rulerView);
        recordView = (RecordView) rootView.findViewById(R.id.vqj_recordView);

        // Half-star steps, and not touchable, so the stars only reflect the score.
        ratingBar.setStepSize(0.5f);
        ratingBar.setTouchable(false);

        rulerView.setMinScale(0);
        rulerView.setMaxScale(100);
        rulerView.setOnChooseResulterListener(new JudgeScoreListener(this));
    }

    public void bindQuestion(Question question) {
        this.question = question;

        if (question.answer.score != null) {
            // The score maps to stars by dividing by 10 and then by 2, so 90 becomes 4.5. Without
            // a score, the ruler starts at 90 and setHasMove is not called.
            ratingBar.setRating(question.answer.score / 10 / 2.0f);
            rulerView.setHasMove(true);
            rulerView.scrollToScale(question.answer.score);
        } else {
            rulerView.scrollToScale(90.0f);
        }

        // The recorder receives the comment audio path that HomeworkManager derives for this
        // question.
        recordView.setRecordPath(HomeworkManager.getInstance(context).getAnswerCommentAudioPath(question));
    }
}
