/*
 * Builds one pager page per question. Each page is inflated from a split layout, and its content
 * view is bound to the question. An answer view chosen by the question's type code is then
 * appended to the page's linear layout, followed by a footer view when the adapter is read-only.
 * The constructor keeps the mode as given and derives readOnly from it. The record view receives
 * the raw mode, and every other child view receives readOnly.
 */
package com.zalbevia.teacher.adapter3;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalbevia.util.ViewUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.view.mixQuestions.FillBlankView;
import com.zalbevia.view.mixQuestions.QuestionContentView;
import com.zalbevia.view.mixQuestions.QuestionFooterView;
import com.zalbevia.view.mixQuestions.QuestionRecordView;
import com.zalbevia.view.mixQuestions.QuestionSelectionView;
import com.zalbevia.view.mixQuestions.TextInputView;
import com.zalbevia.view.mixQuestions.TrueFalseView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionPagerAdapter extends PagerAdapter {

    private List<Question> questions;
    private Context context;
    private Map<Integer, View> views;
    private LayoutInflater inflater;
    private boolean readOnly;
    private int mode;


    public QuestionPagerAdapter(Context context, List<Question> questions, int mode) {
        this.questions = questions;
        this.context = context;
        this.mode = mode;
        // Mode 3 shows the questions read-only
        readOnly = mode == 3;
        views = new HashMap<>();
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return this.questions.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale. After notifyDataSetChanged, the pager
        // destroys all pages and instantiates them again from the current question list.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned, so it can be removed from the
        // container directly.
        container.removeView((View) object);
        views.remove(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its root view, so identity comparison is enough.
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Question question = questions.get(position);

        View pagerView = inflater.inflate(R.layout.item_mix_split_pager, null);
        // The page is inflated without a parent and attached here by hand, because the pager
        // expects instantiateItem to have added the view it returns.
        container.addView(pagerView);
        LinearLayout linearLayout = (LinearLayout)pagerView.findViewById(R.id.linearLayout);
        QuestionContentView questionContentView = (QuestionContentView)pagerView.findViewById(R.id.questionContent_layout);
        questionContentView.bindQuestion(question, readOnly, null);


        // Each type code matches at most one of the following blocks, so a page gets no more than
        // one answer view. Any type other than 1, 5, 6, 7, 8 or 9 gets only the content view, plus
        // a footer when read-only.
        if (question.type == 5) {
            QuestionSelectionView questionSelectionView = new QuestionSelectionView(context);
            questionSelectionView.setPadding(0, ViewUtils.dipToPx(context, 30), 0, 0);
            questionSelectionView.setQuestion(question, false, readOnly);
            linearLayout.addView(questionSelectionView);

        }

        if (question.type == 9) {
            TextInputView textInputView = new TextInputView(context);
            textInputView.setPadding(0, ViewUtils.dipToPx(context, 30), 0, 0);
            textInputView.setQuestion(question, readOnly);
            linearLayout.addView(textInputView);
        }

        if (question.type == 8) {
            TrueFalseView trueFalseView = new TrueFalseView(context);
            trueFalseView.setQuestion(question, readOnly);
            linearLayout.addView(trueFalseView);
        }

        if (question.type == 1 || question.type == 6) {
            QuestionRecordView questionRecordView = new QuestionRecordView(context);
            // The record view is given the raw mode instead of readOnly, so it can tell apart
            // every mode value, not just mode 3.
            questionRecordView.setQuestion(question, mode);
            linearLayout.addView(questionRecordView);

        }

        if (question.type == 7) {
            FillBlankView fillBlankView = new FillBlankView(context);
            fillBlankView.setQuestion(question, readOnly);
            linearLayout.addView(fillBlankView);
        }

        // The footer is only added in read-only mode, which means mode 3.
        if (readOnly) {
            QuestionFooterView questionFooterView = new QuestionFooterView(context);
            questionFooterView.bindQuestion(question, readOnly, false);
            linearLayout.addView(questionFooterView);
        }

        return pagerView;
    }


}
