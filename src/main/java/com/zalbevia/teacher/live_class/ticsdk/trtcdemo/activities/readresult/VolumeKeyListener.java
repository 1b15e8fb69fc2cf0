/*
 * Handles hardware keys for the non-cancelable dialog: the volume keys change the music volume and
 * back is swallowed.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.readresult;

import android.content.DialogInterface;
import android.media.AudioManager;
import android.view.KeyEvent;

class VolumeKeyListener implements DialogInterface.OnKeyListener {

    final ReadResultDialogFragment fragment;

    VolumeKeyListener (ReadResultDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean ok = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Volume changes once per press, on ACTION_DOWN. The matching key-up breaks out
                // with ok still true, so it is consumed too.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    break;
                }
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    // Adjusts the music stream and shows the system volume panel with a feedback
                    // sound.
                    fragment.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                } else {
                    fragment.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes back, so back cannot close the dialog.
                break;
            default:
                // Other keys return false and get default handling.
                ok = false;
                break;
        }
        return ok;
    }
}
