/*
 * Runs the intro screens: a ViewPager of four guide images, a row of four indicator dots, and two
 * buttons whose listeners are handed this activity. onCreate builds the views, saves the last-open
 * version code through GlobalSettings and starts MarkGuideShownTask on a new thread.
 * selectIndicator keeps a single selected dot in indicatorStates, the same list IndicatorAdapter
 * draws from. enterApp goes to the tab screen when a token exists and to SMS login otherwise.
 * getCacheDirPath picks a download-cache folder on external or internal storage.
 */
package com.zalbevia.teacher.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.TeacherApp;
import com.zalbevia.teacher.activity.account.LoginSmsCodeActivity;
import com.zalbevia.teacher.manager.GlobalSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 介绍页
 */
public class UserGuideActivity extends BaseActivity {

    TextView skipButton;
    ViewPager guideViewPager;
    TextView openButton;
    RecyclerView indicatorView;
    LinearLayoutManager indicatorLayoutManager;
    /**
     * The same list instance is handed to IndicatorAdapter, so changing a state here and notifying
     * the adapter redraws that dot.
     */
    List<IndicatorState> indicatorStates = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);

        initViews();
        GlobalSettings.saveLastOpenVersionCode(this);
        // The task is handed this activity and runs on its own thread, not the UI thread.
        new Thread(new MarkGuideShownTask(this)).start();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        skipButton = (TextView) findViewById(R.id.user_guide_skip_btn);
        guideViewPager = (ViewPager) findViewById(R.id.user_guide_viewpager);
        openButton = (TextView) findViewById(R.id.user_guide_open_btn);
        indicatorView = (RecyclerView) findViewById(R.id.user_guide_indicator_view);

        skipButton.setOnClickListener(new UserGuideFinishClickListener(this));
        openButton.setOnClickListener(new UserGuideSkipClickListener(this));
        guideViewPager.addOnPageChangeListener(new UserGuidePageChangeListener(this));
        PagerAdapter guideImagePagerAdapter = new GuidePagerAdapter();
        guideViewPager.setAdapter(guideImagePagerAdapter);

        // The four states match the four pages GuidePagerAdapter builds. Only the first starts
        // selected, matching page 0 set below.
        for (int i = 0; i < 4; i++) {
            IndicatorState indicatorState = new IndicatorState();
            indicatorStates.add(indicatorState);
        }
        indicatorStates.get(0).selected = true;

        IndicatorAdapter indicatorAdapter = new IndicatorAdapter(indicatorStates);
        indicatorLayoutManager = new LinearLayoutManager(this);
        indicatorLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        indicatorView.setLayoutManager(indicatorLayoutManager);
        indicatorView.setAdapter(indicatorAdapter);

        guideViewPager.setCurrentItem(0);
    }

    /**
     * Only the dot at position ends up selected; a position outside 0 to 3 clears all four.
     * notifyDataSetChanged then rebinds every dot.
     */
    final void selectIndicator(int position) {
        for (int i = 0; i < indicatorStates.size(); i++) {
            if (i == position) {
                indicatorStates.get(i).selected = true;
            } else {
                indicatorStates.get(i).selected = false;
            }
        }
        if (indicatorView != null) {
            indicatorView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * finish() runs in both branches, so the guide does not stay on the back stack.
     */
    final void enterApp() {
        if (teacherManager.hasToken()) {
            TabActivity.start(this);
        } else {
            LoginSmsCodeActivity.start(this);
        }
        finish();
    }

    final String getCacheDirPath() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED; only then is external storage
        // tried.
        return "mounted".equals(Environment.getExternalStorageState()) ? getExternalCachePath() : getInternalCachePath();
    }

    private String getExternalCachePath() {
        File dir = null;
        File[] files = ContextCompat.getExternalCacheDirs(TeacherApp.getInstance().getApplicationContext());
        // files[0] can itself be null when that storage is unavailable, and the null check below
        // turns that into "".
        if (files != null && files.length > 0) {
            dir = files[0];
        } else {
            dir = new File(TeacherApp.getInstance().getExternalCacheDir(), Environment.DIRECTORY_DOWNLOADS);
        }

        if (dir == null) {
            return "";
        }

        // mkdir creates only the last directory level. If the path is not already a directory and
        // mkdir fails the result is "", otherwise it is the absolute path with a trailing slash.
        if (dir.isDirectory() || dir.mkdir()) {
            return dir.getAbsolutePath() + "/";
        }
        return "";
    }

    private String getInternalCachePath() {
        // Same rule applied to a Downloads-named subfolder of the app's internal cache dir.
        File dir = new File(TeacherApp.getInstance().getCacheDir(), Environment.DIRECTORY_DOWNLOADS);
        if (dir.isDirectory() || dir.mkdir()) {
            return dir.getAbsolutePath() + "/";
        }
        return "";
    }

    class GuidePagerAdapter extends PagerAdapter {

        private List<View> pageViews = new ArrayList<>();

        /**
         * Pages are added in this order, so positions 0 to 3 show img_bootpage_1, img_bootpage_4,
         * img_bootpage_2 and img_bootpage_3.
         */
        public GuidePagerAdapter() {
            addFirstPage();
            addFourthPage();
            addSecondPage();
            addThirdPage();
        }

        private void addFirstPage() {
            View pageView = LayoutInflater.from(UserGuideActivity.this).inflate(R.layout.item_user_guide, null);
            ImageView imageView = (ImageView) pageView.findViewById(R.id.item_user_guide_img);
            imageView.setImageResource(R.drawable.img_bootpage_1);
            pageViews.add(pageView);
        }

        private void addFourthPage() {
            View pageView = LayoutInflater.from(UserGuideActivity.this).inflate(R.layout.item_user_guide, null);
            ImageView imageView = (ImageView) pageView.findViewById(R.id.item_user_guide_img);
            imageView.setImageResource(R.drawable.img_bootpage_4);
            pageViews.add(pageView);
        }

        private void addSecondPage() {
            View pageView = LayoutInflater.from(UserGuideActivity.this).inflate(R.layout.item_user_guide, null);
            ImageView imageView = (ImageView) pageView.findViewById(R.id.item_user_guide_img);
            imageView.setImageResource(R.drawable.img_bootpage_2);
            pageViews.add(pageView);
        }

        private void addThirdPage() {
            View pageView = LayoutInflater.from(UserGuideActivity.this).inflate(R.layout.item_user_guide, null);
            ImageView imageView = (ImageView) pageView.findViewById(R.id.item_user_guide_img);
            imageView.setImageResource(R.drawable.img_bootpage_3);
            pageViews.add(pageView);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged
            // and recreate it.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view. It stays in pageViews, and instantiateItem later re-adds the
            // same instance.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are built once in the constructor and reused here rather than inflated per
            // position.
            View pageView = pageViews.get(position);
            container.addView(pageView);
            return pageView;
        }
    }

    static class IndicatorState {
        boolean selected;
    }

    static class IndicatorAdapter extends RecyclerView.Adapter<IndicatorAdapter.IndicatorViewHolder> {

        private List<IndicatorState> states;

        public IndicatorAdapter(List<IndicatorState> states) {
            this.states = states;
        }

        @Override
        public IndicatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so layout parameters declared on the item's root are not
            // turned into LayoutParams at inflation.
            View itemView = View.inflate(parent.getContext(), R.layout.item_userguide_indicator, null);
            return new IndicatorViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(IndicatorViewHolder holder, int position) {
            // One of the two tag views is shown and the other hidden, which gives each dot its
            // selected or unselected look.
            if (states.get(position).selected) {
                holder.selectedTag.setVisibility(View.VISIBLE);
                holder.unselectedTag.setVisibility(View.GONE);
            } else {
                holder.selectedTag.setVisibility(View.GONE);
                holder.unselectedTag.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero dots.
            return states == null ? 0 : states.size();
        }

        static class IndicatorViewHolder extends RecyclerView.ViewHolder {

            public View selectedTag;
            public View unselectedTag;

            public IndicatorViewHolder(View itemView) {
                super(itemView);

                selectedTag = itemView.findViewById(R.id.selected_tag);
                unselectedTag = itemView.findViewById(R.id.un_selected_tag);
            }
        }
    }
}
