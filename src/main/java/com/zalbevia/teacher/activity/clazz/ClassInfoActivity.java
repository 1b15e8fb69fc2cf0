/*
 * Shows a class's student list for the class id passed in the CLAZZ_ID extra. onCreate reads the
 * id, builds the list with an empty adapter and starts the load, and ClassInfoLoadCallback handles
 * the response. A ClazzChangeEvent reloads the data, and the right-hand bar text opens class
 * management.
 */
package com.zalbevia.teacher.activity.clazz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.adapter.clazz.ClassStudentAdapter;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.response.vo.ClassStudent;
import com.zalbevia.teacher.response.vo.Clazz;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ClassInfoActivity extends BaseActivity {

    int classId;
    Clazz clazz;
    ListView studentList;
    ClassStudentAdapter adapter;
    List<ClassStudent> students;

    public static void start(Activity activity, int clazzId) {
        Intent intent = new Intent(activity, ClassInfoActivity.class);
        intent.putExtra("CLAZZ_ID", clazzId);
        activity.startActivity(intent);
    }

    @Subscribe
    public void onEventMainThread(EventMessages.ClazzChangeEvent event) {
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classinfo);
        // The id must be read before loadData, which sends it, and the views are built first so
        // the list and adapter exist when the load starts.
        loadClassId();
        initViews();
        loadData();
    }

    private void initViews() {
        addBackBtn();
        getRightTextView().setText("班级管理");
        getRightTextView().setOnClickListener(new ClassManageClickListener(this));

        studentList = (ListView) findViewById(R.id.classinfo_student_list);
        adapter = new ClassStudentAdapter(this, 0, new ArrayList<ClassStudent>());
        studentList.setAdapter(adapter);
        studentList.setOnItemClickListener(new StudentItemClickListener(this));
    }

    private void loadClassId() {
        // A missing extra gives 0.
        classId = getIntent().getIntExtra("CLAZZ_ID", 0);
    }

    final void loadData() {
        // Any earlier hint is hidden before the loader shows for the new request.
        hideHintView();
        showLoading(null);
        networkManager.loadClassInfo(classId, new ClassInfoLoadCallback(this));
    }
}
