/*
 * View helpers: dp/px conversion and grid column counts, a loading overlay and a hint view shown
 * and hidden by id, span builders for underline, size and color, ListView sizing and a click
 * debounce. showLoading and hideLoading find the overlay through R.id.vu_loading_view, so a group
 * holds at most one overlay. The two click checks share lastClickTime.
 */
package com.zalbevia.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zalbevia.teacher.R;

public class ViewUtils {

    /**
     * Behavior codes for showLoading; only LOADING_TRANSPARENT changes the look.
     */
    public static final Integer LOADING_DEFAULT = 0;
    public static final Integer LOADING_TRANSPARENT = 1;

    /**
     * Works in dp. n items and n-1 gaps fit when n*item + (n-1)*space <= width - 2*padding, which
     * is why one space is added before dividing. Example: 360dp screen, padding 10, space 10, item
     * 100 gives (360-20+10)/110 = 3.
     */
    public static int calcGridColumns(Context context, int gridView_paddingLeft, int gridView_verticalSpace, int gridView_itemStaticWidth) {
        return (pxToDp(context, ScreenUtils.getScreenWidth()) - 2 * gridView_paddingLeft + gridView_verticalSpace) / (gridView_itemStaticWidth + gridView_verticalSpace);
    }

    /**
     * Rounds to the nearest value by adding 0.5 before truncating, so 301px at density 2.0 gives
     * 151.
     */
    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * A blank 10dp strip, added as a list header or footer to space the rows from the edge.
     */
    public static View createSpaceView(Context context) {
        View spaceView = new View(context);
        spaceView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, dipToPx(context, 10)));
        return spaceView;
    }

    /**
     * Truncates rather than rounds, so 3dip at density 1.5 gives 4 (from 4.5).
     */
    public static int dipToPx(Context context, int dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float pxValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
        return (int) pxValue;
    }

    public static void showLoading(ViewGroup viewGroup, String val, int behavior) {
        // If an overlay is already present, return, so a second one is not stacked; its text is
        // not updated.
        if (viewGroup.findViewById(R.id.vu_loading_view) != null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View loadingView = inflater.inflate(R.layout.dialog_loading, null);
        loadingView.setId(R.id.vu_loading_view);
        View container = loadingView.findViewById(R.id.dialog_loading_container);
        TextView title = (TextView) loadingView.findViewById(R.id.dialog_loading_title);
        ImageView img = (ImageView) loadingView.findViewById(R.id.dialog_loading_img);

        // Only the transparent behavior changes backgrounds; any other value keeps those of the
        // layout.
        if (behavior == LOADING_TRANSPARENT) {
            loadingView.setBackgroundResource(R.color.full_trans);
            container.setBackgroundResource(R.drawable.shape_fiveradius_black);
        }

        if (val != null) {
            title.setText(val);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }

        // The layout's image must hold an AnimationDrawable, or this cast fails.
        AnimationDrawable animationDrawable = (AnimationDrawable) img.getDrawable();
        animationDrawable.start();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        loadingView.setLayoutParams(lp);
        // Swallow touches so the content below the loading view cannot be used
        loadingView.setOnTouchListener(new TouchConsumer());
        // Added last and brought to front so it covers its siblings in the group.
        viewGroup.addView(loadingView);
        viewGroup.bringChildToFront(loadingView);
    }

    /**
     * Does nothing when no overlay is present; otherwise stops the animation and then removes the
     * overlay.
     */
    public static void hideLoading(ViewGroup viewGroup) {
        View loadingView = viewGroup.findViewById(R.id.vu_loading_view);
        if (loadingView == null) {
            return;
        }
        ImageView img = (ImageView) loadingView.findViewById(R.id.dialog_loading_img);
        AnimationDrawable animationDrawable = (AnimationDrawable) img.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        viewGroup.removeView(loadingView);
    }

    public static void showHintView(ViewGroup viewGroup, int imageId, String text, View.OnClickListener onClickListener) {
        // The group must already contain a view with id hintview, or nothing is shown. The
        // listener goes on the image, not the text.
        View view = viewGroup.findViewById(R.id.hintview);
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.bringToFront();
        ImageView i = (ImageView) view.findViewById(R.id.hintview_image);
        if (i != null) {
            i.setOnClickListener(onClickListener);
            i.setImageResource(imageId);
        }
        TextView tv = (TextView) view.findViewById(R.id.hintview_text);
        if (tv != null) {
            tv.setText(text);
        }
    }

    public static void hideHintView(ViewGroup viewGroup) {
        View view = viewGroup.findViewById(R.id.hintview);
        if (view == null) {
            return;
        }
        view.setVisibility(View.GONE);
    }

    /**
     * Returns null for null or empty input, so callers must check the result before use.
     */
    public static SpannableString underlineText(String raw) {
        SpannableString result;
        if (StringUtils.isEmpty(raw)) {
            result = null;
        } else {
            result = new SpannableString(raw);
            UnderlineSpan underlineSpan = new UnderlineSpan();
            result.setSpan(underlineSpan, 0, raw.length(), 0);
        }
        return result;
    }

    public static SpannableString sizedText(Context context, String str, Integer size) {
        return sizedTextRange(context, str, size, null, null);
    }

    /**
     * Converts the size from dip to px. Without a context or a size, the string comes back
     * unstyled. The range applies only when both start and end are given; otherwise the whole
     * string is sized.
     */
    public static SpannableString sizedTextRange(Context context, String str, Integer size, Integer start, Integer end) {
        SpannableString ss = new SpannableString(str);
        if (context != null && size != null) {
            if (start != null && end != null) {
                ss.setSpan(new AbsoluteSizeSpan(dipToPx(context, size)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ss.setSpan(new AbsoluteSizeSpan(dipToPx(context, size)), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    public static SpannableString coloredText(String str, int color) {
        return styledText(str, color, null, null, null, null);
    }

    public static SpannableString coloredTextRange(String str, int color, int start, int end) {
        // Returns null for a reversed range or one outside the string. start == end is allowed,
        // but start must lie before the end of the string, so an empty string always gives null.
        return (start < 0 || start >= str.length() || end < 0 || end > str.length() || start > end) ? null : styledText(str, color, null, null, start, end);
    }

    /**
     * The color is always applied; the size is added only when both context and size are present.
     * The range rule is the same as in sizedTextRange.
     */
    public static SpannableString styledText(String str, int color, Context context, Integer size, Integer start, Integer end) {
        SpannableString ss = new SpannableString(str);
        if (size != null && context != null) {
            if (start != null && end != null) {
                ss.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(dipToPx(context, size)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ss.setSpan(new ForegroundColorSpan(color), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(dipToPx(context, size)), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            if (start != null && end != null) {
                ss.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ss.setSpan(new ForegroundColorSpan(color), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        return ss;
    }

    /**
     * Sets the ListView's height to the sum of all its rows plus the dividers, so every row shows
     * at once.
     */
    public static void setListViewHeight(ListView lv) {
        ListAdapter adapter = lv.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        View listItem = null;
        // With an UNSPECIFIED spec the width is not a constraint, so rows are measured at their
        // natural size.
        int width = View.MeasureSpec.makeMeasureSpec(lv.getWidth(), View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            // The previous row view goes back in as convertView, so an adapter that recycles views
            // measures every row with one view.
            listItem = adapter.getView(i, listItem, lv);
            if (i == 0) {
                listItem.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            listItem.measure(width, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = lv.getLayoutParams();
        // Dividers count only between rows: 3 rows of 50px with 2px dividers give 154px.
        params.height = totalHeight + lv.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        lv.setLayoutParams(params);
    }

    /**
     * Both click checks share this value, so an accepted click in either one resets the window for
     * the other.
     */
    private static long lastClickTime;

    /**
     * A click within 500 ms of the last accepted click returns true and leaves the timestamp
     * alone. Example: with a click accepted at 0, a tap at 300 is rejected and one at 600 is
     * accepted.
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Works like isFastClick, but with a window given by the caller in milliseconds.
     */
    public synchronized static boolean isFastClickWithin(long millis) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < millis) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
