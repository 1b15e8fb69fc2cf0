/*
 * Next button on the recovery screen: it hides the soft keyboard first, then hands off to
 * onNextClicked, which the input listener's onClear also calls.
 */
package com.zalbevia.teacher.activity.account;

import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

class FindPsdFirstNextClickListener implements View.OnClickListener {
  final FindPsdFirstActivity activity;

  FindPsdFirstNextClickListener(FindPsdFirstActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    KeyboardUtils.hideSoftInput(activity.mActivity);
    activity.onNextClicked();
  }
}
