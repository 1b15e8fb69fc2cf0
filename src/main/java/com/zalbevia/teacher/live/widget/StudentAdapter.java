/*
 * Builds list rows for Student items using a view-holder pattern. Each row shows the name and an
 * avatar, styled by whether the student is active.
 */
package com.zalbevia.teacher.live.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.Student;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class StudentAdapter extends ArrayAdapter<Student> {

    Context context;

    public StudentAdapter(Context context, int resource, List<Student> objects){
        super(context, resource, objects);
        this.context = context;

    }

    /**
     * Caches a row's avatar and name views in the row's tag, so recycled rows skip findViewById.
     */
    class StudentViewHolder{
        ImageView avatarView;
        TextView nameView;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Student member = getItem(position);
        StudentViewHolder vh;
        // New rows are inflated without a parent and get a holder. A recycled row reuses its
        // holder, so both branches below must reset the color, the bold flag and the image to
        // overwrite the previous student's state.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_push_student, null);
            vh = new StudentViewHolder();
            convertView.setTag(vh);
            vh.avatarView = (ImageView)convertView.findViewById(R.id.portrait_img);
            vh.nameView = (TextView)convertView.findViewById(R.id.name);
        }else{
            vh = (StudentViewHolder)convertView.getTag();
        }
        // Active students get a blue bold name and their portrait, or img_boy when the portrait
        // url is empty. Inactive students get a black regular name and img_livehead whatever their
        // portrait.
        if(member.isActive){
            vh.nameView.setTextColor(ContextCompat.getColor(context,R.color.blue_a));
            vh.nameView.getPaint().setFakeBoldText(true);
            if (StringUtils.isNotEmpty(member.portraitUrl)) {
                ImageManager.getInstance(context).displayAvatar(member.portraitUrl, vh.avatarView);
            }else{
                vh.avatarView.setImageResource(R.drawable.img_boy);
            }

        }else{
            vh.nameView.setTextColor(ContextCompat.getColor(context, R.color.black_a));
            vh.nameView.getPaint().setFakeBoldText(false);

            vh.avatarView.setImageResource(R.drawable.img_livehead);
        }
        // Set after styling in both branches, so every row shows its own student's name.
        vh.nameView.setText(member.name);
        return convertView;
    }
}
