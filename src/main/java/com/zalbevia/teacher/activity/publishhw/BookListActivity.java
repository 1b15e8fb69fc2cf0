/*
 * Lists the books available for a chosen book type in a pull-to-refresh list for the teacher to
 * pick from. onCreate turns the incoming book type into the list of types to request and a header
 * label. It then either shows a retry container when the teacher has no organization, or starts a
 * refresh. loadBooks sends the type list to the network manager with GradeBookListCallback. An
 * IntegerEvent marks the view for refresh, refreshView restarts the pull, and a BookSelectEvent
 * closes the screen.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.adapter.BookGridAdapter;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.response.GradeBookListResponse;
import com.zalbevia.teacher.response.vo.Book;
import com.zalbevia.view.pulllistview.PullListView;
import com.zalbevia.view.pulllistview.PullListViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class BookListActivity extends BaseActivity {

    /**
     * Extra key shared by start and onCreate.
     */
    private static String BOOK_TYPE_KEY = "book_type";
    private byte bookType;
    private int publishType;
    GradeBookListResponse bookListResponse;
    PullListView pullListView;
    BookGridAdapter bookAdapter;
    private List<Byte> typeList;
    private TextView typeLabel;
    View emptyContainer;

    public static void start(Activity activity, Byte bookType, int publishType) {
        Intent intent = new Intent(activity, BookListActivity.class);
        intent.putExtra(BOOK_TYPE_KEY, bookType);
        intent.putExtra("INTENT_PUBLISHTYPE", publishType);
        activity.startActivity(intent);
    }

    @Subscribe
    public void onEventMainThread(EventMessages.IntegerEvent integerEvent) {
        // Only sets the flag; the reload itself happens when refreshView runs.
        shouldRefreshView = true;
    }

    @Subscribe
    public void onEventMainThread(EventMessages.BookSelectEvent event) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booklist);
        publishType = getIntent().getIntExtra("INTENT_PUBLISHTYPE", 0);
        addBackBtn();
        setTitle("选择课本");
        View headView = LayoutInflater.from(this).inflate(R.layout.header_booklist, null);
        typeLabel = (TextView) headView.findViewById(R.id.header_booklist_type);

        typeList = new ArrayList<>();
        bookType = getIntent().getByteExtra(BOOK_TYPE_KEY, Book.TYPE_HORIZONTAL_IMAGE_READ);
        // The listening type asks for three book types at once and sets no header label, and type
        // 5 is left out for publish type 3. Each other listed type requests just itself with a
        // fixed label, while an unlisted type leaves the request list empty.
        if (bookType == Book.TYPE_HORIZONTAL_IMAGE_READ) {
            typeList.add(Book.TYPE_HORIZONTAL_IMAGE_READ);
            typeList.add((byte) 6);
            if (publishType != 3) {
                typeList.add((byte) 5);
            }
        } else if (bookType == Book.TYPE_DUB) {
            typeList.add(Book.TYPE_DUB);
            typeLabel.setText("视频配音");
        } else if (bookType == Book.TYPE_CLICK_READ) {
            typeList.add(Book.TYPE_CLICK_READ);
            typeLabel.setText("点读练习");
        } else if (bookType == Book.TYPE_MIX) {
            typeList.add(Book.TYPE_MIX);
            typeLabel.setText("习题练习");
        } else if (bookType == 4) {
            typeList.add((byte) 4);
            typeLabel.setText("儿歌练习");
        }

        pullListView = (PullListView) findViewById(R.id.pulllistview);
        PullListViewHelper.setup(this, pullListView);
        pullListView.addHeaderView(headView);
        // Loading more is off, so every load comes from a refresh.
        pullListView.setMoreEnable(false);
        pullListView.setRefreshListener(new BookListRefreshListener(this));
        bookAdapter = new BookGridAdapter(this, new ArrayList<>(), bookType, publishType);
        pullListView.setAdapter(bookAdapter);
        emptyContainer = findViewById(R.id.activity_booklist_nobook_container);
        emptyContainer.setOnClickListener(new BookListEmptyRetryListener(this));
        // Books are loaded only when the teacher info carries an organization. Otherwise the empty
        // container, which has its own retry listener, is brought over the list.
        if (teacherManager == null || teacherManager.getTeacherInfo() == null || teacherManager.getTeacherInfo().organization == null) {
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.bringToFront();
        } else {
            pullListView.startRefresh();
        }
    }

    public void loadBooks() {
        hideHintView();
        // A new retry listener is created for each load and handed to the callback along with this
        // activity.
        BookListErrorRetryListener errorListener = new BookListErrorRetryListener(this);
        networkManager.loadGradeBookList(typeList, new GradeBookListCallback(this, errorListener));
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // Starts a pull refresh rather than calling loadBooks directly.
        pullListView.startRefresh();
    }
}
