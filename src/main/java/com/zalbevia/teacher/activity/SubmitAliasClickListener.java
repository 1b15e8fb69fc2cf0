package com.zalbevia.teacher.activity;

import android.view.View;

import org.apache.commons.lang.StringUtils;

/**
 * Checks and submits a new English alias. Every character of a non-empty alias must appear in
 * hintText, or an error is shown and nothing is sent.
 */
class SubmitAliasClickListener implements View.OnClickListener {
    final UpdateInfoActivity activity;

    SubmitAliasClickListener(UpdateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String alias = activity.infoEdit.getText().toString().trim();
        // An empty alias skips the check and is still submitted.
        if (StringUtils.isNotEmpty(alias)) {
            char[] chs = alias.toCharArray();
            for (char ch : chs) {
                // If hintText has no '_', then "a_b" stops at '_' with the error.
                if (!activity.hintText.contains(String.valueOf(ch))) {
                    activity.showText("英文名只能是英文或数字");
                    return;
                }
            }
        }
       activity.showLoading("正在提交", BaseActivity.STYLE_TRANSPARENT);
       // Only the second argument is set, so only the alias changes.
       activity.networkManager.updateTeacherInfo(
               null, alias, null, null, new SubmitAliasCallback(this, alias));

    }
}
