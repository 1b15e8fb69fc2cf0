/*
 * Shows a class's statistics and two rankings of its students. onCreate wires the header views and
 * a ViewPager of two list pages, then loads the class by id. bindClazz fills the header from the
 * loaded Clazz and computes the average star rating. The star and finish tabs keep their state in
 * the selected flag of their TextViews. refreshStudentList reads those flags to choose a sort
 * order, assign ranks and refill the single adapter that both pages share, and setDisplayType
 * switches the tabs and rebuilds the list.
 */
package com.zalbevia.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.adapter.clazz.ClassStudentAdapter;
import com.zalbevia.teacher.adapter.ViewPagerAdapter;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.ClassStudent;
import com.zalbevia.teacher.response.vo.Clazz;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClassHwCountActivity extends BaseActivity {

    /**
     * Package-private and never assigned in this class; bindClazz and refreshStudentList do
     * nothing with it while it is null.
     */
    Clazz clazz;
    private Integer classId;

    private ImageView portraitView;

    private TextView studentNumText;
    private TextView classCodeText;
    private TextView hwNumText;

    private RatingBar avgScoreBar;

    private TextView starText;
    private View starLine;

    private TextView finishText;
    private View finishLine;

    ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;

    private ListView starListView;
    private ListView finishListView;
    private ClassStudentAdapter listAdapter;
    private List<View> pageViews = new ArrayList<>();

    public static void start(Activity activity, Integer classId) {
        Intent intent = new Intent(activity, ClassHwCountActivity.class);
        intent.putExtra("classId", classId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classhwcount);
        initTitleBar();
        // A missing extra gives class id 0.
        classId = getIntent().getIntExtra("classId", 0);


        portraitView = (ImageView) findViewById(R.id.classhwcount_class_img);
        studentNumText = (TextView) findViewById(R.id.classhwcount_student_num_text);
        classCodeText = (TextView) findViewById(R.id.classhwcount_class_code);
        hwNumText = (TextView) findViewById(R.id.classhwcount_hw_num);
        avgScoreBar = (RatingBar) findViewById(R.id.classhwcount_hw_avg_score_rating);
        avgScoreBar.setIsIndicator(true);
        starText = (TextView) findViewById(R.id.classhwcount_star_text);
        starLine = findViewById(R.id.classhwcount_star_line);
        finishText = (TextView) findViewById(R.id.classhwcount_finish_text);
        finishLine = findViewById(R.id.classhwcount_finish_line);

        // The star tab starts selected, so the first refresh ranks students by score.
        starText.setSelected(true);
        starLine.setVisibility(View.VISIBLE);

        starText.setOnClickListener(new StarTabClickListener(this));
        finishText.setOnClickListener(new FinishTabClickListener(this));

        LayoutInflater inflater = getLayoutInflater();
        viewPager = (ViewPager) findViewById(R.id.classhwcount_student_viewpager);
        View view = inflater.inflate(R.layout.listview, null);
        starListView = (ListView) view.findViewById(R.id.listview);
        view = inflater.inflate(R.layout.listview, null);
        finishListView = (ListView) view.findViewById(R.id.listview);
        // One adapter backs both pages, so both show the same rows, in the order set by the
        // selected tab.
        listAdapter = new ClassStudentAdapter(this, 0, new ArrayList<ClassStudent>());
        starListView.setAdapter(listAdapter);
        finishListView.setAdapter(listAdapter);
        // Page 0 holds the star list and page 1 the finish list.
        pageViews.add(starListView);
        pageViews.add(finishListView);
        pagerAdapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new StudentPageChangeListener(this));

        loadClass();


    }

    private void loadClass() {
        showLoading(null);
        networkManager.loadClassInfo(classId, new ClassHwCountCallback(this));
    }

    final void bindClazz() {
        if (clazz != null) {
            String title = clazz.info;
            if (clazz.grade != null)
                title = clazz.grade.info + clazz.info;
            setTitleText(title);

            if (clazz.portraitUrl != null) {
                ImageManager.getCachedInstance().displayPlainImage(clazz.portraitUrl, portraitView);
            }
            studentNumText.setText("共" + clazz.studentCount + "人");
            if (clazz.invitationCode != null)
                classCodeText.setText(clazz.invitationCode);
            hwNumText.setText("共发布作业" + clazz.classHwCount + "次");
            if (clazz.classStudents != null && clazz.classStudents.size() > 0) {
                int totalScore = 0;
                int judgeCount = 0;
                // Sums raw scores and judged counts over all students to get a per-judgement
                // average. The first division is on ints: a total of 857 over 10 judgements gives
                // 85, and 85 / 20f shows 4.25 stars. With no judgements the bar keeps its old
                // rating.
                for (ClassStudent cs : clazz.classStudents) {
                    totalScore += cs.score;
                    judgeCount += cs.judgedCount;
                }
                // 平均分按 100 分制折算为 5 星
                if (judgeCount != 0)
                    avgScoreBar.setRating(totalScore / judgeCount / 20f);
            }

            refreshStudentList();

        }
    }

    /**
     * The underline of each tab follows its selected flag. The list is rebuilt only when the class
     * has students, so an empty class keeps whatever rows the adapter already held.
     */
    private void refreshStudentList() {
        if (starText.isSelected()) {
            starLine.setVisibility(View.VISIBLE);
        } else {
            starLine.setVisibility(View.INVISIBLE);
        }
        if (finishText.isSelected()) {
            finishLine.setVisibility(View.VISIBLE);
        } else {
            finishLine.setVisibility(View.INVISIBLE);
        }

        if (clazz != null && clazz.classStudents != null && clazz.classStudents.size() > 0) {
            listAdapter.clear();
            if (starText.isSelected()) {
                // Sorting reorders clazz.classStudents in place, and each student's sequence and
                // displayType are overwritten. Ranks are zero-based and tied students share one,
                // with the next distinct value skipping past them: scores 90, 90, 80, 70 get 0, 0,
                // 2, 3. The first student matches lastStudent, which is itself, so it takes rank 0
                // and starts the tie count.
                Collections.sort(clazz.classStudents, new StarRankComparator(this));
                ClassStudent lastStudent = clazz.classStudents.get(0);
                int index = 0;
                int rank = 0;
                for (ClassStudent cs : clazz.classStudents) {
                    cs.displayType = ClassStudent.DISPLAY_STAR;
                    if (cs.score.equals(lastStudent.score)) {
                        cs.sequence = rank;
                        index++;
                    } else {
                        rank += index;
                        cs.sequence = rank;
                        index = 1;
                        lastStudent = cs;
                    }
                }
            } else if (finishText.isSelected()) {
                // Two students tie here only when their finished-plus-judged totals are equal and
                // their timeout counts are equal; ranks follow the same skipping scheme as the
                // star list.
                Collections.sort(clazz.classStudents, new FinishRankComparator(this));
                ClassStudent lastStudent = clazz.classStudents.get(0);
                int index = 0;
                int rank = 0;
                for (ClassStudent cs : clazz.classStudents) {
                    cs.displayType = ClassStudent.DISPLAY_FINISH_COUNT;
                    if (((cs.finishedCount + cs.judgedCount == lastStudent.finishedCount + lastStudent.judgedCount)
                            && cs.timeoutCount.equals(lastStudent.timeoutCount))) {
                        cs.sequence = rank;
                        index++;
                    } else {
                        rank += index;
                        cs.sequence = rank;
                        index = 1;
                        lastStudent = cs;
                    }
                }
            }
            listAdapter.addAll(clazz.classStudents);
        }
    }

    /**
     * A type other than the two known ones leaves the tabs as they are but still rebuilds the
     * list.
     */
    public void setDisplayType(int type) {
        if (type == ClassStudent.DISPLAY_STAR) {
            starText.setSelected(true);
            finishText.setSelected(false);
        } else if (type == ClassStudent.DISPLAY_FINISH_COUNT) {
            starText.setSelected(false);
            finishText.setSelected(true);
        }
        refreshStudentList();
    }

}
