/*
 * Fetches the video list from activity.loader on whatever thread runs it and sends the result,
 * possibly null, to activity.handler so VideoListHandler updates the views.
 */
package com.zalbevia.teacher.txvideosdk.videochoose;

import android.os.Message;

import com.zalbevia.teacher.txvideosdk.common.VideoFileInfo;

import java.util.ArrayList;

class VideoListLoader implements Runnable {
  final TCVideoChooseActivity activity;
  VideoListLoader(TCVideoChooseActivity activity){
    this.activity = activity;
  }
  @Override
  public void run() {
    ArrayList<VideoFileInfo> videoList = activity.loader.getVideoList();
    Message msg = new Message();
    msg.obj = videoList;
    activity.handler.sendMessage(msg);
  }
}
