/*
 * Shared base for the app's fragments. onAttach takes the host BaseActivity, an AccountApiClient
 * and the cached TeacherManager; onActivityCreated then registers the fragment on the shared
 * EventBus, and onDestroy unregisters it. Loading, toast and error-view calls go to the host
 * activity, while showLoadingOverlay draws its own animated overlay inside a RelativeLayout root.
 * Subclasses put their data loading in onLazyLoad and set pendingRefresh to have it run on the
 * next onResume.
 */
package com.zalbevia.teacher.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.AccountApiClient;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.TeacherManager;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment {

    /**
     * Modes for showLoadingOverlay: MODE_TRANSPARENT swaps in a transparent backdrop and a rounded
     * dark box, and any other value keeps dialog_loading's own backgrounds.
     */
    public static final Integer MODE_NORMAL = 0;
    public static final Integer MODE_TRANSPARENT = 1;
    public BaseActivity activity;
    public AccountApiClient networkManager;
    public TeacherManager dataManager;
    protected View loadingView;
    protected AnimationDrawable loadingAnimation;

    /**
     * When true, the next onResume runs onLazyLoad once and clears the flag. Nothing in this class
     * sets it, so subclasses decide when a reload is due.
     */
    protected boolean pendingRefresh;

    @Subscribe
    public void onEvent(String event) {

    }

    public BaseFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException here.
        this.activity = (BaseActivity) context;
        this.networkManager = new AccountApiClient(context);
        this.dataManager = TeacherManager.getCachedInstance();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws on a second register of the same object, so this check keeps a repeated
        // onActivityCreated from failing.
        if (!EventBusManager.getInstance().getEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getEventBus().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.pendingRefresh) { //刷新显示
            this.onLazyLoad();
            this.pendingRefresh = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().getEventBus().unregister(this);
    }

    /**
     * 显示hintView
     */
    public void showHint(View hintview, int drawable, View.OnClickListener clickListener) {
        showHint(hintview, drawable, "", clickListener);
    }

    /**
     * The image view must exist in hintview, but the text view may be absent. A null or empty text
     * keeps whatever text is already shown. clickListener is set on the whole hint view.
     */
    public void showHint(View hintview, int drawable, String text, View.OnClickListener clickListener) {
        hintview.setVisibility(View.VISIBLE);
        hintview.setOnClickListener(clickListener);
        hintview.bringToFront();
        final ImageView hintViewImage = (ImageView) hintview.findViewById(R.id.hintview_image);
        hintViewImage.setImageResource(drawable);
        final TextView hintViewText = (TextView) hintview.findViewById(R.id.hintview_text);
        if (hintViewText != null) {
            if (StringUtils.isNotEmpty(text)) {
                hintViewText.setText(text);
            }
        }
    }

    public void hideView(View v) {
        v.setVisibility(View.GONE);
    }

    public void showLoading(String title) {
        activity.showLoading(title);
    }

    public void showLoading(String title, int mode) {
        activity.showLoading(title, mode);
    }

    public void hideLoading() {
        activity.hideLoading();
    }

    public void showText(String title) {
        activity.showText(title);
    }

    public void showDefaultLoading(String title) {
        showLoadingOverlay(title, MODE_NORMAL);
    }

    public void showLoadingOverlay(String title, int mode) {
        // Stops the previous animation and hides the previous overlay before building a new one,
        // so only one spinner animates.
        dismissLoadingOverlay();
        View view = getView();
        // Only a RelativeLayout root can host the overlay. With any other root, or before the view
        // exists, nothing is shown.
        if (view != null && view instanceof RelativeLayout) {
            loadingView = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null);
            View container = loadingView.findViewById(R.id.dialog_loading_container);
            TextView titleTv = (TextView) loadingView.findViewById(R.id.dialog_loading_title);
            if (mode == MODE_TRANSPARENT) {
                loadingView.setBackgroundColor(this.getResources().getColor(R.color.full_trans));
                // setBackground needs API 16, so older devices keep the container's layout
                // background.
                if (Build.VERSION.SDK_INT >= 16)
                    container.setBackground(this.getResources().getDrawable(R.drawable.shape_fiveradius_black));
            }
            if (StringUtils.isNotEmpty(title)) {
                titleTv.setText(title);
                titleTv.setVisibility(View.VISIBLE);
            } else {
                titleTv.setVisibility(View.GONE);
            }
            View headerView = view.findViewById(R.id.header);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // If the root has a view with id header, the overlay sits below it and the header
            // stays uncovered; otherwise the overlay fills the whole root.
            if (headerView != null)
                lp.addRule(RelativeLayout.BELOW, R.id.header);
            loadingView.setLayoutParams(lp);
            loadingView.setOnTouchListener(new ConsumeTouchListener(this));
            ImageView imgView = (ImageView) loadingView.findViewById(R.id.dialog_loading_img);
            // The cast expects dialog_loading_img to hold an animation-list drawable.
            loadingAnimation = (AnimationDrawable) imgView.getDrawable();
            loadingAnimation.start();
            ((RelativeLayout) view).addView(loadingView);
            ((RelativeLayout) view).bringChildToFront(loadingView);
        }
    }

    /**
     * Hides the overlay rather than removing it; loadingView keeps the reference until the next
     * showLoadingOverlay replaces it.
     */
    public void dismissLoadingOverlay() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
            loadingAnimation = null;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 具体fragment的自加载数据入口
     */
    public void onLazyLoad() {
    }

    /**
     * Prefers the host activity's client and creates one bound to the activity if it has none.
     * Returns null before onAttach, and leaves the networkManager field untouched.
     */
    public AccountApiClient getNetworkManager(){
        AccountApiClient networkManager = null;
        if (activity != null) {
            networkManager = activity.getNetworkManager();
            if(networkManager == null){
                networkManager = new AccountApiClient(activity);
            }
        }
        return networkManager;
    }

    public void showHintView(View hintview, int drawable, View.OnClickListener clickListener) {
        showHint(hintview, drawable, clickListener);
    }

    public void hideHintView(View hintview) {
        hideView(hintview);
    }

    public void showErrorView(int drawable, View.OnClickListener listener) {
        activity.showHintView(drawable, listener);
    }

    public void showToast(String text) {
        showText(text);
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoadingDialog(String title) {
        showLoading(title);
    }

}
