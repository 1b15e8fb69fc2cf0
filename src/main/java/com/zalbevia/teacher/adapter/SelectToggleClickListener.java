/*
 * Toggles the selected state of a row's translation icon, then has the MarkPagerAdapter update
 * that row's translation, so the update runs after the new state is set.
 */
package com.zalbevia.teacher.adapter;

import android.view.View;

class SelectToggleClickListener implements View.OnClickListener {
    final MarkPagerAdapter.ViewHolder holder;
    final MarkPagerAdapter adapter;

    SelectToggleClickListener(MarkPagerAdapter adapter, MarkPagerAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.translationIcon.setSelected(! holder.translationIcon.isSelected()) ;
        adapter.updateTranslation(holder);
    }
}
