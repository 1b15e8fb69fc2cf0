/*
 * Adapter observer that recomputes the list's pinned section whenever the data changes or becomes
 * invalid, calling refreshSection in both cases.
 */
package com.zalbevia.view;

import android.database.DataSetObserver;

class PinnedSectionDataObserver extends DataSetObserver {

    final PinnedSectionListView listView;

    PinnedSectionDataObserver(PinnedSectionListView listview) {
        this.listView = listview;
    }

    @Override
    public void onChanged() {
        listView.refreshSection();
    }

    @Override
    public void onInvalidated() {
        listView.refreshSection();
    }

}
