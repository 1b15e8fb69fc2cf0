// Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder (not served by any registry): view lookups and setters for one row.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedHashSet;
import java.util.Set;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    /** Ids of the child views whose clicks go to the adapter's child click listener. */
    final Set<Integer> childClickIds = new LinkedHashSet<>();
    /** The adapter that made this holder; set when it is created. */
    BaseQuickAdapter<?, ?> adapter;
    /** The row's view (itemView). */
    public final View a;

    public BaseViewHolder(View view) {
        super(view);
        a = view;
    }

    /** getView. */
    @SuppressWarnings("unchecked")
    public <T extends View> T d(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /** setText. */
    public BaseViewHolder a(int viewId, CharSequence text) {
        TextView view = d(viewId);
        view.setText(text);
        return this;
    }

    /** setTextColor. */
    public BaseViewHolder d(int viewId, int color) {
        TextView view = d(viewId);
        view.setTextColor(color);
        return this;
    }

    /** setChecked. */
    public BaseViewHolder d(int viewId, boolean checked) {
        View view = d(viewId);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }

    /** setImageResource. */
    public BaseViewHolder b(int viewId, int imageResId) {
        ImageView view = d(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /** setBackgroundRes. */
    public BaseViewHolder c(int viewId, int backgroundRes) {
        d(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    /** setGone: VISIBLE when true, else GONE. */
    public BaseViewHolder b(int viewId, boolean visible) {
        d(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** setVisible: VISIBLE when true, else INVISIBLE. */
    public BaseViewHolder c(int viewId, boolean visible) {
        d(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /** addOnClickListener: a click on this child goes to the adapter's child click listener. */
    public BaseViewHolder c(final int viewId) {
        childClickIds.add(viewId);
        View view = d(viewId);
        if (view != null) {
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null) {
                        adapter.dispatchChildClick(BaseViewHolder.this, v);
                    }
                }
            });
        }
        return this;
    }

    /** getLayoutPosition. */
    public int e() {
        return getLayoutPosition();
    }
}
