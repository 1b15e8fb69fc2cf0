/*
 * Runnable that requests the current classroom's detail from the server by its id;
 * ClassroomDetailCallback applies the result and reaches the activity through this object.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

class ClassroomRefreshRunnable implements Runnable {

    final TICClassMainLandScopeActivity activity;
    ClassroomRefreshRunnable(TICClassMainLandScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.networkManager.loadClassroomDetail(activity.classroom.id, new ClassroomDetailCallback(this));

    }
}
