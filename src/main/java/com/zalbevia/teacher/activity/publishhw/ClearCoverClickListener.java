/*
 * Removes the chosen cover: empties both cover fields, puts the placeholder image back and hides
 * the clear button itself.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;
import android.widget.ImageView;

import com.zalbevia.teacher.R;

class ClearCoverClickListener implements View.OnClickListener {

    final MixPublishActivity activity;


    final ImageView coverView;
    final ImageView clearButton;

    ClearCoverClickListener(MixPublishActivity mixPublishActivity, ImageView imageView, ImageView clearBtn) {
        this.activity = mixPublishActivity;
        this.coverView = imageView;
        this.clearButton = clearBtn;
    }


    @Override
    public void onClick(View v) {
        // Both fields must be emptied, because CoverPickClickListener reopens the picker only when
        // both are empty.
        activity.coverUrl = "";
        activity.localCoverPath = "";
        coverView.setImageResource(R.drawable.btn_chosethecover);
        clearButton.setVisibility(View.GONE);
    }
}
