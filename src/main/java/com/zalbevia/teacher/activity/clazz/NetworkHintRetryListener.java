/*
 * Retry button handler for the network-error hint. Like the empty hint, it reloads the class-info
 * activity through its callback.
 */
package com.zalbevia.teacher.activity.clazz;

import android.view.View;

class NetworkHintRetryListener implements View.OnClickListener{

    final ClassInfoLoadCallback callback;

    NetworkHintRetryListener(ClassInfoLoadCallback callback){
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.loadData();
    }
}
