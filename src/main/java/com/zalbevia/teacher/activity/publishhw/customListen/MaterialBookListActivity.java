/*
 * Shows a two-column grid of books to choose from. onCreate styles a pull-to-refresh layout with
 * load-more switched off, adds a transparent header spacer and then starts an automatic refresh.
 * loadBooks requests the list through networkManager, with BookListCallback handling the reply.
 * Taps on a book go to MaterialBookItemClickListener.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.Book;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.view.decoration.GridSpacingItemDecoration;
import com.zalbevia.view.smartRefreshLayout.RefreshStyler;

import java.util.ArrayList;
import java.util.List;

public class MaterialBookListActivity extends BaseActivity {


    SmartRefreshLayout materialListRefreshLayout;
    RecyclerView materialListRecyclerView;

    /**
     * The same list instance backs the adapter, so books added to it appear once the adapter is
     * notified.
     */
    List<Book> materialBooks;
    BookAdapter bookAdapter;

    public static void start(Context context){
        context.startActivity(new Intent(context, MaterialBookListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_book_list);

        materialBooks = new ArrayList<>();
        //set outline
        this.addBackBtn();
        this.setTitle("选择自制课本");

        //init refresh layout.
        materialListRefreshLayout =  findViewById(R.id.amb_smartRefreshLayout);
        RefreshStyler.setup(materialListRefreshLayout, mActivity);
        // The whole list comes from one request, so there is no paging.
        materialListRefreshLayout.setEnableLoadMore(false);
        materialListRefreshLayout.setOnRefreshLoadMoreListener(new MaterialBookRefreshListener(this));

        materialListRecyclerView = (RecyclerView) findViewById(R.id.amb_recyclerView);
        materialListRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));

        bookAdapter = new BookAdapter(R.layout.item_material_book, materialBooks);
        // A 16-unit transparent divider sits as a header above the grid.
        bookAdapter.addHeaderView(CommonUtils.createDividerWithColor(mActivity, 16, R.color.full_trans));
        materialListRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 10, 1, 0));
        // Binding attaches the adapter to the list, which also lets the adapter find its views
        // later.
        bookAdapter.bindToRecyclerView(materialListRecyclerView);

        bookAdapter.setOnItemClickListener(new MaterialBookItemClickListener(this));

        // Starts the first load as soon as the screen opens.
        materialListRefreshLayout.autoRefresh();
    }

    //loader
    final void loadBooks(){
        networkManager.loadMaterialBankOrgList(new BookListCallback(this));
    }


    class BookAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

        public BookAdapter(int layoutResId, List<Book> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Book item) {

            ImageView coverImgView  = helper.getView(R.id.item_book_coverimg_iv);
            // The cover is loaded resized, with a placeholder image for empty books.
            ImageManager.getInstance(mActivity).loadImageResized(mActivity, item.coverUrl, coverImgView, R.drawable.img_nonebook_1);
            TextView lessionNumTextView = helper.getView(R.id.item_book_info_tv);
            lessionNumTextView.setText(item.info);

        }
    }
}
