/*
 * A pull-to-refresh header for SmartRefreshLayout that switches between a frame-animation image
 * while pulling or refreshing and a label showing the result. The layout drives it. onStateChanged
 * hides the label and starts the animation when a pull down begins or the state returns to None.
 * onFinish stops the animation and writes the success or fail text. The drag and release callbacks
 * are empty, so the header changes only on those two events.
 */
package com.zalbevia.view.smartRefreshLayout;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.zalbevia.teacher.R;

public class TraditionalRefreshHeader extends RelativeLayout implements RefreshHeader {
    View rootView;
    TextView labelView;
    ImageView imageView;
    AnimationDrawable refreshAnimation;

    /**
     * These are static and shared by every header instance. Of them, this class shows only the
     * success and fail texts, both from onFinish.
     */
    public static String pullDownText = "下拉可以刷新";
    public static String refreshingText = "正在刷新...";
    public static String loadingText = "正在加载...";
    public static String releaseText = "释放立即刷新";
    public static String refreshSuccessText = "刷新成功";
    public static String refreshFailText = "刷新失败";

    Context context;

    public TraditionalRefreshHeader(Context context) {
        this(context, null);
    }

    public TraditionalRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TraditionalRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept so setColors can resolve color resource ids.
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflates the header layout directly into this view, so the label and image are this
        // header's own children.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.header_smartrefresh_traditional, this);
        labelView = (TextView) rootView.findViewById(R.id.textview);
        imageView = (ImageView) rootView.findViewById(R.id.image_view);
        Drawable drawable = imageView.getDrawable();
        // The layout's image must hold an animation-list drawable. Any other drawable makes this
        // cast throw during construction.
        refreshAnimation = (AnimationDrawable) drawable;
    }

    /**
     * Expects color resource ids and uses only the first to color the label. Null or empty input
     * keeps the current color.
     */
    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) {
            labelView.setTextColor(ContextCompat.getColor(context, colors[0]));
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // With Translate, the header slides down with the content as it is pulled, instead of
        // being revealed in place.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    /**
     * Pull distance does not change the header. Its look follows only state changes and finish.
     */
    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {


    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int headerHeight, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Stops the frame animation before hiding the image, so the label replaces a still
        // picture.
        refreshAnimation.stop();
        imageView.setVisibility(GONE);
        labelView.setVisibility(VISIBLE);
        if (success) {
            labelView.setText(refreshSuccessText);
        } else {
            labelView.setText(refreshFailText);
        }
        // The layout receives this as the time, in milliseconds, the finish display needs. At 300
        // it is longer than the footer's 200, so the refresh result stays up a little longer.
        return 300;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int headerHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only None and PullDownToRefresh reset the views. Refreshing and the other states leave
        // the animation running from the pull, and after onFinish the result label stays until the
        // state returns to None.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                labelView.setVisibility(GONE);
                imageView.setVisibility(VISIBLE);
                refreshAnimation.start();
                break;
        }
    }
}
