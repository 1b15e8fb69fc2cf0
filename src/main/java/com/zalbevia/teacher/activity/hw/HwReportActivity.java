/*
 * Shows a report of one student's answers to a homework. onCreate takes every question from
 * homeworkManager in homework order and numbers each one from 1. It puts each answered question
 * into one of three adapters and hides any section whose list is empty. openQuestion and
 * openHomework stop playback from mediaManager before opening HwCommonActivity with the same
 * student homework. onStop also stops playback, so no audio keeps playing after the page is left.
 */
package com.zalbevia.teacher.activity.hw;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.hwreport.adapter.ObjectiveReportAdapter;
import com.zalbevia.teacher.hwreport.adapter.TeacherReportAdapter;
import com.zalbevia.teacher.hwreport.adapter.VoiceReportAdapter;
import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.StudentHomework;

import java.util.ArrayList;
import java.util.List;

/**
 * Report of one student's answers to a homework, in three lists: objective questions (choice and
 * fill-in, machine checked), voice questions (machine or teacher score) and the other answered
 * questions with the teacher's stars and comments. A row opens its question in the homework.
 */
public class HwReportActivity extends HomeworkBaseActivity {

    ObjectiveReportAdapter objectiveAdapter;
    VoiceReportAdapter voiceAdapter;
    TeacherReportAdapter teacherAdapter;

    public static void start(Context context, StudentHomework studentHomework, Homework homework) {
        context.startActivity(HomeworkBaseActivity.createIntentForStudentHomework(context, HwReportActivity.class, studentHomework, homework));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before the layout is set, so nothing below touches homework or homeworkManager
        // when the check fails.
        if (redirectIfInvalid()) return;
        setContentView(R.layout.activity_hw_report_lists);

        setTitle(homework.info);
        findViewById(R.id.hwreport_close_btn).setOnClickListener(new HwReportCloseClick(this));
        findViewById(R.id.hwreport_open_btn).setOnClickListener(new HwReportOpenHomeworkClick(this));

        List<Question> objectiveQuestions = new ArrayList<>();
        List<Question> voiceQuestions = new ArrayList<>();
        List<Question> teacherQuestions = new ArrayList<>();
        List<Question> questions = homeworkManager.getAllQuestions();
        for (int i = 0; i < questions.size(); i++) {
            Question question = questions.get(i);
            // Numbered from 1 in homework order; openQuestion maps it back.
            question.nativeIndex = i + 1;
            if (question.answer == null) {
                continue;
            }
            // The question type is tested before the answer type, so a choice or fill-in question
            // always goes to the objective list, whatever its answer type.
            if (question.type == Question.TYPE_SELECTION || question.type == Question.TYPE_FILL_BLANK) {
                objectiveQuestions.add(question);
            } else if (question.answerType == Question.TYPE_AUDIO || question.answerType == Question.TYPE_TEXT
                    || question.answerType == Question.TYPE_TIMELINE) {
                voiceQuestions.add(question);
            } else {
                teacherQuestions.add(question);
            }
        }

        objectiveAdapter = new ObjectiveReportAdapter(this, R.layout.item_report_objective, objectiveQuestions);
        GridView objectiveGrid = (GridView) findViewById(R.id.hwreport_objective_grid);
        objectiveGrid.setAdapter(objectiveAdapter);
        objectiveGrid.setOnItemClickListener(new HwReportObjectiveItemClick(this));
        showSection(R.id.hwreport_objective_container, objectiveQuestions);

        voiceAdapter = new VoiceReportAdapter(this, R.layout.item_report_voice, voiceQuestions);
        GridView voiceGrid = (GridView) findViewById(R.id.hwreport_voice_grid);
        voiceGrid.setAdapter(voiceAdapter);
        voiceGrid.setOnItemClickListener(new HwReportVoiceItemClick(this));
        showSection(R.id.hwreport_voice_container, voiceQuestions);

        teacherAdapter = new TeacherReportAdapter(this, R.layout.item_report_teacher, teacherQuestions);
        ListView teacherList = (ListView) findViewById(R.id.hwreport_teacher_list);
        teacherList.setAdapter(teacherAdapter);
        teacherList.setOnItemClickListener(new HwReportTeacherItemClick(this));
        showSection(R.id.hwreport_teacher_container, teacherQuestions);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mediaManager.stopPlayback();
    }

    private void showSection(int containerId, List<Question> questions) {
        // A section is hidden only when its list is empty.
        findViewById(containerId).setVisibility(questions.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens the homework at the question numbered nativeIndex (from 1).
     */
    final void openQuestion(int nativeIndex) {
        mediaManager.stopPlayback();
        // Turns the 1-based number back into a 0-based index: nativeIndex 3 opens index 2.
        HwCommonActivity.start(this, studentHomework, homework, nativeIndex - 1);
    }

    final void openHomework() {
        mediaManager.stopPlayback();
        HwCommonActivity.start(this, studentHomework, homework);
    }
}
