/*
 * Base class for homework screens. createIntent stores the homework in the shared HomeworkManager
 * instance instead of the Intent, and onCreate reads it back. If no homework is set, onCreate
 * marks the screen invalid. Subclasses must call redirectIfInvalid after super.onCreate and stop
 * if it returns true, because it has already sent the user to the tab screen and finished.
 */
package com.zalbevia.teacher.activity.questionBank.hw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.activity.TabActivity;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.vo.Homework;

public class HwBaseActivity extends BaseActivity {

    public static Intent createIntent(Context context, Class activityClass, Homework homework) {
        Intent it = new Intent(context, activityClass);
        // The Intent carries no homework itself, so whichever homework was set last is the one
        // read.
        HomeworkManager.getInstance(context).setHomework(homework);
        return it;
    }


    protected HomeworkManager homeworkManager;
    protected AudioPlayerManager cacheManager;

    protected Homework homework;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeworkManager = HomeworkManager.getInstance(this);
        cacheManager = AudioPlayerManager.getInstance(getApplicationContext());
        homework=homeworkManager.getHomework();
        if (homework == null)
            invalid = true;
    }

    protected boolean invalid;

    protected boolean redirectIfInvalid() {
        if (invalid) {
            TabActivity.start(this);
            finish();
        }

        return invalid;
    }

}
