package com.zalbevia.teacher.activity.questionBank.search;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d_2;

/**
 * Forwards load-more to SearchResultFragment.loadNextPage. The second callback does nothing.
 */
class LoadMoreListener implements d_2 {
    final SearchResultFragment fragment;

    LoadMoreListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(j refreshLayout) {
        fragment.loadNextPage(refreshLayout);
    }

    @Override
    public void a_(j refreshLayout) {

    }
}
