/*
 * Drives an expandable list where each group is a class and each child one of its students,
 * tracking picked students in a selection list shared with the caller. Row taps go to
 * StudentItemClickListener and header button taps to ClazzButtonClickListener; both change the
 * selection through this adapter, then the activity's count is refreshed and the list redrawn.
 * Selection is matched by student id, and neither add path lets it pass 9 students.
 */
package com.zalbevia.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbevia.util.StorageUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.SelectStudentActivity;
import com.zalbevia.teacher.response.vo.Clazz;
import com.zalbevia.teacher.response.vo.Student;

import java.util.ArrayList;
import java.util.List;

public class StudentSelectAdapter extends BaseExpandableListAdapter {

    public final class StudentViewHolder {
        public Student student;
        public TextView text;
        public CheckBox checkBox;
        public View topDivider;
        public ImageView divider;
    }

    public final class ClazzViewHolder {
        public TextView title;
        public ImageView arrow;
        public RelativeLayout allLayout;
        public TextView selectAllButton;
        public TextView clearAllButton;
        public Clazz clazz;
    }

    /**
     * Package-private so the click listeners can show messages and refresh the selected count; the
     * context passed in must be a SelectStudentActivity.
     */
    SelectStudentActivity activity;

    private LayoutInflater inflater;

    private ArrayList<Clazz> clazzes;

    /**
     * Package-private so StudentItemClickListener can append to it directly.
     */
    List<Student> selectedStudents;

    private View.OnClickListener clazzClickListener;

    private View.OnClickListener studentClickListener;

    /**
     * Linear scan by id, so cost grows with the selection size; ids, not object identity, decide
     * membership.
     */
    public Boolean isStudentSelected(int studentId) {
        if (!StorageUtils.isListEmpty(selectedStudents)) {
            for (Student student : selectedStudents) {
                if (student.id == studentId) {
                    return true;
                }
            }
        }
        return false;
    }


    public List<Student> getSelectedStudents() {
        return selectedStudents;
    }


