/*
 * Renders one row per student with an avatar, a name, the total exercise submission count and
 * three labeled per-kind counts; ClassStatAdapter nests it inside each class row. The avatar is
 * loaded through ImageManager whenever portraitUrl is non-null, and img_selfsubmit is shown
 * otherwise. Views are looked up once per inflated row and kept in a holder in the view tag.
 */
package com.zalbevia.teacher.adapter4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.StudentExerciseStat;

import java.util.List;

public class StudentStatAdapter extends ArrayAdapter<StudentExerciseStat>{

    private Context context;

    public StudentStatAdapter(Context context, int resourceId, List<StudentExerciseStat> studentExerciseStats) {
        super(context, resourceId, studentExerciseStats);
        this.context = context;
    }

    public View getView(int position,View convertView,ViewGroup parent){
        StudentExerciseStat item = getItem(position);
        StudentStatViewHolder holder;
        if(convertView == null){

            // The layout is fixed here, so the resourceId passed in by ClassStatAdapter reaches
            // only the superclass.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_statistics_user, null);
            holder = new StudentStatViewHolder();
            convertView.setTag(holder);

            holder.portraitImg = (ImageView) convertView.findViewById(R.id.item_statistics_portrait_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_statistics_user_name);
            holder.exerciseCountView = (TextView) convertView.findViewById(R.id.item_statistics_exercise_count);
            holder.clickReadCountView = (TextView) convertView.findViewById(R.id.item_statistics_clickread_count);
            holder.drawCountView = (TextView) convertView.findViewById(R.id.item_statistics_draw_count);
            holder.dubCountView = (TextView) convertView.findViewById(R.id.item_statistics_dub_count);

        }else{
            holder = (StudentStatViewHolder) convertView.getTag();
        }


        // Only null is checked here, so an empty-string URL is still handed to displayAvatar
        // rather than falling back to the drawable.
        if (item.portraitUrl!=null) {
            ImageManager.getInstance(convertView.getContext()).displayAvatar(item.portraitUrl, holder.portraitImg);
        }else{
            holder.portraitImg.setImageResource(R.drawable.img_selfsubmit);
        }
        holder.nameView.setText(item.name);
        // The count is turned into a String first because setText(int) would treat it as a
        // resource id.
        holder.exerciseCountView.setText(""+item.exerciseSubmitCount);
        // Each per-kind count follows a fixed label and ": ", so a count of 3 shows as "点读练习: 3".
        holder.clickReadCountView.setText("点读练习: "+item.exerciseClickReadSubmitCount);
        holder.drawCountView.setText("绘本: "+item.exerciseListenReadSubmitCount);
        holder.dubCountView.setText("配音: "+item.exerciseDubVideoSubmitCount);

        return convertView;
    }

    private static class StudentStatViewHolder{
        ImageView portraitImg;
        TextView nameView;
        TextView exerciseCountView;
        TextView clickReadCountView;
        TextView drawCountView;
        TextView dubCountView;
    }

}
