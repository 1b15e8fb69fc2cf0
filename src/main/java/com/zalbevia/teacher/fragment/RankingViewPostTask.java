package com.zalbevia.teacher.fragment;

import android.view.View;

/**
 * Builds the popup and the pager once onCreateView has returned the view.
 */
class RankingViewPostTask implements Runnable {

    final RankingFragment fragment;
    final View view;

    RankingViewPostTask(RankingFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        fragment.initViews(view);
    }
}
