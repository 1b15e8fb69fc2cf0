/*
 * Builds its children in code, top to bottom: a horizontal thumbnail list, the start bar, the end
 * bar, a 2x checkbox and the filter strip. Both bars count milliseconds, with the clip's duration
 * as their maximum once setDuration has run. The host reads the range through getSegmentFrom and
 * getSegmentTo. Drags keep the start at or before the end, and the cut listener hears of a new
 * range only when a drag ends. The cut listener is checked for null before each call.
 */
package com.zalbevia.teacher.txvideosdk.videoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.zalbevia.teacher.R;

import java.util.Arrays;

/**
 * The editor's control panel: the clip's thumbnail strip, two bars for the start and end of the
 * segment (in ms), a double-speed switch and the filter strip. Changes go to the listeners set by
 * the host.
 */
public class EditPannel extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    /** Drawables shown in the filter strip; the only entry is "no filter". */
    private static final Integer[] FILTERS = {android.R.color.darker_gray};

    EditorCallbacks.CutListener cutListener;
    EditorCallbacks.FilterListener filterListener;
    EditorCallbacks.SpeedListener speedListener;
    final CheckBox speedSwitch;
    private final ThumbnailAdapter thumbnailAdapter;
    private final SeekBar fromBar;
    private final SeekBar toBar;
    private final TCHorizontalScrollView filterStrip;

    public EditPannel(Context context) {
        this(context, null);
    }

    public EditPannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        RecyclerView thumbs = new RecyclerView(context);
        thumbs.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        thumbnailAdapter = new ThumbnailAdapter(context);
        thumbs.setAdapter(thumbnailAdapter);
        addView(thumbs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        fromBar = new SeekBar(context);
        fromBar.setOnSeekBarChangeListener(this);
        addView(fromBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        toBar = new SeekBar(context);
        toBar.setOnSeekBarChangeListener(this);
        addView(toBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        speedSwitch = new CheckBox(context);
        speedSwitch.setText("2x");
        speedSwitch.setOnCheckedChangeListener(new SpeedCheckListener(this));
        addView(speedSwitch);

        filterStrip = new TCHorizontalScrollView(context);
        // FILTERS is wrapped as a fixed-size list, so the strip shows one item per entry.
        filterStrip.setAdapter(new FilterAdapter(this, context, R.layout.filter_layout, Arrays.asList(FILTERS)));
        addView(filterStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setCutChangeListener(EditorCallbacks.CutListener listener) {
        cutListener = listener;
    }

    public void setFilterChangeListener(EditorCallbacks.FilterListener listener) {
        filterListener = listener;
    }

    public void setSpeedChangeListener(EditorCallbacks.SpeedListener listener) {
        speedListener = listener;
    }

    /** The clip's length in ms; the segment becomes the whole clip. */
    public void setDuration(long duration) {
        // Max is set before progress because a SeekBar clamps progress to its current max; the
        // other order would cap the end bar at the old max. A 12,345 ms clip gets the segment 0 to
        // 12,345.
        fromBar.setMax((int) duration);
        toBar.setMax((int) duration);
        fromBar.setProgress(0);
        toBar.setProgress((int) duration);
        if (cutListener != null) {
            // The setProgress calls above pass fromUser false, so onProgressChanged ignores them;
            // the reset is reported here instead.
            cutListener.onCutReset();
        }
    }

    public int getSegmentFrom() {
        return fromBar.getProgress();
    }

    public int getSegmentTo() {
        return toBar.getProgress();
    }

    public void addThumbnail(Bitmap bitmap) {
        // Inserting at the current count appends, so frames keep the order in which they arrive.
        thumbnailAdapter.addThumbnail(thumbnailAdapter.getItemCount(), bitmap);
    }

    /** Marks the filter at position as the chosen one. */
    public void selectFilter(int position) {
        // Relies on child 0 of the strip being its row, with one child per filter in adapter
        // order; children without the tint view are left alone.
        ViewGroup row = (ViewGroup) filterStrip.getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            View tint = row.getChildAt(i).findViewById(R.id.filter_image_tint);
            if (tint != null) {
                tint.setVisibility(i == position ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** The lookup bitmap of a filter; null for "no filter", which clears the editor's filter. */
    public Bitmap getFilterBitmap(int position) {
        return null;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are clamped. The setProgress calls below come back with fromUser false
        // and stop here, so clamping does not recurse.
        if (!fromUser) {
            return;
        }
        // The start stays before the end.
        if (seekBar == fromBar && progress > toBar.getProgress()) {
            fromBar.setProgress(toBar.getProgress());
        } else if (seekBar == toBar && progress < fromBar.getProgress()) {
            toBar.setProgress(fromBar.getProgress());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Reports the range once per drag, after the finger lifts, with both ends already clamped.
        if (cutListener != null) {
            cutListener.onSegmentChanged(getSegmentFrom(), getSegmentTo());
        }
    }
}
