/*
 * Shows a true button and a false button and paints them from a question's stored true-or-false
 * answer. Click listeners are attached once in the constructor, and setQuestion can be called
 * again and only swaps the two images.
 */
package com.zalbevia.view.mixQuestions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Question;

public class TrueFalseView extends FrameLayout {


    private Context context;
    private View rootView;
    private ImageView trueButton;
    private ImageView falseButton;
    boolean readOnly;
    Question question;

    public TrueFalseView(Context context) {
        this(context, null);
    }

    public TrueFalseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.view_true_false, this);

        initViews();
    }


    private void initViews() {
        trueButton = (ImageView) rootView.findViewById(R.id.true_btn);
        falseButton = (ImageView) rootView.findViewById(R.id.false_btn);

        // Both listeners get this view, whose question and readOnly fields are set only by
        // setQuestion.
        trueButton.setOnClickListener(new TrueClickListener(this));
        falseButton.setOnClickListener(new FalseClickListener(this));
    }

    public void setQuestion(Question question, boolean readOnly) {
        this.readOnly = readOnly;
        this.question = question;

        // There are three states. Null shows btn_correct_n and btn_error_n, true shows
        // btn_correct_s with btn_error_n, and false shows btn_correct_n with btn_error_s. Both
        // images are set in every case, so a reused view keeps no earlier choice.
        if (question.answer.trueOrFalseSelection != null) {
            if (question.answer.trueOrFalseSelection) {
                trueButton.setImageResource(R.drawable.btn_correct_s);
                falseButton.setImageResource(R.drawable.btn_error_n);
            } else {
                trueButton.setImageResource(R.drawable.btn_correct_n);
                falseButton.setImageResource(R.drawable.btn_error_s);
            }
        } else {
            trueButton.setImageResource(R.drawable.btn_correct_n);
            falseButton.setImageResource(R.drawable.btn_error_n);
        }
    }
}
