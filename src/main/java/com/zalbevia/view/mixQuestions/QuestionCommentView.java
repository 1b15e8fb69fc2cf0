/*
 * Shows the teacher's recorded comment on an answer as a playable audio clip, inflated from its
 * own layout and filled per question by bindQuestion.
 */
package com.zalbevia.view.mixQuestions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.view.SimpleAudioView;

import org.apache.commons.lang.StringUtils;

public class QuestionCommentView extends FrameLayout {
    Context context;
    HomeworkManager homeworkManager;
    View rootView;
    TextView scoreText;
    SimpleAudioView audioView;

    public QuestionCommentView(Context context) {
        this(context, null);
    }

    public QuestionCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        homeworkManager = HomeworkManager.getInstance(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.view_question_comment, this);
        scoreText = (TextView) rootView.findViewById(R.id.teacherComment_score);
        audioView = (SimpleAudioView) rootView.findViewById(R.id.teacherComment_audio);
    }

    /**
     * The audio player appears only when the answer has a comment URL, which is first turned into
     * its local download path; otherwise the player is hidden.
     */
    public void bindQuestion(Question question) {

        if (StringUtils.isNotEmpty(question.answer.commentUrl)) {
            audioView.setVisibility(VISIBLE);
            audioView.setAudioPath(GlobalSettings.getDownloadPath(question.answer.commentUrl));
        } else {
            audioView.setVisibility(GONE);
        }


    }
}
