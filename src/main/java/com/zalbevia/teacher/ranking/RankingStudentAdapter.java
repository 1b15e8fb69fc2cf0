/*
 * Draws one student per row of a ranking list: a rank badge or number, an avatar, the name, a VIP
 * badge, and the ranked value with a matching icon. The rank comes from nativeRankOrder, which
 * RankingListAdapter fills in before creating this adapter. Rows are recycled through a ViewHolder
 * that caches the child views.
 */
package com.zalbevia.teacher.ranking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.StudentRankingBrief;
import com.zalbevia.util.TextFormatUtils;

import java.util.List;

public class RankingStudentAdapter extends ArrayAdapter<StudentRankingBrief> {

    private LayoutInflater inflater;

    private int rankType;

    /**
     * Package-private so MedalClickListener can start the medal activity with it.
     */
    Context context;

    public RankingStudentAdapter(Context context, int resourceId, List<StudentRankingBrief> students, int rankType) {
        super(context, resourceId, students);
        inflater = LayoutInflater.from(context);
        this.rankType = rankType;
        this.context = context;
    }

    private final class ViewHolder {
        public View container;
        public TextView rankNum;
        public ImageView portrait;
        public TextView nameView;
        public ImageView vipBadge;
        public TextView countView;
        public ImageView countIcon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_old_ranking, null);
            holder = new ViewHolder();
            convertView.setTag(holder);

            holder.container = convertView.findViewById(R.id.item_ranking_container);
            holder.rankNum = (TextView) convertView.findViewById(R.id.item_ranking_num);
            holder.portrait = (ImageView) convertView.findViewById(R.id.item_ranking_portrait);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_ranking_name);
            holder.vipBadge = (ImageView) convertView.findViewById(R.id.item_ranking_vip);
            holder.countView = (TextView) convertView.findViewById(R.id.item_ranking_count);
            holder.countIcon = (ImageView) convertView.findViewById(R.id.item_ranking_icon);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        StudentRankingBrief studentRanking = getItem(position);

        // Ranks 1 to 3 show a badge image with empty text; the text is cleared because a recycled
        // row may still hold a number. Other ranks show the number on a white background, so rank
        // 7 shows 7.
        if (studentRanking.nativeRankOrder == 1) {
            holder.rankNum.setBackgroundResource(R.drawable.ic_rank_1);
            holder.rankNum.setText("");
        } else if (studentRanking.nativeRankOrder == 2) {
            holder.rankNum.setBackgroundResource(R.drawable.ic_rank_2);
            holder.rankNum.setText("");
        } else if (studentRanking.nativeRankOrder == 3) {
            holder.rankNum.setBackgroundResource(R.drawable.ic_rank_3);
            holder.rankNum.setText("");
        } else {
            holder.rankNum.setBackgroundResource(R.color.white);
            holder.rankNum.setText(studentRanking.nativeRankOrder + "");
        }

        // Without a portrait URL a default image is set, replacing any avatar left over from a
        // recycled row.
        if (studentRanking.portraitUrl != null) {
            ImageManager.getCachedInstance().displayAvatar(studentRanking.portraitUrl, holder.portrait);
        } else {
            holder.portrait.setImageResource(R.drawable.img_boy);
        }

        // Rows without a profile URL get their click listener removed, so a recycled row cannot
        // open another student's medal page.
        if (studentRanking.profileWebUrl != null) {
            holder.container.setOnClickListener(new MedalClickListener(this, studentRanking));
        }else{
            holder.container.setOnClickListener(null);
            holder.portrait.setClickable(false);
        }

        // Entries carrying the organization's name show their alias instead
        if ("示例机构".equals(studentRanking.name)) {
            holder.nameView.setText(studentRanking.alias);
        } else {
            holder.nameView.setText(studentRanking.name);
        }
        // Visibility is set in both cases because the row may be recycled from a VIP student.
        if (studentRanking.isVIP) {
            holder.vipBadge.setVisibility(View.VISIBLE);
        } else {
            holder.vipBadge.setVisibility(View.GONE);
        }
        // The shown value comes from the same field rankValueOf uses for each type, but may be
        // scaled. Type 1 shows score divided by 20 with integer division, so 87 shows 4. Type 2
        // shows totalStudyLength divided by 60000 plus a unit suffix, so 150000 shows 2 with the
        // suffix. Types 3 and 4 go through TextFormatUtils.formatCount.
        if (rankType == 1) {
            holder.countView.setText(studentRanking.score / 20 + "");
            holder.countIcon.setImageResource(R.drawable.ic_rankstar);

        } else if (rankType == 2) {
            holder.countView.setText((studentRanking.totalStudyLength / 60000L) + "分钟");
            holder.countIcon.setImageResource(R.drawable.ic_ranktime);

        } else if (rankType == 3) {
            holder.countView.setText(TextFormatUtils.formatCount(studentRanking.likeCount));
            holder.countIcon.setImageResource(R.drawable.ic_rankhand);

        } else if (rankType == 4) {
            holder.countView.setText(TextFormatUtils.formatCount(studentRanking.medalCredit));
            holder.countIcon.setImageResource(R.drawable.ic_rankmedal);
        }

        return convertView;
    }

}
