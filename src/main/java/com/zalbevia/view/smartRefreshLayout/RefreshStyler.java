package com.zalbevia.view.smartRefreshLayout;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefreshStyler {
    /**
     * Header and footer get the same color arguments, so the first must be a color resource id.
     * With no colors, both keep their layout text color.
     */
    public static void setup(SmartRefreshLayout mRefreshLayout, Context context, int ...color) {
        TraditionalRefreshHeader header = new TraditionalRefreshHeader(context);
        TraditionalRefreshFooter footer = new TraditionalRefreshFooter(context);
        header.setColors(color);
        footer.setColors(color);
        mRefreshLayout.a(header);
        mRefreshLayout.a(footer);
        configureLayout(mRefreshLayout);
    }

    private static void configureLayout(SmartRefreshLayout mRefreshLayout) {
        mRefreshLayout.d(80.0f);
        mRefreshLayout.e(2.5f);
        mRefreshLayout.g(1.0f);
        mRefreshLayout.c(60.0f);
        mRefreshLayout.f(2.0f);
        mRefreshLayout.h(1.0f);
        mRefreshLayout.f(false);
        mRefreshLayout.d(false);
        mRefreshLayout.e(false);
    }
}
