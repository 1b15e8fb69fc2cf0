package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

/**
 * Click handler that hands saving to the activity.s submit().
 */
class SaveTopicClickListener implements View.OnClickListener{
    final EditCustomListenReadActivity activity;
    SaveTopicClickListener(EditCustomListenReadActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
