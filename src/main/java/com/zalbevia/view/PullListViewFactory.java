package com.zalbevia.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a pull list into a screen's container view and returns it.
 */
public class PullListViewFactory {

    /** Returns the PullListView2 in container, adding one if it holds none. */
    public static PullListView2 create(Activity activity, View container) {
        if (container instanceof PullListView2) return (PullListView2) container;
        ViewGroup group = (ViewGroup) container;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof PullListView2) return (PullListView2) group.getChildAt(i);
        }
        PullListView2 listView = new PullListView2(activity);
        group.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return listView;
    }
}
