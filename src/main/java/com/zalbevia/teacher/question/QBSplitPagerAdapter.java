/*
 * Pages through questions with plain views instead of fragments. Each page inflates a container
 * layout and places a newly built QBQuestionView in it, filling the layout and bound to one
 * question. Mode 2 makes every bound view read-only, and that flag is fixed at construction.
 */
package com.zalbevia.teacher.question;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.qb_question.vo.QBQuestion;
import com.zalbevia.view.qbquestion.QBQuestionView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QBSplitPagerAdapter extends PagerAdapter {

    private List<QBQuestion> questions;

    private Map<Integer, View> views;

    private Context context;

    private int mode;

    private boolean readOnly;

    private LayoutInflater inflater;

    public QBSplitPagerAdapter(Context context, List<QBQuestion> questions, int mode) {
        this.questions = questions;
        this.context = context;
        this.mode = mode;
        this.readOnly = (mode == 2);
        views = new HashMap<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    /**
     * Every page counts as changed, so notifyDataSetChanged rebuilds all of them.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
        views.remove(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The object returned by instantiateItem is the page view itself, so an identity
        // comparison is enough.
        return view==o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        QBQuestion question = questions.get(position);
        // The layout is inflated without a parent and then added to the container by hand, as
        // PagerAdapter requires instantiateItem to do before returning the page.
        View view = inflater.inflate(R.layout.item_qb_split_pager,null);
        container.addView(view);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        QBQuestionView questionView = new QBQuestionView(context);
        // A new question view is created on each instantiation, so destroying and recreating a
        // page rebinds it from the current question object.
        questionView.bind(question,readOnly);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        questionView.setLayoutParams(params);
        linearLayout.addView(questionView);
        return view;
    }
}
