package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbevia.teacher.response.vo.Book;

class MaterialBookItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final MaterialBookListActivity activity;
    MaterialBookItemClickListener(MaterialBookListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes activity.materialBooks, so that list must match the adapter rows. The tapped
        // book's detail is fetched by its id.
        Book book = activity.materialBooks.get(position);
        activity.networkManager.loadMaterialBankBookInfo(book.id, new BookDetailCallback(this));
    }
}
