/*
 * Builds one question's full view inside a LinearLayout, emptying it first so bind can run again.
 * It adds a content view, then an answer view chosen by question type: 30 for selection, 31 for
 * text input, 32 for fill-blank, and nothing for other types. Answerable questions in analysis
 * mode also get a footer. Each child is added before its bind call, and all share one
 * match-parent, wrap-content params object.
 */
package com.zalbevia.view.qbquestion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.qb_question.vo.QBQuestion;

public class QBQuestionView extends FrameLayout {
    Context context;
    private LinearLayout container;

    public QBQuestionView(Context context) {
        this(context, null);
    }

    public QBQuestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QBQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_qbqustion, this);
        container = (LinearLayout) findViewById(R.id.root);
    }

    public void bind(QBQuestion question, boolean isAnalysisMode) {
        container.removeAllViews();
        // Mode 1 means answering and 2 means analysis. Selection and text input views only accept
        // input when it is 1.
        byte mode = (byte) (isAnalysisMode ? 2 : 1);

        QBQuestionContentView contentView;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        contentView = new QBQuestionContentView(context);
        container.addView(contentView, params);
        // The content view shows its bottom line only for questions that can be answered.
        if (question.isCanAnswerOfQuestion()) {
            contentView.setBottomLineVisible(true);
        } else {
            contentView.setBottomLineVisible(false);
        }
        contentView.bind(question, mode, null);

        switch (question.getType()) {
            case 30:
                QBQuestionSelectionView selectionView = new QBQuestionSelectionView(context);
                container.addView(selectionView, params);
                selectionView.bind(question, false, mode);
                break;
            case 31:
                QBTextInputView textInputView = new QBTextInputView(context);
                container.addView(textInputView, params);
                textInputView.bind(question, mode);
                break;
            case 32:
                QBFillBlankView fillBlankView = new QBFillBlankView(context);
                container.addView(fillBlankView, params);
                fillBlankView.bind(question, mode);
                break;
        }

        // A footer is added only when the question is answerable and in analysis mode.
        if (question.isCanAnswerOfQuestion() && isAnalysisMode) {
            QBQuestionFooterView footerView = new QBQuestionFooterView(context);
            container.addView(footerView, params);
            footerView.bind(question, mode, false);
        }
    }


}
