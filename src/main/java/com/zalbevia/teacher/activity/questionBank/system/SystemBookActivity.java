/*
 * Shows one book's lessons, lets the user select some of them and keeps a running total of the
 * questions in the selected lessons. The book arrives as JSON in the intent and is parsed before
 * the views are set up, because the title is read from it. The selected ids drive the
 * add-to-question-set and preview buttons, while the add-book button sends only the book id. A
 * RefreshEvent clears the selection and resets the count.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.activity.questionBank.QuestionBankHelper;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.response.vo.Book;
import com.zalbevia.teacher.response.vo.Lesson;
import com.zalbevia.util.StorageUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SystemBookActivity extends BaseActivity implements View.OnClickListener {

    private final static String INTENT_BOOK = "INTENT_BOOK";
    Book book;
    TextView questionCountView;

    RecyclerView lessonRecyclerView;

    List<Lesson> lessons = new ArrayList<>();
    /**
     * Lesson ids the user has selected; the count and both selection-based buttons test membership
     * in this list.
     */
    List<Integer> selectedLessonIds = new ArrayList<>();

    /**
     * Declared after lessons so the adapter is built on the same list instance, since field
     * initializers run in textual order.
     */
    BaseQuickAdapter<Lesson, BaseViewHolder> lessonAdapter = new LessonAdapter(this, R.layout.item_system_book_lesson, lessons);

    public static void start(Context context, Book book) {
        Intent intent = new Intent(context, SystemBookActivity.class);
        intent.putExtra(INTENT_BOOK, StorageUtils.toJson(book));
        context.startActivity(intent);
    }

    @Subscribe
    public void onEventMainThread(EventMessages.RefreshEvent e) {
        // Clearing the ids is followed by an adapter refresh and a recount so the rows and the
        // total match the empty selection.
        selectedLessonIds.clear();
        lessonAdapter.notifyDataSetChanged();
        updateQuestionCount();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_book);
        book = StorageUtils.fromJson(getIntent().getStringExtra(INTENT_BOOK), Book.class);
        setupViews();
        loadLessons();
    }

    private void setupViews() {
        addBackBtn();
        setTitle(book.info);
        findViewById(R.id.asb_addBook_btn).setOnClickListener(this);
        findViewById(R.id.asb_preview_btn).setOnClickListener(this);
        findViewById(R.id.asb_addQuesSet_btn).setOnClickListener(this);
        questionCountView = (TextView) findViewById(R.id.asb_questionCount_tv);
        lessonRecyclerView = (RecyclerView) findViewById(R.id.asb_recyclerView);
        lessonRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        lessonAdapter.setOnItemClickListener(new LessonClickListener(this));
        lessonAdapter.bindToRecyclerView(lessonRecyclerView);
    }

    final void loadLessons() {
        showLoading(null);
        // Any earlier hint view is hidden before the request so it does not sit over the loading
        // state.
        hideHintView();
        networkManager.loadBookDetailV2(book.id, new BookDetailCallback(this));
    }

    final void updateQuestionCount() {
        int value = 0;
        for (Lesson lesson : lessons)
            value = selectedLessonIds.contains(lesson.id) ? value + lesson.qbQuestionCount : value;
        questionCountView.setText("共" + value + "题");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.asb_addBook_btn:
                networkManager.addBook(book.id, new AddBookResultCallback(this));
                break;

            case R.id.asb_addQuesSet_btn:
                if (selectedLessonIds.isEmpty())
                    showText("请选择Lesson");
                else
                    AddLessonToBookActivity.launch(mActivity, selectedLessonIds);
                break;

            case R.id.asb_preview_btn:
                if (selectedLessonIds.isEmpty())
                    showText("还没有选择内容");
                else {
                    List<Lesson> selectedLessons = new ArrayList<>();
                    // Walks lessons rather than selectedLessonIds, so the preview list follows the
                    // book's lesson order, not the order of the ids.
                    for (Lesson lesson : lessons)
                        if (selectedLessonIds.contains(lesson.id))
                            selectedLessons.add(lesson);
                    QuestionBankHelper.requestPreview(mActivity, selectedLessonIds, selectedLessons, book, false);
                }
                break;
        }
    }
}
