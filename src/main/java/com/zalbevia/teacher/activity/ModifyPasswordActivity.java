/*
 * Lets the user change their password. onCreate inflates the layout, and initViews binds the three
 * password fields, sets the title and back button, and attaches the listeners. submit checks the
 * fields and, only when every check passes, shows a progress indicator and passes the old and new
 * password to networkManager.changePassword with a ChangePasswordCallback.
 */
package com.zalbevia.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.zalbevia.teacher.R;

public class ModifyPasswordActivity extends BaseActivity {
    public static void start(Activity context) {
        Intent intent = new Intent(context, ModifyPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypassword);
        initViews();
    }

    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;

    public void initViews() {
        oldPasswordInput = (EditText) findViewById(R.id.modifypassword_oldpassword);
        newPasswordInput = (EditText) findViewById(R.id.modifypassword_newpassword);
        confirmPasswordInput = (EditText) findViewById(R.id.modifypassword_ensurepassword);
        // The editor-action listener goes on the confirmation field only, so the keyboard action
        // is handled just from the last input.
        confirmPasswordInput.setOnEditorActionListener(new ModifyPasswordEditorActionListener(this));
        setActionBarTitle("修改密码");
        getBackButton();
        setListeners();
    }

    public void setListeners() {
        findViewById(R.id.modifypassword_ensurebtn).setOnClickListener(new EnsureClickListener(this));
        findViewById(R.id.root).setOnClickListener(new RootClickListener(this));
        findViewById(R.id.root_inner).setOnClickListener(new RootInnerClickListener(this));
    }

    /**
     * Checks the old, new and confirmation fields in that order and stops at the first failure, so
     * each attempt shows one toast; e.g. an empty old field with mismatched new ones shows only
     * the old-password prompt. hideProgress runs first to clear any indicator left from an earlier
     * attempt.
     */
    final void submit() {
        hideProgress();
        String oldPassword = oldPasswordInput.getText().toString();
        String newPassword = newPasswordInput.getText().toString();
        String ensurePassword = confirmPasswordInput.getText().toString();
        if (oldPassword.isEmpty()) {
            showToast("请输入密码");
            return;
        }
        if (newPassword.isEmpty()) {
            showToast("请输入新密码");
            return;
        }
        if (ensurePassword.isEmpty()) {
            showToast("请再次输入新密码");
            return;
        }
        // equals is exact: "abc " and "abc" are treated as a mismatch, and case counts.
        if (!newPassword.equals(ensurePassword)) {
            showToast("两次密码输入不一致,请重新输入");
            return;
        } else {
            showProgress("正在修改");
            // The "正在修改" progress stays up after this returns; nothing in this method hides it.
            networkManager.changePassword(oldPassword, newPassword, new ChangePasswordCallback(this));
            return;
        }
    }
}
