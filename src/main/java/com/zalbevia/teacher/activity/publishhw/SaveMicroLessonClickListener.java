/*
 * Collects the micro-lesson content to save: the items in the content view, plus a new text item
 * at the front when the text box holds non-blank text. An empty result only shows a toast.
 * Otherwise a loading view is shown and SaveMicroLessonTask runs on a single-thread pool.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.blankj.utilcode.util.ThreadUtils;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.util.ToastUtil;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.view.weiKeContent.MicroLessonContent;

import java.util.List;

import org.apache.commons.lang.StringUtils;

class SaveMicroLessonClickListener implements View.OnClickListener {
    final AddMicroLessonContentActivity activity;
    SaveMicroLessonClickListener(AddMicroLessonContentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // Returns early when ViewUtils reports another click within 2000 ms, so rapid repeat taps
        // do not queue more save tasks.
        if (ViewUtils.isFastClickWithin(2000L)) {
            return;
        }
        List<MicroLessonContent> contents = activity.contentView.getWeiKeContentDataList();
        String keyBoardContent = activity.et.getText().toString().trim();
        if (StringUtils.isNotEmpty(keyBoardContent)) {
            MicroLessonContent microLessonContent = new MicroLessonContent();
            microLessonContent.text = keyBoardContent;
            microLessonContent.contentType = 1;
            // Index 0 places the typed text ahead of every other item. contentType 1 is the type
            // whose file SaveMicroLessonTask never deletes.
            contents.add(0, microLessonContent);
        }
        if (contents.size() == 0) {
            ToastUtil.showShort("请添加微课内容");
        } else {
            activity.showLoading("正在保存", BaseActivity.STYLE_TRANSPARENT);
            ThreadUtils.getSinglePool().execute(new SaveMicroLessonTask(this, contents));
        }
    }
}
