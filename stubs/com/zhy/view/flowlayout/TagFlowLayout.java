// Stand-in for hongyang's flowlayout TagFlowLayout (not served by any registry): a FlowLayout filled from a TagAdapter, with tag clicks and selection.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter<?> value) {
        adapter = value;
        fill();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /** Wraps each item's view in a TagView; a click toggles its checked state and goes to the listener with the item's view (1.0.3's getTagView()). */
    private void fill() {
        removeAllViews();
        for (int n = 0; n < adapter.getCount(); n++) {
            final View view = makeView(adapter, n);
            final TagView tag = new TagView(getContext());
            view.setDuplicateParentStateEnabled(true);
            // the tag takes the item's size and margins; the item fills it
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            MarginLayoutParams outer = lp instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) lp)
                    : new MarginLayoutParams(lp != null ? lp : generateDefaultLayoutParams());
            tag.addView(view, new LayoutParams(outer.width == LayoutParams.WRAP_CONTENT ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT,
                    outer.height == LayoutParams.WRAP_CONTENT ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT));
            addView(tag, outer);
            final int position = n;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tag.toggle();
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(view, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private <T> View makeView(TagAdapter<T> source, int position) {
        return source.getView(this, position, source.getItem(position));
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
