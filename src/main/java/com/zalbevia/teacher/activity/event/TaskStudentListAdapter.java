/*
 * List adapter for the task's students that binds each row's portrait, name and task status and
 * attaches a click handler for the row's task. The status display is left to the activity's
 * bindHomeworkStatus, which gets the homework and its status for a submitted task, or a fixed
 * status byte for the two other handled statuses.
 */
package com.zalbevia.teacher.activity.event;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.Student;
import com.zalbevia.teacher.response.vo.StudentHomework;
import com.zalbevia.teacher.response.vo.Task;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.apache.commons.lang.StringUtils;

class TaskStudentListAdapter extends BaseQuickAdapter<Student,BaseViewHolder> {

    final TaskStudentListActivity activity;

    TaskStudentListAdapter(TaskStudentListActivity activity, int layoutResId, List data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Student item) {
        Task work = item.task;
        //学生头像
        CircleImageView portrait = (CircleImageView) helper.getView(R.id.item_portrait_img);
        // Portrait fallback order: a non-empty URL first, then sex 0 for the boy image or any
        // other sex value for the girl image, then the boy image when sex is null.
        if (StringUtils.isNotEmpty(item.portraitUrl)) {
            ImageManager.getInstance(activity.mActivity).displayAvatar(item.portraitUrl, portrait);
        } else if (item.sex != null) {
            if (item.sex == 0)
                portrait.setImageResource(R.drawable.img_boy);
            else
                portrait.setImageResource(R.drawable.img_girl);
        } else {
            portrait.setImageResource(R.drawable.img_boy);
        }

        if (StringUtils.isNotEmpty(item.alias)) {
            // The alias follows the name after a middle dot, so both show on one line.
            helper.setText(R.id.item_name, item.name + " · " + item.alias);
        } else {
            helper.setText(R.id.item_name, item.name);
        }

        // student task status 3: the related homework was submitted
        if (work.studentTaskStatus != null && work.studentTaskStatus == 3) {
            StudentHomework hw = work.relatedWork.studentHomework;
            activity.bindHomeworkStatus(helper, hw, hw.status);
        } else if(work.status==4){
            // Task status 4 is shown as status 1 and status 5 as status 4, with no homework
            // passed.
            activity.bindHomeworkStatus(helper,null,(byte) 1);
        }else if(work.status==5){
            activity.bindHomeworkStatus(helper,null,(byte) 4);
        }

        // The expire-finish view is hidden on every row.
        helper.setGone(R.id.item_expire_finish,false);

        helper.itemView.setOnClickListener(new TaskStudentClickListener(this,work));
    }
}
