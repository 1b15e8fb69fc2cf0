/*
 * Shows or hides a content page's translation on tap. The icon's selected state is the toggle, the
 * pager updates the label to match, and the native text is visible only while the icon is
 * selected.
 */
package com.zalbevia.teacher.adapter;

import android.view.View;

class TranslationToggleListener implements View.OnClickListener {
    final HwContentPagerAdapter pager;
    final HwContentPagerAdapter.ViewHolder holder;

    TranslationToggleListener(HwContentPagerAdapter pager, HwContentPagerAdapter.ViewHolder holder) {
        this.pager = pager;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.translationIcon.setSelected(!holder.translationIcon.isSelected());
        pager.updateTranslationLabel(holder);
        if (!holder.translationIcon.isSelected()) {
            holder.nativeText.setVisibility(View.GONE);
        } else {
            holder.nativeText.setVisibility(View.VISIBLE);
        }
    }
}
