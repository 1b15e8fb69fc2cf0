/*
 * A message-entry dialog. The constructor inflates the layout and attaches listener classes that
 * read its package-private fields. The confirm button and editor actions send text through
 * InputDialogListener, while clicks on the outer view or the input layout close the dialog. Every
 * dismissal calls onDismissed, so setListener must run before the dialog can close.
 */
package com.zalbevia.teacher.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbevia.teacher.R;

public class InputDialog extends Dialog {
    private TextView confirmButton;
    EditText editText;
    InputMethodManager inputMethodManager;
    /**
     * Receives sent messages and dismissals; it is assigned only through setListener.
     */
    InputDialogListener listener;
    private RelativeLayout outsideView;
    /**
     * Starts false and is passed along with every sent message.
     */
    boolean privateMode = false;
    private int dismissCount = 0;
    private Context context;

    public interface InputDialogListener {
        void onDismissed();

        void onKeyAction(int i);

        void onMessageSent(String message, boolean privateMode);
    }

    public void setListener(InputDialogListener listener) {
        this.listener = listener;
    }

    public InputDialog(Context context, int themeId) {
        super(context, themeId);
        this.context = context;
        setContentView(R.layout.dialog_input_text);
        this.editText = (EditText) findViewById(R.id.et_input_message);
        this.editText.setInputType(1);
        this.confirmButton = (TextView) findViewById(R.id.confrim_btn);
        // Fetched once here; the click, editor and layout listeners reuse it to show and hide the
        // keyboard.
        this.inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
        this.editText.setOnEditorActionListener(new EditorActionListener(this));
        this.editText.setOnKeyListener(new InputKeyListener(this));


        this.outsideView = (RelativeLayout) findViewById(R.id.rl_outside_view);
        this.outsideView.setOnClickListener(new OutsideClickListener(this));

        LinearLayout relativeLayout = (LinearLayout) findViewById(R.id.rl_inputdlg_view);
        relativeLayout.addOnLayoutChangeListener(new InputLayoutChangeListener(this));
        relativeLayout.setOnClickListener(new LayoutClickListener(this));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss on every close, including after a send. This is why the
        // listener must be set before the dialog closes.
        this.listener.onDismissed();
        this.dismissCount = 0;
    }

    @Override
    public void show() {
        super.show();
    }
}
