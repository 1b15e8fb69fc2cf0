/*
 * Screen for adding a student by mobile number. start passes the class id under "CLAZZ_ID", and
 * onCreate reads it back, defaulting to 0, and wires the add button to an AddStudentClickListener.
 */
package com.zalbevia.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.zalbevia.teacher.R;

import java.util.regex.Pattern;

/**
 * 添加学员
 */
public class StudentAddActivity extends BaseActivity {

    public static void start(Activity context, int clazzId) {
        Intent i = new Intent(context, StudentAddActivity.class);
        i.putExtra("CLAZZ_ID", clazzId);
        context.startActivity(i);
    }

    int clazzId;

    EditText mobileInput;
    private Button addButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studentadd);

        getBackButton();
        setActionBarTitle("添加学员");

        // A missing extra gives 0.
        clazzId = getIntent().getIntExtra("CLAZZ_ID", 0);

        mobileInput = (EditText) findViewById(R.id.studentadd_mobile_eidt);
        addButton = (Button) findViewById(R.id.studentadd_add_btn);
        addButton.setOnClickListener(new AddStudentClickListener(this));

    }

    /**
     * Same check as the phone check on the registration screen. Trim applies only to the length
     * test and the regex runs on the raw text, so "13912345678" passes while " 13912345678" and
     * "23912345678" fail.
     */
    final boolean isValidMobile(String mobile) {
        boolean result = false;
        if (mobile.isEmpty() || mobile.trim().length() != 11) {
        } else {
            Pattern p = Pattern.compile("^[1][\\d]{10}");
            result = p.matcher(mobile).matches();
        }
        return result;
    }
}
