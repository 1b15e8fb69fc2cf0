/*
 * Shows a full-screen, bottom-anchored confirmation dialog whose title text and confirm-button
 * fill color come from the caller. newInstance packs both strings into the fragment arguments and
 * shows the fragment at once. onAttach keeps the host activity. onCreateDialog then reads the
 * arguments, builds the window and calls bindViews, which wires the confirm button to
 * ConfirmCloseListener.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.util.ToastUtil;
import com.zalbevia.view.RoundTextView;

public class ClassLiveConfirmDialog extends DialogFragment {
    Dialog dialog;

    BaseActivity activity;

    String title, color;

    public ClassLiveConfirmDialog() {

    }

    /**
     * Returns null, after a short toast, when the context is not a BaseActivity, so callers must
     * check the result. Otherwise the fragment is already showing when it is returned.
     */
    public static ClassLiveConfirmDialog newInstance(Context context, String title, String color) {
        ClassLiveConfirmDialog dialog = null;
        if (context instanceof BaseActivity) {
            dialog = new ClassLiveConfirmDialog();
            Bundle args = new Bundle();
            args.putString("INTENT_TITLE", title);
            args.putString("INTENT_COLOR", color);
            dialog.setArguments(args);
            dialog.show(((BaseActivity) context).getSupportFragmentManager(), "");
        } else {
            ToastUtil.showShort("context must instance of BaseActivity!");
        }
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, because onCreateDialog builds the Dialog from this
        // field.
        activity = (BaseActivity) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        title = getArguments().getString("INTENT_TITLE");
        color = getArguments().getString("INTENT_COLOR");
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_classlive_confirm);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        bindViews();
        return dialog;
    }

    private void bindViews() {
        TextView title_tv = (TextView) dialog.findViewById(R.id.dcc_title_tv);
        title_tv.setText(title);
        RoundTextView confirm_btn = (RoundTextView) dialog.findViewById(R.id.dcc_confirm_btn);
        // color must be a string that Color.parseColor accepts, such as "#FF5722"; any other
        // string throws IllegalArgumentException while the dialog is being built.
        confirm_btn.setSolidColor(Color.parseColor(color));
        confirm_btn.setOnClickListener(new ConfirmCloseListener(this));
    }
}
