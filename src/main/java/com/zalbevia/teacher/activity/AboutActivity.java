/*
 * Builds the "about" screen: the app name and version, the cached teacher's mobile number, rows
 * for feedback, changelog and update check, and a logout button. onCreate lays out the fixed rows
 * through setupItems and seeds infoBuilder with the app name. Each time the window gains focus,
 * the changelog and update rows are rebuilt with a red-dot icon, and that icon is passed to the
 * callback of a network request. uploadDeviceInfo appends device and account lines to the same
 * infoBuilder, shows the result in deviceInfoView and enqueues a request carrying the mobile and
 * version string.
 */
package com.zalbevia.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.DeviceUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.manager.HomeworkRequestManager;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.TeacherInfoResponse;

import org.apache.commons.lang.StringUtils;

public class AboutActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    TextView deviceInfoView;

    boolean loaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setupItems();

        /**
         * 关于详情页
         */
        deviceInfoView = (TextView) findViewById(R.id.about_device_info);
        // Kept as a field so that uploadDeviceInfo can later append to this same text. It must be
        // created here, before anything can call that method.
        infoBuilder = new StringBuilder();
        infoBuilder.append(getResources().getString(R.string.app_name) + "版" + "\n");
        deviceInfoView.setText(infoBuilder.toString());
        deviceInfoView.setOnClickListener(new AboutActivityClickListener(this));
    }

    StringBuilder infoBuilder;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // load specials
        if (hasFocus) {
            setupChangelogItem();
            setupCheckUpdateItem();
        }
    }

    private void setupItems() {
        addBackBtn().setOnClickListener(new AboutCloseListener(this));
        setTitle("关于");

        TextView versionView = (TextView) findViewById(R.id.about_version);
        final String appName = getResources().getString(R.string.app_name);
        versionView.setText(appName + " " + GlobalSettings.getAppVersionName(this));
        versionView.setOnLongClickListener(new AboutVersionLongClickListener(this,versionView,appName));

        // This reads the mobile with no null checks, so cached teacher info with a teacher must
        // already exist when the screen opens. A null data value only hides the row's data text.
        setupItem(R.id.bindphone, "当前手机号",  TeacherManager.getCachedInstance().getTeacherInfo().teacher.mobile, false, null);
        // A null data value hides the data view, and needSpace true shows the item_about_mark
        // view.
        setupItem(R.id.about_feedback, "问题反馈", null, true, new FeedbackClickListener(this));

        TextView logoutBtn = (TextView) findViewById(R.id.about_logout_btn);
        logoutBtn.setOnClickListener(new ConfirmExitListener(this));
    }

    private void setupChangelogItem() {
        // An empty string hides the data view just as null does, because StringUtils.isNotEmpty is
        // false for both.
        setupItem(R.id.about_changelog, "版本介绍", "", true, new ChangeLogOpenListener(this));

        ImageView changelogIcon = (ImageView) findViewById(R.id.about_changelog).
                findViewById(R.id.item_about_rightIcon);
        // The red dot is shown first. The listener receives the icon so that the teacher-info
        // response can change it later.
        changelogIcon.setImageResource(R.drawable.ic_reddot);
        networkManager.loadTeacherInfo(new ChangelogBadgeListener(this,changelogIcon));
    }

    private void setupCheckUpdateItem() {
        setupItem(R.id.about_checkupdate, "版本更新", "", true, new CheckUpdateClickListener(this));
        final ImageView checkUpdateIcon = (ImageView) findViewById(R.id.about_checkupdate).
                findViewById(R.id.item_about_rightIcon);
        checkUpdateIcon.setImageResource(R.drawable.ic_reddot);
        networkManager.checkAppUpdate(new AboutCheckUpdateCallback(this,checkUpdateIcon));
    }

    /**
     * Fills one row of the layout: the title, the data text (shown only when it is non-empty), the
     * mark view (toggled by needSpace) and the click listener. The listener may be null, as for
     * the bindphone row.
     */
    private void setupItem(int layoutId, String title, String data, boolean needSpace, View.OnClickListener clickListener) {
        View itemLyt = findViewById(layoutId);
        ((TextView) itemLyt.findViewById(R.id.item_about_title)).setText(title);
        TextView dataView = (TextView) itemLyt.findViewById(R.id.item_about_data);
        if (StringUtils.isNotEmpty(data)) {
            dataView.setVisibility(View.VISIBLE);
            dataView.setText(data);
        } else {
            dataView.setVisibility(View.GONE);
        }
        itemLyt.findViewById(R.id.item_about_mark).setVisibility(needSpace ? View.VISIBLE : View.GONE);
        itemLyt.setOnClickListener(clickListener);
    }

    /**
     * Each call appends to the existing text, so a second call repeats every line. The mobile line
     * is added only when the teacher info, its teacher and a non-empty mobile are all present;
     * otherwise mobile stays "" for the request.
     */
    final void uploadDeviceInfo() {
        String mobile = "";
        infoBuilder.append("SDKVersion:" + DeviceUtils.getSDKVersionCode());
        infoBuilder.append("\n");
        TeacherInfoResponse teacherInfoResponse = TeacherManager.getInstance(this).getTeacherInfo();
        if (null != teacherInfoResponse && null != teacherInfoResponse.teacher && StringUtils.isNotEmpty(teacherInfoResponse.teacher.mobile)) {
            mobile = teacherInfoResponse.teacher.mobile;
            infoBuilder.append("mobile:" + teacherInfoResponse.teacher.mobile);
            infoBuilder.append("\n");
        }

        // The version is the name and the code joined by a dot, e.g. name "2.1" and code 15 give
        // "2.1.15". The request below sends the same string.
        infoBuilder.append("appVersion:" + GlobalSettings.getAppVersionName(this) + "." + GlobalSettings.getAppVersionCode(this));
        infoBuilder.append("\n");

        infoBuilder.append("deviceManufacturer:" + DeviceUtils.getManufacturer());
        infoBuilder.append("\n");

        infoBuilder.append("deviceModel:" + DeviceUtils.getModel());
        infoBuilder.append("\n");

        deviceInfoView.setText(infoBuilder.toString());
        HomeworkRequestManager.getInstance().enqueueRequestWithExtra(mobile, GlobalSettings.getAppVersionName(this) + "." + GlobalSettings.getAppVersionCode(this));
    }

    final int timeoutMillis = 3000;

    long[] clickTimes = new long[6];

}
