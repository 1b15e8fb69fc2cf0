/*
 * Starts loading the tapped class's info behind a transparent loading indicator. ClassInfoCallback
 * then hides the indicator and either opens the credit screen or shows the error.
 */
package com.zalbevia.teacher.adapter.clazz;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.response.vo.Clazz;

class CreditClickListener implements View.OnClickListener{
    final ClazzAdapter adapter;

    CreditClickListener(ClazzAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Clazz clazz = (Clazz)v.getTag();
        // The button must sit in a BaseActivity, or this cast throws ClassCastException.
        BaseActivity activity = (BaseActivity)v.getContext();
        activity.showLoading("", BaseActivity.STYLE_TRANSPARENT);
        activity.getNetworkManager().loadClassInfo(Integer.valueOf(clazz.id), new ClassInfoCallback(this, activity));
    }

}
