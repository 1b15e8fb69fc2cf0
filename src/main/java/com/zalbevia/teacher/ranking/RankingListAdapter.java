/*
 * Renders several ranking lists, each row holding a title and a nested ListView of students. On
 * every bind it recomputes shared rank numbers for the adapter's rank type and writes them into
 * each student's nativeRankOrder. It then gives the nested list a new RankingStudentAdapter, which
 * reads those numbers.
 */
package com.zalbevia.teacher.ranking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.RankingList;
import com.zalbevia.teacher.response.vo.StudentRankingBrief;
import com.zalbevia.util.ViewUtils;

import java.util.List;

public class RankingListAdapter extends ArrayAdapter<RankingList> {

    private LayoutInflater inflater;

    private Context context;

    private int rankType;

    public RankingListAdapter(Context context, int resourceId, List<RankingList> rankings, int rankType) {
        super(context, resourceId, rankings);
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.rankType = rankType;
    }

    private final class ViewHolder {
        public TextView title;
        public ListView listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_rankinglist, null);
            holder = new ViewHolder();
            convertView.setTag(holder);

            holder.title = (TextView) convertView.findViewById(R.id.item_rankinglist_name);
            holder.listView = (ListView) convertView.findViewById(R.id.item_rankinglist_listview);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Drag gestures on the nested list are swallowed, so only the outer list scrolls.
        holder.listView.setOnTouchListener(new MoveBlockingTouchListener(this));
        RankingList rankingList = getItem(position);
        holder.title.setText(rankingList.title);
        // Ranks must be assigned before the student adapter is built, because its rows read
        // nativeRankOrder.
        assignRankOrders(rankingList.studentList, rankType);
        RankingStudentAdapter adapter = new RankingStudentAdapter(context, R.layout.item_old_ranking, rankingList.studentList, rankType);
        holder.listView.setAdapter(adapter);
        // Runs after the adapter is set, so it acts on the nested list with its new rows.
        ViewUtils.setListViewHeight(holder.listView);
        return convertView;
    }

    // Students with the same value as the previous one share its rank
    private void assignRankOrders(List<StudentRankingBrief> studentRankings, int type) {
        // Equality is checked only against the previous entry, so list order decides ties. Values
        // 90, 90, 80, 80, 70 give ranks 1, 1, 3, 3, 5, and the rank after a tie skips to that
        // entry's position. An empty list changes nothing.
        for (int i = 0; i < studentRankings.size(); i++) {
            if (i == 0) {
                studentRankings.get(i).nativeRankOrder = 1;
            } else {
                if (rankValueOf(studentRankings.get(i), type) == rankValueOf(studentRankings.get(i - 1), type)) {
                    studentRankings.get(i).nativeRankOrder = studentRankings.get(i - 1).nativeRankOrder;
                } else {
                    studentRankings.get(i).nativeRankOrder = i + 1;
                }
            }
        }
    }

    /**
     * Maps rank type 1 to score, 2 to totalStudyLength, 3 to likeCount and 4 to medalCredit. Any
     * other type yields 0 for everyone, so all students share rank 1.
     */
    private long rankValueOf(StudentRankingBrief studentRanking, int type) {
        long value = 0;
        switch (type) {
            case 1:
                value = studentRanking.score;
                break;
            case 2:
                value = studentRanking.totalStudyLength;
                break;
            case 3:
                value = studentRanking.likeCount;
                break;
            case 4:
                value = studentRanking.medalCredit;
                break;
        }
        return value;
    }
}
