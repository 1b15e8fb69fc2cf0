/*
 * Renders the filter options of SystemQuestionBankActivity, marking the selected option with an
 * icon and a different text color.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbevia.teacher.R;

import java.util.List;

class TagAdapter extends BaseQuickAdapter<SystemQuestionBankActivity.FilterOption, BaseViewHolder> {

    final SystemQuestionBankActivity activity;

    TagAdapter(SystemQuestionBankActivity activity, int layoutResId, List<SystemQuestionBankActivity.FilterOption> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemQuestionBankActivity.FilterOption item) {
        // setGone shows the view when its flag is true, so the divider line appears on every row
        // except the one at layout position 0.
        helper.setGone(R.id.idft_divide_line, helper.getLayoutPosition() != 0);
        helper.setText(R.id.idft_tag_name, item.name);
        // The selected icon shows only when item.selected is true, and TagClickListener leaves
        // that flag set on just one option.
        helper.setGone(R.id.idft_selected_iv, item.selected);
        // Selected text takes the black_d color resource; every other row uses a fixed color
        // parsed from a hex string.
        helper.setTextColor(R.id.idft_tag_name, item.selected ? android.support.v4.content.ContextCompat.getColor(activity.mActivity, R.color.black_d) : Color.parseColor("#979797"));
    }
}
