/*
 * Maps device orientation degrees to RecordActivity.videoRotation, but only while no recording
 * runs, so the rotation stays fixed for the length of a take.
 */
package com.zalbevia.teacher.activity;

import android.content.Context;
import android.view.OrientationEventListener;

class RecordOrientationListener extends OrientationEventListener{
    final RecordActivity activity;

    RecordOrientationListener(RecordActivity activity,Context context){
        super(context);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int i) {
        if (activity.recording)
            return;
        // Ranges overlap and the first matching branch wins: 45 and 315 give 90, 225 gives 0, and
        // 135 gives 270. The value -1 that OrientationEventListener reports for an unknown
        // orientation matches no branch and keeps the previous rotation.
        if ((i >= 0 && i <= 45) || i >= 315){
            activity.videoRotation = 90;
        }else if (i >= 225 && i <= 315){
            activity.videoRotation = 0;
        }else if (i >= 45 && i < 135){
            activity.videoRotation = 180;
        }else if (i >= 135 && i <= 225){
            activity.videoRotation = 270;
        }

        // When cameraFacing is 0, 90 and 270 swap while 0 and 180 stay. For example, a reading of
        // 10 first gives 90 and then becomes 270.
        if (activity.cameraFacing == 0){
            if (activity.videoRotation == 90){
                activity.videoRotation += 180;
            }else if (activity.videoRotation == 270){
                activity.videoRotation -= 180;
            }
        }
    }
}
