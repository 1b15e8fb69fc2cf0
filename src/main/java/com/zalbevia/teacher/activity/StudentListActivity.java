/*
 * Lists the students of a class homework so an exercise can be reissued. The student list arrives
 * as a JSON string extra built in launch and is parsed back in readIntentExtras. A null or empty
 * list shows a hint view with a back action. The title bar's right text publishes through
 * StudentListPublishClickListener, and row taps go to StudentListItemClickListener.
 */
package com.zalbevia.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.adapter4.StudentListAdapter;
import com.zalbevia.teacher.response.vo.Student;
import com.zalbevia.util.StorageUtils;

import java.util.List;

public class StudentListActivity extends BaseActivity {

    ListView studentListView;

    List<Student> students;
    StudentListAdapter studentAdapter;//item_studentlist.xml
    Integer classHwId;

    /**
     * Students are serialized to one JSON string so the list fits in the intent; classHwId travels
     * as an int.
     */
    public static void launch(Activity activity, int classHwId, List<Student> students) {
        Intent intent = new Intent(activity, StudentListActivity.class);
        intent.putExtra("INTENT_STUDENT_LIST", StorageUtils.toJson(students));
        intent.putExtra("INTENT_CLASSHWID", classHwId);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studentlist);
        readIntentExtras();
        initViews();
    }

    //获取参数，学生列表为空时显示提示
    private void readIntentExtras() {
        // classHwId is 0 when the extra is absent.
        classHwId = getIntent().getIntExtra("INTENT_CLASSHWID", 0);
        students = StorageUtils.fromJsonList(getIntent().getStringExtra("INTENT_STUDENT_LIST"), Student.class);
        if(students==null||students.size()==0)showHintView(R.drawable.bg_nonenet, new StudentListBackClickListener(this));
    }

    private void initViews() {
        setupTitleBar();
        setupList();
    }


    private void setupTitleBar() {
        setTitle("补发练习");
        addBackBtn();
        getRightTextView().setText("发布练习");
        getRightTextView().setOnClickListener(new StudentListPublishClickListener(this));

    }

    private void setupList() {
        studentListView = (ListView) findViewById(R.id.studentlist_listview);
        // The adapter is built even when the hint view is shown, using the parsed list as it is.
        studentAdapter = new StudentListAdapter(this, R.layout.item_studentlist, students);
        studentListView.setAdapter(studentAdapter);
        studentListView.setOnItemClickListener(new StudentListItemClickListener(this));
    }

}
