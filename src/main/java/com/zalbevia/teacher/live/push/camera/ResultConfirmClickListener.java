/*
 * Click listener for PushResultActivity's confirm button that finishes the result activity.
 */
package com.zalbevia.teacher.live.push.camera;

import android.view.View;

class ResultConfirmClickListener implements View.OnClickListener {
  final PushResultActivity activity;

  ResultConfirmClickListener(PushResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
