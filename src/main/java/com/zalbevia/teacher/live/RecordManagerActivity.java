/*
 * Screen listing the teacher's recorded live rooms, with a blurred portrait header, a pull list
 * loaded 15 rooms per page, and buttons for the record list and for starting a live session.
 * onCreate needs cached teacher info and otherwise redirects to login before any view is touched.
 * Rooms are loaded through loadFirstPage and loadNextPage, whose callbacks receive this activity,
 * and pull-to-refresh calls loadFirstPage. Event subscriptions post refresh runnables on the
 * main-thread handler. Starting a live session first goes through the base activity's live
 * permission check.
 */
package com.zalbevia.teacher.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.activity.account.LoginSmsCodeActivity;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.LiveroomListResponse;
import com.zalbevia.teacher.response.TeacherInfoResponse;
import com.zalbevia.view.pulllistview.PullListView;
import com.zalbevia.view.pulllistview.PullListViewHelper;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class RecordManagerActivity extends BaseActivity {

    private ImageView background;
    private TextView recordButton;
    private ImageView backButton;

    private ImageView teacherPortrait;
    private TextView teacherName;
    private ImageView startLiveButton;

    private TeacherInfoResponse teacherInfo;

    PullListView listView;
    LiveroomAdapter adapter;
    View hintView;

    LiveroomListResponse liveroomListResponse;

    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * main looper.
     */
    private Handler handler = new Handler();
    private View.OnClickListener clickListener = new RefreshClickListener(this);

    public static void start(Context context) {
        context.startActivity(new Intent(context, RecordManagerActivity.class));
    }

    @Subscribe
    public void onEventMainThread(EventMessages.ClassroomEvent event) {
        // Posting defers the refresh until the current event dispatch has returned.
        handler.post(new RefreshRunnable(this));
    }

    @Subscribe
    public void onEventMainThread(EventMessages.NetworkEvent event) {
        handler.post(new DelayedRefreshRunnable(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recordmanager);
        teacherInfo = TeacherManager.getInstance(this).getTeacherInfo();

        // Without teacher info, initViews would dereference a null teacherInfo. The screen
        // therefore opens login, finishes, and returns before any view setup.
        if(teacherInfo == null) {
            showText("登录失效，请重新登录");
            LoginSmsCodeActivity.start(this);
            finish();
            return;
        }

        initViews();

        // Only this first load shows the overlay; pull-to-refresh calls loadFirstPage without it.
        showLoading(null);
        loadFirstPage();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initViews() {

        hintView = findViewById(R.id.net_hintview);
        hintView.setOnClickListener(new RetryLoadClickListener(this));

        findViewById(R.id.black_backBtn).setOnClickListener(new CloseClickListener(this));

        background = (ImageView) findViewById(R.id.recordmanager_bg);
        if (teacherInfo.teacher.portraitUrl != null) {
            // Both branches blur with radius 25; with no portrait URL, the bundled img_teacher
            // drawable is blurred instead.
            Glide.with(this).load(teacherInfo.teacher.portraitUrl).bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(this, 25)}).into(background);
        } else {
            Glide.with(this).load(Integer.valueOf(R.drawable.img_teacher)).bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(this, 25)}).into(background);
        }

        backButton = (ImageView) findViewById(R.id.recordmanager_back);
        backButton.setOnClickListener(new RecordManagerBackClickListener(this));

        recordButton = (TextView) findViewById(R.id.recordmanager_record);
        recordButton.setOnClickListener(new RecordListClickListener(this));

        teacherPortrait = (ImageView) findViewById(R.id.recordmanager_teacher_portrait);
        // With no portrait URL the avatar view keeps its layout default.
        if (teacherInfo.teacher.portraitUrl != null) {
            ImageManager.getCachedInstance().displayAvatar(teacherInfo.teacher.portraitUrl, teacherPortrait);
        }

        teacherName = (TextView) findViewById(R.id.recordmanager_teacher_name);
        teacherName.setText(teacherInfo.teacher.name);

        startLiveButton = (ImageView) findViewById(R.id.recordmanager_startlive);
        startLiveButton.setOnClickListener(new StartLiveClickListener(this));

        listView = (PullListView) findViewById(R.id.pulllistview);
        // setup returns the list view to use, and the field is replaced with it before the
        // listeners and adapter are attached.
        listView = PullListViewHelper.setup(this, listView, Integer.valueOf(R.color.white));
        listView.setRefreshListener(new ListRefreshListener(this));
        listView.setMoreListener(new LoadMoreListener(this));
        // loadNextPage derives its page number from this adapter's count, so rows must map
        // one-to-one to fetched rooms.
        adapter = new LiveroomAdapter(this, R.layout.item_recordmanager, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LiveRoomItemClickListener(this));

    }

    final void loadFirstPage() {

        // The page size 15 must match the divisor in loadNextPage.
        networkManager.loadLiveroomRecordList(1, 15, new LiveRoomListCallback(this));

    }

    final void loadNextPage() {

        // The next page follows from the rows already held: 30 rows give 30 / 15 + 1 = 3.
        int page = adapter.getCount() / 15 + 1;
        networkManager.loadLiveroomRecordList(page, 15, new LiveRoomPageCallback(this));

    }


    final void checkLivePermission() {

        getLivePermission(new StartSettingPermissionListener(this));

    }
}