    public StudentSelectAdapter(Context context, ArrayList<Clazz> clazzes, List<Student> studentList) {
        this.activity = (SelectStudentActivity) context;
        this.inflater = LayoutInflater.from(context);
        this.clazzes = clazzes;
        this.selectedStudents = new ArrayList<>();
        // The caller's list becomes the selection itself, so additions and removals here change
        // that list.
        this.selectedStudents = studentList;
        this.studentClickListener = new StudentItemClickListener(this, context);
        this.clazzClickListener = new ClazzButtonClickListener(this);
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    // 返回一级元素的个数
    @Override
    public int getGroupCount() {
        return clazzes.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A class with a null student list shows no children.
        return clazzes.get(i).students == null ? 0 : clazzes.get(i).students.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getClazz(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getStudent(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    public Clazz getClazz(int index) {
        return clazzes.get(index);
    }

    /**
     * Assumes the class's students list is non-null, which holds for any position getChildrenCount
     * allowed.
     */
    public Student getStudent(int groupPosition, int childPosition) {
        return getClazz(groupPosition).students.get(childPosition);
    }

    /**
     * Deselects each selected student of the class; with no students nothing happens and the count
     * is not refreshed.
     */
    public void removeClazzStudents(Clazz clazz) {
        if (!StorageUtils.isListEmpty(clazz.students)) {
            for (int p=0; p<clazz.students.size(); p++) {
                Student student = clazz.students.get(p);
                if (isStudentSelected(student.id)) {
                    this.removeStudent(student.id);
                }
            }
            this.activity.refreshSelectedCount();
            this.notifyDataSetChanged();
        }
    }

    /**
     * All or nothing: first counts the class's unselected students, e.g. 6 selected plus 4 new
     * gives 10, which exceeds 9, so the limit message shows and none are added.
     */
    public void addClazzStudents(Clazz clazz) {
        if (!StorageUtils.isListEmpty(clazz.students)) {
            int selectedCount = 0;
            for (int p=0; p<clazz.students.size(); p++) {
                Student student = clazz.students.get(p);
                if (! isStudentSelected(student.id)) {
                    selectedCount ++;
                }
            }
            if (this.getSelectedCount() + selectedCount > 9) {
                activity.showText("人数已经超过最大限制");
            } else {
                for (int p=0; p<clazz.students.size(); p++) {
                    Student student = clazz.students.get(p);
                    if (! isStudentSelected(student.id)) {
                        selectedStudents.add(student);
                    }
                }
                this.activity.refreshSelectedCount();
                this.notifyDataSetChanged();
            }
        }
    }

    public int getSelectedCount() {
        return StorageUtils.isListEmpty(selectedStudents) ? 0 : selectedStudents.size() ;
    }

    /**
     * Removes only the first entry with that id; both add paths check isStudentSelected first, so
     * they never add the same id twice.
     */
    public void removeStudent(int studentId) {
        for (int p=0; p<selectedStudents.size(); p++) {
            if (selectedStudents.get(p).id == studentId) {
                this.selectedStudents.remove(p);
                break;
            }
        }
    }

    @Override
    public void onGroupExpanded(int i) {
    }

    // 获取一级元素的界面
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Clazz clazz = getClazz(groupPosition);
        // Records the expanded state on the class itself; the arrow's selected state and the
        // select-all bar follow it below.
        clazz.isExpanded = isExpanded;
        ClazzViewHolder clazzHolder;
        if (convertView == null) {
            clazzHolder = new ClazzViewHolder();
            convertView = inflater.inflate(R.layout.item_booklesson, null);
            clazzHolder.title = (TextView) convertView.findViewById(R.id.item_booklesson_title);
            clazzHolder.arrow = (ImageView) convertView.findViewById(R.id.ietm_booklesson_arrow);
            clazzHolder.allLayout = (RelativeLayout) convertView.findViewById(R.id.item_select_all);
            clazzHolder.clearAllButton = (TextView) convertView.findViewById(R.id.allclear_btn);
            clazzHolder.selectAllButton = (TextView) convertView.findViewById(R.id.allselect_btn);

            // A null listener still marks the bar clickable, so taps on the bar outside its
            // buttons are consumed by the bar.
            clazzHolder.allLayout.setOnClickListener(null);
            clazzHolder.clearAllButton.setOnClickListener(this.clazzClickListener);
            clazzHolder.selectAllButton.setOnClickListener(this.clazzClickListener);
            convertView.setTag(clazzHolder);
        } else {
            clazzHolder = (ClazzViewHolder) convertView.getTag();
        }
        // Rebound on every call because recycled header views move between classes, and
        // ClazzButtonClickListener reads this field on a tap.
        clazzHolder.clazz = clazz;

        if (clazz.isExpanded) {
            clazzHolder.arrow.setSelected(true);
            clazzHolder.allLayout.setVisibility(View.VISIBLE);
        } else {
            clazzHolder.arrow.setSelected(false);
            clazzHolder.allLayout.setVisibility(View.GONE);
        }
        clazzHolder.title.setText(clazz.info);
        return convertView;
    }

    //获取二级元素
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Student student = getStudent(groupPosition, childPosition);
        StudentViewHolder studentViewHolder;
        if (convertView == null) {
            studentViewHolder = new StudentViewHolder();
            convertView = inflater.inflate(R.layout.item_booktopic, null);
            // The row listener is attached once at inflation; it finds the current student through
            // the holder tag, refreshed below.
            convertView.setOnClickListener(studentClickListener);
            convertView.findViewById(R.id.item_booktopic_type).setVisibility(View.GONE);
            studentViewHolder.text = (TextView) convertView.findViewById(R.id.item_booktopic_textview);
            studentViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.item_booktopic_checkbox);
            studentViewHolder.topDivider = convertView.findViewById(R.id.item_booktopic_topdivider);
            studentViewHolder.divider = (ImageView) convertView.findViewById(R.id.item_booktopic_divider);
            convertView.setTag(studentViewHolder);
        } else {
            studentViewHolder = (StudentViewHolder) convertView.getTag();
        }
        studentViewHolder.student = student;
        // The first student shows a top divider, and only the last student hides the bottom
        // divider.
        if (childPosition == 0) {
            studentViewHolder.topDivider.setVisibility(View.VISIBLE);
        } else {
            studentViewHolder.topDivider.setVisibility(View.GONE);
        }
        if (isLastChild) {
            studentViewHolder.divider.setVisibility(View.GONE);
        } else {
            studentViewHolder.divider.setVisibility(View.VISIBLE);
        }
        // The checkbox only mirrors the selection list; changes come from the row tap, which
        // redraws the list.
        studentViewHolder.checkBox.setChecked(isStudentSelected(student.id));
        studentViewHolder.text.setText(getStudent(groupPosition, childPosition).name);
        return convertView;
    }

}
