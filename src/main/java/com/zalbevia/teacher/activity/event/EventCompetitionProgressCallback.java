/*
 * Batch listener for the competition detail screen that forwards progress to the progress view.
 * When the batch ends it always hides that view, then either refreshes, shows loading and loads
 * page 1 of works, or shows a no-network hint whose tap retries.
 */
package com.zalbevia.teacher.activity.event;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BatchListener;
import com.zalbevia.teacher.R;

import java.util.List;

class EventCompetitionProgressCallback implements BatchListener{

    final EventCompetitionDetailActivity activity;

    EventCompetitionProgressCallback(EventCompetitionDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgress(float progress) {
        activity.updateProgressView(progress);
    }

    @Override
    public void onComplete(boolean success, List<BaseException> error) {
        activity.hideProgressView();
        if(success){
            activity.refreshViews();
            activity.showLoading(null);
            activity.loadWorks(1);
        }else{
            // The retry listener holds this callback so that a tap can reach the activity again.
            activity.showHintView(R.drawable.bg_nonenet,new EventCompetitionRetryListener(this));
        }
    }
}
