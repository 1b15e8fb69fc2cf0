/*
 * Shows the teacher's profile tab from cached teacher info: name, avatar, school, publish and
 * judge counts, a profile completeness percentage and two icon grids of entries. onActivityCreated
 * binds views and then loads from the data manager. With no cached info, the scroll view is hidden
 * and a retry hint fetches from the network through TeacherInfoCallback. The listener and callback
 * classes in this package each hold the fragment and use its package-private views and teacherInfo
 * directly. Event-bus handlers reload the info, toggle the red dot on the second service item and
 * refresh the count badge on the second resource item.
 */
package com.zalbevia.teacher.activity.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.fragment.BaseFragment;
import com.zalbevia.util.BadgeManager;
import com.zalbevia.util.RedDotStore;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.TeacherInfoResponse;
import com.zalbevia.view.IconFontTextView;
import com.zalbevia.view.RoundTextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;

public class TabMeFragment extends BaseFragment {
    private View rootView;
    View hintView;
    ScrollView scrollView;
    RelativeLayout titleBar;
    View blankView;
    LinearLayout contentLayout;
    private TextView titleName;
    private IconFontTextView titleSettingIcon;
    private RoundedImageView portrait;
    private TextView nameText;
    private TextView schoolName;
    private IconFontTextView settingIcon;
    private RoundTextView progressButton;
    RoundedImageView progressRedDot;
    private TextView publicExamCount;
    private TextView editExamCount;
    private GridLayout resourceGrid;
    private GridLayout serviceGrid;
    TeacherInfoResponse teacherInfo;
    /**
     * Parallel to resourceIcons by index; each index becomes the item's view tag (0 to 2), which
     * TabMeItemClickListener switches on, so order and size must stay in step with its cases.
     */
    private ArrayList<String> resourceNames = new ArrayList<>(Arrays.asList("自制课本", "我的活动", "我的题库"));
    private ArrayList<Integer> resourceIcons = new ArrayList<>(Arrays.asList(R.drawable.ic_materialbase_small, R.drawable.ic_myactivities, R.drawable.icon_culling_c));
    /**
     * Parallel to serviceIcons; buildServiceGrid offsets these tags by a fixed 3, the resource
     * list's size, so changing the resource list needs that offset and the click cases updated.
     */
    private ArrayList<String> serviceNames = new ArrayList<>(Arrays.asList("个人资料", "关于"));
    private ArrayList<Integer> serviceIcons = new ArrayList<>(Arrays.asList(R.drawable.ic_personaldata, R.drawable.ic_about));
    /**
     * One listener for every grid item; it tells items apart by their tag.
     */
    View.OnClickListener itemClickListener = new TabMeItemClickListener(this);
    /**
     * Last value carried by a BooleanEvent; false until one arrives.
     */
    private boolean redDotVisible;
    /**
     * Kept so bindViews can detach the old listener before attaching a new one, avoiding duplicate
     * fades on repeated binds.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener;


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_me, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be bound before loading, because loadTeacherInfo toggles scrollView and
        // hintView.
        bindViews();
        loadTeacherInfo();
    }

    @Subscribe
    public void onEventMainThread(EventMessages.TeacherInfoEvent event) {
        loadTeacherInfo();
    }

    @Subscribe
    public void onEventMainThread(EventMessages.BooleanEvent event) {
        // The data is cast to Boolean, so a BooleanEvent must carry a non-null Boolean; in this
        // package true comes from an unread changelog or an available update.
        redDotVisible = (Boolean) event.getData();
        BadgeManager.postAllBadgeUpdates();
        refreshServiceRedDot();
    }

    @Subscribe
    public void onEventMainThread(EventMessages.ByteFlagEvent event) {
        // Only flag 16 has a target view; refreshBadge ignores other flags.
        refreshBadge(event.flag);
    }

    /**
     * Also called by TeacherInfoCallback after a fetch. Each call replaces the previous scroll
     * listener.
     */
    final void bindViews() {
        rootView = getView();
        hintView = rootView.findViewById(R.id.hintview);
        scrollView = (ScrollView) rootView.findViewById(R.id.me_sv);
        titleBar = (RelativeLayout) rootView.findViewById(R.id.title_rl);
        blankView = rootView.findViewById(R.id.blank_view);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.me_ll);
        titleName = (TextView) rootView.findViewById(R.id.title_name_tv);
        titleSettingIcon = (IconFontTextView) rootView.findViewById(R.id.title_me_setting_iftv);
        portrait = (RoundedImageView) rootView.findViewById(R.id.me_portrait_riv);
        nameText = (TextView) rootView.findViewById(R.id.me_name_tv);
        schoolName = (TextView) rootView.findViewById(R.id.school_name);
        settingIcon = (IconFontTextView) rootView.findViewById(R.id.me_setting_iftv);
        progressButton = (RoundTextView) rootView.findViewById(R.id.me_info_progress_rtv);
        publicExamCount = (TextView) rootView.findViewById(R.id.my_public_exm);
        editExamCount = (TextView) rootView.findViewById(R.id.my_edit_exm);
        resourceGrid = (GridLayout) rootView.findViewById(R.id.my_resource_list_gl);
        serviceGrid = (GridLayout) rootView.findViewById(R.id.my_service_list_gl);
        progressRedDot = (RoundedImageView) rootView.findViewById(R.id.me_info_progress_red_dot_riv);

