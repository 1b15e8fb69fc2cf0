/*
 * Draws the area under a question: the correct answer, a teacher block for types 1 and 6, and an
 * optional divider. The teacher block holds either the recorded comment or the grading controls.
 * What appears depends on the question type and on the current student homework held by
 * HomeworkManager.
 */
package com.zalbevia.view.mixQuestions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.util.QuestionAnswerUtils;

import org.apache.commons.lang.StringUtils;

public class QuestionFooterView extends FrameLayout {

    Question question;
    Context context;
    HomeworkManager homeworkManager;

    View rootView;
    View rightAnswerLayout;
    TextView rightAnswerText;
    ImageView rightAnswerImage;
    FrameLayout commentLayout;
    View bottomLine;

    public QuestionFooterView(Context context) {
        this(context, null);
    }

    public QuestionFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        homeworkManager = HomeworkManager.getInstance(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.view_question_footer, this);
        rightAnswerLayout = rootView.findViewById(R.id.vqf_rightAnswer_layout);
        rightAnswerText = (TextView) rootView.findViewById(R.id.vqf_rightAnswer_text);
        rightAnswerImage = (ImageView) rootView.findViewById(R.id.vqf_rightAnswer_img);
        commentLayout = (FrameLayout) rootView.findViewById(R.id.vqf_commentLayout);
        bottomLine = rootView.findViewById(R.id.vqf_bottomLine);
    }

    public void bindQuestion(Question question, boolean showAnswer, boolean showBottomLine) {
        this.question = question;
        if (showAnswer) {
            //答案块,判断题特殊
            if (question.type == 1 || question.type == 6) {
                // Types 1 and 6 never show a correct-answer block; instead they may get the
                // teacher block below.
                rightAnswerLayout.setVisibility(View.GONE);
            } else {
                rightAnswerLayout.setVisibility(View.VISIBLE);
                // Type 8 shows its answer as one of two icons chosen by
                // trueOrFalseData.correctSelection. Other types show the text from getAnswerText.
                if (question.type == 8) {
                    rightAnswerImage.setVisibility(VISIBLE);
                    rightAnswerText.setVisibility(GONE);
                    rightAnswerImage.setImageResource(question.trueOrFalseData.correctSelection ? R.drawable.ic_answer_1 : R.drawable.ic_answer_2);
                } else {
                    rightAnswerImage.setVisibility(GONE);
                    rightAnswerText.setVisibility(VISIBLE);
                    rightAnswerText.setText(QuestionAnswerUtils.getAnswerText(question));
                }
            }
        } else {
            rightAnswerLayout.setVisibility(View.GONE);
        }

        //报告块
        commentLayout.removeAllViews();
        // The block is emptied on every bind, so binding again never stacks views. It is filled
        // only for types 1 and 6, when answers are shown and the student homework id is non-zero.
        // Status 3 shows the comment view, and only when a comment URL exists; any other status
        // shows the judge view.
        if (showAnswer && (question.type == 1 || question.type == 6) && homeworkManager.getStudentHomework().id != 0) {
            //只有已经做过的作业，有分数和评语和批阅
            if (homeworkManager.getStudentHomework().status == 3) {
                if (StringUtils.isNotEmpty(question.answer.commentUrl)) {
                    QuestionCommentView commentView = new QuestionCommentView(context);
                    commentView.bindQuestion(question);
                    commentLayout.addView(commentView);
                }
            } else {
                QuestionJudgeView judgeView = new QuestionJudgeView(context);
                judgeView.bindQuestion(question);
                commentLayout.addView(judgeView);
            }
        }

        //bottomline
        bottomLine.setVisibility(showBottomLine ? VISIBLE : GONE);
    }
}
