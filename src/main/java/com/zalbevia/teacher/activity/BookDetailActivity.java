/*
 * Shows one book's topics in an expandable list and lets the teacher preview or publish a
 * selection of them. The launcher packs the GradeBook as JSON and a type byte into the Intent.
 * onCreate unpacks them, wires the buttons and list listeners, builds an empty adapter and then
 * requests the book detail by id. The adapter's selection count drives refreshPublishBar, and
 * downloadBook pairs HomeworkManager's submit call with a donut progress view that showProgress,
 * updateProgress and hideProgress manage through the donutProgress field.
 */
package com.zalbevia.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.adapter.BookDetailAdapter;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.BookDetailResponse;
import com.zalbevia.teacher.response.vo.Book;
import com.zalbevia.teacher.response.vo.GradeBook;
import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.Topic;

import java.util.ArrayList;
import java.util.List;

public class BookDetailActivity extends BaseActivity {
    BookDetailResponse detailResponse;
    GradeBook gradeBook;
    Byte bookType;

    private ExpandableListView expandableListView;
    BookDetailAdapter adapter;
    private TextView totalText;
    private View publishContainer;
    private Button previewButton;
    private Button publishButton;

    // 显示下载进度条
    private DonutProgress donutProgress;

    Homework homework;

    View.OnClickListener clickListener;

    HomeworkManager dataService;

    /**
     * The GradeBook travels as a JSON string, so onCreate must parse it back into the same class;
     * the type is stored under the key that onCreate reads.
     */
    public static void start(Activity activity, GradeBook gradeBook, Byte bookType) {
        Intent intent = new Intent(activity, BookDetailActivity.class);
        intent.putExtra("INTENT_GRADEBOOK", StorageUtils.toJson(gradeBook));
        intent.putExtra("INTENT_BOOKTYPE", bookType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookdetail);

        dataService = HomeworkManager.getInstance(this);

        gradeBook = StorageUtils.fromJson(getIntent().getStringExtra("INTENT_GRADEBOOK"), GradeBook.class);

        // A missing type extra falls back to Book.TYPE_DUB; a type that is neither of the two
        // checked below leaves the title unset.
        bookType = getIntent().getByteExtra("INTENT_BOOKTYPE", Book.TYPE_DUB);


        initTitleBar();
        if (bookType == Book.TYPE_NORMAL) {
            setTitleText("听读练习");
        } else if (bookType == Book.TYPE_DUB) {
            setTitleText("视频配音");
        }

        totalText = (TextView) findViewById(R.id.bookdetail_total_text);

        publishContainer = findViewById(R.id.bookdetail_publish_container);
        previewButton = (Button) findViewById(R.id.bookdetail_preview_btn);
        publishButton = (Button) findViewById(R.id.bookdetail_publish_btn);

        previewButton.setOnClickListener(new BookPreviewClickListener(this));

        publishButton.setOnClickListener(new BookPublishClickListener(this));

        clickListener = new BookDetailClickListener(this);

        // initListView passes bookType to the adapter, so it has to run after the extra is parsed
        // above.
        initListView();

        loadDetail();
    }

    private void initListView() {
        expandableListView = (ExpandableListView) findViewById(R.id.bookdetail_listview);
        expandableListView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        expandableListView.addFooterView(ViewUtils.createSpaceView(this), null, false);
        expandableListView.setGroupIndicator(null);
        // The adapter starts with an empty topic list and is the source of getSelectedCount in
        // refreshPublishBar.
        adapter = new BookDetailAdapter(this, new ArrayList<Topic>(), bookType);
        expandableListView.setOnGroupExpandListener(new BookGroupExpandListener(this));
        expandableListView.setOnGroupCollapseListener(new BookGroupCollapseListener(this));
        expandableListView.setAdapter(adapter);
    }

    // 得到摘要
    private String buildSummaryText(List<Topic> topics) {
        String summary = "";
        boolean bFlag = true;
        int totalQuestion = 0;
        for (Topic t : topics) {
            List<Question> questions = t.questions;
            if (questions == null || questions.size() <= 0)
                continue;
            totalQuestion += questions.size();
            if (bFlag) {
                Question question = questions.get(0);
                if (question.foreignText == null || question.foreignText.length() <= 20) {
                    summary += "练习课程<" + question.foreignText + ">" + "等共";
                    bFlag = false;
                    continue;
                }
                String _text = question.foreignText.substring(0, 20);
                summary += "练习课程<" + _text + "...>" + "等共";
                bFlag = false;
            }
        }
        summary += totalQuestion;
        summary += "题";

        return summary;
    }

    /**
     * Requests the detail for the book inside the GradeBook, so gradeBook and its book must be
     * non-null by now.
     */
    final void loadDetail() {
        hideLoading();
        showLoading(null);
        networkManager.loadBookDetail(gradeBook.book.id, new BookDetailCallback(this));
    }

    /**
     * The bar is visible only while at least one question is selected; with 4 selected it reads
     * 共4题.
     */
    public void refreshPublishBar() {
        if (adapter.getSelectedCount() > 0) {
            publishContainer.setVisibility(View.VISIBLE);
            totalText.setText("共" + adapter.getSelectedCount() + "题");
        } else {
            publishContainer.setVisibility(View.GONE);
        }
    }


    /**
     * The donut is shown and reset to 0 before the submit starts, so BookDownloadCallback can move
     * it with updateProgress and close it with hideProgress.
     */
    final void downloadBook() {
        showProgress();
        updateProgress(0);
        dataService.startSubmit(networkManager, false, new BookDownloadCallback(this));
    }

    // --------------- 进度条 --------------------------
    private void showProgress() {
        // Any earlier donut is closed first, so only one is tracked in donutProgress.
        hideProgress();
        donutProgress = showDonutProgress();

    }

    /**
     * Takes a fraction and shows a whole percent, truncating: 0.456 becomes 45. Calls made after
     * hideProgress do nothing because the field is null.
     */
    final void updateProgress(float progress) {
        if (donutProgress != null) {
            donutProgress.setProgress((int) (progress * 100));
        }
    }

    final void hideProgress() {
        if (donutProgress != null) {
            // Filled to 100 before hiding; clearing the field afterwards turns later updates into
            // no-ops.
            donutProgress.setProgress(100);
            hideDonutProgress();
            donutProgress = null;
        }
    }


}
