/*
 * Shows the lessons of one book and lets the user tick lessons for preview. onCreate decodes the
 * book from the intent, builds the views and starts one detail request. DetailCallback then fills
 * lessons, which the nested LessonAdapter displays. The adapter keeps the ticked lesson ids in
 * selectedIds, which PreviewClickListener reads to build the preview request. Refresh and
 * load-more are both off, so the list loads once per screen.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.response.vo.Book;
import com.zalbevia.teacher.response.vo.Lesson;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.view.smartRefreshLayout.RefreshStyler;

import java.util.ArrayList;
import java.util.List;

public class UnitQuestionListActivity extends BaseActivity {
    /**
     * Filled in place by DetailCallback; the adapter is built on this same list.
     */
    List<Lesson> lessons;
    Book book;
    LessonAdapter adapter;
    SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    View previewContainer;
    private TextView previewButton;
    private TextView selectTotalText;

    /**
     * Sends the book as a JSON string under INTENT_BOOK, which onCreate decodes back into a Book.
     */
    public static void start(Context context, Book book) {
        Intent intent = new Intent(context, UnitQuestionListActivity.class);
        intent.putExtra("INTENT_BOOK", StorageUtils.toJson(book));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionlist_preview);
        // Must come before initViews, which uses book.info as the title.
        book = StorageUtils.fromJson(getIntent().getStringExtra("INTENT_BOOK"), Book.class);

        lessons = new ArrayList<Lesson>();
        initViews();

        // The loading view stays up until DetailCallback hides it, on success or on failure.
        showLoading("", STYLE_TRANSPARENT);
        loadBookDetail();
    }

    public void initViews() {
        addBackBtn();
        setTitle(book.info);
        previewContainer = findViewById(R.id.question_preview_container);
        recyclerView = (RecyclerView) findViewById(R.id.unit_my_question_list);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.unit_question_list_srl);
        previewButton = (TextView) findViewById(R.id.unitquestion_preview_btn);

        RefreshStyler.setup(refreshLayout, mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new LessonAdapter(R.layout.item_unitquestionlist, mActivity, lessons);
        recyclerView.addItemDecoration(new DividerDecoration(this));
        recyclerView.setAdapter(adapter);

        selectTotalText = (TextView) findViewById(R.id.unitselect_total_text);

        refreshLayout.setOnRefreshLoadMoreListener(new PreviewRefreshListener(this));

        previewButton.setOnClickListener(new PreviewClickListener(this));
        // Both gestures are off, so the list is fetched only by onCreate.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    final void loadBookDetail() {
        // Uses book.id, and DetailCallback replaces lessons with the reply.
        networkManager.loadBookDetailV2(book.id, new DetailCallback(this));
    }

    /**
     * Shows the adapter's selectedCount, which starts at 0.
     */
    public void updateSelectedCount() {
        selectTotalText.setText("共" + adapter.getSelectedCount() + "题");
    }


    /**
     * Binds each lesson as a name with a checkbox whose tick comes from selectedIds.
     */
    public class LessonAdapter extends BaseQuickAdapter<Lesson, BaseViewHolder> {

        /**
         * Gives code holding the adapter a way back to its activity.
         */
        final UnitQuestionListActivity activity = UnitQuestionListActivity.this;
        /**
         * Ids of the ticked lessons. PreviewClickListener checks whether it is empty and tests
         * each lesson against it.
         */
        List<Integer> selectedIds;
        int selectedCount = 0;

        public LessonAdapter(int layoutResId, Context context, List<Lesson> data) {
            super(layoutResId, data);
            // mContext is the base adapter's context field, set here from the caller's context.
            this.mContext = context;
            selectedIds = new ArrayList<Integer>();
        }

        @Override
        protected void convert(BaseViewHolder helper, final Lesson item) {
            TextView name = (TextView) helper.getView(R.id.item_questionname_textview);
            CheckBox isPreview = (CheckBox) helper.getView(R.id.item_preview_question_checkbox);
            View checkview = helper.getView(R.id.item_question_preview);
            name.setText(item.info);
            // The tick is recomputed on every bind, so a recycled row never keeps a stale check.
            isPreview.setChecked(isSelected(item.id));
            // A new listener is built on each bind, so a click acts on the lesson this row shows
            // now.
            checkview.setOnClickListener(new LessonSelectClickListener(this, item));
        }

        /**
         * Linear scan; returns false for an empty selection.
         */
        public boolean isSelected(int lessonId) {
            boolean isSelected = false;
            for (int i = 0; i < selectedIds.size(); i++) {
                if (selectedIds.get(i) == lessonId) {
                    isSelected = true;
                    break;
                }
            }
            return isSelected;
        }

        /**
         * i is an int, so remove(i) removes by index. Only the first match is removed.
         */
        public void removeSelected(int lessonId) {
            for (int i = 0; i < selectedIds.size(); i++) {
                if (selectedIds.get(i) == lessonId) {
                    selectedIds.remove(i);
                    break;
                }
            }
        }

        /**
         * Returns selectedCount, which starts at 0.
         */
        public int getSelectedCount() {
            return selectedCount;
        }
    }
}
