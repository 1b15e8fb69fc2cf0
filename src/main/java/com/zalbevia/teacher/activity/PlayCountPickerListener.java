/*
 * Picker callback in HWSettingActivity that uses only the first-level index: hwConfig stores the
 * index plus one as the play count (index 2 gives 3), and the label shown is the option at that
 * index.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

class PlayCountPickerListener implements OptionsPickerView.OnOptionsSelectListener {

    final HWSettingActivity activity;

    PlayCountPickerListener(HWSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        activity.hwConfig.nativePlayCount = options1 + 1;
        activity.listenCountText.setText(activity.playCountOptions.get(options1));
    }
}
