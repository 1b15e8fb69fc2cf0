/*
 * Response handler for the album detail request. On success it ends the refresh, stores the book,
 * replaces the lessons with the book's lessons, rebinds the adapter and, after 500 ms, runs
 * AlbumScrollTask. On failure it ends the refresh as failed and reports the error.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.os.Handler;
import android.util.Log;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.BookDetailResponse;

class AlbumDetailCallback implements ResponseListener {
    final MyAlbumListActivity activity;
    AlbumDetailCallback(MyAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onAlbumDetailLoaded((BookDetailResponse) response);
    }

    public void onAlbumDetailLoaded(BookDetailResponse response) {
        Log.d("tagggggg",""+response.book.id);
        activity.refreshLayout.finishRefresh(0, true);
        activity.book = response.book;
        activity.lessons.clear();
        activity.lessons.addAll(response.book.lessons);
        activity.lessonAdapter.notifyDataSetChanged();
        // The delayed post runs the scroll check after the rebind rather than in the same pass.
        new Handler().postDelayed(new AlbumScrollTask(this), 500);
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        activity.refreshLayout.finishRefresh(0, false);
        activity.networkManager.handleError(e, t);
        // Lessons already shown stay visible on failure; the tap-to-retry hint appears only over
        // an empty list.
        if (activity.lessons.isEmpty()) {
            activity.showHintView(R.drawable.bg_nonenet, new AlbumDetailNetRetryListener(this));
        }
    }
}
