/*
 * Lists the grade books of one book type in a pull-to-refresh list. onCreate reads the type and
 * sets the title. It starts a refresh only when the teacher info carries an organization;
 * otherwise it shows the empty view instead. loadBookList asks for books of that single type. An
 * HwListRefreshEvent marks the screen for refreshing, and refreshView restarts the pull refresh.
 */
package com.zalbevia.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalbevia.util.ViewUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.adapter.GradeBookAdapter;
import com.zalbevia.teacher.response.GradeBookListResponse;
import com.zalbevia.teacher.response.vo.Book;
import com.zalbevia.teacher.response.vo.GradeBook;
import com.zalbevia.view.MoreCheckerPullListView;
import com.zalbevia.view.PullListViewFactory;
import com.zalbevia.teacher.event.Events.HwListRefreshEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookListActivity extends BaseActivity {
    /**
     * Key shared by start and onCreate for the type extra.
     */
    private static String bookTypeKey = "book_type";
    Byte bookType;
    GradeBookListResponse response;

    View container;
    MoreCheckerPullListView listView;
    GradeBookAdapter adapter;
    View emptyContainer;

    public static void start(Activity activity, Byte bookType) {

        Intent intent = new Intent(activity, BookListActivity.class);
        intent.putExtra(bookTypeKey, bookType);
        activity.startActivity(intent);
    }

    /**
     * Only sets the flag and loads nothing by itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HwListRefreshEvent event) {
        this.shouldRefreshView = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booklist);

        initTitleBar();
        // A missing type defaults to Book.TYPE_NORMAL, unlike BookDetailActivity, which defaults
        // to TYPE_DUB.
        bookType = getIntent().getByteExtra(bookTypeKey, Book.TYPE_NORMAL);
        if (bookType == Book.TYPE_NORMAL) {
            setTitleText("听读练习");
        } else if (bookType == Book.TYPE_DUB) {
            setTitleText("视频配音");
        }


        container = findViewById(R.id.pulllistview_container);
        listView = PullListViewFactory.create(this, container);
        listView.addHeaderView(ViewUtils.createSpaceView(this), null, false);
        // Load-more is off, so only pull-to-refresh is used.
        listView.setMoreEnable(false);
        listView.setRefreshListener(new BookListRefreshListener(this));
        listView.setOnItemClickListener(new BookListItemClickListener(this));
        adapter = new GradeBookAdapter(this, R.layout.item_booklist, new ArrayList<GradeBook>());
        listView.setAdapter(adapter);

        emptyContainer = findViewById(R.id.activity_booklist_nobook_container);
        // Each link is checked because a teacher with no organization gets the empty view and no
        // request is sent.
        if (teacherManager != null && teacherManager.getTeacherInfo() != null
                && teacherManager.getTeacherInfo().organization != null) {
            listView.startRefresh();
        } else {
            emptyContainer.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
        }


    }

    public void loadBookList() {
        hideLoading();

        BookListResultHandler resultHandler = new BookListResultHandler(this);
        // The API takes a list of types, and a singleton limits the result to this screen's type;
        // the result handler is handed to the callback.
        networkManager.loadGradeBookList(java.util.Collections.singletonList(bookType), new BookListCallback(this, resultHandler));

    }


    @Override
    public void refreshView() {
        super.refreshView();
        listView.startRefresh();
    }
}
