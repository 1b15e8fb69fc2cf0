/*
 * Opens a dialog holding a bare EditText for typing a server URL; its confirm button is wired to
 * EnvUrlDialogListener, which receives this listener and reads the same EditText.
 */
package com.zalbevia.teacher.activity.account;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class LoginSmsCodeEnvClickListener implements View.OnClickListener {
  final LoginSmsCodeActivity activity;

  LoginSmsCodeEnvClickListener(LoginSmsCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    EditText editText = new EditText(activity.mActivity);
    AlertDialog.Builder dialog = new AlertDialog.Builder(activity.mActivity);
    dialog.setTitle("请输入切换环境的url").setView(editText);
    dialog.setPositiveButton("确定", new EnvUrlDialogListener(this, editText)).show();
  }
}
