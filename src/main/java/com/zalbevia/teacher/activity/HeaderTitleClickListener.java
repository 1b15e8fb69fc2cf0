/*
 * Picks a help image from the homework type given at construction and passes it to
 * StudentHwDetailActivity.showHelpDialog. Listen-and-read has one image, the two dub types share
 * one, and the two record-video types share one. For any other type the title tap does nothing.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Homework;

/**
 * The header title shows the help image of the homework type.
 */
class HeaderTitleClickListener implements View.OnClickListener {

    final StudentHwDetailActivity activity;
    final byte type;

    HeaderTitleClickListener(StudentHwDetailActivity activity, byte type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == Homework.TYPE_LISTENANDREAD) {
            activity.showHelpDialog(R.drawable.help_listenandread);
        } else if (type == Homework.TYPE_DUB || type == Homework.TYPE_DUB_MERGE) {
            activity.showHelpDialog(R.drawable.help_dub);
        } else if (type == Homework.TYPE_IMAGE_RECORD_VIDEO || type == Homework.TYPE_VIDEO_RECORD_VIDEO) {
            activity.showHelpDialog(R.drawable.help_recordvideo);
        }
    }
}