        // Null on the first call, when there is nothing to detach.
        if (scrollListener != null) {
            scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
        scrollListener = new TabMeScrollListener(this);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    private void loadTeacherInfo() {
        // Reads cached info only; the network fetch happens on retry.
        teacherInfo = dataManager.getTeacherInfo();
        if (teacherInfo != null) {
            scrollView.setVisibility(View.VISIBLE);
            hideView(hintView);
            setupContent();
        } else {
            scrollView.setVisibility(View.GONE);
            showNoNetwork();
        }
    }

    private void setupContent() {
        bindTeacherInfo();
        buildResourceGrid();
        buildServiceGrid();
        // Sizes blankView after layout, when scrollView and contentLayout have real heights; the
        // listener removes itself after its first measurement.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new TabMeLayoutListener(this));

        // An unread changelog shows the red dot directly; otherwise ask the server for an update
        boolean hasReadChangelog = true;
        // With no changelog version, the changelog counts as read and the update check runs
        // instead.
        if (StringUtils.isNotEmpty(teacherInfo.lastChangelogVersion)) {
            // The key includes the version, so each new changelog version starts unread until
            // flagged; the default false also means unread.
            hasReadChangelog = StorageUtils
                    .getBoolean(activity, "com_tiantian_student_perpetual", "HAS_READ_CHANGELOG" + teacherInfo.lastChangelogVersion, false);
        }
        if (!hasReadChangelog) {
            EventBusManager.getInstance().post(new EventMessages.BooleanEvent(true));
        } else {
            getNetworkManager().checkAppUpdate(new UpdateCheckCallback(this));
        }
    }

    private void bindTeacherInfo() {
        titleName.setText(teacherInfo.teacher.name);
        ImageManager.getCachedInstance().displayAvatar(teacherInfo.teacher.portraitUrl, portrait);
        nameText.setText(teacherInfo.teacher.name);
        // A teacher with no organization shows a fixed placeholder instead of a school name.
        if (teacherInfo.organization != null) {
            schoolName.setText(teacherInfo.organization.name);
        } else {
            schoolName.setText("暂未加入校区");
        }
        // Without stats, both counts show 0.
        if (teacherInfo.teacher.teacherStat != null) {
            publicExamCount.setText("" + teacherInfo.teacher.teacherStat.publishCount);
            editExamCount.setText("" + teacherInfo.teacher.teacherStat.judgeCount);
        } else {
            publicExamCount.setText("0");
            editExamCount.setText("0");
        }
        settingIcon.setOnClickListener(new SettingClickListener(this));
        titleSettingIcon.setOnClickListener(new SettingEntryClickListener(this));

        // Five profile fields each add 20, giving 0 to 100 in steps of 20; for example, only a
        // name and a birthday give 40 and the label "资料40%".
        int percent = 0;

        if (teacherInfo.teacher.birthday != null) {
            percent += 20;
        }
        if (teacherInfo.teacher.sex != null) {
            percent += 20;
        }
        if (StringUtils.isNotEmpty(teacherInfo.teacher.portraitUrl)) {
            percent += 20;
        }
        if (StringUtils.isNotEmpty(teacherInfo.teacher.name)) {
            percent += 20;
        }
        if (StringUtils.isNotEmpty(teacherInfo.teacher.alias)) {
            percent += 20;
        }

        progressButton.setText("资料" + percent + "%");
        // The dot shows only while the profile is incomplete and the dot has not been recorded as
        // shown; a tap on the button records it.
        if (percent == 100 || RedDotStore.isRedDotShown(2)) {
            progressRedDot.setVisibility(View.GONE);
        } else {
            progressRedDot.setVisibility(View.VISIBLE);
        }

        progressButton.setOnClickListener(new PersonalProfileClickListener(this));
    }

    private void buildResourceGrid() {
        // Scales the grid to the screen: a 1080 px width with 36 dp = 108 px gives (1080 − 108) /
        // 340 ≈ 2.86, so padding of 68 and 57 px and items 157 px square.
        float scale = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(36)) / 340.0f;
        int horizontal = (int) (24 * scale);
        int vertical = (int) (20 * scale);
        resourceGrid.setPadding(horizontal, vertical, horizontal, vertical);
        LayoutInflater inflater = LayoutInflater.from(activity);
        int position = 0;
        // Cleared first so a rebuild does not append duplicates.
        resourceGrid.removeAllViews();
        for (int i = 0; i < resourceNames.size(); i++) {
            View item = inflater.inflate(R.layout.item_my_service, null);
            ImageView imageView = (ImageView) item.findViewById(R.id.service_icon_iv);
            TextView textView = (TextView) item.findViewById(R.id.service_name_tv);
            textView.setText(resourceNames.get(i));
            imageView.setImageResource(resourceIcons.get(i));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.height = (int) (55 * scale);
            params.width = (int) (55 * scale);
            // Four columns per row: position 5 lands in row 1, column 1.
            params.rowSpec = GridLayout.spec(position / 4);
            params.columnSpec = GridLayout.spec(position % 4);
            // Margins separate neighbours: first-row items except the last column get a right
            // margin, later rows also get a top margin, and the last column gets no right margin;
            // the three resource items all sit in row 0 and each gets only a right margin.
            if (position / 4 == 0 && position % 4 != 3) {
                params.rightMargin = horizontal;
            } else if (position / 4 != 0 && position % 4 == 3) {
                params.topMargin = vertical;
            } else if (position / 4 != 0 && position % 4 != 3) {
                params.topMargin = vertical;
                params.rightMargin = horizontal;
            }
            item.setLayoutParams(params);
            item.setOnClickListener(itemClickListener);
            // The tag is the list index, read back by TabMeItemClickListener.
            item.setTag(i);
            resourceGrid.addView(item);
            position++;
        }
    }

