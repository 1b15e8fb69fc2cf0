/*
 * Shows the footer under a question: the correct answer as text in mode 2, and an optional bottom
 * line. Each bind also empties the comment container and adds nothing to it.
 */
package com.zalbevia.view.qbquestion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.qb_question.vo.QBQuestion;
import com.zalbevia.util.QuestionAnswers;

public class QBQuestionFooterView extends FrameLayout {
    View rootView;
    View rightAnswerLayout;
    TextView rightAnswerText;
    ImageView rightAnswerImage;

    FrameLayout commentLayout;

    Context context;
    QBQuestion question;
    View bottomLine;

    public QBQuestionFooterView(Context context) {
        this(context, null);
    }

    public QBQuestionFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_question_footer, this);
        rightAnswerLayout = rootView.findViewById(R.id.vqf_rightAnswer_layout);
        rightAnswerText = (TextView) rootView.findViewById(R.id.vqf_rightAnswer_text);
        rightAnswerImage = (ImageView) rootView.findViewById(R.id.vqf_rightAnswer_img);

        commentLayout = (FrameLayout) rootView.findViewById(R.id.vqf_commentLayout);
        bottomLine = rootView.findViewById(R.id.vqf_bottomLine);
    }

    public void bind(QBQuestion question, int mode,boolean  showBottom) {
        this.question = question;

        // Mode 2 shows the solution text from QuestionAnswers.getSolutionText and hides the answer
        // image; any other mode hides the whole answer area.
        if (mode == 2) {
            rightAnswerLayout.setVisibility(View.VISIBLE);
            rightAnswerImage.setVisibility(View.GONE);
            rightAnswerText.setVisibility(VISIBLE);
            rightAnswerText.setText(QuestionAnswers.getSolutionText(question));
        } else {
            rightAnswerLayout.setVisibility(View.GONE);
        }

        // Children added to the comment container before this bind are removed, so none are left
        // from earlier content.
        commentLayout.removeAllViews();
        // showBottom alone sets the bottom line, whatever the mode.
        if(showBottom){
            bottomLine.setVisibility(VISIBLE);
        }else{
            bottomLine.setVisibility(GONE);
        }
    }
}
