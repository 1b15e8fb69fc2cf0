/*
 * Shows the book types a teacher can publish from as a grid of rows with up to three cells, above
 * a horizontal strip of recently opened books. The publish type from the intent decides which
 * types appear. It also selects the history read from TeacherManager on every resume, so books
 * recorded by BookDetailActivity show up when the user returns. Tapping a type cell hands its item
 * to BookListClickListener, and tapping a history cover hands its entry to
 * BookDetailClickListener. A BookSelectEvent closes this screen, as it does the book list and book
 * detail screens.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.vo.Book;
import com.zalbevia.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SelectBookTypeActivity extends BaseActivity {
    /**
     * Filled once by initTypes; the grid adapter holds this same list.
     */
    public List<BookTypeItem> typeItems = new ArrayList<>();

    /**
     * One grid cell: its icon resource, its label and the book type passed on when it is tapped.
     */
    static class BookTypeItem {

        int iconRes;
        String label;
        byte bookType;

        public BookTypeItem(int iconRes, String label, byte bookType) {
            super();
            this.iconRes = iconRes;
            this.label = label;
            this.bookType = bookType;
        }
    }

    private ListView typeListView;
    private RecyclerView historyRecycler;
    List<TeacherManager.BookHistoryItem> historyList;
    /**
     * Read in initTypes during onCreate; onResume depends on it already being set.
     */
    int publishType;

    @Subscribe
    public void onEventMainThread(EventMessages.BookSelectEvent event) {
        finish();
    }

    public static void start(Context context, int publishType) {
        Intent intent = new Intent(context, SelectBookTypeActivity.class);
        intent.putExtra("PUBLISH_TYPE", publishType);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectbooktype);
        setTitle("选择类型与内容");
        addBackBtn();
        initTypes();
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is reread and a new adapter built on every resume, which picks up books opened
        // since the last visit.
        historyList = TeacherManager.getInstance(this).getBookHistory(publishType);
        refreshHistory();
    }

    private void initTypes() {
        publishType = getIntent().getIntExtra("PUBLISH_TYPE", 0);

        BookTypeItem listeningType = new BookTypeItem(R.drawable.btn_type_listening, "听读", Book.TYPE_HORIZONTAL_IMAGE_READ);
        BookTypeItem readingType = new BookTypeItem(R.drawable.btn_type_reading, "点读", Book.TYPE_CLICK_READ);
        BookTypeItem dubType = new BookTypeItem(R.drawable.btn_type_dub, "配音", Book.TYPE_DUB);
        BookTypeItem practiceType = new BookTypeItem(R.drawable.btn_type_practice, "习题", Book.TYPE_MIX);
        BookTypeItem childrenSongType = new BookTypeItem(R.drawable.btn_childrensong, "儿歌", (byte) 4);

        // This order is the grid order. Publish type 3 swaps the practice type for the
        // children-song type, so either way there are four items: reading, practice, listening,
        // dub, or reading, listening, dub, children song.
        typeItems.add(readingType);
        if (publishType != 3) {
            typeItems.add(practiceType);
        }
        typeItems.add(listeningType);
        typeItems.add(dubType);
        if (publishType == 3) {
            typeItems.add(childrenSongType);
        }
    }

    private void initViews() {
        typeListView = (ListView) findViewById(R.id.selectbooktype_type_list);
        typeListView.setDivider(null);
        adapter = new TypeListAdapter();
        typeListView.setAdapter(adapter);

        historyRecycler = (RecyclerView) findViewById(R.id.selectbooktype_history_recyclerView);
        historyRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // 16 dp is converted to pixels for the gap between covers.
        historyRecycler.addItemDecoration(new SpaceItemDecoration(ViewUtils.dipToPx(this, 16)));
    }

    private void refreshHistory() {
        historyAdapter = new HistoryAdapter(this, historyList);
        historyRecycler.setAdapter(historyAdapter);
    }

    private TypeListAdapter adapter;

    // shows the types three to a row
    class TypeListAdapter extends BaseAdapter {
        final SelectBookTypeActivity activity = SelectBookTypeActivity.this;
        List<BookTypeItem> items;

        public TypeListAdapter() {
            super();
            this.items = typeItems;
        }

        @Override
        public int getCount() {
            // Gives the rows needed at three cells each: 4 items give (4-1)/3+1 = 2 rows, and 3
            // items give 1. The empty check is needed because (0-1)/3+1 would give 1 row.
            if (items.size() == 0) {
                return 0;
            }

            return (items.size() - 1) / 3 + 1;
        }

        @Override
        public Object getItem(int position) {
            // Returns the first item of the row, not a cell of its own.
            return items.get(position * 3);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TypeRowHolder rowHolder;

            // Views are looked up once and kept in the tag for reused rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(SelectBookTypeActivity.this).inflate(R.layout.item_selectbooktype_type, null);

                rowHolder = new TypeRowHolder();
                rowHolder.bottomDivider = convertView.findViewById(R.id.selectbooktype_bottom_divider);
                rowHolder.rightDivider = convertView.findViewById(R.id.selectbooktype_right_divider);
                rowHolder.leftContainer = (ViewGroup) convertView.findViewById(R.id.selectbookttype_left_container);
                rowHolder.middleContainer = (ViewGroup) convertView.findViewById(R.id.selectbookttype_middle_container);
                rowHolder.rightContainer = (ViewGroup) convertView.findViewById(R.id.selectbookttype_right_container);
                convertView.setTag(rowHolder);
            } else {
                rowHolder = (TypeRowHolder) convertView.getTag();
            }

            // Index of the first item in this row; for example, row 1 starts at 3.
            int idx = position * 3;

            // The bottom divider shows only when this row is full, so with four items row 0 shows
            // it and row 1, holding one item, does not.
            if (idx + 2 <= items.size() - 1) {
                rowHolder.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                rowHolder.bottomDivider.setVisibility(View.INVISIBLE);
            }

            // The right divider shows when the row has at least a middle item.
            if (idx + 1 <= items.size() - 1) {
                rowHolder.rightDivider.setVisibility(View.VISIBLE);
            } else {
                rowHolder.rightDivider.setVisibility(View.INVISIBLE);
            }

            // Middle and right cells are hidden first because a reused row may still show cells
            // from an earlier binding. The left cell always has an item, since getCount never
            // yields an empty row.
            rowHolder.middleContainer.setVisibility(View.INVISIBLE);
            rowHolder.rightContainer.setVisibility(View.INVISIBLE);
            bindCell(rowHolder.leftContainer, items.get(idx));
            if (idx + 1 <= items.size() - 1) {
                rowHolder.middleContainer.setVisibility(View.VISIBLE);
                bindCell(rowHolder.middleContainer, items.get(idx + 1));
            } else {
                // An empty cell stays hidden and is made unclickable.
                rowHolder.middleContainer.setClickable(false);
            }
            if (idx + 2 <= items.size() - 1) {
                rowHolder.rightContainer.setVisibility(View.VISIBLE);
                bindCell(rowHolder.rightContainer, items.get(idx + 2));
            } else {
                rowHolder.rightContainer.setClickable(false);
            }

            return convertView;
        }

        private void bindCell(ViewGroup parent, BookTypeItem item) {
            // Expects the cell layout to hold the icon as child 0 and the label as child 1.
            ImageView iconView = (ImageView) parent.getChildAt(0);
            iconView.setImageDrawable(getResources().getDrawable(item.iconRes));
            TextView textView = (TextView) parent.getChildAt(1);
            textView.setText(item.label);
            // Each binding attaches a new listener that carries the item.
            parent.setOnClickListener(new BookListClickListener(this, item));
        }

        class TypeRowHolder {
            ViewGroup leftContainer;
            ViewGroup middleContainer;
            ViewGroup rightContainer;
            View bottomDivider;
            View rightDivider;
        }


    }

    private HistoryAdapter historyAdapter;

    class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> {
        final SelectBookTypeActivity activity = SelectBookTypeActivity.this;

        List<TeacherManager.BookHistoryItem> items;
        Context context;
        LayoutInflater inflater;
        /**
         * Computed once per adapter, so each new adapter built in onResume measures the screen
         * again.
         */
        int itemWidth;

        public HistoryAdapter(Context context, List<TeacherManager.BookHistoryItem> items) {
            super();
            this.items = items;
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.itemWidth = computeItemWidth();

        }

        @Override
        public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            HistoryHolder rowHolder = new HistoryHolder(inflater.inflate(R.layout.item_historybook, parent, false));
            return rowHolder;
        }

        @Override
        public void onBindViewHolder(HistoryHolder holder, int position) {
            TeacherManager.BookHistoryItem item = items.get(position);
            ViewGroup.LayoutParams ll = holder.itemView.getLayoutParams();
            // Every cover gets the same fixed width, replacing the width from the inflated layout.
            ll.width = itemWidth;
            holder.itemView.setLayoutParams(ll);
            ImageManager.getInstance(context).displayBookCover(item.book.book.coverUrl, holder.coverView);
            holder.nameView.setText(item.book.book.info);
            holder.itemView.setOnClickListener(new BookDetailClickListener(this, item));
        }

        @Override
        public int getItemCount() {
            // A null history list shows no items.
            return items != null ? items.size() : 0;
        }

        // fits about three and a quarter covers into the screen width
        private int computeItemWidth() {
            // Takes the screen width in dp, computes (width - 62) * 4 / 13 and converts it back to
            // px. A 360 dp screen gives 298 * 4 / 13, truncated to 91 dp per item.
            int screenDWidth = ViewUtils.pxToDp(SelectBookTypeActivity.this, (float) ScreenUtils.getScreenWidth());
            return ViewUtils.dipToPx(SelectBookTypeActivity.this, (int) ((screenDWidth - 62) * 4 / 13.0));
        }

        class HistoryHolder extends RecyclerView.ViewHolder {
            View itemView;
            ImageView coverView;
            TextView nameView;

            public HistoryHolder(View view) {
                super(view);
                itemView = view;
                coverView = (ImageView) view.findViewById(R.id.item_history_cover);
                nameView = (TextView) view.findViewById(R.id.item_history_name);
            }

        }
    }

    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The first item gets no left gap and every later item gets the spacing on its left,
            // so gaps sit only between covers.
            int position = parent.getChildAdapterPosition(view);
            if (position != 0) {
                outRect.left = spacing;
            }

        }
    }

}
