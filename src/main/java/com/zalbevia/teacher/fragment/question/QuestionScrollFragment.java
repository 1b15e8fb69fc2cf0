/*
 * Shows one question in a single scrolling layout: loadContent binds it to the QBQuestionView
 * once, hides the loading view and posts the load-finished event.
 */
package com.zalbevia.teacher.fragment.question;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalbevia.teacher.R;
import com.zalbevia.view.qbquestion.QBQuestionView;

public class QuestionScrollFragment extends QuestionBaseFragment {

    View rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_qb_scroll, container, false);
        // Covers the case where visibility was set before the view existed.
        if (userVisible) {
            loadContent();
        }
        return rootView;
    }


    @Override
    protected void loadContent() {
        // Later visits only repeat the event and leave the bound view alone.
        if (loaded) {
            notifyLoaded();
            return;
        }
        loaded = true;

        QBQuestionView qbQuestionView = (QBQuestionView) rootView.findViewById(R.id.qbquestion_view);
        qbQuestionView.bind(question, isReviewMode);

        hideLoading(rootView);
        notifyLoaded();
    }

}
