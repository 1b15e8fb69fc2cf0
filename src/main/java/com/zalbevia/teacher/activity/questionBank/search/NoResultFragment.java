/*
 * Panel shown in the search screen's shared fragment container when a search returns no books. It
 * inflates a fixed layout and keeps a typed reference to the search activity, taken once the
 * fragment is attached.
 */
package com.zalbevia.teacher.activity.questionBank.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.fragment.BaseFragment;

import org.greenrobot.eventbus.Subscribe;

public class NoResultFragment extends BaseFragment {

    QuestionBankSearchActivity searchActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the inherited activity field rather than the context argument. This relies on super.onAttach having
        // set it just before.
        searchActivity = (QuestionBankSearchActivity) activity;
    }

    @Subscribe
    public void onEvent(QuestionBankSearchActivity.NoResultEvent event) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_questionbank_search_noresult, container, false);
    }
}
