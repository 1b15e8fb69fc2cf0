/*
 * Renders each book row and holds the multi-select state for the book list. On every bind, convert
 * reads the mode field to decide whether the row shows its swipe menu, checkbox and multi-delete
 * view. Books that are not editable get one fixed look in every mode. The selection is a list of
 * book ids rather than positions, so it stays valid after rows are moved or inserted. setMode and
 * clearSelection change state only; rows show the change after the caller rebinds them.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Book;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

    /**
     * Mode values: 0 is normal with swiping, 1 is multi-select delete with checkboxes, and 2 is
     * sort. convert reads it on each bind.
     */
    int mode = 0;
    /**
     * Ids of the chosen books in the order they were added. removeSelected drops only the first
     * entry that matches.
     */
    List<Integer> selectedIds;
    private List<Book> books;
    Context context;
    ItemActionListener listener;
    /**
     * Returned by getSelectedCount and set back to 0 by clearSelection.
     */
    int selectedCount = 0;

    public BookAdapter(int layoutResId, Context context, List<Book> data,ItemActionListener listener) {
        super(layoutResId, data);
        this.context = context;
        selectedIds = new ArrayList<Integer>();
        this.listener=listener;
        this.books=data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Book item) {
        final SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) helper.getView(R.id.SwipeMenuLayout);
        TextView name = (TextView) helper.getView(R.id.questionlist_item_name);
        TextView total = (TextView) helper.getView(R.id.question_num);
        TextView delete_mul = (TextView) helper.getView(R.id.delete_mul);
        Button delete = (Button) helper.getView(R.id.btnDelete);
        Button edit = (Button) helper.getView(R.id.btnEdit);
        final ImageView check = (ImageView) helper.getView(R.id.item_question_checkbox);
        View questionitem = helper.getView(R.id.unit_question_list);
        name.setText(item.info);
        total.setText("共" + item.qbQuestionCount + "题");

        //可编辑|可复用
        if (!item.editable) {
            //不可编辑不多选排序
            check.setVisibility(View.GONE);
            // Swiping stays off for non-editable books in every mode, so their delete and edit
            // buttons cannot be swiped into view.
            swipeMenuLayout.setIos(false).setSwipeEnable(false);
            delete_mul.setVisibility(View.VISIBLE);
        } else {
            //多选删除模式
            if (mode == 1) {
                delete_mul.setVisibility(View.VISIBLE);
                swipeMenuLayout.setIos(false).setSwipeEnable(false);
                check.setVisibility(View.VISIBLE);
                boolean isSelect = isSelected(item.id);
                check.setSelected(isSelect);
            } else if (mode == 2) {
                //排序模式
                delete_mul.setVisibility(View.GONE);
                swipeMenuLayout.setIos(false).setSwipeEnable(false);
                check.setVisibility(View.GONE);
            } else {
                delete_mul.setVisibility(View.GONE);
                // Only an editable row in normal mode can be swiped open to reach its delete and
                // edit buttons.
                swipeMenuLayout.setIos(false).setSwipeEnable(true);
                check.setVisibility(View.GONE);
            }

        }

        // New listeners are built on each bind, so a recycled holder never keeps a listener for
        // the book it showed before.
        questionitem.setOnClickListener(new BookClickListener(this, item));
        delete.setOnClickListener(new PrimaryActionClickListener(this, helper));
        edit.setOnClickListener(new SecondaryActionClickListener(this, helper));
        delete_mul.setOnClickListener(new BookItemClickListener(this, item, helper));

    }

    /**
     * Linear scan over selectedIds. It returns false when the selection is empty.
     */
    public boolean isSelected(int bookId) {
        boolean isSelected = false;
        for (int i = 0; i < selectedIds.size(); i++) {
            if (selectedIds.get(i) == bookId) {
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

    /**
     * Swaps the two entries in the adapter's data list and animates the move. A swap matches a
     * move only when the two positions are adjacent.
     */
    public void moveItem(int fromPosition,int toPosition){
        Collections.swap(getData(),fromPosition,toPosition);
        notifyItemMoved(fromPosition,toPosition);
    }

    /**
     * i is an int, so remove(i) removes by index, not by value. If the id is absent, nothing
     * changes.
     */
    public void removeSelected(int bookId) {
        for (int i = 0; i < selectedIds.size(); i++) {
            if (selectedIds.get(i) == bookId) {
                selectedIds.remove(i);
                break;
            }
        }
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers alter the adapter's selection.
     */
    public List<Integer> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Resets the ids and the count together but does not rebind any rows.
     */
    public void clearSelection(){
        selectedIds.clear();
        selectedCount=0;
    }


    /**
     * Does not rebind rows. The activity's callers follow it with adapter.notifyDataSetChanged().
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
