/*
 * Renders one expandable row per audience class of a live session, showing the class name, an
 * active/total student count and, when expanded, two grids of student portraits split by isActive.
 * Expansion state lives on each ClazzLiveroomAudience item rather than on the row view, and
 * getView re-renders from that state on every call, so recycled rows show the right section.
 * Tapping a row goes through ExpandClickListener, which either requests the class's students and
 * hands them to ExpandCallback or collapses locally; both paths end in renderStudents. The nested
 * StudentAdapter fills each grid cell with a portrait and a name.
 */
package com.zalbevia.teacher.live.history;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.AccountApiClient;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.ClazzLiveroomAudience;
import com.zalbevia.teacher.response.vo.Student;
import com.zalbevia.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AudienceAdapter extends ArrayAdapter<ClazzLiveroomAudience> {

	/**
	 * Cast from the constructor's context; used for inflating, colors, and the loading overlay
	 * that ExpandClickListener shows and ExpandCallback hides.
	 */
	BaseActivity activity;
	/**
	 * Session id sent with each student request made on expand.
	 */
	int liveroomId;
	/**
	 * Client used to load a class's students and to show request errors.
	 */
	AccountApiClient liveroomManager;

	public AudienceAdapter(Context context, int resourceId, List<ClazzLiveroomAudience> items, int liveroomId) {
		super(context, resourceId, items);
		this.liveroomId = liveroomId;
		// The context must be a BaseActivity, otherwise this cast throws ClassCastException.
		this.activity = (BaseActivity) context;
		this.liveroomManager = new AccountApiClient(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClazzLiveroomAudience audience = getItem(position);
		ClassViewHolder holder;
		// The holder is created once per inflated view and kept in its tag, so later binds reuse
		// the cached child views instead of looking them up again.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_livelog_audience, null);

			holder = new ClassViewHolder();
			convertView.setTag(holder);

			holder.root = convertView.findViewById(R.id.root);
			holder.indicatorImage = (ImageView) convertView.findViewById(R.id.indicator_img);
			holder.classNameView = (TextView) convertView.findViewById(R.id.class_name);
			holder.memberCountView = (TextView) convertView.findViewById(R.id.member_count);
			holder.activeLayout = convertView.findViewById(R.id.active_layout);
			holder.activeGrid = (GridView) convertView.findViewById(R.id.active_gridView);
			holder.inactiveLayout = convertView.findViewById(R.id.inactivated_layout);
			holder.inactiveGrid = (GridView) convertView.findViewById(R.id.inactivated_gridView);

		} else {
			holder = (ClassViewHolder) convertView.getTag();
		}

		// With a grade the label is the grade info followed directly by the class info; without
		// one only the class info is shown.
		String grade = audience.grade != null ? audience.grade.info : "";
		String clazz = audience.info;
		String className = audience.grade != null ? grade + clazz : clazz;
		holder.classNameView.setText(className);
		holder.classNameView.setMaxWidth((int) (ScreenUtils.getScreenWidth() * 0.53));

		// The highlight range passed is 1 to the index of the slash, so for （3/20） it is 1 to 2,
		// which spans the active count.
		String countStr = "（" + audience.activeStudentCount + "/" + audience.totalStudentCount + "）";
		holder.memberCountView.setText(ViewUtils.coloredTextRange(countStr,
				ContextCompat.getColor(activity, R.color.blue_c), 1, countStr.indexOf("/")));

		int pageWidth = ScreenUtils.getScreenWidth();
		pageWidth = ViewUtils.pxToDp(activity, (float) pageWidth);

		// Column count from the converted screen width with integer division: a width of 360 gives
		// (360 - 55 + 10) / 66 = 4 columns, and both grids share it.
		int realNumColumns = (pageWidth - (11 * 5) + 10) / (50 + 16);
		holder.activeGrid.setNumColumns(realNumColumns);
		holder.inactiveGrid.setNumColumns(realNumColumns);

		// A new listener on every bind ties the click to this position's item and holder, since a
		// recycled view may have shown another item before.
		holder.root.setOnClickListener(new ExpandClickListener(this, audience, holder));
		renderStudents(holder, audience);

		return convertView;
	}

	/**
	 * Precondition: when audience.isExpand is true, studentList must be non-null, because the loop
	 * iterates it directly. Each expanded render builds fresh StudentAdapters, so a visible grid
	 * always shows this item's students.
	 */
	void renderStudents(final ClassViewHolder holder, ClazzLiveroomAudience audience) {
		if (audience.isExpand) {
			holder.indicatorImage.setImageResource(R.drawable.ic_triangle_d);
			List<Student> active = new ArrayList<Student>();
			List<Student> inactive = new ArrayList<Student>();
			for (Student s : audience.studentList) {
				if (s.isActive) {
					active.add(s);
				} else {
					inactive.add(s);
				}
			}

			// Each section is shown only when it has at least one student; an empty section is
			// hidden rather than left as an empty grid.
			if (active.size() > 0) {
				holder.activeLayout.setVisibility(View.VISIBLE);
				StudentAdapter studentAdapter = new StudentAdapter(activity, R.layout.item_push_student, active);
				holder.activeGrid.setAdapter(studentAdapter);
			} else {
				holder.activeLayout.setVisibility(View.GONE);
			}

			if (inactive.size() > 0) {
				holder.inactiveLayout.setVisibility(View.VISIBLE);
				StudentAdapter studentAdapter = new StudentAdapter(activity, R.layout.item_push_student, inactive);
				holder.inactiveGrid.setAdapter(studentAdapter);
			} else {
				holder.inactiveLayout.setVisibility(View.GONE);
			}
		} else {
			// Collapsing hides both sections without reading studentList, which may be null here.
			holder.indicatorImage.setImageResource(R.drawable.ic_triangle_r);
			holder.activeLayout.setVisibility(View.GONE);
			holder.inactiveLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Child views cached for one class row.
	 */
	class ClassViewHolder {
		View root;
		ImageView indicatorImage;
		TextView classNameView;
		TextView memberCountView;
		View activeLayout;
		GridView activeGrid;
		View inactiveLayout;
		GridView inactiveGrid;
	}

	/**
	 * Grid adapter for one section of students; each cell shows a portrait and a name.
	 */
	class StudentAdapter extends ArrayAdapter<Student> {
		Context context;

		public StudentAdapter(Context context, int resourceId, List<Student> objects) {
			super(context, resourceId, objects);
			this.context = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Student student = getItem(position);
			StudentViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_push_student, null);
				holder = new StudentViewHolder();
				convertView.setTag(holder);

				holder.portraitImage = (ImageView) convertView.findViewById(R.id.portrait_img);
				holder.nameView = (TextView) convertView.findViewById(R.id.name);
			} else {
				holder = (StudentViewHolder) convertView.getTag();
			}

			// Falls back to the bundled placeholder when portraitUrl is null or empty; setting it
			// explicitly also replaces any image left from a recycled cell.
			if (StringUtils.isNotEmpty(student.portraitUrl)) {
				ImageManager.getInstance(context).displayAvatar(student.portraitUrl, holder.portraitImage);
			} else {
				holder.portraitImage.setImageResource(R.drawable.img_livehead);
			}
			// Color and fake bold are applied on every bind, not only when the cell is inflated.
			holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.blue_a));
			holder.nameView.getPaint().setFakeBoldText(true);
			holder.nameView.setText(student.name);

			return convertView;
		}

		class StudentViewHolder {
			ImageView portraitImage;
			TextView nameView;
		}
	}

}
