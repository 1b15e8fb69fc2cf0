/*
 * Shows the one-click grading (一键批改) list for a set of student homeworks and lets the teacher
 * submit it. The caller passes a count and the list, serialized to JSON, through the intent.
 * onCreate reads both back, fills a ListView through HwJudgeAdapter under a header showing the
 * count, and wires the submit button to BatchMarkClickListener.
 */
package com.zalbevia.teacher.activity.hw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.adapter4.HwJudgeAdapter;
import com.zalbevia.teacher.response.vo.StudentHwJudgeVO;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.util.StorageUtils;

import java.util.List;

public class StudentHwJudgeActivity extends BaseActivity {
    ListView listView;
    TextView submitButton;
    HwJudgeAdapter adapter;
    int totalCount;
    List<StudentHwJudgeVO> judgeList;

    public static void start(Activity activity, int count, List<StudentHwJudgeVO> list){
        Intent intent = new Intent(activity,StudentHwJudgeActivity.class);
        intent.putExtra("TOTAL_COUNT",count);
        // The list travels as a JSON string, and readIntent rebuilds it with
        // StorageUtils.fromJsonList.
        intent.putExtra("HW_JUDGEVO_LIST",StorageUtils.toJson(list));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_studenthw_judge);

        // Intent data must be read before initViews, because setupList uses totalCount and
        // judgeList.
        this.readIntent();
        this.initViews();
    }

    private void readIntent(){
        // A missing count appears as 0 in the header.
        this.totalCount = getIntent().getIntExtra("TOTAL_COUNT",0);
        this.judgeList = StorageUtils.fromJsonList(getIntent().getStringExtra("HW_JUDGEVO_LIST"),StudentHwJudgeVO.class);
    }
    private void initViews(){
        this.submitButton = (TextView) findViewById(R.id.submit_judge_btn);

        this.addBackBtn();
        this.setTitle("一键批改");
        this.setupList();

        this.submitButton.setOnClickListener(new BatchMarkClickListener(this));
    }

    private void setupList(){
        this.listView = (ListView)findViewById(R.id.listview);
        View view = LayoutInflater.from(this).inflate(R.layout.header_judgevo_list,null);
        ((TextView)view.findViewById(R.id.header_judgevo_count)).setText("本次一键批改"+this.totalCount+"条");
        this.listView.addHeaderView(view);
        // A white divider built with size 50 is added as the footer, leaving blank space below the
        // last item.
        this.listView.addFooterView(CommonUtils.createDividerWithColor(this, 50,R.color.white));
        this.adapter = new HwJudgeAdapter(this,R.layout.item_hwjudge_vo,judgeList);
        this.listView.setAdapter(adapter);
    }
}
