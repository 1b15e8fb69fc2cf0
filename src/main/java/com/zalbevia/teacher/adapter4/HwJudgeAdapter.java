/*
 * Shows one row per student for homework judging: an avatar, the name, a count of that student's
 * homework items, and a nested list of those items drawn by StudentHwAdapter. The avatar is loaded
 * through ImageManager when portraitUrl is non-empty; otherwise it falls back to a drawable chosen
 * by sex. Recycled rows reuse the holder stored in the view tag. Each bind builds a fresh nested
 * adapter over studentHomeworkList.
 */
package com.zalbevia.teacher.adapter4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.StudentHwJudgeVO;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HwJudgeAdapter extends ArrayAdapter<StudentHwJudgeVO> {

    private Context context;
    public HwJudgeAdapter(Context context, int resourceId, List<StudentHwJudgeVO> studentHwJudgeVOs) {
        super(context, resourceId, studentHwJudgeVOs);
        this.context = context;
    }

    public View getView(int position,View convertView,ViewGroup parent){
        StudentHwJudgeVO item = getItem(position);
        HwJudgeViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hwjudge_vo, null);
            holder = new HwJudgeViewHolder();
            convertView.setTag(holder);
            holder.portraitImg = (ImageView) convertView.findViewById(R.id.hwjudge_vo_portrait_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.hwjudge_vo_name);
            holder.countView = (TextView) convertView.findViewById(R.id.hwjudge_vo_count);
            holder.list = (ListView) convertView.findViewById(R.id.hwjudge_vo_list);
        }else {
            holder = (HwJudgeViewHolder) convertView.getTag();
        }

        // isNotEmpty treats both null and "" as empty, so either one leads to the drawable
        // fallback.
        if (StringUtils.isNotEmpty(item.portraitUrl)) {
            ImageManager.getInstance(context).displayAvatar(item.portraitUrl, holder.portraitImg);
        } else {
            // A null sex gets the same boy image as code 0; every other value gets the girl image.
            if (item.sex==null) {
                holder.portraitImg.setImageResource(R.drawable.img_boy);
            }else if (item.sex==(byte)0) {
                holder.portraitImg.setImageResource(R.drawable.img_boy);
            } else {
                holder.portraitImg.setImageResource(R.drawable.img_girl);
            }
        }

        holder.nameView.setText(item.name);
        // The size is wrapped in fixed text, so a list of 3 items shows "共3条".
        holder.countView.setText("共"+item.studentHomeworkList.size()+"条");
        // The nested list is given a new adapter on each bind, so a recycled row always shows the
        // current student's items.
        StudentHwAdapter studentHwAdapter = new StudentHwAdapter(context, R.layout.item_judge_studenthw, item.studentHomeworkList);
        holder.list.setAdapter(studentHwAdapter);

        return convertView;

    }

    private static class HwJudgeViewHolder{
        ImageView portraitImg;
        TextView nameView;
        TextView countView;
        ListView list;
    }

}
