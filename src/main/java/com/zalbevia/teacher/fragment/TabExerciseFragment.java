package com.zalbevia.teacher.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.TabActivity;
import com.zalbevia.teacher.adapter2.ClazzAdapter;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.EntranceResponse;
import com.zalbevia.teacher.response.HwHomeResponse;
import com.zalbevia.teacher.response.vo.Clazz;
import com.zalbevia.teacher.response.vo.Organization;
import com.zalbevia.teacher.response.vo.OrganizationTeacher;
import com.zalbevia.teacher.response.vo.Teacher;
import com.zalbevia.util.BadgeManager;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.view.IconFontTextView;
import com.zalbevia.view.RoundTextView;
import com.zalbevia.view.ShadowRelativeLayout;
import com.zalbevia.view.smartRefreshLayout.RefreshStyler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home tab for exercises: a header with self practice, event and publish entries, then the classes
 * of the selected organization, plus the red badges of those entries.
 */
public class TabExerciseFragment extends BaseFragment {

    //views
    private View fragmentView;
    private TextView orgNameTv;
    private IconFontTextView pulldownIcon;
    private RelativeLayout messageLayout;
    private RelativeLayout orgInfoLayout;
    private RecyclerView clazzListView;
    SmartRefreshLayout refreshLayout;
    ClazzAdapter clazzAdapter;

    private View headerView;
    private LinearLayout selfPracticeLayout;
    private ImageView selfPracticeIcon;
    private TextView selfPracticeTitle;
    private TextView activityTitle;
    private LinearLayout activityBadgeLayout;
    private ShadowRelativeLayout activityShadowLayout;
    private LinearLayout publishPracticeLayout;
    private ImageView publishIcon;
    private TextView publishTitle;
    private LinearLayout publishBadgeLayout;
    private ShadowRelativeLayout publishShadowLayout;

    //remote data fields
    List<Organization> orgList;
    /**
     * Shared with clazzAdapter, which is built over this same list. It is only cleared and
     * refilled, so assigning a new list would leave the adapter showing the old one.
     */
    List<Clazz> clazzList;
    /**
     * Index into orgList. refreshHomework resets it to 0, and reloadClazzList reads it only when
     * orgList is not empty.
     */
    int selectedOrgIndex;
    HwHomeResponse homeResponse;
    private EntranceResponse entranceResponse;    // entrance to the event list
    int messageUnread;
    int selfPracticeUnread;
    int activityUnread;



