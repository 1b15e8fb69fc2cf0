/*
 * Shows one announcement that is fetched again from the server: its title, body, publish or
 * scheduled time and the classes it targets. The caller passes the announcement as JSON in the
 * intent. onCreate parses it and builds the views, then loadDetail requests fresh data by id.
 * DetailLoadCallback swaps in the server copy and calls refreshViews. The more button opens a
 * popup whose two entries start editing or ask to confirm a delete, and both read the shared
 * announcement field. A PauseEvent runs the same reload through the handler.
 */
package com.zalbevia.teacher.activity.announcement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.response.vo.Announcement;
import com.zalbevia.teacher.response.vo.Clazz;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.ViewUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class AnnouncementDetailActivity extends BaseActivity{
    TextView publishTimeView;
    TextView titleView;
    TextView contentView;
    ListView classListView;
    View loadingView;
    Handler handler;
    PopupWindow popupWindow;
    /**
     * Starts as the copy parsed from the intent and is replaced by the server copy after each
     * successful load, so edit and delete use the latest fields.
     */
    Announcement announcement;
    View waitPublishContainer;

    /**
     * The JSON goes under the same extra key that initData reads back, so the key must match on
     * both sides.
     */
    public static void start(Context context, Announcement announcement) {
        Intent intent = new Intent(context, AnnouncementDetailActivity.class);
        intent.putExtra("INTENT_ANNOUNCEMENT", StorageUtils.toJson(announcement));
        context.startActivity(intent);
    }

    /**
     * Posts the reload to the handler instead of calling loadDetail inline, so it runs as its own
     * message on the thread that created the handler in initData.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.PauseEvent event) {
        handler.post(new LoadDetailRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_detail);
        // initData must run first because initViews and loadDetail need handler and announcement.
        // loadDetail also needs loadingView, which initViews sets.
        initData();
        initViews();
        loadDetail();
    }

    private void initData() {
        handler = new Handler();
        Intent intent = getIntent();
        announcement = StorageUtils.fromJson(intent.getStringExtra("INTENT_ANNOUNCEMENT"), Announcement.class);
    }

    private void initViews() {
        addBackBtn();
        setTitle("公告详情");

        ImageButton rightButton = getRightBtn();
        rightButton.setImageResource(R.drawable.btn_more);
        rightButton.setOnClickListener(new DetailMenuClickListener(this));

        waitPublishContainer = findViewById(R.id.announcement_detail_waitpublish_container);
        publishTimeView = (TextView) findViewById(R.id.announcement_detail_publish_time);
        titleView = (TextView) findViewById(R.id.announcement_detail_title);
        contentView = (TextView) findViewById(R.id.announcement_detail_content);
        loadingView = findViewById(R.id.loadingview);
    }

    /**
     * Clears any earlier error hint so a retry starts clean. The loading view stays until
     * DetailLoadCallback hides it, whether the load succeeds or fails.
     */
    final void loadDetail() {
        hideHintView();
        showLoadingView(loadingView);
        networkManager.loadAnnouncementInfo(announcement.id, new DetailLoadCallback(this));
    }

    /**
     * Called after each successful load. The class list adapter is rebuilt each time from the new
     * announcement.classes.
     */
    final void refreshViews() {
        // status 20: scheduled, not yet published
        if (announcement.status == 20) {
            waitPublishContainer.setVisibility(View.VISIBLE);
            publishTimeView.setText("预约发布 " + CommonUtils.formatMonthDayCommaTime(announcement.scheduledTime));
        } else {
            waitPublishContainer.setVisibility(View.GONE);
            publishTimeView.setText(CommonUtils.formatMonthDayCommaTime(announcement.updateTime));
        }

        titleView.setText(announcement.title);
        contentView.setText(announcement.message);

        classListView = (ListView) findViewById(R.id.notice_detail_classlist);
        ClassAdapter adapter = new ClassAdapter(this, R.layout.item_notice_detail_class, announcement.classes);
        classListView.setAdapter(adapter);
    }

    /**
     * The popup is rebuilt on every tap, and the field keeps the latest one so the edit and delete
     * listeners can dismiss it. Its size is fixed at 135 by 169 dip and it takes focus.
     */
    final void showPopupMenu(View view) {
        View layout = getLayoutInflater().inflate(R.layout.popupwindow_handlehw, null);

        TextView firstButton = (TextView) layout.findViewById(R.id.popup_first);
        firstButton.setText("编辑公告");
        TextView secondButton = (TextView) layout.findViewById(R.id.popup_second);
        secondButton.setText("删除公告");

        firstButton.setOnClickListener(new EditClickListener(this));
        secondButton.setOnClickListener(new DeleteClickListener(this));

        popupWindow = new PopupWindow(layout, ViewUtils.dipToPx(getApplicationContext(), 135), ViewUtils.dipToPx(getApplicationContext(), 169), true);

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        // An empty background drawable is set so that touches outside the popup can dismiss it. On
        // older platforms PopupWindow ignores setOutsideTouchable when it has no background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.showAsDropDown(view, 0, ViewUtils.dipToPx(getApplicationContext(), 0));
    }

    private class ClassAdapter extends ArrayAdapter<Clazz> {
        private Context context;

        public ClassAdapter(Context context, int resource, List<Clazz> objects) {
            super(context, resource, objects);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ClassViewHolder holder;
            Clazz clazz = getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_notice_detail_class, null);
                holder = new ClassViewHolder();
                convertView.setTag(holder);

                holder.classNameView = (TextView) convertView.findViewById(R.id.item_notice_detail_classname);
            } else {
                holder = (ClassViewHolder) convertView.getTag();
            }

            // The name is the grade text followed by the class text with no separator. For
            // example, grade.info "Grade 3" and info "Class 2" give "Grade 3Class 2". Without a
            // grade, the class text is used alone.
            String clazzName = "";
            if (clazz.grade != null) {
                clazzName = clazz.grade.info + clazz.info;
            } else {
                clazzName += clazz.info;
            }
            holder.classNameView.setText(clazzName);

            return convertView;
        }

        private class ClassViewHolder {
            TextView classNameView;
        }
    }
}
