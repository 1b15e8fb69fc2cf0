/*
 * Opens the editor for one video on tap. If the file exceeds maxFileSize or runs longer than one
 * hour, a confirm dialog is shown instead.
 */
package com.zalbevia.teacher.txvideosdk.videochoose;

import android.content.Intent;
import android.view.View;

import com.zalbevia.teacher.txvideosdk.common.VideoFileInfo;
import com.zalbevia.teacher.txvideosdk.videoeditor.TCVideoEditorActivity;

class VideoItemClickListener implements View.OnClickListener {
  final VideoChooseAdapter adapter;
  final VideoFileInfo videoFile;
  VideoItemClickListener(VideoChooseAdapter adapter,VideoFileInfo videoFile){
    this.adapter = adapter;
    this.videoFile = videoFile;
  }
  @Override
  public void onClick(View view) {
    // 1000 * 60 * 60L is 3,600,000 ms, one hour, computed as a long.
    if (videoFile.getFileSize() > VideoChooseAdapter.maxFileSize || videoFile.getDuration() > 1000 * 60 * 60L) {
      adapter.activity.showConfirmDialog("视频不能超过500MB", new ConfirmClickListener(this));
    } else {
      Intent intent_main = new Intent(adapter.activity, TCVideoEditorActivity.class);
      intent_main.putExtra("single_video", videoFile);
      adapter.activity.startActivity(intent_main);
    }
  }
}
