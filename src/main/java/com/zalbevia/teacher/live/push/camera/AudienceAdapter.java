/*
 * Builds the rows of the live room audience list, one per ClazzLiveroomAudience. Items carrying
 * otherAudienceCount render as a single colored count line with no click handling. Every other
 * item renders as a class row whose click goes to ExpandClickListener. That listener and
 * StudentListCallback read the manager and liveId fields here to fetch a class's students, write
 * them back onto the item and call notifyDataSetChanged, so getView redraws the row expanded with
 * a student grid.
 */
package com.zalbevia.teacher.live.push.camera;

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
import com.zalbevia.teacher.live.widget.StudentAdapter;
import com.zalbevia.teacher.manager.AccountApiClient;
import com.zalbevia.teacher.response.vo.ClazzLiveroomAudience;
import com.zalbevia.util.ViewUtils;

import java.util.List;

/**
 * Lists the classes in the live room audience; a class row expands to show its students.
 */
public class AudienceAdapter extends ArrayAdapter<ClazzLiveroomAudience> {

    Context context;
    /**
     * Live room id passed with the student request when a class row is expanded.
     */
    int liveId;
    /**
     * Shared with ExpandClickListener and StudentListCallback, which use it for the student
     * request and its error toast.
     */
    AccountApiClient manager;

    public AudienceAdapter(Context context, int resource, List<ClazzLiveroomAudience> objects,int liveId) {
        super(context, resource, objects);
        this.liveId = liveId;
        this.context = context;
        this.manager = new AccountApiClient(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ClazzLiveroomAudience item = this.getItem(position);
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_push_audience, null);
            vh = new ViewHolder();
            convertView.setTag(vh);
            vh.root = convertView.findViewById(R.id.root);
            vh.normalContainer = convertView.findViewById(R.id.normal_container);
            vh.indicatorImage = (ImageView)convertView.findViewById(R.id.indicator_img);
            vh.className = (TextView)convertView.findViewById(R.id.class_name);
            vh.memberCount = (TextView)convertView.findViewById(R.id.member_count);
            vh.studentGrid = (GridView)convertView.findViewById(R.id.gridView);
            vh.otherCount = (TextView)convertView.findViewById(R.id.other_count);
        } else {
            vh = (ViewHolder)convertView.getTag();
        }
        // Recycled views keep the previous row's state, so each branch sets both containers'
        // visibility and the click listener; clearing the listener here stops a reused view from
        // expanding an old class item.
        if (item.otherAudienceCount != null) {
            vh.normalContainer.setVisibility(View.GONE);
            vh.otherCount.setVisibility(View.VISIBLE);
            vh.root.setOnClickListener(null);
            String s = "其它观众：" + item.otherAudienceCount;
            // The colored range starts at index 5, just after the five-character label, so only
            // the number is highlighted: with a count of 12 the text is seven characters long and
            // indices 5 to 7 cover "12".
            vh.otherCount.setText(ViewUtils.coloredTextRange(s, ContextCompat.getColor(context, R.color.blue_c), 5, s.length()));
        } else {
            vh.normalContainer.setVisibility(View.VISIBLE);
            vh.otherCount.setVisibility(View.GONE);

            String className = null;
            // grade is optional; without it only the class's own info is shown.
            if (item.grade != null) {
                className = item.grade.info + item.info;
            } else {
                className = item.info;
            }
            vh.className.setText(className);
            vh.className.setMaxWidth((int)((double)ScreenUtils.getScreenWidth() * 0.53));
            String memberCount = "（" + item.activeStudentCount + "/" + item.totalStudentCount + "）";
            // The range runs from index 1, after the opening bracket, up to the slash, so only the
            // active count is colored: for "（12/30）" that is indices 1 to 3.
            vh.memberCount.setText(ViewUtils.coloredTextRange(memberCount, ContextCompat.getColor(context, R.color.blue_c), 1, memberCount.indexOf("/")));

            if (item.isExpand) {
                vh.indicatorImage.setImageResource(R.drawable.ic_triangle_d);
                vh.studentGrid.setVisibility(View.VISIBLE);

                // Example: a screen 360 dp wide gives 360 - 55 + 10 = 315, and integer division by
                // 66 yields 4 columns.
                int scrollWidth = ViewUtils.pxToDp(context, (float)ScreenUtils.getScreenWidth()) - 55;
                scrollWidth += 10;
                int columnCount = scrollWidth / 66;

                vh.studentGrid.setNumColumns(columnCount);

                // A new StudentAdapter is built on every redraw of an expanded row, from the
                // student list that StudentListCallback stored on the item.
                StudentAdapter adapter = new StudentAdapter(context, R.layout.item_push_student, item.studentList);
                vh.studentGrid.setAdapter(adapter);

                vh.className.setMaxWidth((int)((double)ScreenUtils.getScreenWidth() * 0.53));
                // While expanded, the counts from the student response replace the summary counts
                // set above.
                String memberCount2 = "（" + item.activeCount + "/" + item.totalCount + "）";
                vh.memberCount.setText(ViewUtils.coloredTextRange(memberCount2, ContextCompat.getColor(context, R.color.blue_c), 1, memberCount2.indexOf("/")));
            } else {
                vh.indicatorImage.setImageResource(R.drawable.ic_triangle_r);
                vh.studentGrid.setVisibility(View.GONE);
            }
            vh.root.setOnClickListener(new ExpandClickListener(this, item));
        }
        return convertView;
    }

    class ViewHolder {
        View root, normalContainer;
        ImageView indicatorImage;
        TextView className, memberCount, otherCount;
        GridView studentGrid;
    }
}
