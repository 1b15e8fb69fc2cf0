/*
 * A fragment dialog built in code: a 0 to 100 horizontal bar, a percent label and a cancel button.
 * Progress may be set before the view exists; it is stored and applied when onCreateView runs.
 */
package com.zalbevia.teacher.txvideosdk.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A progress dialog for the video editor: a percentage bar and a cancel button.
 */
public class ProgressDialog extends DialogFragment {
    private int progress;
    private View.OnClickListener cancelListener;
    private ProgressBar progressBar;
    private TextView progressText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        root.addView(progressBar);
        progressText = new TextView(getActivity());
        root.addView(progressText);
        Button cancel = new Button(getActivity());
        cancel.setText("取消");
        // The listener is read only here, so setCancelListener takes effect only if called before
        // the view is created.
        cancel.setOnClickListener(cancelListener);
        root.addView(cancel);
        // Back and outside taps don't close the dialog; its own cancel button is the only way out
        // it offers.
        setCancelable(false);
        setProgress(progress);
        return root;
    }

    /** Percent, 0 to 100. */
    public void setProgress(int progress) {
        this.progress = progress;
        // Before onCreateView the value is only stored, and onCreateView applies it later.
        if (progressBar != null) {
            progressBar.setProgress(progress);
            progressText.setText(progress + "%");
        }
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
    }
}
