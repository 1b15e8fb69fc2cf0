/*
 * A load-more footer for SmartRefreshLayout that switches between a frame-animation image and a
 * text label showing the result. The layout drives it through callbacks. onStateChanged hides the
 * label and starts the animation when a pull up begins or the state returns to None. onFinish
 * stops the animation and shows the success or fail text. The drag and release callbacks are
 * empty, so the footer changes only on those two events.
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

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.zalbevia.teacher.R;

public class TraditionalRefreshFooter extends RelativeLayout implements RefreshFooter {
    View rootView;
    TextView labelView;
    ImageView imageView;
    AnimationDrawable loadingAnimation;

    /**
     * These are static and shared by every footer instance, so changing one affects the text shown
     * at the next onFinish of any footer.
     */
    public static String loadSuccessText = "加载成功";
    public static String loadFailText = "加载失败";

    Context context;

    public TraditionalRefreshFooter(Context context) {
        this(context, null);
    }

    public TraditionalRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TraditionalRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflates the footer layout straight into this view, so the layout's children become the
        // footer's own children.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.footer_smartrefresh_traditional, this);
        labelView = (TextView) rootView.findViewById(R.id.textview);
        imageView = (ImageView) rootView.findViewById(R.id.image_view);
        Drawable drawable = imageView.getDrawable();
        // The layout's image must hold an animation-list drawable. Any other drawable makes this
        // cast throw during construction.
        loadingAnimation = (AnimationDrawable) drawable;
    }

    /**
     * Resolves the first id through the stored context and uses it for the label color. Null or
     * empty input leaves the color unchanged.
     */
    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) {
            labelView.setTextColor(ContextCompat.getColor(context, colors[0]));
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // With Translate, the footer moves along with the content as it is pulled, instead of
        // staying fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    /**
     * Pull progress is ignored. Only state changes and finish alter what the footer shows.
     */
    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int footerHeight, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Stops the animation before the image is hidden and the result text takes its place.
        loadingAnimation.stop();
        imageView.setVisibility(GONE);
        labelView.setVisibility(VISIBLE);
        if (success) {
            labelView.setText(loadSuccessText);
        } else {
            labelView.setText(loadFailText);
        }
        // The layout receives this as the time, in milliseconds, the finish display needs, so the
        // result text stays up for about 200 ms.
        return 200;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int footerHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only None and PullUpToLoad are handled. In every other state, including loading, the
        // views keep what the last handled state set. So the animation runs from the start of a
        // pull until onFinish, and the result text stays until the state returns to None.
        switch (newState) {
            case None:
            case PullUpToLoad:
                labelView.setVisibility(GONE);
                imageView.setVisibility(VISIBLE);
                loadingAnimation.start();
                break;
        }
    }
}
