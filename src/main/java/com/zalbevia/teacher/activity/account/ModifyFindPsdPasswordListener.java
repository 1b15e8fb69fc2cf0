/*
 * Password field listener on the reset screen: any input change rechecks the confirm button and
 * ignores hasInput, and the editor action submits without hiding the keyboard.
 */
package com.zalbevia.teacher.activity.account;

import com.zalbevia.view.PasswordEditText;

class ModifyFindPsdPasswordListener implements PasswordEditText.PasswordEditListener {
  final ModifyFindPsdActivity activity;

  ModifyFindPsdPasswordListener(ModifyFindPsdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInputChanged(boolean hasInput) {
    activity.updateConfirmButton();
  }

  @Override
  public void onEditorAction() {
    activity.submit();
  }
}
