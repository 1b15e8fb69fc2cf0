/*
 * Binds each class card with its name, student count, invitation code and picture, and wires its
 * add-student and give-credit buttons. One listener of each kind is shared by all rows. Each
 * button carries its row's Clazz in its tag, so the listener can tell which class was tapped.
 */
package com.zalbevia.teacher.adapter.clazz;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.Clazz;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ClazzAdapter extends BaseQuickAdapter<Clazz, BaseViewHolder>{

    /**
     * Both listeners are created once in the constructor and reused for every row.
     */
    private View.OnClickListener addStudentListener;
    private View.OnClickListener giveCreditListener;

    public ClazzAdapter(int layoutResId, List<Clazz> data) {
        super(layoutResId, data);

        this.addStudentListener = new AddStudentClickListener(this);
        this.giveCreditListener = new CreditClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Clazz item) {
        helper.setText(R.id.clazz_name_tv, item.info);
        helper.setText(R.id.clazz_student_count_tv, "(" + item.studentCount + "人)");
        helper.setText(R.id.clazz_invite_code_tv, "班级邀请码：" + item.invitationCode);
        RoundedImageView img=(RoundedImageView)helper.getView(R.id.clazz_img_riv);
        // StringUtils.isEmpty covers null as well as "", so either case falls back to the default
        // class image.
        if(StringUtils.isEmpty(item.portraitUrl)) {
            img.setImageResource(R.drawable.img_classdefaultgraph);
        }else{
            ImageManager.getCachedInstance().displayPlainImage(item.portraitUrl,img);
        }

        View btn = helper.getView(R.id.add_student_rtv);
        // The tag is reset on every bind because a recycled button may still hold another class.
        btn.setTag(item);
        btn.setOnClickListener(addStudentListener);

        btn = helper.getView(R.id.give_integral_rtv);
        btn.setTag(item);
        btn.setOnClickListener(giveCreditListener);
    }
}
