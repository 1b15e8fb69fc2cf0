/*
 * Full-screen bottom dialog shown while a question is open: a ring counts down maxLength
 * milliseconds and a label shows a count against maxMemberCount. newInstance puts both numbers in
 * the arguments and shows the dialog; onCreateDialog reads them, builds a non-cancelable window
 * and binds views, which starts the InitiateCountdownTimer. Timer expiry, the finish button and
 * updateCount reaching maxMemberCount all end the question through finishQuestion, which stops the
 * timer, notifies the listener and dismisses, all at most once.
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
import com.zalbevia.util.ViewUtils;
import com.zalbevia.view.CircleProgressBar;

/**
 * 发起提问对话框
 */
public class InitiateQuestionDialog extends DialogFragment {

    BaseActivity activity;
    Dialog dialog;

    /**
     * Countdown length in milliseconds, passed straight to the timer and used as the 100% base of
     * the progress ring.
     */
    int maxLength;
    int maxMemberCount;
    CircleProgressBar progressBar;
    TextView progressText;
    TextView countText;

    CountDownTimer timer;
    boolean finished;
    FinishListener listener;

    /**
     * Returns null after a toast when context is not a BaseActivity; set the listener on the
     * returned dialog, since finishing with none set only dismisses.
     */
    public static InitiateQuestionDialog newInstance( Context context, int maxLength, int maxMemberCount ){
        if( context instanceof BaseActivity ){
            InitiateQuestionDialog dialog = new InitiateQuestionDialog();
            Bundle bundle = new Bundle();
            bundle.putInt( "INTENT_MAX_LENGTH", maxLength );
            bundle.putInt( "INTENT_MAX_MEMBER_COUNT", maxMemberCount );
            dialog.setArguments( bundle );
            dialog.show( ( (BaseActivity) context ).getSupportFragmentManager(), "" );
            return dialog;
        }else{
            ToastUtil.showShort( "context must instance of BaseActivity!" );
            return null;
        }
    }

    public void setListener( FinishListener listener ){
        this.listener = listener;
    }

    @Override
    public void onAttach( Context context ) {
        super.onAttach( context );
        activity = (BaseActivity) context;
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so its callbacks do not touch views of a destroyed dialog.
        cancelTimer();
        super.onDestroy();
    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState ) {

        maxLength = getArguments().getInt( "INTENT_MAX_LENGTH" );
        maxMemberCount = getArguments().getInt( "INTENT_MAX_MEMBER_COUNT" );

        dialog = new Dialog( activity, R.style.dialog );
        dialog.setContentView( R.layout.dialog_im_initiate_question );
        Window window = dialog.getWindow();
        window.setGravity( Gravity.BOTTOM );
        window.addFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT; //设置Diglog宽度为全屏
        params.height = WindowManager.LayoutParams.MATCH_PARENT; //设置Dialog高度
        window.setAttributes( params );
        // Not cancelable, and the key listener swallows Back, so only finishQuestion closes this
        // dialog.
        dialog.setCancelable( false );
        dialog.setOnKeyListener( new InitiateKeyListener( InitiateQuestionDialog.this ) );

        bindViews();

        return dialog;
    }

    private void bindViews(){
        progressBar = (CircleProgressBar) dialog.findViewById( R.id.diiq_progress_bar );
        progressText = (TextView) dialog.findViewById( R.id.diiq_progress_text );
        countText = (TextView) dialog.findViewById( R.id.diiq_count_text );
        TextView finishBtn = (TextView) dialog.findViewById( R.id.diiq_finish_btn );
        finishBtn.setText( ViewUtils.underlineText( "立即结束" ) );
        finishBtn.setOnClickListener( new InitiateFinishClickListener( InitiateQuestionDialog.this ) );

        countText.setText( "0/" + maxMemberCount );

        startTimer();
    }

    private void startTimer(){
        // Any earlier timer is cancelled first so two countdowns never run together; the 20 ms
        // tick keeps the ring smooth.
        cancelTimer();

        timer = new InitiateCountdownTimer( InitiateQuestionDialog.this, maxLength, 20L );
        timer.start();
    }

    private void cancelTimer(){
        if( timer != null ){
            timer.cancel();
            timer = null;
        }
    }

    public void updateCount( int count ){
        countText.setText( count + "/" + maxMemberCount );

        // Only an exact match ends the question: with maxMemberCount 30, a count of 30 shows
        // "30/30" and then finishes.
        if( count == maxMemberCount ){
            finishQuestion();
        }
    }

    final void finishQuestion(){
        // The finished flag is set first and never reset, so the timer, the finish button and
        // updateCount together cause one onFinish and one dismiss; the timer is cancelled before
        // the callback runs.
        if( !finished ){
            finished = true;
            cancelTimer();
            //任务完成回调
            if( listener != null ){
                listener.onFinish();
            }
            InitiateQuestionDialog.this.dialog.dismiss();
        }
    }

    public interface FinishListener {
        void onFinish();
    }
}
