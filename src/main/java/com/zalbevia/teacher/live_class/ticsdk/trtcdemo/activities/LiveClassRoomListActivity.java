/*
 * Paged list of the teacher's live classrooms with pull-to-refresh and load-more, plus a header
 * action that opens the create screen. loadPage stores the page index and requests pageSize rows,
 * handing the reply to ClassroomListCallback. The adapter is built over the classrooms list
 * created in initData. Each row's badge follows the classroom status and its recording state, and
 * both the row and its statistics link carry the Classroom as a view tag for shared click
 * listeners.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.Classroom;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.view.RoundTextView;
import com.zalbevia.view.smartRefreshLayout.RefreshStyler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class LiveClassRoomListActivity extends BaseActivity {

    private RecyclerView roomListView;

    SmartRefreshLayout refreshLayout;

    List<Classroom> classrooms;

    LiveClassRoomListActivity.ClassroomAdapter adapter;

    /**
     * Pages count from 1; each request asks for 15 rows.
     */
    int pageIndex = 1;
    int pageSize = 15;

    public static void start(Context context) {
        Intent intent = new Intent(context, LiveClassRoomListActivity.class);
        context.startActivity(intent);
    }

    @Subscribe
    public void onEventMainThread(EventMessages.ProgressEvent event) {
        // autoRefresh returns whether it actually started a refresh, and the hint view is hidden
        // only in that case.
        if (refreshLayout.autoRefresh())
            hideHintView();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_live_class);

        initData();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Portrait is forced only when the current orientation is reported as undefined.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_UNDEFINED)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    private void initData() {
        classrooms = new ArrayList<>();

    }

    private void initViews() {
        setTitle(" 我的直播课程");
        addBackBtn();
        TextView rightTextView = getRightTextView();
        rightTextView.setText("新建");
        Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.ic_newlive);
        // setCompoundDrawables draws nothing without explicit bounds, so the icon is sized here to
        // 20 x 20 dp.
        drawable.setBounds(0, 0, ViewUtils.dipToPx(mActivity, 20), ViewUtils.dipToPx(mActivity, 20));
        rightTextView.setCompoundDrawables(drawable, null, null, null);
        rightTextView.setOnClickListener(new OpenCreateClickListener(this));

        roomListView = (RecyclerView) findViewById(R.id.live_course_list_rv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.live_course_list_srl);
        RefreshStyler.setup(refreshLayout, mActivity);

        roomListView.setLayoutManager(new LinearLayoutManager(mActivity));
        // classrooms must already exist from initData when the adapter is created over it.
        adapter = new LiveClassRoomListActivity.ClassroomAdapter(R.layout.item_live_course, classrooms);
        roomListView.setAdapter(adapter);
        roomListView.addItemDecoration(new ItemSpacingDecoration(this));

        refreshLayout.setOnRefreshLoadMoreListener(new RefreshLoadListener(this));
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        // Starts the first load as soon as the views and listeners are in place.
        refreshLayout.autoRefresh();
    }

    /**
     * Records the requested page before the call, so pageIndex always names the last page asked
     * for.
     */
    void loadPage(int pageIndex) {
        this.pageIndex = pageIndex;
        networkManager.loadClassroomList(this.pageIndex, pageSize, new ClassroomListCallback(this));
    }

    public class ClassroomAdapter extends BaseQuickAdapter<Classroom, BaseViewHolder> {

        /**
         * All rows share one item listener and one stats listener, created once per adapter;
         * convert gives them the clicked Classroom through the view tag.
         */
        public View.OnClickListener itemClickListener = new ClassroomItemClickListener(this, LiveClassRoomListActivity.this);

        public View.OnClickListener statsClickListener = new ClassroomStatsClickListener(this, LiveClassRoomListActivity.this);


        public ClassroomAdapter(int layoutResId, List<Classroom> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Classroom item) {

            ImageView imageView = (ImageView) helper.getView(R.id.live_running_tag_iv);
            RoundTextView roundTextView = (RoundTextView) helper.getView(R.id.live_status_rtv);
            RoundedImageView teacherIcon = (RoundedImageView) helper.getView(R.id.teacher_portrait_riv);
            RoundedImageView coverView = (RoundedImageView) helper.getView(R.id.live_course_cover_riv);
            TextView statsTextView = (TextView) helper.getView(R.id.view_statistics_tv);

            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
            // Rows are recycled, so an animation still running from an earlier item is stopped
            // before the new status decides whether to start it again.
            if (animationDrawable.isRunning())
                animationDrawable.stop();

            // Inactive shows a yellow 即将开始 badge with no stats link; active or time-wait shows
            // only the animated live icon; any other status shows the stats link plus a blue 直播录像
            // badge when recording finished, or a grey 已结束 badge otherwise.
            if (item.status == Classroom.STATUS_INACTIVE) {
                statsTextView.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                roundTextView.setVisibility(View.VISIBLE);
                roundTextView.setSolidColor(ContextCompat.getColor(mActivity, R.color.yellow_e));
                roundTextView.setText("即将开始");
            } else if (item.status == Classroom.STATUS_ACTIVE || item.status == Classroom.STATUS_TIME_WAIT) {
                statsTextView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                roundTextView.setVisibility(View.GONE);
                animationDrawable.start();
            } else {
                statsTextView.setVisibility(View.VISIBLE);
                if (item.recordStatus == Classroom.RECORD_STATUS_FINISHED) {
                    imageView.setVisibility(View.GONE);
                    roundTextView.setVisibility(View.VISIBLE);
                    roundTextView.setSolidColor(ContextCompat.getColor(mActivity, R.color.blue_c));
                    roundTextView.setText("直播录像");
                } else {
                    imageView.setVisibility(View.GONE);
                    roundTextView.setVisibility(View.VISIBLE);
                    roundTextView.setSolidColor(ContextCompat.getColor(mActivity, R.color.black_b));
                    roundTextView.setText("已结束");
                }

            }

            ImageManager.getCachedInstance().displayAvatar(item.teacher.portraitUrl, teacherIcon);
            ImageManager.getCachedInstance().displayBookCoverAlt(item.coverUrl, coverView);

            helper.setText(R.id.teacher_name_tv, item.teacher.name + "");
            helper.setText(R.id.live_course_title_tv, item.title + "");
            helper.setText(R.id.live_time_tv, CommonUtils.formatDateWithPattern(item.estimateStartTime, "yyyy年MM月dd日，HH:mm"));

            // The item is stored as the tag on both the row and the stats view, so the shared
            // listeners can tell which classroom was clicked.
            helper.itemView.setTag(item);
            helper.itemView.setOnClickListener(itemClickListener);


            statsTextView.setTag(item);
            statsTextView.setOnClickListener(statsClickListener);
        }
    }

}
