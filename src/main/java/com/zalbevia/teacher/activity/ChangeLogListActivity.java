/*
 * Shows changelog entries in a pull list that supports refresh and load-more. The refresh and
 * load-more listeners receive the activity, whose loadFirstPage and loadNextPage request pages of
 * 15 entries. Page 1 goes to ChangeLogListCallback, and later pages go to
 * ChangeLogLoadMoreCallback. The adapter highlights the newest entry, at position 0, until a
 * stored read flag exists for its version code.
 */
package com.zalbevia.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.ChangeLogListResponse;
import com.zalbevia.teacher.response.vo.Changelog;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.view.pulllistview.PullListView;
import com.zalbevia.view.pulllistview.PullListViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ChangeLogListActivity extends BaseActivity{

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangeLogListActivity.class);
        context.startActivity(intent);
    }

    PullListView listView;
    ChangelogAdapter adapter;
    ChangeLogListResponse changeLogResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changelog_list);

        addBackBtn();
        setTitle("版本介绍");
        listView = (PullListView) findViewById(R.id.changeLog_pl);
        PullListViewHelper.setup(this, listView);
        listView.setRefreshListener(new ChangeLogRefreshListener(this));
        listView.setMoreListener(new ChangeLogLoadMoreListener(this));
        adapter = new ChangelogAdapter(this, R.layout.item_changelog,
                new ArrayList<Changelog>());
        listView.setAdapter(adapter);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This fires on every focus gain, so returning to the screen triggers a fresh refresh each
        // time.
        if (hasFocus) {
            listView.startRefresh();
        }
    }

    final void loadFirstPage() {
        hideHintView();
        // The page size 15 must match the divisor in loadNextPage, or the next page number is
        // computed wrongly.
        networkManager.loadChangeLogList(1,  15,
                new ChangeLogListCallback(this));
    }

    final void loadNextPage() {
        // Integer division turns the item count into a page number. For example, 30 items give
        // 30/15+1 = 3, while 20 items give 20/15+1 = 2.
        int nextPage = adapter.getCount()/15 +1;
        networkManager.loadChangeLogList(nextPage,  15,
                new ChangeLogLoadMoreCallback(this));
    }

    class ChangelogAdapter extends ArrayAdapter<Changelog> {

        final ChangeLogListActivity activity = ChangeLogListActivity.this;

        public ChangelogAdapter(Context context, int resource, List<Changelog> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Changelog changelog = getItem(position);
            final ChangelogHolder holder;
            // The row views are looked up only when a row is first inflated; recycled rows get
            // them back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_changelog, parent, false);
                holder = new ChangelogHolder();
                holder.root = convertView.findViewById(R.id.root);
                holder.icon = (ImageView) convertView.findViewById(R.id.changeLog_icon);
                holder.versionView = (TextView) convertView.findViewById(R.id.changeLog_version);
                holder.contentView = (TextView) convertView.findViewById(R.id.changeLog_text);
                convertView.setTag(holder);
            } else {
                holder = (ChangelogHolder) convertView.getTag();
            }

            // A new listener is set on each bind, so a recycled row always refers to its current
            // changelog and position.
            holder.root.setOnClickListener(new ChangelogDetailClickListener(this,changelog,position));

            // Only contentView receives text, which is the versionCode. versionView keeps its
            // layout text and only has its color changed below.
            holder.contentView.setText(changelog.versionCode);
            if (position == 0) {
                // The flag key is "HAS_READ_CHANGELOG" followed by the version code, e.g.
                // "HAS_READ_CHANGELOG" + "3.2" gives "HAS_READ_CHANGELOG3.2". It is false when
                // absent, so an unread top entry gets the highlighted icon.
                boolean hasRead = StorageUtils.getBoolean(parent.getContext(), "com_tiantian_student_perpetual", "HAS_READ_CHANGELOG" + changelog.versionCode, false);
                if (hasRead) {
                    holder.icon.setImageResource(R.drawable.ic_version_n);
                    holder.versionView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.black_b));
                    holder.contentView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.black_b));
                } else {
                    holder.icon.setImageResource(R.drawable.ic_version_s);
                    holder.versionView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.black_d));
                    holder.contentView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.black_d));
                }
            } else {
                // Every branch sets the icon and both colors, so a recycled row never keeps the
                // highlight of the row it last showed.
                holder.icon.setImageResource(R.drawable.ic_version_n);
                holder.versionView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.black_b));
                holder.contentView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.black_b));
            }

            return convertView;
        }

        class ChangelogHolder {
            View root;
            ImageView icon;
            TextView versionView;
            TextView contentView;
        }
    }

}
