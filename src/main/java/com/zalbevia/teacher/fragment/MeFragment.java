/*
 * Shows the teacher's profile tab. Content appears only when a TeacherInfoEvent arrives. With
 * data, bindTeacherInfo reads cached teacher info from TeacherManager and fills the portrait, name
 * and school. It also wires the menu items and checks the changelog. With no data, teacher info is
 * fetched again. A BooleanEvent, which checkChangelog may post, shows or hides the red dot on the
 * about item.
 */
package com.zalbevia.teacher.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.TabActivity;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.TeacherInfoResponse;
import com.zalbevia.util.StorageUtils;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;

public class MeFragment extends BaseFragment {

    TabActivity tabActivity;

    View container;//个人信息容器

    ImageView hintImage;//重新获取个人资料

    View redDotView;
    Handler handler = new Handler();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a TabActivity, or this cast throws.
        this.tabActivity = (TabActivity) context;
    }


    @Subscribe
    public void onDisplayChangeLogRedDot(EventMessages.BooleanEvent event) {
        // redDotView stays null until bindTeacherInfo has run, so earlier events change nothing.
        if (redDotView != null) {
            // The payload must be a Boolean, or the cast fails. true shows the dot and false hides
            // it.
            boolean hasRead = (boolean) event.data;
            redDotView.setVisibility(hasRead ? View.VISIBLE : View.GONE);
        }
    }

    /*
    监听教师信息 确定加载个人信息
     */

    @Subscribe
    public void onEventMainThread(EventMessages.TeacherInfoEvent event) {
        //重新获取个人信息
        if (event.getData() != null) {
            // The data is bound from TeacherManager, not from the event; a null payload
            // triggers a refetch instead.
            bindTeacherInfo();
        } else {
            // The callback is built with this fragment, and the hint image offers a manual retry
            // as well.
            networkManager.loadTeacherInfo(new MeTeacherInfoCallback(this));//重新获取教师信息
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_me, null);
        this.container = view.findViewById(R.id.me_container);
        hintImage = (ImageView) view.findViewById(R.id.me_hint_img);
        // The hint image acts as the retry control shown while teacher info is missing.
        hintImage.setOnClickListener(new HintImageClickListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /*
       * 绑定教师信息
       */
    private void bindTeacherInfo() {
        // Swaps the retry hint for the profile content.
        hintImage.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        // Needs cached teacher info with a non-null teacher; the event's own payload is not used.
        TeacherInfoResponse response = TeacherManager.getCachedInstance().getTeacherInfo();
        ImageView portraitImage = (ImageView) getView().findViewById(R.id.me_portrait_img);
        // A null portrait URL falls back to the bundled teacher image.
        if (response.teacher.portraitUrl != null) {
            ImageManager.getInstance(tabActivity).displayAvatar(response.teacher.portraitUrl, portraitImage);
        } else {
            portraitImage.setImageResource(R.drawable.img_teacher);
        }
        ((TextView) getView().findViewById(R.id.me_name)).setText(response.teacher.name);
        TextView schoolName = (TextView) getView().findViewById(R.id.me_school_name);
        // A missing organization shows placeholder text instead of a school name.
        if (response.organization != null) {
            schoolName.setText(response.organization.name);
        } else {
            schoolName.setText("暂无学校");
        }
        //设置监听
        View personalProfileItem = getView().findViewById(R.id.me_personal_profile);
        View settingItem = getView().findViewById(R.id.me_setting);
        View clearCacheItem = getView().findViewById(R.id.me_clear_cache);
        View aboutItem = getView().findViewById(R.id.me_about);
        View eventItem = getView().findViewById(R.id.me_event);

        setupItem(personalProfileItem, R.drawable.ic_personaldata, "个人资料", null, new PersonalProfileClickListener(this));
        setupItem(settingItem, R.drawable.ic_set, "设置", null, new SettingClickListener(this));
        // Only this item gets right-hand text; the others pass null, which setupItem shows as
        // empty. Its listener also receives the item view.
        setupItem(clearCacheItem, R.drawable.ic_clearcache, "清除缓存", GlobalSettings.getDownloadDirHash() + "", new ClearCacheClickListener(this, clearCacheItem));
        setupItem(aboutItem, R.drawable.ic_about, "关于", null, new AboutClickListener(this));
        setupItem(eventItem, R.drawable.ic_myactivities, "我的活动", null, new MyEventClickListener(this));
        setupItem(getView().findViewById(R.id.me_material_base), R.drawable.ic_materialbase_small, "我的素材库", null, new MaterialBaseClickListener(this));

        // The red dot belongs to the about item's layout, so it exists only after this lookup.
        redDotView = aboutItem.findViewById(R.id.item_me_right_redDot);
        checkChangelog(response);
    }


    /**
     * 检查更新日志 有没有未读信息
     */
    private void checkChangelog(TeacherInfoResponse response) {
        // A null or empty lastChangelogVersion counts as no new changelog.
        boolean existNewChangelog = StringUtils.isNotEmpty(response.lastChangelogVersion);
        // The read flag is keyed per version, for example "HAS_READ_CHANGELOG" + "5". The default
        // of false means a version never stored counts as unread and posts true.
        if (existNewChangelog && !StorageUtils.getBoolean(tabActivity, "com_tiantian_student_perpetual", "HAS_READ_CHANGELOG" + response.lastChangelogVersion, false)) {
            EventBusManager.getInstance().post(new EventMessages.BooleanEvent(true));
        } else {
            // When there is no unread changelog, the badge list is requested instead.
            networkManager.loadBadgeList(new ChangelogCallback(this));
        }
    }

    /**
     * 预置子view
     */
    private void setupItem(View itemView, int iconRes, String title, String rightStr, View.OnClickListener clickListener) {
        ImageView imageView = (ImageView) itemView.findViewById(R.id.item_me_left_icon);
        imageView.setImageResource(iconRes);
        TextView titleView = (TextView) itemView.findViewById(R.id.item_me_title);
        titleView.setText(title);
        TextView rightView = (TextView) itemView.findViewById(R.id.item_me_right_text);
        // Null becomes an empty string, so text left from an earlier bind is cleared.
        rightView.setText(rightStr == null ? "" : rightStr);
        itemView.setOnClickListener(clickListener);
    }
}
