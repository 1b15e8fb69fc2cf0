/*
 * Hosts the app's four main tabs, each made of a fragment found in the layout plus a tab button,
 * and keeps a badge for each tab. onCreate builds the fragment and tab lists in matching order,
 * shows the current tab, then requests permissions and loads two error-code maps. onResume reloads
 * teacher info, and onStart checks for updates. EventBus subscribers store badge counts and a
 * change-log flag, and a ByteFlagEvent redraws one tab's badge from those fields plus
 * BadgeManager. A second back press within three seconds finishes the screen.
 */
package com.zalbevia.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.tab.TabMeFragment;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.fragment.TabClazzFragment;
import com.zalbevia.teacher.fragment.TabExerciseFragment;
import com.zalbevia.teacher.fragment.TabStudyStatFragment;
import com.zalbevia.util.BadgeManager;
import com.zalbevia.view.RoundTextView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class TabActivity extends BaseActivity {

    /**
     * Starts at 0, so the first back press is always more than 3000 ms after it and counts as the
     * first of a pair.
     */
    private long lastBackPressTime = 0;
    private View rootView;

    // 当前 Tab
    int currentTab;
    /**
     * Index i in tabViews and in tabFragments refers to the same tab, in the order initTabs adds
     * them: exercise, clazz, study stat, me.
     */
    ArrayList<View> tabViews; //所有 Tab 组件
    private ArrayList<Fragment> tabFragments; //所有 Fragment
    private View indicatorContainer;
    private View.OnClickListener tabClickListener;

    private TabExerciseFragment exerciseFragment;
    private TabClazzFragment clazzFragment;
    private TabStudyStatFragment studyStatFragment;
    private TabMeFragment meFragment;

    /**
     * Set from a BooleanEvent and read only when redrawing tab type 4, where it can turn on the
     * red dot.
     */
    private boolean hasChangeLogRedDot;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TabActivity.class));
    }

    public static void startClearTop(Context context) {
        // CLEAR_TASK together with NEW_TASK clears the existing task first, so this tab screen
        // becomes its root with nothing below it.
        context.startActivity(new Intent(context, TabActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Subscribe
    public void onDisplayChangeLogRedDot(EventMessages.BooleanEvent booleanEvent) {
        // getData is cast to Boolean and unboxed into the field, which throws if the event carries
        // null.
        this.hasChangeLogRedDot = (Boolean) booleanEvent.getData();
    }

    @Subscribe
    public void onEventMainThread(EventMessages.ByteFlagEvent byteFlagEvent) {
        // The flag only picks the tab. The counts added to it come from fields the badge events
        // set earlier, so those events must arrive first to be reflected.
        updateBadgeView(byteFlagEvent.flag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);

        rootView = findViewById(R.id.root);
        tabViews = new ArrayList<View>();
        tabFragments = new ArrayList<>();
        initTabs();
        // currentTab is still 0 here, so the exercise tab is shown; initTabs has just hidden all
        // four fragments.
        setTabSelected(currentTab, true);
        getAllPermissions(new TabPermissionCallback(this));
        networkManager.loadIflyErrorCodeMap(new IflyErrorCodeMapCallback(this));
        networkManager.loadChivoxErrorCodeMap(new ChivoxErrorCodeMapCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, not only on first start.
        refreshBadges();
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkUpdate(false, false);
    }

    /**
     * 初始化Tab 可见区、提示区
     */
    private void initTabs() {

        // Fragments must be added before the createTab calls below, because createTab looks up
        // tabFragments by position in order to hide the fragment.
        exerciseFragment = (TabExerciseFragment) getSupportFragmentManager().findFragmentById(R.id.tab_exercise);
        tabFragments.add(exerciseFragment);

        clazzFragment = (TabClazzFragment) getSupportFragmentManager().findFragmentById(R.id.tab_clazz);
        tabFragments.add(clazzFragment);

        studyStatFragment = (TabStudyStatFragment) getSupportFragmentManager().findFragmentById(R.id.tab_study_stat);
        tabFragments.add(studyStatFragment);

        meFragment = (TabMeFragment) getSupportFragmentManager().findFragmentById(R.id.tab_me);
        tabFragments.add(meFragment);

        indicatorContainer = findViewById(R.id.header_indicator_container);
        tabClickListener = new TabClickListener(this);

        // The last argument is both the tag stored on the view and the index into tabFragments, so
        // the two lists line up.
        tabViews.add(createTab(R.id.tab_btn_exercise, R.drawable.tab_exercise, "练习", 0));
        tabViews.add(createTab(R.id.tab_btn_clazz, R.drawable.tab_class, "班级", 1));
        tabViews.add(createTab(R.id.tab_btn_study_stat, R.drawable.tab_study_stat, "学情", 2));
        tabViews.add(createTab(R.id.tab_btn_me, R.drawable.tab_me, "我", 3));

    }

    public static class TabExerciseBadgeEvent extends EventMessages.JsonBean<Object> {
        public int value;
    }

    public static class TabClazzBadgeEvent extends EventMessages.JsonBean<Object> {
        public int value;
    }

    public static class TabStudyBadgeEvent extends EventMessages.JsonBean<Object> {
        public int value;
    }

    public static class TabLongEvent extends EventMessages.JsonBean<Object> {
        public long value;
    }

    /**
     * A TabStudyBadgeEvent fills exerciseBadgeCount. This count and the next two are summed only
     * into tab type 1 in updateBadgeView.
     */
    @Subscribe
    public void onEventMainThread(TabStudyBadgeEvent event) {
        exerciseBadgeCount = event.value;
    }

    @Subscribe
    public void onEventMainThread(TabClazzBadgeEvent event) {
        homeworkBadgeCount = event.value;
    }

    @Subscribe
    public void onEventMainThread(TabExerciseBadgeEvent event) {
        pendingBadgeCount = event.value;
    }

    /**
     * The long messageBadgeCount is added only to tab type 2's count.
     */
    @Subscribe
    public void onEventMainThread(TabLongEvent event) {
        messageBadgeCount = event.value;
    }

    private int exerciseBadgeCount;
    private int homeworkBadgeCount;
    private int pendingBadgeCount;
    private long messageBadgeCount;

    public void refreshBadges(){
        networkManager.loadTeacherInfo(new TeacherInfoCallback(this));
    }

    /**
     * Shows the header's school/class indicator in place of the title, for a page that uses it.
     */
    public void updateHeader() {
        // Swaps the title text for the indicator container. No method here switches it back.
        getTitleTextView().setVisibility(View.GONE);
        indicatorContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 创建Tab 可见区，提示区
     */
    private View createTab(int resId, int drawableResId, String titleTxt, int position) {

        View tabView = findViewById(resId);

        tabView.setOnClickListener(tabClickListener);

        // All four tab views share tabClickListener, and this index tag is what tells them apart
        // on the view.
        tabView.setTag(new Integer(position));

        ImageView imageView = (ImageView) tabView.findViewById(R.id.item_tab_image);
        TextView titleView = (TextView) tabView.findViewById(R.id.item_tab_title);


        imageView.setImageResource(drawableResId);
        titleView.setText(titleTxt);

        Fragment fragment = tabFragments.get(position);
        // Every fragment starts hidden; setTabSelected later shows the chosen one.
        getSupportFragmentManager().beginTransaction().hide(fragment).commit();


        return tabView;
    }

    /**
     * Tab选中切换
     */
    final void setTabSelected(int tabIndex, boolean selected) {
        View tabView = tabViews.get(tabIndex);
        ImageView imageView = (ImageView) tabView.findViewById(R.id.item_tab_image);
        TextView titleView = (TextView) tabView.findViewById(R.id.item_tab_title);
        imageView.setSelected(selected);
        titleView.setSelected(selected);
        Fragment fragment = tabFragments.get(tabIndex);
        // Commit failures, such as an IllegalStateException after state is saved, are caught and
        // only printed. The tab highlight set above stays changed even if the fragment does not.
        try {
            if (selected) {
                getSupportFragmentManager().beginTransaction().show(fragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction().hide(fragment).commit();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void updateBadgeView(byte type) {
        View tabView = null;
        // Types 1 to 4 map to tab indexes 0 to 3. Any other byte leaves tabView null, and the
        // method returns without touching a view.
        switch (type) {
            case 1:
                tabView = tabViews.get(0); //练习
                break;
            case 2:
                tabView = tabViews.get(1); //班级
                break;
            case 3:
                tabView = tabViews.get(2); //学情
                break;
            case 4:
                tabView = tabViews.get(3); //我
                break;
        }

        if (tabView == null) {
            return;
        }
        // Tab上面的小红点
        RoundedImageView redDotRiv = (RoundedImageView) tabView.findViewById(R.id.item_tab_red_dot_riv);
        // Tab上面的小红点，带数字
        RoundTextView redBadgeRtv = (RoundTextView) tabView.findViewById(R.id.item_tab_red_badge_rtv);
        // 计算需要显示的 badge 数量
        int badgeCount = BadgeManager.countBadges(type);

        boolean hasAnyBadge = BadgeManager.hasAnyBadge(type);
        Log.e("Tagggg", "updateTabBadgeView: " + type + "****" + badgeCount);
        if (type == 1) badgeCount += exerciseBadgeCount + homeworkBadgeCount + pendingBadgeCount;
        // The += converts the long sum back to int implicitly.
        if (type == 2) badgeCount += messageBadgeCount;

        // 更新"我"的显示
        if (type == 4) {
            hasAnyBadge = hasAnyBadge || hasChangeLogRedDot;
        }

        // A number wins over the dot: 120 shows "99+", and 7 shows "7" with the dot hidden. At
        // count 0 hasAnyBadge decides between the dot and nothing. A negative count matches none
        // of the branches, so both views keep their previous visibility.
        if (badgeCount > 0) {
            // 显示数字
            redDotRiv.setVisibility(View.GONE);
            if (badgeCount > 99) {
                redBadgeRtv.setText("99+");
            } else {
                redBadgeRtv.setText("" + badgeCount);
            }
            redBadgeRtv.setVisibility(View.VISIBLE);
        } else if (hasAnyBadge) {
            // 显示小红点
            redDotRiv.setVisibility(View.VISIBLE);
            redBadgeRtv.setVisibility(View.GONE);
        } else if ((!hasAnyBadge) && badgeCount == 0) {
            //隐藏小红点
            redDotRiv.setVisibility(View.GONE);
            redBadgeRtv.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first press, or any press more than 3000 ms after the last, records the time,
            // shows the hint and returns false without calling super, so the default back handling
            // is skipped. For example, presses at 10,000 and 11,500 ms are 1,500 ms apart, so the
            // second one finishes the screen.
            if (System.currentTimeMillis() - lastBackPressTime > 3000) {
                lastBackPressTime = System.currentTimeMillis();
                showText("再按一次退出程序");
                return false;
            } else {
                // After finish(), the key event still goes on to super.onKeyDown.
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }


}
