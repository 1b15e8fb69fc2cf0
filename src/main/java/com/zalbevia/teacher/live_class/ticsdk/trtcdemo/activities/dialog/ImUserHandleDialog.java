/*
 * Shows the actions a teacher can take on one classroom user in a full-window dialog anchored to
 * the bottom. newInstance stores the IMUser as JSON in the arguments and shows the dialog.
 * onCreateDialog decodes the user and builds the window. initViews then wires every button to one
 * shared ImUserHandleClickListener and sets labels and icons from the user's current wall, audio,
 * video and board state. The click listener reads the dialog, user and listener fields of this
 * class, so those must be set before any click arrives.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.IMUser;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.ToastUtil;

public class ImUserHandleDialog extends DialogFragment {
    /**
     * Returns the already shown dialog so the caller can attach a listener; for a non-BaseActivity
     * context it shows a toast and returns null.
     */
    public static ImUserHandleDialog newInstance(Context context, IMUser user) {
        if (context instanceof BaseActivity) {
            ImUserHandleDialog dialog = new ImUserHandleDialog();
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_IMUSER", StorageUtils.toJson(user));
            dialog.setArguments(bundle);
            dialog.show(((BaseActivity) context).getSupportFragmentManager(), "");
            return dialog;
        }
        ToastUtil.showShort("context must instance of BaseActivity!");
        return null;
    }

    BaseActivity activity;
    Dialog dialog;
    IMUser user;
    ImUserHandleListener listener;
    public void setListener(ImUserHandleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The user is rebuilt from its JSON form, so the dialog works on its own copy and the
        // labels reflect the state at the moment it was opened.
        user = StorageUtils.fromJson(getArguments().getString("INTENT_IMUSER"), IMUser.class);
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_imuser_handle);
        Window window = dialog.getWindow();
        // Bottom gravity with MATCH_PARENT size makes the window cover the screen.
        window.setGravity(Gravity.BOTTOM);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        initViews();
        return dialog;
    }

    /**
     * Created when the fragment is constructed, before onCreateDialog has set dialog or user; this
     * is fine because the listener only reads those fields when a click happens.
     */
    View.OnClickListener clickListener = new ImUserHandleClickListener(this);
    private void initViews() {
        dialog.findViewById(R.id.dih_close_btn).setOnClickListener(clickListener);
        dialog.findViewById(R.id.dih_wall_handle_btn).setOnClickListener(clickListener);
        dialog.findViewById(R.id.dih_audio_mute).setOnClickListener(clickListener);
        dialog.findViewById(R.id.dih_video_mute).setOnClickListener(clickListener);
        dialog.findViewById(R.id.dih_give_flower).setOnClickListener(clickListener);
        dialog.findViewById(R.id.dih_board_mask).setOnClickListener(clickListener);

        // Loads the user's portrait through ImageManager's boy-avatar display.
        ImageManager.getInstance(activity).displayBoyAvatar(user.portraitUrl, (ImageView)dialog.findViewById(R.id.dih_portrait_img));

        ((TextView)dialog.findViewById(R.id.dih_user_name)).setText(user.name);

        // The wall button label depends on whether the user is currently on the wall.
        if (user.isOnWall()) {
            ((TextView)dialog.findViewById(R.id.dih_wall_handle_text)).setText("下墙");
        }else {
            ((TextView)dialog.findViewById(R.id.dih_wall_handle_text)).setText("邀请上墙");
        }

        // The extra indicator view is shown only while the user's audio is muted.
        if (user.isAudioMute()) {
            ((TextView)dialog.findViewById(R.id.dih_audio_mute_text)).setText("发言");
            dialog.findViewById(R.id.dih_audio_mute_iftv).setVisibility(View.VISIBLE);
        }else {
            ((TextView)dialog.findViewById(R.id.dih_audio_mute_text)).setText("禁言");
            dialog.findViewById(R.id.dih_audio_mute_iftv).setVisibility(View.GONE);
        }

        if (user.isVideoMute()) {
            ((TextView)dialog.findViewById(R.id.dih_video_mute_text)).setText("开启视频");
        }else {
            ((TextView)dialog.findViewById(R.id.dih_video_mute_text)).setText("屏蔽视频");
        }

        // The board-mask indicator works the opposite way to the audio one: it is visible only
        // when board marking is disabled.
        if (user.isBoardEnable()) {
            ((TextView)dialog.findViewById(R.id.dih_board_mask_text)).setText("禁止标记");
            dialog.findViewById(R.id.dih_board_mask_iftv).setVisibility(View.GONE);
        }else {
            ((TextView)dialog.findViewById(R.id.dih_board_mask_text)).setText("允许标记");
            dialog.findViewById(R.id.dih_board_mask_iftv).setVisibility(View.VISIBLE);
        }
    }

    public interface ImUserHandleListener {
        void onWallHandle(String identifier, boolean onWall);

        void onAudioMuteToggle(String identifier, boolean mute);

        void onVideoMuteToggle(String identifier, boolean mute);

        void onGiveFlower(String identifier);

        void onBoardMaskToggle(String identifier, boolean enable);
    }
}
