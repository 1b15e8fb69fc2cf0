/*
 * Holds one horizontal LinearLayout as its only child and fills it with one view per adapter item.
 * setAdapter registers a ScrollObserver on the adapter and builds the row at once.
 */
package com.zalbevia.teacher.txvideosdk.videoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontal strip that shows every view of its adapter in one row (child 0 is the row).
 */
public class TCHorizontalScrollView extends HorizontalScrollView {
    private final LinearLayout row;
    private Adapter adapter;

    public TCHorizontalScrollView(Context context) {
        this(context, null);
    }

    public TCHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new ScrollObserver(this));
        rebuild();
    }

    void rebuild() {
        // Every view is dropped, and the adapter is asked for a fresh one per item with no view to
        // reuse. The adapter must already be set.
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            row.addView(adapter.getView(i, null, row));
        }
    }
}