    private void buildServiceGrid() {
        // Same sizing and margin rules as buildResourceGrid; the two service items both land in
        // row 0 with a right margin.
        float scale = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(36)) / 340.0f;
        int horizontal = (int) (24 * scale);
        int vertical = (int) (20 * scale);
        serviceGrid.setPadding(horizontal, vertical, horizontal, vertical);
        LayoutInflater inflater = LayoutInflater.from(activity);
        int position = 0;
        serviceGrid.removeAllViews();
        for (int i = 0; i < serviceNames.size(); i++) {
            View item = inflater.inflate(R.layout.item_my_service, null);
            ImageView imageView = (ImageView) item.findViewById(R.id.service_icon_iv);
            TextView textView = (TextView) item.findViewById(R.id.service_name_tv);
            textView.setText(serviceNames.get(i));
            imageView.setImageResource(serviceIcons.get(i));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.height = (int) (55 * scale);
            params.width = (int) (55 * scale);
            params.rowSpec = GridLayout.spec(position / 4);
            params.columnSpec = GridLayout.spec(position % 4);
            if (position / 4 == 0 && position % 4 != 3) {
                params.rightMargin = horizontal;
            } else if (position / 4 != 0 && position % 4 == 3) {
                params.topMargin = vertical;
            } else if (position / 4 != 0 && position % 4 != 3) {
                params.topMargin = vertical;
                params.rightMargin = horizontal;
            }
            item.setLayoutParams(params);
            item.setOnClickListener(itemClickListener);
            // Service tags follow the three resource tags
            item.setTag(i + 3);
            serviceGrid.addView(item);
            position++;
        }
    }

    final void showNoNetwork() {
        // The retry listener hides this hint and fetches teacher info from the network.
        showHint(hintView, R.drawable.bg_nonenet, new RetryClickListener(this));
    }

    final void reloadTeacherInfo() {
        // The result arrives in TeacherInfoCallback, which caches it and rebinds views, or shows
        // this hint again on failure when nothing is cached.
        getNetworkManager().loadTeacherInfo(new TeacherInfoCallback(this));
    }

    private void refreshBadge(byte flag) {
        View item = null;
        switch (flag) {
            // Flag 16 maps to the second resource item, the same flag TabMeItemClickListener
            // consumes when that item is tapped.
            case 16:
                item = resourceGrid.getChildAt(1);
                break;
        }
        if (item != null) {
            RoundedImageView dotImg = (RoundedImageView) item.findViewById(R.id.red_dot_riv);
            RoundTextView numberText = (RoundTextView) item.findViewById(R.id.red_badge_rtv);
            int badges = BadgeManager.countBadges(flag);
            boolean hasBadge = BadgeManager.hasAnyBadge(flag);
            // A count wins over the plain dot: 120 badges show "99+", 7 show "7", and zero with
            // some badge flagged shows only the dot.
            if (badges > 0) {
                dotImg.setVisibility(View.GONE);
                numberText.setVisibility(View.VISIBLE);
                if (badges > 99) {
                    numberText.setText("99+");
                } else {
                    numberText.setText(badges + "");
                }
            } else {
                if (hasBadge) {
                    dotImg.setVisibility(View.VISIBLE);
                    numberText.setVisibility(View.GONE);
                } else {
                    dotImg.setVisibility(View.GONE);
                    numberText.setVisibility(View.GONE);
                }
            }
        }
    }

    private void refreshServiceRedDot() {
        // The second service item; requires buildServiceGrid to have run, since getChildAt returns
        // null on an empty grid.
        View item = serviceGrid.getChildAt(1);
        RoundedImageView dotImg = (RoundedImageView) item.findViewById(R.id.red_dot_riv);
        if (redDotVisible) {
            dotImg.setVisibility(View.VISIBLE);
        } else {
            dotImg.setVisibility(View.GONE);
        }
    }
}
