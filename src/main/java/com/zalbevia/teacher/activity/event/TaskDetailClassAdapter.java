/*
 * List adapter for the class summaries on the task detail screen. For each row it binds the class
 * name, average score, check-in progress and portrait, and attaches a click handler for that row.
 */
package com.zalbevia.teacher.activity.event;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.ClazzBrief;

import java.util.List;

import org.apache.commons.lang.StringUtils;

class TaskDetailClassAdapter extends BaseQuickAdapter<ClazzBrief,BaseViewHolder> {

    final TaskDetailActivity activity;

    TaskDetailClassAdapter(TaskDetailActivity parent, int layoutResId, List data) {
        super(layoutResId,data);
        activity = parent;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClazzBrief item) {
        helper.setText(R.id.class_name_tv,item.info);
        // The cast to int truncates, so an average of 87.9 shows as 87.
        helper.setText(R.id.average_score_tv,"平均分："+(int)item.taskAverageScore);
        // Shows finished over total students, e.g. 12/30.
        helper.setText(R.id.finish_signin_tv,"完成打卡："+item.taskFinishedStudentCount+"/"+item.taskTotalStudentCount);
        RoundedImageView roundedImageView = (RoundedImageView)helper.getView(R.id.class_img_riv);
        // Portrait loading uses the screen's mActivity as context and is skipped when the URL is
        // null or empty.
        if(StringUtils.isNotEmpty(item.portraitUrl))
            ImageManager.getCachedInstance().loadImage(activity.mActivity,item.portraitUrl,roundedImageView);
        // A new listener is made on each bind, so it holds the row's current item.
        helper.itemView.setOnClickListener(new TaskDetailClassClickListener(this,item));
    }
}
