// Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder under its shrunk name (not served by any registry).
package com.c.a.a.a;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class g extends BaseViewHolder {
    public g(View view) {
        super(view);
    }
}
