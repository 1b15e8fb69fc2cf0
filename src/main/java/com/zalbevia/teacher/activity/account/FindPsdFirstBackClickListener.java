/*
 * Back button handler for FindPsdFirstActivity: a click only finishes the activity, with no other
 * state change.
 */
package com.zalbevia.teacher.activity.account;

import android.view.View;

class FindPsdFirstBackClickListener implements View.OnClickListener {
  final FindPsdFirstActivity activity;

  FindPsdFirstBackClickListener(FindPsdFirstActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
