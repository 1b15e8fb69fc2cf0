/*
 * Lists books for choosing a practice range. The first page loads in onCreate through
 * BookListCallback, load-more appends from an offset equal to the current count, and tapping a
 * book opens QBSelectLessonActivity. Events either insert one new book or trigger a full reload.
 */
package com.zalbevia.teacher.activity.questionBank.hw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.question.BookAdapter;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.response.vo.Book;
import com.zalbevia.view.smartRefreshLayout.RefreshStyler;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class QBSelectBookActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, QBSelectBookActivity.class));
    }


    /**
     * Inserts right after the first non-editable book, or at index 0 when all books are editable.
     * Example: editable flags [true, false, false] give insertAt 2. An empty list clears the hint
     * and reloads instead.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.BookEvent bookEvent) {
        if (books.size() != 0) {
            int insertAt = 0;
            for (int i = 0; i < books.size(); i++) {
                if (!books.get(i).editable) {
                    insertAt = i + 1;
                    break;
                }
            }
            books.add(insertAt, bookEvent.book);
            bookAdapter.notifyDataSetChanged();
        } else {
            hideHintView();
            showLoading("", STYLE_TRANSPARENT);
            loadBooks();
        }
    }

    /**
     * Any refresh event reloads from the first page, replacing the list.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.RefreshEvent eventBus) {
        hideHintView();
        showLoading("", STYLE_TRANSPARENT);
        loadBooks();
    }

    //views
    private TextView gotoBankView;
    private RecyclerView bookList;
    /**
     * Package-private fields that the callback and listener classes read and update.
     */
    SmartRefreshLayout refreshLayout;
    List<Book> books;
    BookAdapter bookAdapter;

    //信息
    private int page = 1;
    /**
     * Used for both requests. BookListCallback enables load-more only when at least this many
     * books arrive.
     */
    int pageSize = 15;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qbselect_book);
        initData();
        initViews();
    }

    private void initData() {
        books = new ArrayList<Book>();
    }

    private void initViews() {
        setTitle("选择练习范围");
        addBackBtn();
        gotoBankView = (TextView) findViewById(R.id.goto_questionbank_tv);
        bookList = (RecyclerView) findViewById(R.id.book_list_rv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.book_list_srl);

        gotoBankView.setOnClickListener(new GoQuestionBankClickListener(this));


        //smartreflesh
        RefreshStyler.setup(refreshLayout, mActivity);
        refreshLayout.setOnRefreshLoadMoreListener(new BookRefreshListener(this));


        //recycler
        bookList.setLayoutManager(new LinearLayoutManager(mActivity));
        bookAdapter = new BookAdapter(R.layout.item_qbselect_book, books);
        bookList.setAdapter(bookAdapter);
        bookAdapter.setOnItemClickListener(new BookItemClickListener(this));


        // Pull-to-refresh is off, so of the refresh listener's two callbacks only load-more can
        // fire.
        refreshLayout.setEnableRefresh(false);
        showLoading("", STYLE_NORMAL);
        loadBooks();
    }

    /**
     * Always requests page 1 with offset 0, since page is never changed here.
     */
    final void loadBooks() {
        networkManager.loadQuestionBank("", pageSize, page, 0, new BookListCallback(this));
    }

    final void loadMoreBooks() {
        // Sends no page and uses the current book count as the offset, e.g. 15 books shown fetches
        // from 15. SelectBookCallback handles the result.
        networkManager.loadQuestionBank("", pageSize, null, books.size(), new SelectBookCallback(this));
    }
}
