/*
 * Handles every button in the user-action panel through one listener, dispatching on the clicked
 * view id. Each action button calls ImUserHandleListener with the user's identifier, if a listener
 * is set, and then dismisses the dialog. Ids not listed are ignored.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog;

import android.view.View;

import com.zalbevia.teacher.R;

class ImUserHandleClickListener implements View.OnClickListener {

    final ImUserHandleDialog owner;

    ImUserHandleClickListener(ImUserHandleDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dih_close_btn:
                owner.dialog.dismiss();
                break;
            case R.id.dih_wall_handle_btn:
                if (owner.listener != null) {
                    // The requested wall state is the inverse of the current one: a user on the
                    // wall yields false, asking for removal.
                    owner.listener.onWallHandle(owner.user.identifier, !owner.user.isOnWall());
                }
                owner.dialog.dismiss();
                break;
            case R.id.dih_audio_mute:
                if (owner.listener != null) {
                    // Unlike the wall and board cases, this passes the user's current mute state
                    // as is, so the listener receives the state from before the toggle.
                    owner.listener.onAudioMuteToggle(owner.user.identifier, owner.user.isAudioMute());
                }
                owner.dialog.dismiss();
                break;
            case R.id.dih_video_mute:
                if (owner.listener != null) {
                    owner.listener.onVideoMuteToggle(owner.user.identifier, owner.user.isVideoMute());
                }
                owner.dialog.dismiss();
                break;
            case R.id.dih_give_flower:
                if (owner.listener != null) {
                    owner.listener.onGiveFlower(owner.user.identifier);
                }
                owner.dialog.dismiss();
                break;
            case R.id.dih_board_mask:
                if (owner.listener != null) {
                    // The board permission is inverted, so a user who can mark the board yields
                    // enable=false.
                    owner.listener.onBoardMaskToggle(owner.user.identifier, !owner.user.isBoardEnable());
                }
                owner.dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
