/*
 * Environment spinner on the SMS login screen: each selected item string is passed straight to
 * switchBaseUrl, so the spinner entries are the values that method receives.
 */
package com.zalbevia.teacher.activity.account;

import com.jaredrummler.materialspinner.MaterialSpinner;

class LoginSmsCodeSpinnerListener implements MaterialSpinner.OnItemSelectedListener<String> {
  final LoginSmsCodeActivity activity;

  LoginSmsCodeSpinnerListener(LoginSmsCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
    activity.switchBaseUrl(item);
  }
}
