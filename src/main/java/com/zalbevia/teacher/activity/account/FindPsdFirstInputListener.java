/*
 * Reacts to the mobile field on the recovery screen: the focus flag both highlights and enables
 * the next button, and onClear hides the keyboard and runs the same next step as the button.
 */
package com.zalbevia.teacher.activity.account;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zalbevia.view.MobileEditText;

class FindPsdFirstInputListener implements MobileEditText.MobileEditListener {
  final FindPsdFirstActivity activity;

  FindPsdFirstInputListener(FindPsdFirstActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChanged(boolean focused) {
    activity.nextButton.setSelected(focused);
    activity.nextButton.setClickable(focused);
  }

  @Override
  public void onClear() {
    KeyboardUtils.hideSoftInput(activity.mActivity);
    activity.onNextClicked();
  }
}
