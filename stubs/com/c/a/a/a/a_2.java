// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter under its shrunk name (not served by any registry).
package com.c.a.a.a;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class a_2<T, K extends g> extends BaseQuickAdapter<T, BaseViewHolder> {
    /** Log tag (BaseQuickAdapter.TAG). */
    protected static final String a = "BaseQuickAdapter";
    private b_2 itemClickListener;
    private a_3 itemChildClickListener;

    public a_2(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /** convert: fills one row from its item. */
    protected abstract void a(K helper, T item);

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(BaseViewHolder helper, T item) {
        a((K) helper, item);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new g(view);
    }

    /** setOnItemClickListener. */
    public void a(b_2 listener) {
        itemClickListener = listener;
    }

    /** setOnItemChildClickListener. */
    public void a(a_3 listener) {
        itemChildClickListener = listener;
    }

    @Override
    protected void onItemClick(View view, int position) {
        if (itemClickListener != null) {
            itemClickListener.a(this, view, position);
        }
    }

    @Override
    protected void onItemChildClick(View view, int position) {
        if (itemChildClickListener != null) {
            itemChildClickListener.a(this, view, position);
        }
    }

    /** OnItemClickListener. */
    public interface b_2 {
        void a(a_2 adapter, View view, int position);
    }

    /** OnItemChildClickListener. */
    public interface a_3 {
        void a(a_2 adapter, View view, int position);
    }
}
