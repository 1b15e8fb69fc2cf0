/*
 * Lists student homework passed in by the caller, with every entry pre-selected, under a
 * caller-given title and a submit button. start serializes the list to JSON in the Intent.
 * onCreate must run loadData before setupViews, because loadData fills homeworkList, title and the
 * optional clazzHwId that the title bar and adapter then use. An empty or unparsable list shows a
 * hint view instead of rows.
 */
package com.zalbevia.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.adapter4.SystemJudgeHwAdapter;
import com.zalbevia.teacher.response.vo.StudentHomework;
import com.zalbevia.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

public class SystemJudgeHwListActivity extends BaseActivity {

    private String title;

    Integer clazzHwId;
    List<StudentHomework> homeworkList;
    SystemJudgeHwAdapter adapter;

    ListView listView;

    public static void start(Activity activity, List<StudentHomework> homeworkList, String title) {
        start(activity, homeworkList, title, null);
    }

    /**
     * clazzHwId is put only when non-null. As an Integer it binds to the Serializable overload of
     * putExtra, which is why loadData reads it with getSerializableExtra. The three-argument start
     * passes null, leaving the extra absent.
     */
    public static void start(Activity activity, List<StudentHomework> homeworkList, String title, Integer clazzHwId) {
        Intent intent = new Intent(activity, SystemJudgeHwListActivity.class);
        intent.putExtra("INTENT_STUDENT_HOMEWORK", StorageUtils.toJson(homeworkList));
        intent.putExtra("INTENT_TITLE", title);
        if (clazzHwId != null) {
            intent.putExtra("INTENT_CLAZZHWID", clazzHwId);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_systemjudgehw);
        loadData();
        setupViews();
    }

    private void loadData() {
        String json = getIntent().getStringExtra("INTENT_STUDENT_HOMEWORK");
        homeworkList = StorageUtils.fromJsonList(json, StudentHomework.class);
        // A null parse result and an empty list both show the hint view. Null is then replaced by
        // an empty list, so setupList can iterate and the adapter always gets a list.
        if (homeworkList == null || homeworkList.size() == 0) {
            showHintView(R.drawable.bg_nonenet, new SystemJudgeHwListBackClickListener(this));
            if (homeworkList == null) {
                homeworkList = new ArrayList<StudentHomework>();
            }
        }
        title = getIntent().getStringExtra("INTENT_TITLE");
        // Without the extra, clazzHwId stays null.
        if (getIntent().getSerializableExtra("INTENT_CLAZZHWID") != null){
            clazzHwId = (Integer)getIntent().getSerializableExtra("INTENT_CLAZZHWID");
        }
    }

    private void setupViews() {
        setupTitleBar();
        setupList();
    }

    private void setupTitleBar() {
        setTitle(title);
        addBackBtn();
        getRightTextView().setText("提交");
        getRightTextView().setOnClickListener(new HomeworkApproveClickListener(this));
    }

    private void setupList() {
        listView = (ListView) findViewById(R.id.systemjudge_listview);
        // Every entry is marked selected before the adapter is built, so the list opens with all
        // rows chosen.
        for (StudentHomework studentHomework : homeworkList) {
            studentHomework.isSelected = true;
        }
        adapter = new SystemJudgeHwAdapter(this, R.layout.item_systemjudge_hw, homeworkList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HomeworkSelectItemListener(this));
    }


}
