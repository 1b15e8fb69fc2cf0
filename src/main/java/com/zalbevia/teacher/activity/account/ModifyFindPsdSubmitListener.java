/*
 * Works like ModifyFindPsdPasswordListener, except that the editor action hides the soft keyboard
 * before submit; input changes only ask updateConfirmButton to recheck the button.
 */
package com.zalbevia.teacher.activity.account;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zalbevia.view.PasswordEditText;

class ModifyFindPsdSubmitListener implements PasswordEditText.PasswordEditListener {
  final ModifyFindPsdActivity activity;

  ModifyFindPsdSubmitListener(ModifyFindPsdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInputChanged(boolean hasInput) {
    activity.updateConfirmButton();
  }

  @Override
  public void onEditorAction() {
    KeyboardUtils.hideSoftInput(activity.mActivity);
    activity.submit();
  }
}
