/*
 * Shows one question's answer explanation in a window sized to match its parent and anchored at
 * the bottom. onAttach keeps the context, and onCreateDialog builds the Dialog from it.
 * onCreateDialog also fills a scrollable text view from the INTENT_ANALYSIS argument and wires the
 * close button to AnalysisCloseListener, which dismisses through the stored dialog field.
 */
package com.zalbevia.view.mixQuestions;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalbevia.teacher.R;

/**
 * Dialog showing a question's answer analysis.
 */
public class QuestionAnalysisDialog extends DialogFragment {
    Context context;

    /**
     * Kept as a field so AnalysisCloseListener can dismiss the dialog directly.
     */
    Dialog dialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the context saved in onAttach, which the fragment lifecycle calls before
        // onCreateDialog.
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_question_analysis);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        // With width and height both MATCH_PARENT, the window fills its container.
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(p);

        TextView textView = (TextView) dialog.findViewById(R.id.questionAnalysis_text);
        // The scrolling movement method lets a long explanation scroll inside the text view.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // getArguments() is dereferenced directly, so the fragment must be given arguments before
        // it is shown, as AnalysisOpenListener does.
        textView.setText(getArguments().getString("INTENT_ANALYSIS"));

        dialog.findViewById(R.id.questionAnalysis_closeBtn).setOnClickListener(
                new AnalysisCloseListener(this));
        return dialog;
    }
}
