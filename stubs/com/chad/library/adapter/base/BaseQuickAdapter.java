// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (not served by any registry): one layout per item, header and footer views, item and child clicks.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x111, FOOTER_VIEW = 0x333, EMPTY_VIEW = 0x555;
    private final int layoutResId;
    /** The items (mData). */
    public List<T> e;
    /** The context of the list the rows are made in (mContext). */
    protected Context b;
    private LinearLayout headerLayout, footerLayout;
    private FrameLayout emptyLayout;
    private RecyclerView recyclerView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.e = data == null ? new ArrayList<T>() : data;
    }

    /** Fills one row from its item. */
    protected abstract void convert(K helper, T item);

    /** Makes the holder for one row's view. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    /** A row (position counted without the header) was clicked. */
    protected void onItemClick(View view, int position) {
    }

    /** A child registered with the holder's addOnClickListener was clicked. */
    protected void onItemChildClick(View view, int position) {
    }

    void dispatchChildClick(BaseViewHolder holder, View view) {
        int position = holder.getLayoutPosition() - j();
        if (position >= 0) {
            onItemChildClick(view, position);
        }
    }

    /** setNewData. */
    public void a(List<T> data) {
        e = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /** getData. */
    public List<T> i() {
        return e;
    }

    /** getItem, or null outside the items. */
    public T f(int position) {
        return position >= 0 && position < e.size() ? e.get(position) : null;
    }

    /** bindToRecyclerView. */
    public void c(RecyclerView view) {
        recyclerView = view;
        view.setAdapter(this);
    }

    /** addHeaderView. */
    public int b(View header) {
        boolean added = headerLayout == null;
        if (added) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        if (added || headerLayout.getChildCount() == 1) {
            notifyDataSetChanged();
        }
        return headerLayout.getChildCount() - 1;
    }

    /** addFooterView. */
    public int c(View footer) {
        boolean added = footerLayout == null;
        if (added) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        footerLayout.addView(footer);
        if (added || footerLayout.getChildCount() == 1) {
            notifyDataSetChanged();
        }
        return footerLayout.getChildCount() - 1;
    }

    /** removeHeaderView. */
    public void d(View header) {
        if (j() == 1 && headerLayout.indexOfChild(header) >= 0) {
            headerLayout.removeView(header);
            if (headerLayout.getChildCount() == 0) {
                notifyDataSetChanged();
            }
        }
    }

    /** setEmptyView: while there are no items, the list shows only this layout (needs the bound RecyclerView). */
    public void i(int layoutResId) {
        if (recyclerView != null) {
            View view = LayoutInflater.from(recyclerView.getContext()).inflate(layoutResId, recyclerView, false);
            if (emptyLayout == null) {
                emptyLayout = new FrameLayout(view.getContext());
                emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            emptyLayout.removeAllViews();
            emptyLayout.addView(view);
            notifyDataSetChanged();
        }
    }

    private boolean showsEmpty() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && e.isEmpty();
    }

    /** removeAllHeaderView. */
    public void p() {
        if (j() == 1) {
            headerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    /** removeAllFooterView. */
    public void q() {
        if (k() == 1) {
            footerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    /** getHeaderLayoutCount: 1 while any header view is added. */
    public int j() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** getFooterLayoutCount: 1 while any footer view is added. */
    public int k() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** getViewByPosition: the view with viewId in the row shown at this layout position. */
    public View b(int position, int viewId) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        return holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).d(viewId) : null;
    }

    /** getItemCount. */
    public int a() {
        return getItemCount();
    }

    /** notifyDataSetChanged. */
    public void f() {
        notifyDataSetChanged();
    }

    /** notifyItemChanged. */
    public void c(int position) {
        notifyItemChanged(position);
    }

    /** notifyItemMoved. */
    public void a(int from, int to) {
        notifyItemMoved(from, to);
    }

    /** notifyItemRemoved. */
    public void e(int position) {
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return showsEmpty() ? 1 : j() + e.size() + k();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) {
            return EMPTY_VIEW;
        }
        if (position < j()) {
            return HEADER_VIEW;
        }
        return position - j() < e.size() ? 0 : FOOTER_VIEW;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        super.onAttachedToRecyclerView(view);
        recyclerView = view;
        // As the library does: in a grid, the header, footer and empty rows take the whole width.
        if (view.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) view.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == 0 ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        b = parent.getContext();
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW) {
            ViewGroup layout = viewType == HEADER_VIEW ? headerLayout : viewType == FOOTER_VIEW ? footerLayout : emptyLayout;
            if (layout.getParent() instanceof ViewGroup) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
            return createBaseViewHolder(layout);
        }
        View view = LayoutInflater.from(b).inflate(layoutResId, parent, false);
        final K holder = createBaseViewHolder(view);
        holder.adapter = this;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition() - j();
                if (position >= 0) {
                    onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (getItemViewType(position) == 0) {
            convert(holder, e.get(position - j()));
        }
    }
}
