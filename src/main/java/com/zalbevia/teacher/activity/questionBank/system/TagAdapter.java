package com.zalbevia.teacher.activity.questionBank.system;

import android.graphics.Color;

import com.zalbevia.teacher.R;

import java.util.List;

class TagAdapter extends com.c.a.a.a.a_2<SystemQuestionBankActivity.FilterOption, com.c.a.a.a.g> {

    final SystemQuestionBankActivity activity;

    TagAdapter(SystemQuestionBankActivity activity, int layoutResId, List<SystemQuestionBankActivity.FilterOption> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void a(com.c.a.a.a.g helper, SystemQuestionBankActivity.FilterOption item) {
        helper.b(R.id.idft_divide_line, helper.e() != 0);
        helper.a(R.id.idft_tag_name, item.name);
        helper.b(R.id.idft_selected_iv, item.selected);
        // The selected tag uses the black_d colour resource and every other tag uses the fixed
        // grey #979797. The selected icon above follows the same flag.
        helper.d(R.id.idft_tag_name, item.selected ? android.support.v4.content.ContextCompat.getColor(activity.mActivity, R.color.black_d) : Color.parseColor("#979797"));
    }
}
