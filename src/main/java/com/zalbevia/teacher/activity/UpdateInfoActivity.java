/*
 * Edits one field of the logged-in teacher's profile, chosen by an int type passed at launch: 0
 * for name, 2 for alias, 3 for sex. onCreate first checks that teacher info exists; if it does
 * not, it sends the user to SMS login and closes. Otherwise initViews shows either the text field
 * or the gender radio group and gives the save button a listener for the chosen field. The setup
 * methods read current values from teacherManager, so they rely on that earlier check.
 */
package com.zalbevia.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.account.LoginSmsCodeActivity;

public class UpdateInfoActivity extends BaseActivity {

    String hintText;
    EditText infoEdit;
    RadioButton maleRadio;
    private RadioButton femaleRadio;
    RadioGroup genderGroup;

    private TextView saveButton;
    private int infoType;

    public static void start(Activity activity, int infoType) {
        Intent intent = new Intent(activity, UpdateInfoActivity.class);
        intent.putExtra("INTENT_TYPE", infoType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updateinfo);

        // Without teacher info the screen finishes right after starting the login screen.
        // initViews never runs, so the view fields stay null.
        if (null == teacherManager.getTeacherInfo()) {
            showText("登录失效，请重新登录");
            LoginSmsCodeActivity.start(this);
            finish();
        } else {
            // hintText is loaded only on this branch.
            hintText = this.getResources().getString(R.string.eng_number_only_can_input);
            initViews();
        }
    }

    public void initViews() {
        infoEdit = (EditText) findViewById(R.id.updateinfo_info);
        genderGroup = (RadioGroup) findViewById(R.id.updateinfo_radiogroup);
        maleRadio = (RadioButton) findViewById(R.id.updateinfo_radiobuttonmale);
        // A transparent button drawable removes the default radio circle from both buttons.
        maleRadio.setButtonDrawable(android.R.color.transparent);
        femaleRadio = (RadioButton) findViewById(R.id.updateinfo_radiobuttonfe);
        femaleRadio.setButtonDrawable(android.R.color.transparent);

        // A missing INTENT_TYPE extra defaults to 0, which opens the name editor.
        infoType = getIntent().getIntExtra("INTENT_TYPE", 0);

        addBackBtn();
        saveButton = getRightTextView();
        saveButton.setText("保存");

        // Type 1, or any value other than 0, 2 and 3, runs no setup, so no title is set and the
        // save button gets no listener.
        if (infoType == 0) {
            setupNameEdit();
        } else if (infoType == 2) {
            setupAliasEdit();
        } else if (infoType == 3) {
            setupSexSelect();
        }

        // Clicks on the root go to HideKeyboardClickListener, which is handed this activity.
        findViewById(R.id.root).setOnClickListener(new HideKeyboardClickListener(this));
    }

    public void setupNameEdit() {
        setTitle("姓名");
        infoEdit.setVisibility(View.VISIBLE);
        genderGroup.setVisibility(View.GONE);
        if (teacherManager.getTeacherInfo().teacher.name != null) {
            infoEdit.setText(teacherManager.getTeacherInfo().teacher.name);
            // Setting the selection at the text length places the cursor after the existing name;
            // the alias editor below does the same.
            infoEdit.setSelection(teacherManager.getTeacherInfo().teacher.name.length());
        }
        saveButton.setOnClickListener(new SubmitNameClickListener(this));
    }

    public void setupAliasEdit() {
        setTitle("英文名");
        infoEdit.setVisibility(View.VISIBLE);
        genderGroup.setVisibility(View.GONE);
        if (teacherManager.getTeacherInfo().teacher.alias != null) {
            infoEdit.setText(teacherManager.getTeacherInfo().teacher.alias);
            infoEdit.setSelection(teacherManager.getTeacherInfo().teacher.alias.length());
        }
        saveButton.setOnClickListener(new SubmitAliasClickListener(this));
    }

    public void setupSexSelect() {
        setTitle("性别");
        infoEdit.setVisibility(View.GONE);
        genderGroup.setVisibility(View.VISIBLE);
        // Only a non-null value other than 0 checks the female button; null and 0 both check male.
        if (teacherManager.getTeacherInfo().teacher.sex != null && teacherManager.getTeacherInfo().teacher.sex.compareTo(Byte.valueOf((byte) 0)) != 0) {
            femaleRadio.setChecked(true);
        } else {
            maleRadio.setChecked(true);
        }
        saveButton.setOnClickListener(new SubmitSexClickListener(this));
    }

}
