/*
 * Full-screen bottom dialog with a single confirm button that closes it. newInstance shows it at
 * once on a BaseActivity, or returns null after a toast; onCreateDialog builds the Dialog with the
 * dialog style and layout and wires the button. It takes no arguments and reports nothing back.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz.question;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.util.ToastUtil;

public class WaitSelectDialog extends DialogFragment {

    BaseActivity activity;
    Dialog dialog;

    public static WaitSelectDialog newInstance( Context context ){
        if( context instanceof BaseActivity ){
            WaitSelectDialog dialog = new WaitSelectDialog();
            dialog.show( ( (BaseActivity) context ).getSupportFragmentManager(), "" );
            return dialog;
        }else{
            ToastUtil.showShort( "context must instance of BaseActivity!" );
            return null;
        }
    }

    @Override
    public void onAttach( Context context ) {
        super.onAttach( context );
        // The cast relies on the host being a BaseActivity, which newInstance checks before
        // showing.
        activity = (BaseActivity) context;
    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState ) {
        dialog = new Dialog( activity, R.style.dialog );
        dialog.setContentView( R.layout.dialog_im_wait_select );
        Window window = dialog.getWindow();
        window.setGravity( Gravity.BOTTOM );
        window.addFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT; //设置Diglog宽度为全屏
        params.height = WindowManager.LayoutParams.MATCH_PARENT; //设置Dialog高度
        // Unlike the question dialogs it stays cancelable and sets no key listener, so Back can
        // close it as well as the button.
        window.setAttributes( params );

        bindViews();
        return dialog;
    }

    private void bindViews(){
        dialog.findViewById( R.id.diws_confirm_btn ).setOnClickListener( new WaitConfirmClickListener( WaitSelectDialog.this ) );
    }


}