    /**
     * Each of these events reloads the classes of the current organization behind the loading
     * overlay. They do nothing before any organization has been loaded.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.ClazzRefreshEvent event) {
        reloadClazzList(true);
    }

    @Subscribe
    public void onEventMainThread(EventMessages.ClazzChangeEvent event) {
        reloadClazzList(true);
    }

    @Subscribe
    public void onEventMainThread(EventMessages.ClickEvent event) {
        reloadClazzList(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessages.IntegerEvent event) {
        reloadClazzList(true);
    }

    @Subscribe
    public void onEventMainThread(EventMessages.ByteFlagEvent event) {
        // The flag is the badge type. refreshBadge handles 5, 6, 7 and 8 and leaves every view
        // unchanged for any other value.
        refreshBadge(event.flag);
    }

    public TabExerciseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_exercise, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The lists must exist before initViews, because the adapter is created over clazzList
        // there.
        initLists();
        initViews();
    }

    private void initLists() {
        clazzList = new ArrayList<>();
        orgList = new ArrayList<>();
    }

    private void initViews() {
        fragmentView = getView();
        orgNameTv = (TextView) fragmentView.findViewById(R.id.org_name_tv);
        pulldownIcon = (IconFontTextView) fragmentView.findViewById(R.id.pulldown_iftv);
        messageLayout = (RelativeLayout) fragmentView.findViewById(R.id.message_rl);
        orgInfoLayout = (RelativeLayout) fragmentView.findViewById(R.id.org_info_rl);
        clazzListView = (RecyclerView) fragmentView.findViewById(R.id.clazz_list_rv);
        refreshLayout = (SmartRefreshLayout) fragmentView.findViewById(R.id.clazz_list_srl);

        messageLayout.setOnClickListener(new MessageEntryClickListener(this));

        RefreshStyler.setup(refreshLayout, activity);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new ExerciseRefreshListener(this));

        clazzListView.addItemDecoration(new ExerciseItemDecoration(this));
        clazzListView.setLayoutManager(new LinearLayoutManager(activity));
        clazzAdapter = new ClazzAdapter(R.layout.item_hw_clazz, clazzList);
        clazzListView.setAdapter(clazzAdapter);
        clazzAdapter.setOnItemClickListener(new ExerciseClazzItemClickListener(this));

        // click to switch organization
        orgNameTv.setOnClickListener(new OrganizationSwitchClickListener(this));

        // The header needs clazzAdapter to exist. loadData comes last so that every view, the
        // header included, is in place before any response is handled.
        initHeaderView();
        loadData();
    }

    /**
     * initiate the header view.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(activity).inflate(R.layout.header_tab_exercise, null);
        clazzAdapter.addHeaderView(headerView);             //add header view

        selfPracticeLayout = (LinearLayout) headerView.findViewById(R.id.view_self_practice_ll);
        selfPracticeIcon = (ImageView) headerView.findViewById(R.id.view_self_practice_icon_iv);
        selfPracticeTitle = (TextView) headerView.findViewById(R.id.view_self_practice_title_iv);
        activityTitle = (TextView) headerView.findViewById(R.id.view_activity_title_iv);
        activityBadgeLayout = (LinearLayout) headerView.findViewById(R.id.view_activity_red_badge_ll);
        activityShadowLayout = (ShadowRelativeLayout) headerView.findViewById(R.id.view_activity_srl);
        publishPracticeLayout = (LinearLayout) headerView.findViewById(R.id.publish_practice_ll);
        publishIcon = (ImageView) headerView.findViewById(R.id.publish_practice_icon_iv);
        publishTitle = (TextView) headerView.findViewById(R.id.publish_practice_title_iv);
        publishBadgeLayout = (LinearLayout) headerView.findViewById(R.id.publish_practice_red_badge_ll);
        publishShadowLayout = (ShadowRelativeLayout) headerView.findViewById(R.id.publish_practice_srl);

        selfPracticeLayout.setOnClickListener(new StudentHwListClickListener(this));
        publishShadowLayout.setOnClickListener(new ExerciseSettingsClickListener(this));
    }

    /**
     * Requires homeResponse to be set. Every call rebuilds orgList from the response and selects
     * the first organization again.
     */
    final void refreshHomework() {
        if (StorageUtils.isListEmpty(homeResponse.orgList)) {
            showOrganization(null);
            refreshLayout.setEnableRefresh(false);
        } else {        // has organizations
            refreshLayout.setEnableRefresh(true);
            orgList.clear();
            // collectOrgClazzes fills nativeClazzList on the response's own Organization objects
            // before they are added to orgList.
            orgList.addAll(collectOrgClazzes(homeResponse.orgList));
            selectedOrgIndex = 0;
            showOrganization(orgList.get(selectedOrgIndex));
        }
    }

    /**
     * Redraws the class list for org, which is read only when orgList is not empty. The pull-down
     * arrow appears only with two or more organizations to switch between. An empty class list
     * turns the header into the "暂无练习" hint.
     */
    void showOrganization(Organization org) {
        clazzList.clear();
        if (StorageUtils.isListEmpty(orgList)) {
            orgNameTv.setText("暂无校区");
            pulldownIcon.setVisibility(View.GONE);
        } else {
            orgNameTv.setText(org.name);
            clazzList.addAll(org.nativeClazzList);
        }

        if (orgList.size() > 1) {
            pulldownIcon.setVisibility(View.VISIBLE);
        } else {
            pulldownIcon.setVisibility(View.GONE);
        }


        if (StorageUtils.isListEmpty(clazzList)) {
            showHint(R.drawable.bg_nonequestion, "暂无练习", null);
        } else {
            hideHint();
        }

        clazzAdapter.notifyDataSetChanged();
    }

