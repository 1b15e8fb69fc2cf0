package com.zalbevia.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a pull list into a screen's container view and returns it.
 */
public class PullListViewFactory {

    /** Returns the MoreCheckerPullListView in container, adding one if it holds none. */
    public static MoreCheckerPullListView create(Activity activity, View container) {
        if (container instanceof MoreCheckerPullListView) return (MoreCheckerPullListView) container;
        ViewGroup group = (ViewGroup) container;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof MoreCheckerPullListView) return (MoreCheckerPullListView) group.getChildAt(i);
        }
        MoreCheckerPullListView listView = new MoreCheckerPullListView(activity);
        group.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return listView;
    }
}
