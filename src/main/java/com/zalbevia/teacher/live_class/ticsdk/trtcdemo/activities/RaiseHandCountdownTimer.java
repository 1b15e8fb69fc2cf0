/*
 * Countdown for the raise-hand button. Each tick updates a circular progress bar and a seconds
 * label. When time runs out, it re-enables the button, restores its icon and label, and hides the
 * progress views.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.view.CircleProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

class RaiseHandCountdownTimer extends android.os.CountDownTimer {

    final TICClassMainLandScopeActivity activity;
    final CircleProgressBar progressBar;
    final TextView timeText;

    RaiseHandCountdownTimer(TICClassMainLandScopeActivity activity, long millisInFuture, long countDownInterval, CircleProgressBar progressBar, TextView timeText) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.progressBar = progressBar;
        this.timeText = timeText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Progress is the remaining share of 5000 ms as a percent, so 2500 ms left gives 50. The
        // label uses integer division, so 2500 ms shows 2s and 999 ms shows 0s.
        progressBar.setProgress((int) (millisUntilFinished * 100f / 5000));
        timeText.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        // These views are looked up from the activity by id; only the progress bar and label are
        // held as fields.
        activity.findViewById(R.id.raisehand_btn).setEnabled(true);
        ((CircleImageView) activity.findViewById(R.id.raisehand_btn)).setImageResource(R.drawable.btn_raisehand);
        ((CircleProgressBar) activity.findViewById(R.id.raisehand_progress_bar)).setVisibility(View.GONE);
        ((TextView) activity.findViewById(R.id.raisehand_progress_tv)).setVisibility(View.GONE);
        ((TextView) activity.findViewById(R.id.raisehand_tip_tv)).setText("举手");
    }
}
