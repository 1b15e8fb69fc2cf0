/*
 * Fills each row of a class's student list with the student's avatar, name, average score,
 * homework completion ratio, starred and overtime homework counts and credit. Rows reuse recycled
 * views through a ViewHolder kept in the view's tag. Only the first row shows the divider above
 * it.
 */
package com.zalbevia.teacher.adapter.clazz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.ClassStudent;
import com.zalbevia.teacher.response.vo.Student;

import java.util.List;

public class ClassStudentAdapter extends ArrayAdapter<ClassStudent> {

    private LayoutInflater inflater;

    public ClassStudentAdapter(Context context, int resource, List<ClassStudent> students) {
        super(context, resource, students);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new view is inflated once and its child lookups are cached in the holder. A recycled
        // view reuses the holder stored in its tag.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.item_class_studentlist, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.portrait = (ImageView) convertView.findViewById(R.id.item_classstudent_portrait);
            holder.name = (TextView) convertView.findViewById(R.id.item_classstudent_name);
            holder.average = (TextView) convertView.findViewById(R.id.item_classstudent_average);
            holder.overtimeCount = (TextView) convertView.findViewById(R.id.item_classstudent_overtime);
            holder.hwCount = (TextView) convertView.findViewById(R.id.item_classstudent_hw);
            holder.starredHwCount = (TextView) convertView.findViewById(R.id.item_classstudent_starredhw);
            holder.creditCount = (TextView) convertView.findViewById(R.id.item_classstudent_credit);
            holder.divider = convertView.findViewById(R.id.top_divider_view);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The completion ratio divides judged plus finished by the sum of finished, unfinished,
        // judged and given-up. For example, 3 judged, 2 finished, 4 unfinished and 1 given up show
        // as 5/10.
        ClassStudent classStudent = getItem(position);
        Student student = ((ClassStudent)getItem(position)).student;
        //头像
        ImageManager.getCachedInstance().displayBoyAvatar(student.portraitUrl, holder.portrait);
        //姓名
        holder.name.setText(student.name);
        //平均分
        holder.average.setText(classStudent.avgScore + "");
        //作业完成数
        holder.hwCount.setText((classStudent.judgedCount + classStudent.finishedCount) + "/"
                + (classStudent.finishedCount + classStudent.unfinishedCount + classStudent.judgedCount + classStudent.giveupCount));
        //优秀作业数
        holder.starredHwCount.setText(classStudent.goodCount + "");
        //超时作业数
        holder.overtimeCount.setText(classStudent.timeoutCount + "");
        //学分
        holder.creditCount.setText(student.credit + "");
        // The divider is set in both branches because a view recycled from the first row would
        // otherwise keep it visible at a later position.
        if (position == 0) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches a row's child views so getView does not repeat findViewById on recycled rows.
     */
    private final class ViewHolder {
        public TextView name;
        public TextView average;
        public TextView hwCount;
        TextView starredHwCount;
        TextView overtimeCount;
        TextView creditCount;
        public ImageView portrait;
        //第一个条目上面的分割线
        View divider;
    }
}
