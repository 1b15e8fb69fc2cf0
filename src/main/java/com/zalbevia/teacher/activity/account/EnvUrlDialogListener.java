/*
 * Handles the confirm button of the environment URL dialog: it reads the typed text, tests it
 * against two whole-text patterns and, on a match, saves it with an "/api/" suffix under the
 * BASE_URL key through StorageUtils, then shows a toast.
 */
package com.zalbevia.teacher.activity.account;

import android.content.DialogInterface;
import android.widget.EditText;

import com.zalbevia.util.StorageUtils;

import java.util.regex.Pattern;

class EnvUrlDialogListener implements DialogInterface.OnClickListener {
  final LoginSmsCodeEnvClickListener parent;
  final EditText editText;

  EnvUrlDialogListener(LoginSmsCodeEnvClickListener parent, EditText editText) {
    this.parent = parent;
    this.editText = editText;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Pattern urlPattern = Pattern.compile("^https://.*[.com]{1}");
    Pattern domainPattern = Pattern.compile(".*[.com]{1}");
    if (urlPattern.matcher(editText.getText().toString()).matches()) {
      StorageUtils.putString(parent.activity.mActivity, "com_tiantian_teacher_setting", "BASE_URL",
          editText.getText().toString() + "/api/");
      parent.activity.showText("切换成功");
    } else if (domainPattern.matcher(editText.getText().toString()).matches()) {
      StorageUtils.putString(parent.activity.mActivity, "com_tiantian_teacher_setting", "BASE_URL",
          "https://" + editText.getText().toString() + "/api/");
      parent.activity.showText("切换成功");
    } else {
      parent.activity.showText("输入正确格式的url");
    }
  }
}