    /**
     * Stretches the header to the screen height minus 107dp so the hint fills the list area when
     * there are no classes. An empty text keeps the text already shown, and a null listener leaves
     * any earlier listener in place.
     */
    void showHint(int imageRes, String text, View.OnClickListener clickListener) {
        headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels - ViewUtils.dipToPx(activity, 107)));
        View hintview = headerView.findViewById(R.id.hintview);
        ImageView hintViewImage = (ImageView) hintview.findViewById(R.id.hintview_image);
        TextView hintViewText = (TextView) hintview.findViewById(R.id.hintview_text);
        hintViewImage.setImageResource(imageRes);
        if (StringUtils.isNotEmpty(text)) {
            hintViewText.setText(text);
        }
        hintview.setVisibility(View.VISIBLE);
        if (clickListener != null) {
            hintview.setOnClickListener(clickListener);
        }
    }

    /**
     * Returns to wrap_content so the header takes only the height of its entries.
     */
    final void hideHint() {
        headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        View hintview = headerView.findViewById(R.id.hintview);
        hintview.setVisibility(View.GONE);
    }

    /**
     * set up ui: entrance to event list.
     */
    void applyEntrance(EntranceResponse entranceResponse) {
        this.entranceResponse = entranceResponse;
        if (entranceResponse != null && entranceResponse.showAd) {
            activityShadowLayout.setVisibility(View.VISIBLE);
            activityShadowLayout.setOnClickListener(new EventListClickListener(this));

            selfPracticeLayout.setOrientation(LinearLayout.VERTICAL);
            selfPracticeLayout.setPadding(ViewUtils.dipToPx(activity, 14), 0, 0, 0);
            selfPracticeLayout.setGravity(Gravity.CENTER_VERTICAL);
            ((LinearLayout.LayoutParams)selfPracticeTitle.getLayoutParams()).leftMargin = 0;
            ((LinearLayout.LayoutParams)selfPracticeTitle.getLayoutParams()).topMargin = ViewUtils.dipToPx(activity, 6);

            publishPracticeLayout.setOrientation(LinearLayout.VERTICAL);
            publishPracticeLayout.setPadding(ViewUtils.dipToPx(activity, 14), 0, 0, 0);
            publishPracticeLayout.setGravity(Gravity.CENTER_VERTICAL);
            ((LinearLayout.LayoutParams)publishTitle.getLayoutParams()).leftMargin = 0;
            ((LinearLayout.LayoutParams)publishTitle.getLayoutParams()).topMargin = ViewUtils.dipToPx(activity, 6);
            ((LinearLayout.LayoutParams)publishShadowLayout.getLayoutParams()).leftMargin = 0;
        } else {
            activityShadowLayout.setVisibility(View.GONE);

            selfPracticeLayout.setOrientation(LinearLayout.HORIZONTAL);
            selfPracticeLayout.setPadding(0, 0, 0, 0);
            selfPracticeLayout.setGravity(Gravity.CENTER);
            ((LinearLayout.LayoutParams)selfPracticeTitle.getLayoutParams()).leftMargin = ViewUtils.dipToPx(activity, 8);
            ((LinearLayout.LayoutParams)selfPracticeTitle.getLayoutParams()).topMargin = 0;

            publishPracticeLayout.setOrientation(LinearLayout.HORIZONTAL);
            publishPracticeLayout.setPadding(0, 0, 0, 0);
            publishPracticeLayout.setGravity(Gravity.CENTER);
            ((LinearLayout.LayoutParams)publishTitle.getLayoutParams()).leftMargin = ViewUtils.dipToPx(activity, 8);
            ((LinearLayout.LayoutParams)publishTitle.getLayoutParams()).topMargin = 0;
            ((LinearLayout.LayoutParams)publishShadowLayout.getLayoutParams()).leftMargin = ViewUtils.dipToPx(activity, 3);

            // With the event entry hidden, its unread count is zeroed and type 6 badges are
            // consumed, so no stale count stays on the tab.
            activityUnread = 0;
            postActivityBadge();
            BadgeManager.consumeBadges((byte) 6);

        }
        BadgeManager.postAllBadgeUpdates();
    }

    /**
     * Each post method sends the current value of one unread counter in one TabActivity badge
     * event: messages in TabStudyBadgeEvent, self practice in TabClazzBadgeEvent, events in
     * TabExerciseBadgeEvent. Update the counter before posting.
     */
    final void postMessageBadge() {
        TabActivity.TabStudyBadgeEvent badgeEvent = new TabActivity.TabStudyBadgeEvent();
        badgeEvent.value = messageUnread;
        EventBusManager.getInstance().post(badgeEvent);
    }

    final void postSelfPracticeBadge() {
        TabActivity.TabClazzBadgeEvent badgeEvent = new TabActivity.TabClazzBadgeEvent();
        badgeEvent.value = selfPracticeUnread;
        EventBusManager.getInstance().post(badgeEvent);
    }

    final void postActivityBadge() {
        TabActivity.TabExerciseBadgeEvent badgeEvent = new TabActivity.TabExerciseBadgeEvent();
        badgeEvent.value = activityUnread;
        EventBusManager.getInstance().post(badgeEvent);
    }

    /**
     * Finds the dot and number views of one entry and shows a number, a plain dot or nothing.
     * Nothing changes for an unknown type or when the views do not exist yet.
     */
    private void refreshBadge(byte type) {
        RoundedImageView redDotView = null;
        RoundTextView redBadgeView = null;
        switch (type) {

            case 8:     // message entrance
                if (fragmentView != null) {
                    redDotView = (RoundedImageView) fragmentView.findViewById(R.id.message_red_dot_riv);
                    redBadgeView = (RoundTextView) fragmentView.findViewById(R.id.message_red_badge_rtv);
                }
                break;
            case 6:   // event entrance in exercise fragment
                // The event entry's badge is drawn only while its card is shown.
                if (headerView != null && entranceResponse != null && entranceResponse.showAd) {
                    redDotView = (RoundedImageView) headerView.findViewById(R.id.view_activity_red_dot_riv);
                    redBadgeView = (RoundTextView) headerView.findViewById(R.id.view_activity_red_badge_rtv);
                }
                break;
            case 5:     // self practice entrance
                if (headerView != null) {
                    redDotView = (RoundedImageView) headerView.findViewById(R.id.view_self_practice_red_dot_riv);
                    redBadgeView = (RoundTextView) headerView.findViewById(R.id.view_self_practice_red_badge_rtv);
                }
                break;
            case 7:     // publish practice entrance
                if (headerView != null) {
                    redDotView = (RoundedImageView) headerView.findViewById(R.id.publish_practice_red_dot_riv);
                    redBadgeView = (RoundTextView) headerView.findViewById(R.id.publish_practice_red_badge_rtv);
                }
                break;
        }

        if (redDotView != null && redBadgeView != null) {
            // For types 8, 6 and 5 the stored badge count is added to this fragment's unread
            // counter. Type 7 uses the stored count alone.
            int badgeCount = BadgeManager.countBadges(type);
            boolean anyBadgeBoolean = BadgeManager.hasAnyBadge(type);
            if (type == 8) {
                badgeCount += messageUnread;
            }

            if (type == 6) {
                badgeCount += activityUnread;
            }

            if (type == 5) {
                badgeCount += selfPracticeUnread;
            }

            // A positive count is shown as a capped number: 42 shows "42" and 120 shows "99+". A
            // zero count while some badge is still present shows only the dot.
            if (badgeCount > 0) {
                redDotView.setVisibility(View.GONE);
                redBadgeView.setVisibility(View.VISIBLE);
                if (badgeCount > 99) {
                    redBadgeView.setText("99+");
                } else {
                    redBadgeView.setText("" + badgeCount);
                }
            } else if (anyBadgeBoolean) {
                redDotView.setVisibility(View.VISIBLE);
                redBadgeView.setVisibility(View.GONE);
            } else {
                redDotView.setVisibility(View.GONE);
                redBadgeView.setVisibility(View.GONE);
            }
        }
    }

    final void loadData() {
        showLoadingOverlay("", MODE_TRANSPARENT);
        networkManager.loadHwHome(new HwHomeCallback(this));   // get main data
    }

    /**
     * Does nothing until orgList has entries. animation only decides whether the overlay is shown.
     * The selected organization is handed to the callback so the result stays tied to the
     * organization that was requested.
     */
    void reloadClazzList(boolean animation) {
        if (!StorageUtils.isListEmpty(orgList)) {
            if (animation)
                showLoadingOverlay("", MODE_TRANSPARENT);
            Organization selectedOrg = orgList.get(selectedOrgIndex);
            networkManager.loadOrgTeacherClassList(selectedOrg.id, new TeacherListLoadCallback(this, animation, selectedOrg));
        }
    }

    final void loadEntrance() {
        networkManager.loadEventEntrance(new EntranceLoadCallback(this));   // get jump entrance data
    }

    final void loadHomeHints() {
        getNetworkManager().loadUnreadMessageCount(new MessageCountCallback(this));     // get unread message
    }

    final void loadUnjudgedCount() {
        networkManager.loadExerciseUnjudgedCount(new UnjudgedCountCallback(this));
    }

    final void loadEventTime() {
        Calendar calendar = Calendar.getInstance();     // 2019.1.1
        // Calendar months start at 0, so 0 here is January. This default is used only when no
        // enter time has been stored.
        calendar.set(2019, 0, 1, 0, 0, 0);      // set year, month, day, hour, minute, second
        long enterTime = StorageUtils.getLong(activity, "com_tiantian_student_perpetual", "EVENT_LIST_ENTER_TIME", calendar.getTimeInMillis());
        networkManager.loadNewEventCount(enterTime, new EventNewCountCallback(this));
    }

    final void loadUnreadCount() {
        networkManager.loadBadgeList(new BadgeListCallback(this));
    }

    /**
     * Mutates and returns the same list.
     */
    private List<Organization> collectOrgClazzes(List<Organization> orgs) {
        for (Organization org : orgs) {
            org.nativeClazzList = collectTeacherClazzes(org.teachers, org.organizationTeacher);
        }
        return orgs;
    }

    /**
     * Flattens the classes of all teachers in order, and a null teacher list gives an empty list.
     * The Clazz objects are changed in place, not copied.
     */
    List<Clazz> collectTeacherClazzes(List<Teacher> teachers, OrganizationTeacher organizationTeacher) {
        List<Clazz> clazzes = new ArrayList<>();
        if (teachers != null) {
            for (Teacher teacher : teachers) {
                if (!StorageUtils.isListEmpty(teacher.classes)) {
                    for (Clazz clazz : teacher.classes) {
                        // The separator stays even without an alias: name "Wang" with no alias
                        // gives "Wang·".
                        clazz.shownTeacherName = teacher.name + "·" + (StringUtils.isNotEmpty(teacher.alias) ? teacher.alias : "");
                        // Checking for null first avoids unboxing a null status. A missing status
                        // counts as shown.
                        if (clazz.classTeacherStatus != null && clazz.classTeacherStatus == 1) {
                            clazz.isShownTeacher = false;
                        }else{
                            clazz.isShownTeacher = true;
                        }
                    }
                    clazzes.addAll(teacher.classes);
                }
            }
        }
        return clazzes;
    }
}
