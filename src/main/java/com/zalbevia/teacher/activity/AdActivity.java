/*
 * Shows a locally stored homepage image briefly and then moves the user on to the next screen.
 * onCreate takes the image path from teacherManager. If the path is missing or the file does not
 * exist, it navigates at once; otherwise it loads the image and starts a timer. AdTimerTask
 * receives the activity and a main-thread Handler. cancelCountdown stops the timer and the task,
 * and onDestroy calls it. navigateNext picks the next screen by login state and closes this one.
 */
package com.zalbevia.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.account.LoginSmsCodeActivity;
import com.zalbevia.teacher.activity.account.PersonalInformationActivity;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.receiver.vo.BasePushResponse;
import com.zalbevia.teacher.response.HomepageImageResponse;
import com.zalbevia.teacher.response.vo.Teacher;
import com.zalbevia.util.StorageUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class AdActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AdActivity.class);
        context.startActivity(intent);
    }

    private ImageView adImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ad);
        adImage = (ImageView) findViewById(R.id.ad_img);

        HomepageImageResponse image = teacherManager.getHomepageImage();
        if(null == image || null== image.path){
            navigateNext();
            return;
        }
        File file = new File(image.path);
        // The file must exist on disk; a stale path leads straight to navigateNext, and no
        // countdown starts.
        if(null == file || !file.exists()){
            navigateNext();
            return;
        }else {
            ImageManager.getCachedInstance().loadImage(this, image.path, adImage);
        }
        startCountdown();
    }

    private Timer timer;
    private TimerTask timerTask;
    long startTime;

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        cancelCountdown();
        super.onDestroy();
    }

    /**
     * Overridden with an empty body, so this screen takes no action on push notifications.
     */
    @Override
    protected void handlePushNotification(BasePushResponse pushResponse) {

    }

    private void startCountdown() {
        startTime = System.currentTimeMillis();
        // This Handler is bound to the thread running onCreate, which is the main thread. The
        // Timer runs its task on a separate thread, so the task is handed this handler.
        Handler handler = new Handler();
        timerTask = new AdTimerTask(this,handler);
        timer = new Timer();
        // The first run comes with no delay and the rest follow every 100 ms; startTime marks when
        // the countdown began.
        timer.scheduleAtFixedRate(timerTask, 0,
                100);
    }

    /**
     * Clearing both fields makes a second call do nothing, so a call from the task and the call
     * from onDestroy can both happen.
     */
    final void cancelCountdown(){
        if(null != timer){
            timer.cancel();
            timer = null;
        }

        if(null != timerTask){
            timerTask.cancel();
            timerTask = null;
        }
    }


    /**
     * There are three outcomes. With a token and a saved temporary teacher, it opens
     * PersonalInformationActivity with that teacher's fields. With a token and nothing saved, it
     * opens TabActivity. Without a token, it opens the SMS login screen.
     */
    final void navigateNext() {
        if (teacherManager.hasToken()) {
            Teacher tempTeacher = (Teacher)StorageUtils.getObject(mActivity,"com_tiantian_teacher","PERFECT_TEMP_INFO",Teacher.class);
            if(tempTeacher != null){
                PersonalInformationActivity.start(mActivity,tempTeacher.mobile,tempTeacher.name,tempTeacher.portraitUrl,tempTeacher.sex,tempTeacher.birthday, tempTeacher.alias);
            }else {
                TabActivity.start(mActivity);
            }
        } else {
            LoginSmsCodeActivity.start(mActivity);
        }
        // Finishing means the back button cannot return to this screen.
        finish();
    }

}
