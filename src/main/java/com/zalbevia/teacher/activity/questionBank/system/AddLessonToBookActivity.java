/*
 * Lets the user pick a target book for a set of lesson ids passed in from another screen, listing
 * question-bank books one page at a time. The ids travel as a JSON string in the intent and are
 * parsed back in onCreate. Books are fetched 20 at a time, the first page under a loading overlay
 * and later pages with the current list size as offset. Helper listeners, the adapter and the
 * callbacks hold this activity and read its package-private fields directly.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.response.vo.Book;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.view.smartRefreshLayout.RefreshStyler;

import java.util.ArrayList;
import java.util.List;

public class AddLessonToBookActivity extends BaseActivity {

    private final static String INTENT_LESSON_ID_LIST = "INTENT_LESSON_ID_LIST";

    View rootView;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    final int pageSize = 20;
    List<Integer> selectedLessonIds;
    /**
     * -1 is the starting no-selection value; BookSelectAdapter checks only the row whose id equals
     * this field.
     */
    int selectedBookId = -1;
    List<Book> books = new ArrayList<>();
    /**
     * Must stay after books: field initializers run in order, so the adapter gets the same list
     * instance the callbacks fill.
     */
    BaseQuickAdapter<Book, BaseViewHolder> bookAdapter = new BookSelectAdapter(this, R.layout.item_system_book_lesson, books);

    public static void launch(BaseActivity activity, List<Integer> lessonIds) {
        Intent intent = new Intent(activity, AddLessonToBookActivity.class);
        intent.putExtra(INTENT_LESSON_ID_LIST, StorageUtils.toJson(lessonIds));
        activity.startActivity(intent);
        // Zero animations start the screen with no transition; onBackPressed pairs this with its
        // own exit animation.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lesson_to_book);
        rootView = findViewById(R.id.root);
        selectedLessonIds = StorageUtils.fromJsonList(getIntent().getStringExtra(INTENT_LESSON_ID_LIST), Integer.class);

        addBackBtn().setOnClickListener(new BackClickListener(this));
        setTitle("添加题目至");
        getRightTextView().setText("新建题集");
        getRightTextView().setOnClickListener(new AddQuestionSetClickListener(this));
        findViewById(R.id.aaltb_confirm_btn).setOnClickListener(new AddConfirmClickListener(this));

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.aaltb_smartRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.aaltb_recyclerView);
        RefreshStyler.setup(refreshLayout, mActivity);
        refreshLayout.setOnRefreshLoadMoreListener(new LoadMoreListener(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        bookAdapter.setOnItemClickListener(new BookSelectListener(this));
        bookAdapter.bindToRecyclerView(recyclerView);
        // Pull-to-refresh is off, leaving load-more as the only gesture the listener receives.
        refreshLayout.setEnableRefresh(false);

        loadBooks();
        // ShowViewRunnable runs 50 ms after onCreate, on the looper of the thread that created the
        // Handler.
        new Handler().postDelayed(new ShowViewRunnable(this), 50);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.anim_dialog_exit);
    }

    final void loadBooks() {
        showLoading("", STYLE_TRANSPARENT);
        networkManager.loadQuestionBank(null, pageSize, null, 0, new AddLessonBookListCallback(this));
    }

    final void loadMoreBooks() {
        // The offset is the number of books already held, so after 20 books the next request
        // starts at 20.
        networkManager.loadQuestionBank(null, pageSize, 0, books.size(), new LoadMoreBookCallback(this));
    }
}
