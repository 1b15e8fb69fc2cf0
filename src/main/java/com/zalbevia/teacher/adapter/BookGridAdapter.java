/*
 * Shows a list of books as a grid of rows with up to three books per row, all backed by one shared
 * mutable list. getCount turns the number of books into a number of rows. getView reuses row views
 * through a ViewHolder tag and fills up to three cells. Each filled cell gets a BookClickListener
 * that reads this adapter's context, type and mode. addBooks and clearBooks change the list but do
 * not notify observers of the change.
 */
package com.zalbevia.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.GradeBook;

import java.util.List;

public class BookGridAdapter extends BaseAdapter {
    Context context;
    List<GradeBook> books;
    LayoutInflater inflater;
    final byte type;
    int mode;

    ImageManager imageLoader;

    public BookGridAdapter(Context context, List<GradeBook> books,
                           byte type, int mode) {
        super();
        this.context = context;
        this.books = books;
        this.type = type;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageManager.getInstance(context);
    }

    public void addBooks(List<GradeBook> list) {
        books.addAll(list);
    }

    public void clearBooks() {
        books.clear();
    }

    // Each row shows up to three books.
    @Override
    public int getCount() {
        // Rounds up by integer division: 7 books give (7-1)/3+1 = 3 rows and 6 give 2. An empty
        // list gives 0 because (0-1)/3+1 would be 1.
        return books.size() == 0 ? 0 : (books.size() - 1) / 3 + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_booklist, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.leftContainer = (LinearLayout) convertView
                    .findViewById(R.id.item_booklist_left_container);
            holder.middleContainer = (LinearLayout) convertView
                    .findViewById(R.id.item_booklist_middle_container);
            holder.rightContainer = (LinearLayout) convertView
                    .findViewById(R.id.item_booklist_right_container);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Row n starts at book 3n. The middle and right cells are hidden first because a reused
        // row may still show books from an earlier, fuller row. INVISIBLE keeps their space in the
        // row.
        int start = position * 3;
        holder.middleContainer.setVisibility(View.INVISIBLE);
        holder.rightContainer.setVisibility(View.INVISIBLE);
        // The left cell always has a book, since getCount only counts rows that start inside the
        // list.
        bindBook(holder.leftContainer, books.get(start++));
        // With 7 books, row 2 starts at index 6. After the left cell, start is 7, which is more
        // than size-1 = 6, so the middle and right cells stay hidden.
        if (start <= books.size() - 1) {
            holder.middleContainer.setVisibility(View.VISIBLE);
            bindBook(holder.middleContainer, books.get(start++));
        }
        if (start <= books.size() - 1) {
            holder.rightContainer.setVisibility(View.VISIBLE);
            bindBook(holder.rightContainer, books.get(start++));
        }

        return convertView;
    }

    /**
     * Depends on the item layout: the container's child 0 is a RelativeLayout whose first child is
     * the cover image, and child 1 is the info text. A new listener replaces the old one, so a
     * reused cell opens the book it now shows.
     */
    private void bindBook(LinearLayout container, GradeBook book) {
        container.setOnClickListener(new BookClickListener(this, book));

        ImageView coverImage = (ImageView) ((RelativeLayout) container
                .getChildAt(0)).getChildAt(0);
        TextView bookInfo = (TextView) container.getChildAt(1);

        imageLoader.displayBookCover(book.book.coverUrl, coverImage);
        bookInfo.setText(book.book.info);
    }

    public final class ViewHolder {
        public LinearLayout leftContainer;
        public LinearLayout middleContainer;
        public LinearLayout rightContainer;
    }

}
