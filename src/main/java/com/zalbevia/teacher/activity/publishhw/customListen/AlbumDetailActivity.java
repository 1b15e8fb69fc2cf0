/*
 * Shows one lesson's topics in a two-column grid that loads pageSize topics at a time and offers
 * ways to delete checked topics or the whole lesson. mode holds the screen state. In 0x01 (browse)
 * the more and add buttons show. In 0x02 (selection) a cancel button, per-item check marks and a
 * delete button show, and the delete button's color follows checkedTopicIds. EventBus handlers
 * replace an edited topic, reload after a topic is created and retitle the screen after the lesson
 * is renamed.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.Lesson;
import com.zalbevia.teacher.response.vo.Topic;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.view.ConfirmTextDialog;
import com.zalbevia.view.decoration.GridSpacingItemDecoration;
import com.zalbevia.view.smartRefreshLayout.RefreshStyler;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumDetailActivity extends BaseActivity implements ConfirmTextDialog.ConfirmCallback {

    static final String TAG = AlbumDetailActivity.class.getSimpleName();
    ImageView moreButton;
    TextView cancelButton;

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    AlbumTopicAdapter adapter;
    View addTopicButton;
    View deleteTopicButton;
    PopupWindow popupWindow;

    Lesson lesson;
    byte mode;
    List<Topic> topics;
    /**
     * Ids of the topics marked in selection mode. They set each item's check state and the delete
     * button's color, and deleteCheckedTopics sends them as they are.
     */
    List<Integer> checkedTopicIds;
    /**
     * Page size for every topic request; loadNextPage also derives the next page number from it.
     */
    final int pageSize = 16;

    /**
     * The lesson travels as JSON under INTENT_LESSON, which onCreate parses back.
     */
    public static void start(Context context, Lesson lesson) {
        Intent intent = new Intent(context, AlbumDetailActivity.class);
        intent.putExtra("INTENT_LESSON", StorageUtils.toJson(lesson));
        context.startActivity(intent);
    }

    /**
     * Replaces the loaded topic that has the event's id with the event's topic, then redraws. A
     * null topic, or an id not among the loaded topics, changes nothing. set keeps the list's
     * size, and the return ends the loop right after the first match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicUpdateEvent(EditCustomListenReadActivity.TopicUpdateEvent event) {
        if (event.topic != null) {
            for (Topic topic : topics) {
                if (topic.id == event.topic.id) {
                    topics.set(topics.indexOf(topic), event.topic);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicCreateEvent(EditCustomListenReadActivity.TopicCreateEvent event) {
        // 新建链接，刷新重新加载下数据
        refreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlbumUpdateEvent(MyAlbumListActivity.AlbumUpdateEvent event) {
        // An empty or null name leaves the title unchanged.
        if (event != null && StringUtils.isNotEmpty(event.name)) {
            setTitle(event.name);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail);

        // The lesson must be in the intent, as start puts it there, because setTitle and every
        // request read its fields.
        lesson = StorageUtils.fromJson(getIntent().getStringExtra("INTENT_LESSON"), Lesson.class);
        // The screen starts in browse mode, and the visibilities set just below match what
        // updateViews sets for 0x01.
        mode = 0x01;
        topics = new ArrayList<>();
        checkedTopicIds = new ArrayList<>();
        addBackBtn();
        setTitle(lesson.info);
        moreButton = getRightBtn();
        cancelButton = getRightTextView();
        moreButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
        moreButton.setImageResource(R.drawable.btn_more);
        moreButton.setOnClickListener(new AlbumMoreMenuClickListener(this));
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new CustomListenModeClickListener(this));

        addTopicButton = findViewById(R.id.aad_addTopic_btn);
        addTopicButton.setOnClickListener(new CustomListenEditClickListener(this));

        deleteTopicButton = findViewById(R.id.add_deleteTopic_btn);
        deleteTopicButton.setOnClickListener(new CustomListenDeleteClickListener(this));


        refreshLayout = findViewById(R.id.aad_smartRefreshLayout);
        RefreshStyler.setup(refreshLayout, mActivity);
        refreshLayout.setOnRefreshLoadMoreListener(new CustomListenRefreshListener(this));
        recyclerView = findViewById(R.id.aad_recyclerView);
        // Two columns. The GridSpacingItemDecoration below is also given 2, and the two must stay
        // equal.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));

        adapter = new AlbumTopicAdapter(R.layout.item_customlisten_album, topics);

        // Transparent spacer views above and below the grid items.
        adapter.addHeaderView(CommonUtils.createDividerWithColor(mActivity, 12, R.color.full_trans));
        adapter.addFooterView(CommonUtils.createDividerWithColor(mActivity, 50, R.color.full_trans));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, -10, 1, 1));
        adapter.bindToRecyclerView(recyclerView);

        adapter.setOnItemClickListener(new CustomListenItemClickListener(this));
        // This starts a refresh at once, which goes to the refresh listener set above, so the
        // first page loads without a pull.
        refreshLayout.autoRefresh();
    }

    /**
     * Call this after changing mode. It switches the header buttons and the add button between
     * 0x01 and 0x02; any other value leaves them as they are. The delete button is updated in
     * every case.
     */
    final void updateViews() {
        if (mode == 0x01) {
            moreButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
            addTopicButton.setVisibility(View.VISIBLE);
        } else if (mode == 0x02) {
            moreButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            addTopicButton.setVisibility(View.GONE);
        }
        updateDeleteButton();
    }

    /**
     * The delete button is hidden in mode 0x01. In any other mode it shows the lighter color while
     * nothing is checked and the darker one once a topic is checked. Call this again whenever
     * checkedTopicIds changes.
     */
    final void updateDeleteButton() {
        if (mode == 0x01) {
            deleteTopicButton.setVisibility(View.GONE);
        } else {
            deleteTopicButton.setVisibility(View.VISIBLE);
            // 未选中时显示浅色
            if (checkedTopicIds.isEmpty()) {
                deleteTopicButton.setBackgroundColor(Color.parseColor("#F59A9B"));
            } else
                deleteTopicButton.setBackgroundColor(Color.parseColor("#F06264"));
        }
    }

    /**
     * Binds each topic's image, foreign title and creation time. The check mark shows only in mode
     * 0x02, and it is selected when the topic's id is in checkedTopicIds. Because convert reads
     * mode and checkedTopicIds, the adapter must be notified after either one changes.
     */
    class AlbumTopicAdapter extends BaseQuickAdapter<Topic, BaseViewHolder> {

        public AlbumTopicAdapter(int layoutResId, List<Topic> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Topic topic) {
            ImageView iv = (ImageView) helper.getView(R.id.ica_img);
            ImageManager.getInstance(mActivity).displayPlainImage(topic.imgUrl, iv);
            helper.setText(R.id.ica_title_tv, topic.foreignTitle);
            helper.setText(R.id.ica_time_tv, "创建时间：" + CommonUtils.formatMonthDayTimeShort(topic
                    .createTime));

            if (mode == 0x02) {
                helper.setVisible(R.id.ica_check_btn, true);
                ImageView check = (ImageView) helper.getView(R.id.ica_check_btn);
                check.setSelected(checkedTopicIds.contains(topic.id));

            } else {
                helper.setVisible(R.id.ica_check_btn, false);
            }
        }

    }

    final void loadFirstPage() {
        networkManager.loadTopicList(lesson.id, 1, pageSize, new CustomListenFirstPageCallback(this));
    }

    final void loadNextPage() {
        // The page number comes from how many topics are held: 32 topics give 32 / 16 + 1 = 3, and
        // by integer division 20 topics give 20 / 16 + 1 = 2.
        int page = topics.size() / pageSize + 1;
        networkManager.loadTopicList(lesson.id, page, pageSize, new CustomListenNextPageCallback(this));
    }

    /**
     * Shows a three-item drop-down below view (batch delete, edit info, delete unit), but only
     * while activityState is RUN. The window is 135 by 169 dp converted to pixels, and its last
     * argument makes it focusable. It is kept in popupWindow.
     */
    void showPopupMenu(View view) {
        if (activityState == ActivityState.RUN) {
            View popupView = getLayoutInflater().inflate(R.layout.popupwindow_handlehw, null);
            TextView tvFirst = (TextView) popupView.findViewById(R.id.popup_first);
            TextView tvSecond = (TextView) popupView.findViewById(R.id.popup_second);
            TextView tvThree = (TextView) popupView.findViewById(R.id.popup_three);
            tvThree.setVisibility(View.VISIBLE);

            tvFirst.setText("批量删除");
            tvSecond.setText("编辑信息");
            tvThree.setText("删除单元");
            tvFirst.setOnClickListener(new CustomListenSelectModeClickListener(this));
            tvSecond.setOnClickListener(new AddUnitClickListener(this));
            tvThree.setOnClickListener(new DeleteUnitClickListener(this));

            popupWindow = new PopupWindow(popupView, ViewUtils.dipToPx(
                    getApplicationContext(), 135), ViewUtils.dipToPx(
                    getApplicationContext(), 169), true);

            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);

            // A background drawable, here built from a null bitmap so nothing is drawn, goes with
            // setOutsideTouchable so that touches outside the popup can reach it.
            Bitmap bitmap = null;
            popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
            popupWindow.showAsDropDown(view, 0, ViewUtils.dipToPx(getApplicationContext(), 0));
        }

    }

    /**
     * Sends every checked id in one batch request behind a loading view; DeleteUnitCallback
     * handles the reply.
     */
    final void deleteCheckedTopics() {
        showLoading(null);
        networkManager.deleteTopicsBatch(checkedTopicIds, new DeleteUnitCallback(this));
    }

    /**
     * Deletes the whole lesson by its id; onCodeConfirmed calls this.
     */
    private void deleteAlbum() {
        showLoading(null);
        networkManager.deleteBookLesson(lesson.id, new DeleteAlbumCallback(this));
    }

    /**
     * Shows a transparent loading view and requests the detail of the given topic by id, with
     * CustomListenPublishCallback handling the reply.
     */
    void deleteTopic(Topic topic) {
        showLoading(null, STYLE_TRANSPARENT);
        networkManager.loadTopicDetail(topic.id, new CustomListenPublishCallback(this));
    }

    @Override
    public void onCodeConfirmed(int code) {
        // Only code 100 deletes the lesson; any other code is ignored.
        if (code == 100) {
            deleteAlbum();
        }
    }

    @Override
    public void onTextConfirmed(String text) {

    }
}
