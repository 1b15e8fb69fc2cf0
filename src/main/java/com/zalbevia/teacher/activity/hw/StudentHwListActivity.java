/*
 * Lists student homework in two ViewPager tabs, with a stats-report link and a grading button. It
 * also turns a flat StudentHomework list into per-student groups for batch grading. setupViews
 * binds the tab texts, pager, header button and judge button to their listeners. groupByStudent
 * and its two helpers build StudentHwJudgeVO entries that hold trimmed copies of each homework.
 */
package com.zalbevia.teacher.activity.hw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.adapter4.StatsPagerAdapter;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.response.vo.StudentHomework;
import com.zalbevia.teacher.response.vo.StudentHwJudgeVO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;

public class StudentHwListActivity extends BaseActivity {
    ViewPager viewPager;
    TextView leftTabText;
    TextView rightTabText;
    StatsPagerAdapter pagerAdapter;
    TextView judgeButton;

    public static void start(Activity activity){
        Intent intent = new Intent(activity,StudentHwListActivity.class);
        activity.startActivity(intent);
    }
    /**
     * Subscribed to IntegerEvent but takes no action.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.IntegerEvent event) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studenthwlist);
        this.setupViews();
    }

    private void setupViews(){
        View tabIndicatorView = findViewById(R.id.header_indicator_container);
        this.leftTabText = (TextView)findViewById(R.id.header_indicator_left);
        this.rightTabText = (TextView)findViewById(R.id.header_indicator_right);
        this.viewPager = (ViewPager)findViewById(R.id.viewpager);
        this.judgeButton = (TextView)findViewById(R.id.judge_btn);

        this.addBackBtn();
        tabIndicatorView.setVisibility(View.VISIBLE);
        this.leftTabText.setOnClickListener(new TabFirstClickListener(this));
        this.rightTabText.setOnClickListener(new TabSecondClickListener(this));
        // The left tab starts selected to match the pager's first page.
        this.leftTabText.setSelected(true);
        this.rightTabText.setSelected(false);

        this.getRightTextView().setText("统计报告");
        this.getRightTextView().setTextSize(14);
        this.getRightTextView().setOnClickListener(new ExStatClickListener(this));


        // Pages come from StatsPagerAdapter on the support fragment manager, and page changes go
        // to TabPageChangeListener.
        this.pagerAdapter = new StatsPagerAdapter(this.getSupportFragmentManager());
        this.viewPager.setAdapter(pagerAdapter);
        this.viewPager.addOnPageChangeListener(new TabPageChangeListener(this));


        this.judgeButton.setOnClickListener(new LoadExerciseClickListener(this));
    }

    /**
     * Groups homeworks by student id in order of first appearance, so [A1, B1, A2] becomes [A:[A1,
     * A2], B:[B1]]. Each input is compared with every existing group: a match appends a copy, and
     * no match adds a new group. An empty input gives an empty list, and the same homework passed
     * twice is kept twice.
     */
    List<StudentHwJudgeVO> groupByStudent(List<StudentHomework> dataList) {
        List<StudentHwJudgeVO> list = new CopyOnWriteArrayList<>();
        for(StudentHomework studentHomework : dataList){

            if (list.size() > 0) {
                boolean boo = false;
                for (StudentHwJudgeVO judgeVO : list) {
                    // Groups are created one per id, so at most one group matches here.
                    if (judgeVO.studentId == studentHomework.student.id) {
                        judgeVO.studentHomeworkList.add(copyHomework(studentHomework));
                        boo = true;
                    }
                }
                if (boo == false) {
                    addStudentHomework(list, studentHomework);
                }
            } else {
                addStudentHomework(list, studentHomework);
            }
        }

        return list;
    }

    /**
     * Starts a group from the student's name, portrait, id and sex, with this homework as its
     * first entry.
     */
    private void addStudentHomework(List<StudentHwJudgeVO> list,StudentHomework studentHomework){
        StudentHwJudgeVO judgeVO = new StudentHwJudgeVO();
        judgeVO.name = studentHomework.student.name;
        judgeVO.portraitUrl = studentHomework.student.portraitUrl;
        judgeVO.studentId = studentHomework.student.id;
        judgeVO.sex = studentHomework.student.sex;
        judgeVO.studentHomeworkList = new ArrayList<>();
        judgeVO.studentHomeworkList.add(copyHomework(studentHomework));
        list.add(judgeVO);
    }
    /**
     * Copies only the id, type, title, suggested score and the two ifly thresholds; the new
     * object's other fields keep their defaults.
     */
    private StudentHomework copyHomework(StudentHomework src){
        StudentHomework dest  = new StudentHomework();
        dest.id = src.id;
        dest.type = src.type;
        dest.title = src.title;
        dest.suggestScore = src.suggestScore;
        dest.iflyExcellentThreshold = src.iflyExcellentThreshold;
        dest.iflyGoodThreshold = src.iflyGoodThreshold;
        return dest;
    }
}
