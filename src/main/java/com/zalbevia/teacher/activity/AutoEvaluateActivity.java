package com.zalbevia.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.StudentHomework;
import com.zalbevia.teacher.response.vo.Topic;
import com.zalbevia.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The automatic evaluation of a student's click-read homework: each answered question with the
 * score the speech engine gave it. The questions and answers come from the homework that
 * HomeworkManager holds for the open click-read screen.
 */
public class AutoEvaluateActivity extends BaseActivity {

    /**
     * The flag is the caller's review state; the evaluation reads the same either way.
     */
    public static void launch(Activity activity, StudentHomework studentHomework, boolean review) {
        Intent intent = new Intent(activity, AutoEvaluateActivity.class);
        intent.putExtra("INTENT_STUDENT_HOMEWORK", StorageUtils.toJson(studentHomework));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StudentHomework studentHomework = StorageUtils.fromJson(getIntent().getStringExtra("INTENT_STUDENT_HOMEWORK"), StudentHomework.class);

        // The loading overlay needs a RelativeLayout with id root.
        RelativeLayout root = new RelativeLayout(this);
        root.setId(R.id.root);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setTextSize(18);
        String name = studentHomework != null && studentHomework.student != null ? studentHomework.student.name : "";
        titleView.setText(name + " 评测结果");
        content.addView(titleView);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, buildRows(homeworkManager.getHomework())));
        content.addView(listView);
        root.addView(content);
        setContentView(root);
    }

    /**
     * One row per question, numbered across topics, for example "3. How are you?  86分". An answer
     * without an engine score shows "未评测".
     */
    private List<String> buildRows(Homework homework) {
        List<String> rows = new ArrayList<>();
        if (homework == null || homework.topics == null) {
            return rows;
        }
        int index = 0;
        for (Topic topic : homework.topics) {
            if (topic.questions == null) {
                continue;
            }
            for (Question question : topic.questions) {
                index++;
                String score = question.answer != null && question.answer.machineScore != null
                        ? Math.round(question.answer.machineScore) + "分" : "未评测";
                rows.add(index + ". " + (question.foreignText == null ? "" : question.foreignText) + "  " + score);
            }
        }
        return rows;
    }
}
