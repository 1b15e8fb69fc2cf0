/*
 * Retry button handler for the empty-roster hint. It reloads the class-info activity, reached
 * through the load callback.
 */
package com.zalbevia.teacher.activity.clazz;

import android.view.View;

class EmptyHintRetryListener implements View.OnClickListener{

    final ClassInfoLoadCallback callback;
    EmptyHintRetryListener(ClassInfoLoadCallback callback){
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.loadData();
    }
}
