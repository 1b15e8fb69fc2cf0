/*
 * Runnable form of refreshSection, so a pinned-section recompute can be posted or scheduled.
 */
package com.zalbevia.view;

class PinnedSectionUpdater implements Runnable {

    final PinnedSectionListView listView;

    PinnedSectionUpdater(PinnedSectionListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.refreshSection();
    }
}
