/*
 * Picks a help image from the homework type given at construction and asks StudentHwCoverActivity
 * to show it. Listen-and-read has one image, the two dub types share one, and the two record-video
 * types share one. For any other type a tap does nothing.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Homework;

/**
 * The header title shows the help image of the homework type.
 */
class HeaderClickListener implements View.OnClickListener {

    final StudentHwCoverActivity activity;
    final byte hwType;

    HeaderClickListener(StudentHwCoverActivity activity, byte hwType) {
        this.activity = activity;
        this.hwType = hwType;
    }

    @Override
    public void onClick(View v) {
        if (hwType == Homework.TYPE_LISTENANDREAD) {
            activity.showHelpImage(R.drawable.help_listenandread);
        } else if (hwType == Homework.TYPE_DUB || hwType == Homework.TYPE_DUB_MERGE) {
            activity.showHelpImage(R.drawable.help_dub);
        } else if (hwType == Homework.TYPE_IMAGE_RECORD_VIDEO || hwType == Homework.TYPE_VIDEO_RECORD_VIDEO) {
            activity.showHelpImage(R.drawable.help_recordvideo);
        }
    }
}
