/*
 * Full-screen bottom dialog for answering a question: a ring counts down maxLength milliseconds
 * while a raise-hand button reports once through RespondListener. newInstance stores maxLength in
 * the arguments and shows the dialog; onCreateDialog reads it, resets both flags, builds the
 * window and binds views, which starts the RespondCountdownTimer. The close button and timer
 * expiry both close it through the finished flag, so only the first of them acts.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz.question;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.util.ToastUtil;
import com.zalbevia.view.CircleProgressBar;

/**
 * 回答提问对话框
 */
public class RespondQuestionDialog extends DialogFragment {

    BaseActivity activity;
    Dialog dialog;

    int maxLength;
    CircleProgressBar progressBar;
    TextView timeText;
    TextView tipText;

    boolean raisedHand;
    boolean finished;
    CountDownTimer timer;
    RespondListener listener;

    /**
     * Returns null after a toast when context is not a BaseActivity; set the listener on the
     * returned dialog, since a raise-hand click with none set only changes the tip text.
     */
    public static RespondQuestionDialog newInstance( Context context, int maxLength ){
        if( context instanceof BaseActivity ){
            RespondQuestionDialog dialog = new RespondQuestionDialog();
            Bundle bundle = new Bundle();
            bundle.putInt( "INTENT_MAX_LENGTH", maxLength );
            dialog.setArguments( bundle );
            dialog.show( ( (BaseActivity) context ).getSupportFragmentManager(), "" );
            return dialog;
        }else{
            ToastUtil.showShort( "context must instance of BaseActivity!" );
            return null;
        }
    }

    public void setListener( RespondListener listener ){
        this.listener = listener;
    }

    @Override
    public void onAttach( Context context ) {
        super.onAttach( context );
        activity = (BaseActivity) context;
    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState ) {

        maxLength = getArguments().getInt( "INTENT_MAX_LENGTH" );

        // Reset on each build, so a recreated fragment starts with the hand down and the question
        // open.
        raisedHand = false;
        finished = false;
        // Unlike the other question dialogs this one stays cancelable with no key listener, so
        // Back can also close it without setting finished.
        dialog = new Dialog( activity, R.style.dialog );
        dialog.setContentView( R.layout.dialog_im_respond_question );
        Window window = dialog.getWindow();
        window.setGravity( Gravity.BOTTOM );
        window.addFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT; //设置Diglog宽度为全屏
        params.height = WindowManager.LayoutParams.MATCH_PARENT; //设置Dialog高度
        window.setAttributes( params );

        bindViews();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Cancels the countdown whenever the view goes away, whatever closed the dialog, so no
        // tick reaches released views.
        cancelTimer();
        super.onDestroyView();
    }

    private void bindViews(){
        progressBar = (CircleProgressBar) dialog.findViewById( R.id.dirq_progress_bar );
        timeText = (TextView) dialog.findViewById( R.id.dirq_count_time_tv );
        tipText = (TextView) dialog.findViewById( R.id.dirq_count_tip_tv );
        TextView closeBtn = (TextView) dialog.findViewById( R.id.dirq_close_btn );
        dialog.findViewById( R.id.dirq_raisehand_btn ).setOnClickListener( new RaiseHandClickListener( RespondQuestionDialog.this ) );
        closeBtn.setOnClickListener( new CloseClickListener( RespondQuestionDialog.this ) );

        startTimer();
    }

    private void startTimer(){
        cancelTimer();

        // The 20 ms tick keeps the ring smooth; startTimer cancels any earlier timer first so only
        // one runs.
        timer = new RespondCountdownTimer( RespondQuestionDialog.this, maxLength, 20L );
        timer.start();
    }

    /**
     * Package-visible so the close listener and the timer can stop the countdown; a second call
     * does nothing because timer is nulled.
     */
    final void cancelTimer(){
        if( timer != null ){
            timer.cancel();
            timer = null;
        }
    }

    public interface RespondListener{
        void onRaiseHand();
    }
}
