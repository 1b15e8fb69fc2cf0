/*
 * Response handler for the material book list. On success it ends the refresh, replaces
 * materialBooks with the response's books, rebinds the adapter, and then shows an empty hint or
 * hides the hint. On failure it ends the refresh as failed, reports the error and shows a
 * no-network hint only when no books are listed. Tapping either hint retries.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.BookListResponse;

class BookListCallback implements ResponseListener {
    final MaterialBookListActivity activity;

    BookListCallback(MaterialBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onBookListLoaded((BookListResponse) response);
    }

    public void onBookListLoaded(BookListResponse response) {
        activity.materialListRefreshLayout.finishRefresh(0, true);
        // Clearing before adding makes each refresh replace the list instead of appending to it.
        activity.materialBooks.clear();
        activity.materialBooks.addAll(response.books);
        activity.bookAdapter.notifyDataSetChanged();
        if (activity.materialBooks.isEmpty()) {
            activity.showHintView(R.drawable.bg_none, "暂无可用的自制课本", new BookListEmptyRetryListener(this));
        } else {
            activity.hideHintView();
        }
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        activity.materialListRefreshLayout.finishRefresh(0, false);
        activity.networkManager.handleError(e, t);
        if (activity.materialBooks.isEmpty()) {
            activity.showHintView(R.drawable.bg_nonenet, new BookListNetRetryListener(this));
        }
    }
}
