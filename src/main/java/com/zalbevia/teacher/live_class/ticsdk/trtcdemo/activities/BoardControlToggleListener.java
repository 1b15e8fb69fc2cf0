/*
 * Slides the board control panel in or out on click, but only while activity.upWallUserId is
 * empty. The expand icon's selected state records the panel's direction. Each click flips that
 * state, runs a 300 ms translationX animation on the layer and swaps the icon image to match.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import com.zalbevia.teacher.R;

import org.apache.commons.lang.StringUtils;

class BoardControlToggleListener implements View.OnClickListener {

    final TICClassMainLandScopeActivity activity;

    BoardControlToggleListener(TICClassMainLandScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The double negation means the toggle runs only when upWallUserId is null or empty.
        if (!StringUtils.isNotEmpty(activity.upWallUserId)) {
            final ImageView expandIv = (ImageView) activity.findViewById(R.id.board_control_expand_iv);
            final View wrapper = activity.findViewById(R.id.board_control_content);
            final View layer = activity.findViewById(R.id.board_control_layer);

            expandIv.setSelected(!expandIv.isSelected());
            if (expandIv.isSelected()) {
                //收缩
                ObjectAnimator animator = ObjectAnimator.ofFloat(layer, "translationX", 0, -wrapper.getWidth());
                animator.setDuration(300);
                animator.start();

                expandIv.setImageResource(R.drawable.btn_open);
            } else {
                //展开
                ObjectAnimator animator = ObjectAnimator.ofFloat(layer, "translationX", -wrapper.getWidth(), 0);
                animator.setDuration(300);
                animator.start();

                expandIv.setImageResource(R.drawable.btn_retract);
            }
        }
    }
}
