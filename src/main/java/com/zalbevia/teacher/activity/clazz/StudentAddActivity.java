/*
 * Adds a student to a class by mobile number, with the class id taken from the CLAZZ_ID extra.
 * SubmitEditorActionListener and StudentAddClickListener are both handed this activity. submit
 * validates the trimmed number and only then calls addClassStudent with StudentAddCallback.
 */
package com.zalbevia.teacher.activity.clazz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;

import java.util.regex.Pattern;

public class StudentAddActivity extends BaseActivity {

    private int classId;
    private EditText mobileInput;
    private Button addButton;

    public static void start(Context context, int clazzId) {
        Intent intent = new Intent(context, StudentAddActivity.class);
        intent.putExtra("CLAZZ_ID", clazzId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studentadd);
        addBackBtn();
        setTitle("添加学生");
        classId = getIntent().getIntExtra("CLAZZ_ID", 0);
        mobileInput = (EditText) findViewById(R.id.studentadd_mobile_eidt);
        addButton = (Button) findViewById(R.id.studentadd_add_btn);
        mobileInput.setOnEditorActionListener(new SubmitEditorActionListener(this));
        addButton.setOnClickListener(new StudentAddClickListener(this));
    }

    final void submit() {
        String mobile = mobileInput.getText().toString().trim();
        // An invalid number only shows a toast, and no request is sent.
        if (!isValidMobile(mobile)) {
            showText("请输入正确的手机号码");
        } else {
            networkManager.addClassStudent(classId, mobile, new StudentAddCallback(this));
        }
    }

    /**
     * A valid number is 11 characters, a 1 followed by 10 digits: 12345678901 passes, while
     * 22345678901 and 1234567890 fail. The regex alone already demands 11 digits.
     */
    private boolean isValidMobile(String num) {
        return !num.isEmpty() && num.trim().length() == 11 && Pattern.compile("^[1][\\d]{10}").matcher(num).matches();
    }
}
