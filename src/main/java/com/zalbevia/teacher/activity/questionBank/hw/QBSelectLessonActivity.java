/*
 * Shows one book's lessons for picking questions. The book arrives as JSON in the Intent, and its
 * detail is fetched once with loadBookDetailV2, whose result goes to LessonDetailCallback. Taps on
 * lessons go to LessonCheckChangeListener. The bottom buttons start practice or review through
 * their own listeners, and totalText and publishContainer stay package-private for them.
 */
package com.zalbevia.teacher.activity.questionBank.hw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.question.LessonAdapter;
import com.zalbevia.teacher.response.vo.Book;
import com.zalbevia.teacher.response.vo.Lesson;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.view.smartRefreshLayout.RefreshStyler;

import java.util.ArrayList;
import java.util.List;

public class QBSelectLessonActivity extends BaseActivity {

    /**
     * Intent key under which start stores the book as JSON and initData reads it back.
     */
    private static String EXTRA_BOOK = "intent_book";

    public static void start(Context context, Book book) {
        Intent intent = new Intent(context, QBSelectLessonActivity.class);
        intent.putExtra(EXTRA_BOOK, StorageUtils.toJson(book));
        context.startActivity(intent);
    }

    //请求数据
    Book book;

    //views
    private RecyclerView lessonList;
    private SmartRefreshLayout refreshLayout;
    TextView totalText;
    private TextView previewBtn;
    private TextView publishBtn;
    LinearLayout publishContainer;

    List<Lesson> lessons;
    LessonAdapter lessonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qbselect_lesson);
        initData();
        initViews();
    }

    private void initData() {
        // initViews calls loadLessons, which reads book.id, so this must run first, as onCreate
        // orders it.
        book = StorageUtils.fromJson(getIntent().getStringExtra(EXTRA_BOOK), Book.class);
        lessons = new ArrayList<>();

    }

    private void initViews() {
        setTitle("选择题目");
        addBackBtn();

        lessonList = (RecyclerView) findViewById(R.id.lesson_list_rv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.lesson_list_srl);
        totalText = (TextView) findViewById(R.id.question_total_tv);
        previewBtn = (TextView) findViewById(R.id.question_preview_tv);
        publishBtn = (TextView) findViewById(R.id.question_publish_tv);
        publishContainer = (LinearLayout) findViewById(R.id.question_publish_container);
        // The preview view starts practice, and the publish view starts review.
        previewBtn.setOnClickListener(new StartPracticeClickListener(this));
        publishBtn.setOnClickListener(new StartReviewClickListener(this));
        lessonAdapter = new LessonAdapter(R.layout.item_qbselect_lesson, lessons);
        lessonList.setLayoutManager(new LinearLayoutManager(mActivity));
        lessonList.setAdapter(lessonAdapter);
        RefreshStyler.setup(refreshLayout, mActivity);
        lessonAdapter.setOnItemClickListener(new LessonCheckChangeListener(this));
        // Refresh and load-more are both disabled just below, so gestures never trigger this
        // listener.
        refreshLayout.setOnRefreshListener(new RefreshNoOpListener(this));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        showLoading("", STYLE_TRANSPARENT);
        loadLessons();
    }

    /**
     * Fetches the whole book detail in one request; there is no paging on this screen.
     */
    final void loadLessons() {
        networkManager.loadBookDetailV2(book.id, new LessonDetailCallback(this));
    }


}
