/*
 * Back button handler for ModifyFindPsdActivity; a click only finishes the activity and submits
 * nothing.
 */
package com.zalbevia.teacher.activity.account;

import android.view.View;

class ModifyFindPsdBackClickListener implements View.OnClickListener {
  final ModifyFindPsdActivity activity;

  ModifyFindPsdBackClickListener(ModifyFindPsdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
