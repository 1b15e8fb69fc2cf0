/*
 * Lists the students' submissions for one class homework in a pull-to-refresh list. The
 * ClassHomework arrives as JSON and supplies the header title. The list starts refreshing at once,
 * with the refresh handled by ListRefreshListener and ListRefreshCallback over an HwListAdapter
 * that starts empty. A refresh is also started by reload, by an HwListRefreshEvent and by push
 * messages of types 1 and 2.
 */
package com.zalbevia.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.adapter.HwListAdapter;
import com.zalbevia.teacher.event.Events.HwListRefreshEvent;
import com.zalbevia.teacher.manager.PushManager;
import com.zalbevia.teacher.receiver.vo.BasePushResponse;
import com.zalbevia.teacher.response.StudentHwListResponse;
import com.zalbevia.teacher.response.vo.ClassHomework;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.view.MoreCheckerPullListView;
import com.zalbevia.view.PullListViewFactory;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentHwListActivity extends BaseActivity {

    /**
     * Decoded from the intent in onCreate; its title becomes the header.
     */
    ClassHomework homework;

    MoreCheckerPullListView listView;
    StudentHwListResponse response;
    HwListAdapter adapter;

    private View container;

    public static void start(Activity activity, ClassHomework homework) {
        Intent i = new Intent(activity, StudentHwListActivity.class);
        i.putExtra("INTENT_CLASS_HOMEWORK", StorageUtils.toJson(homework));
        activity.startActivity(i);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final HwListRefreshEvent e) {
        reload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studenthwlist);

        this.homework = StorageUtils.fromJson(getIntent().getStringExtra("INTENT_CLASS_HOMEWORK"), ClassHomework.class);
        this.setHeaderTitle(homework.title);
        addBackBtn();

        container = findViewById(R.id.pulllistview_container);
        listView = PullListViewFactory.create(this, container);
        // The space header is not selectable. As a ListView header it takes position 0, so
        // positions given to the item click listener are offset by one.
        listView.addHeaderView(ViewUtils.createSpaceView(this), null, false);
        listView.setRefreshListener(new ListRefreshListener(this,new ListRefreshCallback(this)));
        listView.setMoreEnable(false);
        listView.setOnItemClickListener(new ListItemClickListener(this));

        // Starts empty; rows come only from refreshes.
        adapter = new HwListAdapter(this, R.layout.item_studenthwlist, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.startRefresh();
    }

    @Override
    public void reload() {
        // Runs the base reload first, then refreshes the list.
        super.reload();
        listView.startRefresh();
    }

    @Override
    protected void handlePushResponse(BasePushResponse response){
        // Push types 1 and 2 both refresh the list and clear the notifications. All other types go to the
        // base handler.
        switch (response.type){

            case 1:
                listView.startRefresh();
                PushManager.clearNotification(this, null);
                break;

            case 2:
                listView.startRefresh();
                PushManager.clearNotification(this, null);
                break;

            default:
                // Every push type other than 1 and 2 is handled by the base activity.
                super.handlePushResponse(response);
                break;
        }
    }



}
