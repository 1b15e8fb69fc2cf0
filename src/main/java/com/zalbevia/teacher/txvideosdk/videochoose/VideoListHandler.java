/*
 * Receives the loaded video list in a Message and updates the activity's views on the looper of
 * the thread that created this handler.
 */
package com.zalbevia.teacher.txvideosdk.videochoose;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.txvideosdk.common.VideoFileInfo;

import java.util.ArrayList;

class VideoListHandler extends Handler {
  final TCVideoChooseActivity activity;
  VideoListHandler(TCVideoChooseActivity activity){
    this.activity = activity;
  }
  @Override
  public void handleMessage(Message msg) {
    ArrayList<VideoFileInfo> videoList = (ArrayList<VideoFileInfo>) msg.obj;
    // A null or empty list shows the no-video text and hides the list view, leaving the adapter
    // untouched.
    if (videoList == null || videoList.size() == 0) {
      activity.findViewById(R.id.no_video_text).setVisibility(View.VISIBLE);
      activity.recyclerView.setVisibility(View.GONE);
    } else {
      activity.adapter.setVideoList(videoList);
    }
  }
}
