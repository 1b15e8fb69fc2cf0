/*
 * Turns a speed toggle into a playback rate. It mirrors the checked state onto the panel's speed
 * switch as its selected state. When a speed listener is set, it reports 2 for checked and 1
 * otherwise.
 */
package com.zalbevia.teacher.txvideosdk.videoeditor;

import android.widget.CompoundButton;

class SpeedCheckListener implements CompoundButton.OnCheckedChangeListener {
    final EditPannel pannel;

    SpeedCheckListener(EditPannel panel) {
        this.pannel = panel;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        pannel.speedSwitch.setSelected(isChecked);
        if (pannel.speedListener != null) {
            float speedRate = 1;
            if (isChecked) {
                speedRate = 2;
            }
            pannel.speedListener.onSpeedChanged(speedRate);
        }
    }
}
