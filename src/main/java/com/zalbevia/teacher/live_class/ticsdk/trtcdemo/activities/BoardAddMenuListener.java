/*
 * Handles clicks in the whiteboard add menu popup. By the clicked view's id it adds a new board,
 * opens a PPT picker or starts a photo capture, and dismisses the popup in each of those three
 * cases. Any other id does nothing and leaves the popup open.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;
import android.widget.PopupWindow;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog.PptSelectDialog;
import com.zalbevia.util.MediaPicker;

import java.util.UUID;

class BoardAddMenuListener implements View.OnClickListener {

    final TICClassMainLandScopeActivity activity;
    final PopupWindow window;

    BoardAddMenuListener(TICClassMainLandScopeActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.pbtb_newBoard_btn) {
            // A random UUID string serves as the board name, so each new board gets its own name.
            final String boardName = UUID.randomUUID().toString();
            activity.boardController.addBoard(boardName);
            window.dismiss();
        } else if(id == R.id.pbtb_addPPT_btn) {
            final PptSelectDialog pptSelectDialog = PptSelectDialog.newInstance(activity.mActivity);
            // The picked PPT goes to PptFileAddCallback, which switches to an already loaded file
            // when the URL matches.
            pptSelectDialog.setListener(new PptFileAddCallback(this));
            window.dismiss();
        } else if(id == R.id.pbtb_uploadImg_btn) {
            MediaPicker.takePhoto(activity, activity.tempImagePath);
            window.dismiss();
        }
    }
}
