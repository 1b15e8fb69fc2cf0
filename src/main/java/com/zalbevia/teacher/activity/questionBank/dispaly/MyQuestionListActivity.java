/*
 * Shows the user's books with three modes held in mode: 0 is normal, 1 is multi-select delete and
 * 2 is drag sort. The activity owns books, hands it to BookAdapter, and the network callbacks in
 * this package fill it in place and notify the adapter. enterDeleteMode, enterSortMode,
 * exitDeleteMode and cancelSelect each act only from the expected current mode and keep the
 * adapter's mode in step. updateMode separately shows the matching toolbar. Event-bus events
 * either insert a newly created book or reload the first page.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.response.vo.Book;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.view.ConfirmTextDialog;
import com.zalbevia.view.smartRefreshLayout.RefreshStyler;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionListActivity extends BaseActivity implements ItemActionListener {
    /**
     * Shared with the adapter and filled in place by LoadCallback and RefreshCallback. Its size is
     * the offset for the next page.
     */
    List<Book> books;
    List<Integer> tempIds;
    private View deleteContainer;
    private TextView cancelButton;
    private TextView deleteButton;
    private TextView selectTotalText;
    private View searchView;

    RecyclerView recyclerView;

    List<Integer> selectedIds;
    /**
     * Kept equal to the adapter's mode by the enter and exit methods.
     */
    int mode = 0;

    /**
     * Replaced by each call to showPopupMenu.
     */
    PopupWindow popupWindow;
    //去题库按钮
    private View tikuButton;

    ImageView moreButton;
    SmartRefreshLayout refreshLayout;
    BookAdapter adapter;

    //供同包的监听类调用私有方法
    static void openPopupMenu(MyQuestionListActivity activity, View view) {
        activity.showPopupMenu(view);
    }

    static void reloadData(MyQuestionListActivity activity, boolean showLoading) {
        activity.loadData(showLoading);
    }

    //启动题集列表
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyQuestionListActivity.class));
    }

    /**
     * An empty list means a hint view is showing, so a full reload replaces it instead of
     * inserting one book.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.BookEvent event) {
        if (books.size() == 0) {
            hideHintView();
            loadData(true);
        } else {
            // The new book goes right after the first non-editable book. For example, with [A
            // fixed, B, C] it lands at index 1. If every book is editable, the loop finds no match
            // and the book is added at index 0.
            int insertAt = 0;
            for (int i = 0; i < books.size(); i++) {
                if (!books.get(i).editable) {
                    insertAt = i + 1;
                    break;
                }
            }
            books.add(insertAt, event.book);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Any RefreshEvent reloads only the first page, so pages added by load-more are dropped.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.RefreshEvent event) {
        hideHintView();
        showLoading("", STYLE_TRANSPARENT);
        loadData(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myquestionlist);
        // The lists must exist before initViews, because the adapter is built on books there.
        books = new ArrayList<Book>();
        selectedIds = new ArrayList<Integer>();
        tempIds = new ArrayList<Integer>();

        // Created once here, but attached only by enterSortMode and detached by cancelSelect, so
        // dragging works only in sort mode.
        itemTouchHelper = new android.support.v7.widget.helper.ItemTouchHelper(new ItemDragCallback());
        initViews();
        loadData(true);
    }

    private android.support.v7.widget.helper.ItemTouchHelper itemTouchHelper;


    /**
     * Drag rules for sort mode: vertical drags only, no swipes, and non-editable books can neither
     * move nor be passed over.
     */
    public class ItemDragCallback extends android.support.v7.widget.helper.ItemTouchHelper.Callback {
        /**
         * Returns 3, which is UP (1) combined with DOWN (2), when there are at least two books.
         * Otherwise it returns 0, so a lone row cannot be picked up.
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            //多于一项时允许上下拖动
            final int dragFlags = books.size() > 1 ? 3 : 0;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        /**
         * Refuses the move if either end is a non-editable book. For example, with [A fixed, B,
         * C], dragging B onto A returns false, so B stays below A.
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            //可复用书籍,不支持拖动排序
            if(!books.get(source.getAdapterPosition()).editable){
                return false;
            }
            if(!books.get(target.getAdapterPosition()).editable){
                return false;
            }


            if (adapter != null) {
                // Each accepted step swaps the two rows at once, and the helper calls onMove again
                // for each further row passed.
                adapter.moveItem(source.getAdapterPosition(), target.getAdapterPosition());
            }
            return true;
        }

        @Override
        public void clearView(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Rebinds all rows after the drop. The work is posted so that it runs after the
            // helper's cleanup, not during it.
            recyclerView.post(new NotifyRunnable(this, recyclerView));
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }


    /**
     * Must run after books is created and before loadData, because the callbacks use
     * refreshLayout, adapter and moreButton.
     */
    public void initViews() {
        tikuButton = findViewById(R.id.goto_tiku);
        recyclerView = (RecyclerView) findViewById(R.id.my_question_list);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.question_list_srl);
        deleteContainer = findViewById(R.id.question_delete_container);
        cancelButton = (TextView) findViewById(R.id.unit_cancel_btn);
        deleteButton = (TextView) findViewById(R.id.unit_delete_btn);
        selectTotalText = (TextView) findViewById(R.id.select_total_text);
        searchView = findViewById(R.id.aqs_search);

        adapter = new BookAdapter(R.layout.item_question_item, mActivity, books, this);

        RefreshStyler.setup(refreshLayout, mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new ListDividerDecoration(this));
        recyclerView.setAdapter(adapter);

        moreButton = (ImageView) findViewById(R.id.operation_set);
        moreButton.setImageResource(R.drawable.btn_more);

        refreshLayout.setOnRefreshLoadMoreListener(new RefreshLoadListener(this));

        moreButton.setOnClickListener(new ModeToggleClickListener(this));
        tikuButton.setOnClickListener(new OpenSystemBankClickListener(this));
        cancelButton.setOnClickListener(new ModeCancelClickListener(this));
        deleteButton.setOnClickListener(new DeleteSelectedClickListener(this));
        searchView.setOnClickListener(new OpenSearchClickListener(this));
        // Applies the toolbar for the starting mode, which is 0.
        updateMode(mode);
        addBackBtn();
    }


    /**
     * Requests 15 more books from offset books.size(); for example, with 30 listed it asks from
     * 30. RefreshCallback appends the reply.
     */
    final void loadMore() {
        networkManager.loadQuestionBank("", 15, null, books.size(), new RefreshCallback(this));
    }

    /**
     * Always asks for offset 0, and LoadCallback replaces the whole list with the reply.
     */
    void loadData(final boolean showLoading) {
        if (showLoading) {
            showLoading("", STYLE_TRANSPARENT);
        }
        networkManager.loadQuestionBank("", 15, null, 0, new LoadCallback(this, showLoading));
    }

    /**
     * Shows the adapter's count, which clearSelection resets to 0.
     */
    public void updateSelectedCount() {
        selectTotalText.setText("共" + adapter.getSelectedCount() + "题");
    }

    /**
     * Modes 1 and 2 both hide the more and system-bank buttons and disable pull-to-refresh. Mode 1
     * shows the count, and mode 2 relabels the same button. Any other value leaves the views as
     * they are.
     */
    public void updateMode(int mode) {
        if (mode == 1) {
            moreButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            deleteContainer.setVisibility(View.VISIBLE);
            deleteButton.setText("删除");
            selectTotalText.setVisibility(View.VISIBLE);
            tikuButton.setVisibility(View.GONE);
            refreshLayout.setEnableRefresh(false);
            updateSelectedCount();
        }
        if (mode == 2) {
            moreButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            deleteContainer.setVisibility(View.VISIBLE);
            deleteButton.setText("保存");
            selectTotalText.setVisibility(View.GONE);
            refreshLayout.setEnableRefresh(false);
            tikuButton.setVisibility(View.GONE);
        }
        if (mode == 0) {
            moreButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
            deleteContainer.setVisibility(View.GONE);
            tikuButton.setVisibility(View.VISIBLE);
            refreshLayout.setEnableRefresh(true);
        }
    }

    /**
     * Leaves mode 2 or mode 1 and returns to 0. From mode 0 both calls do nothing, and updateMode
     * just reapplies the mode 0 toolbar.
     */
    public void switchMode() {
        if (mode == 2) {
            cancelSelect();
        } else {
            exitDeleteMode();
        }
        updateMode(mode);
    }

    public void cancelSelect() {
        if (mode == 2) {
            mode = 0;
            // Detaching the helper stops drags once sorting ends.
            itemTouchHelper.attachToRecyclerView(null);
            adapter.setMode(mode);
            adapter.notifyDataSetChanged();
        }
    }

    public void exitDeleteMode() {
        if (mode == 1) {
            // The selection is left as it is here and is cleared the next time delete mode is
            // entered.
            mode = 0;
            adapter.setMode(mode);
            adapter.notifyDataSetChanged();
        }
    }

    public void enterSortMode() {
        if (mode == 0) {
            mode = 2;
            itemTouchHelper.attachToRecyclerView(recyclerView);
            adapter.setMode(mode);
            adapter.notifyDataSetChanged();
        }
    }

    public void enterDeleteMode() {
        if (mode == 0) {
            mode = 1;
            adapter.setMode(mode);
            // Clearing on entry means a new delete mode never shows checks left over from the last
            // one.
            adapter.clearSelection();
            adapter.notifyDataSetChanged();
        }
    }

    void showPopupMenu(View v) {
        // Skips building the popup unless the activity is in its running state.
        if (activityState != ActivityState.RUN) {
            return;
        }
        View popView = getLayoutInflater().inflate(R.layout.popupwindow_handlehw, null);
        TextView first = (TextView) popView.findViewById(R.id.popup_first);
        TextView second = (TextView) popView.findViewById(R.id.popup_second);
        TextView three = (TextView) popView.findViewById(R.id.popup_three);
        three.setVisibility(View.VISIBLE);
        first.setText("新建题集");
        second.setText("批量删除");
        three.setText("重新排序");

        first.setOnClickListener(new CreateBookClickListener(this));
        second.setOnClickListener(new DismissAndReloadClickListener(this));
        three.setOnClickListener(new DismissAndRefreshClickListener(this));
        // The sizes are dp values converted to pixels, and the final true makes the popup
        // focusable.
        popupWindow = new PopupWindow(popView, ViewUtils.dipToPx(this.getApplicationContext(), 135), ViewUtils.dipToPx(this.getApplicationContext(), 169), true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Setting a background drawable lets touches outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.showAsDropDown(v, 0, ViewUtils.dipToPx(this.getApplicationContext(), 0));
    }

    @Override
    public void onItemPrimaryClick(final int pos) {
        showConfirmCancelDialog("确定删除所选内容？", new DeleteBookClickListener(this, pos), new NoOpClickListener(this));
    }

    @Override
    public void onItemSecondaryClick(final int pos) {
        // Opens a text dialog prefilled with the book's current name and limited to 40 characters.
        // The callback receives pos so it can find the book.
        Bundle bundle = new Bundle();
        bundle.putString("ARG_TITLE", "编辑题集");
        bundle.putString("ARG_HINT_TEXT", "");
        bundle.putInt("ARG_MAX_LENGTH", 40);
        bundle.putString("INIT_EDITCON", books.get(pos).info);
        ConfirmTextDialog.newInstance(getSupportFragmentManager(), bundle).setCallback(new RenameBookInputCallback(this, pos));
    }

}
