/*
 * Handles a click on a book item in BookAdapter. The click either opens the book's units or
 * toggles the book in or out of the adapter's selection. After a toggle it refreshes the
 * activity's selected count and redraws the list.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbevia.teacher.response.vo.Book;

class BookItemClickListener implements View.OnClickListener {

    final BookAdapter owner;
    final Book book;
    final BaseViewHolder holder;

    BookItemClickListener(BookAdapter owner, Book book, BaseViewHolder holder) {
        this.owner = owner;
        this.book = book;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
            // In mode 0 a non-editable book opens its unit list. Only editable books are selected
            // in the other modes.
            if (owner.mode == 0 && !book.editable) {
                UnitQuestionListActivity.start(owner.context, book);
            } else if (book.editable && holder.getLayoutPosition() != 0) {
                if (owner.isSelected(book.id)) {
                    // selectedCount is the sum of qbQuestionCount over the selected books. For
                    // example, 30 minus a book with 12 gives 18, and selecting it again gives 30.
                    owner.selectedCount = owner.selectedCount - book.qbQuestionCount;
                    owner.removeSelected(book.id);
                } else {
                    owner.selectedCount = owner.selectedCount + book.qbQuestionCount;
                    owner.selectedIds.add(book.id);
                }
                ((MyQuestionListActivity) owner.context).updateSelectedCount();

                owner.notifyDataSetChanged();
            }


    }

}
