/*
 * A six-box verification code input built on one EditText whose text is mirrored into per-box
 * TextViews, with an underline and a blinking cursor line under each box. The constructor reads
 * styling from XML attributes or built-in defaults, inflates the layout, and then passes each
 * value to the child views through the public setters. Listener classes in this package react to
 * edits, focus and editor actions by calling updateBottomLines and startCursorBlink.
 * InputCompleteListener is told once the text reaches CODE_LENGTH characters.
 */
package com.zalbevia.view.verifycodeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbevia.teacher.R;

public class VerifyCodeView extends RelativeLayout {

    /**
     * The listeners and the blink task use this as the box count. initViews fills exactly six
     * boxes and five gaps by id, so the value must stay 6 to match.
     */
    static int CODE_LENGTH = 6;

    /**
     * The sizes below are in dp, and their setters convert them to pixels. textSize goes to
     * TextView.setTextSize(float), which treats it as sp.
     */
    private float bottomLineHeight;
    private int bottomLineNormalColor;
    private int bottomLineFocusColor;
    private int cursorColor;
    private float cursorLineWidth;
    private float cursorLineVerticalMargin;

    // 需要自定义的属性
    private float textSize;
    private int textColor;

    private Paint paint;

    /**
     * These arrays share the box index: codeViews[i] shows character i, bottomLines[i] is its
     * underline and cursorLines[i] its cursor.
     */
    TextView[] codeViews;
    private View[] bottomLines;
    View[] cursorLines;

    EditText editText;
    String content; // 输入的内容

    public interface InputCompleteListener {
        void onInputComplete(String code);
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * May be null. Both notifiers check it before calling.
     */
    InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Without attributes, as when built from code, the same defaults are assigned directly.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerifyCodeViewStyle);
            // Each color falls back to an app color resource when its attribute is absent. The
            // size attributes are read as plain floats with numeric defaults.
            cursorColor = typedArray.getColor(R.styleable.VerifyCodeViewStyle_cursor_color, getResources().getColor(R.color.blue_c));

            bottomLineFocusColor = typedArray.getColor(R.styleable.VerifyCodeViewStyle_bottom_line_focus_color, getResources().getColor(R.color.black_b));

            bottomLineNormalColor = typedArray.getColor(R.styleable.VerifyCodeViewStyle_bottom_line_normal_color, getResources().getColor(R.color.gray_b));

            textColor = typedArray.getColor(R.styleable.VerifyCodeViewStyle_text_color, getResources().getColor(R.color.black_d));

            cursorLineWidth = typedArray.getFloat(R.styleable.VerifyCodeViewStyle_cursor_line_width, 1f);

            blankPercent = typedArray.getFloat(R.styleable.VerifyCodeViewStyle_blank_percent, 0.475f);

            bottomLineHeight = typedArray.getFloat(R.styleable.VerifyCodeViewStyle_bottom_line_height, 1f);

            cursorLineVerticalMargin = typedArray.getFloat(R.styleable.VerifyCodeViewStyle_cursor_line_vertical_margin, 6);

            textSize = typedArray.getFloat(R.styleable.VerifyCodeViewStyle_text_size, 18f);

            typedArray.recycle();
        } else {
            cursorColor = getResources().getColor(R.color.blue_c);
            bottomLineFocusColor = getResources().getColor(R.color.black_b);
            bottomLineNormalColor = getResources().getColor(R.color.gray_b);
            textColor = getResources().getColor(R.color.black_d);
            cursorLineWidth = 1f;
            blankPercent = 0.475f;
            bottomLineHeight = 1f;
            cursorLineVerticalMargin = 6;
            textSize = 18f;
        }

        // The views must exist before the setters below run, because each setter writes to the
        // child views.
        initViews(context);

        // bottomLineFocusColor gets no setter call here. It is only applied when updateBottomLines
        // runs.
        setBlankPercent(blankPercent);
        setTextColor(textColor);
        setTextSize(textSize);
        setBottomLineHeight(bottomLineHeight);
        setBottomLineNormalColor(bottomLineNormalColor);
        setCursorLineColor(cursorColor);
        setCursorLineVerticalMargin(cursorLineVerticalMargin);
        setCursorLineWidth(cursorLineWidth);

        // Returning false from onCreateActionMode stops the text selection action mode from
        // starting, so no copy or paste menu appears on the field.
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
    }

    /**
     * The LinearLayout weight given to each gap view between the boxes.
     */
    private float blankPercent;

    /**
     * Five gaps separate the six boxes.
     */
    private View[] blankViews;

    /**
     * 初始化控件
     *
     * @param context
     */
    private void initViews(Context context) {

        // Inflates into this view, so the findViewById calls below search the inflated children.
        View.inflate(context, R.layout.view_verify_code, this);

        codeViews = new TextView[CODE_LENGTH];
        bottomLines = new View[CODE_LENGTH];
        cursorLines = new View[CODE_LENGTH];
        blankViews = new View[5];

        codeViews[0] = (TextView) findViewById(R.id.item_code_tv0);
        codeViews[1] = (TextView) findViewById(R.id.item_code_tv1);
        codeViews[2] = (TextView) findViewById(R.id.item_code_tv2);
        codeViews[3] = (TextView) findViewById(R.id.item_code_tv3);
        codeViews[4] = (TextView) findViewById(R.id.item_code_tv4);
        codeViews[5] = (TextView) findViewById(R.id.item_code_tv5);

        bottomLines[0] = findViewById(R.id.item_bottome_line0);
        bottomLines[1] = findViewById(R.id.item_bottome_line1);
        bottomLines[2] = findViewById(R.id.item_bottome_line2);
        bottomLines[3] = findViewById(R.id.item_bottome_line3);
        bottomLines[4] = findViewById(R.id.item_bottome_line4);
        bottomLines[5] = findViewById(R.id.item_bottome_line5);

        cursorLines[0] = findViewById(R.id.cursor_line0);
        cursorLines[1] = findViewById(R.id.cursor_line1);
        cursorLines[2] = findViewById(R.id.cursor_line2);
        cursorLines[3] = findViewById(R.id.cursor_line3);
        cursorLines[4] = findViewById(R.id.cursor_line4);
        cursorLines[5] = findViewById(R.id.cursor_line5);

        blankViews[0] = findViewById(R.id.blank_view0);
        blankViews[1] = findViewById(R.id.blank_view1);
        blankViews[2] = findViewById(R.id.blank_view2);
        blankViews[3] = findViewById(R.id.blank_view3);
        blankViews[4] = findViewById(R.id.blank_view4);

        editText = (EditText) findViewById(R.id.item_edittext);

        paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setAntiAlias(true);

        addListeners();
    }


    /**
     * 设置光标的颜色
     *
     * @param cursorColor
     */
    public void setCursorLineColor(int cursorColor) {
        this.cursorColor = cursorColor;
        for (int i = 0; i < cursorLines.length; i++) {
            // Applies the color to all six lines, whether or not they are currently visible.
            cursorLines[i].setBackgroundColor(cursorColor);
        }
    }

    /**
     * 设置获得光标后，底线的颜色
     *
     * @param bottomLineFocusColor
     */
    public void setBottomLineFocusColor(int bottomLineFocusColor) {
        // Only stores the color. The boxes pick it up the next time updateBottomLines runs after
        // an edit or a focus change.
        this.bottomLineFocusColor = bottomLineFocusColor;
    }

    /**
     * 设置底线未获取焦点时的颜色
     *
     * @param bottomLineNormalColor
     */
    public void setBottomLineNormalColor(@ColorInt int bottomLineNormalColor) {
        this.bottomLineNormalColor = bottomLineNormalColor;
        for (int i = 0; i < bottomLines.length; i++) {
            // Resets every underline to the normal color, replacing any focus coloring until
            // updateBottomLines runs again.
            bottomLines[i].setBackgroundColor(bottomLineNormalColor);
        }
    }

    /**
     * 设置输入字符的颜色
     *
     * @param textColor
     */
    public void setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
        for (int i = 0; i < codeViews.length; i++) {
            codeViews[i].setTextColor(textColor);
        }
    }

    /**
     * 设置光标的宽度
     *
     * @param cursorLineWidth
     */
    public void setCursorLineWidth(float cursorLineWidth) {
        this.cursorLineWidth = cursorLineWidth;
        for (int i = 0; i < cursorLines.length; i++) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cursorLines[i].getLayoutParams();
            // Converts dp to pixels, truncates, and adds 1. At density 2.0, 1 dp gives 2 + 1 = 3
            // px, and 0 dp still gives 1 px.
            params.width = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cursorLineWidth, getResources().getDisplayMetrics())) + 1;
            cursorLines[i].setLayoutParams(params);
        }
    }

    /**
     * 设置底线高度
     *
     * @param bottomLineHeight
     */
    public void setBottomLineHeight(float bottomLineHeight) {
        this.bottomLineHeight = bottomLineHeight;
        for (int i = 0; i < bottomLines.length; i++) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLines[i].getLayoutParams();
            // Uses the same rounding as the cursor width. At density 1.5, 1 dp is 1.5 px,
            // truncated to 1, plus 1 gives 2 px.
            params.height = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomLineHeight, getResources().getDisplayMetrics())) + 1;
            bottomLines[i].setLayoutParams(params);
        }
    }

    /**
     * 设置输入字符的大小
     *
     * @param textSize
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        for (int i = 0; i < codeViews.length; i++) {
            // TextView.setTextSize(float) takes sp, so the default 18 scales with the user's font
            // size setting.
            codeViews[i].setTextSize(textSize);
        }
    }

    /**
     * 设置输入框之间的间隔占比
     *
     * @param blankPercent
     */
    public void setBlankPercent(float blankPercent) {
        this.blankPercent = blankPercent;
        for (int i = 0; i < blankViews.length; i++) {
            // The cast requires each gap view to sit in a LinearLayout. All five gaps get the same
            // weight.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) blankViews[i].getLayoutParams();
            params.weight = blankPercent;
            blankViews[i].setLayoutParams(params);
        }
    }

    /**
     * 设置底线上方光标的上下边距
     *
     * @param cursorLineVerticalMargin
     */
    public void setCursorLineVerticalMargin(float cursorLineVerticalMargin) {
        this.cursorLineVerticalMargin = cursorLineVerticalMargin;
        for (int i = 0; i < cursorLines.length; i++) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cursorLines[i].getLayoutParams();
            // Top and bottom margins are equal and truncated without the extra pixel. At density
            // 3.0, 6 dp gives 18 px on each side.
            params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cursorLineVerticalMargin, getResources().getDisplayMetrics());
            params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cursorLineVerticalMargin, getResources().getDisplayMetrics());
            cursorLines[i].setLayoutParams(params);
        }
    }

    /**
     * 添加监听事件
     */
    private void addListeners() {
        // All three listeners read this view's package-private fields and call back into
        // updateBottomLines and startCursorBlink.
        editText.addTextChangedListener(new VerifyCodeTextWatcher(this));
        // 焦点变化时
        editText.setOnFocusChangeListener(new FocusChangeListener(this));
        editText.setOnEditorActionListener(new EditorActionListener(this));
    }

    /**
     * The one pending blink task. It is replaced on each restart and stays null until the first
     * one.
     */
    private Runnable cursorBlinkTask;

    final void startCursorBlink() {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Hides every cursor first, so a cursor at an old position never stays lit after the
            // text or focus changes.
            cursorLines[i].setVisibility(View.GONE);
        }
        // Cancels the previous task before posting a new one, so only one self-reposting blink
        // loop runs at a time.
        editText.removeCallbacks(cursorBlinkTask);
        cursorBlinkTask = new CursorBlinkTask(this);
        // The first toggle happens on the next pass of the message queue, then every 500 ms.
        editText.post(cursorBlinkTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-reposting blink so it does not keep running after the view leaves the
        // window.
        editText.removeCallbacks(cursorBlinkTask);
    }

    /**
     * For example, with 3 characters and focus, underlines 0 to 3 take the focus color and 4 and 5
     * stay normal. Without focus, only 0 to 2 do.
     */
    final void updateBottomLines() {
        for (int i = 0; i < CODE_LENGTH; i++) {
            bottomLines[i].setBackgroundColor(bottomLineNormalColor);
        }
        for (int i = 0; i < editText.getText().toString().length(); i++) {
            bottomLines[i].setBackgroundColor(bottomLineFocusColor);
        }

        // The next empty slot is highlighted only while the field has focus and is not yet full.
        if (editText.hasFocus() && editText.getText().toString().length() < CODE_LENGTH) {
            bottomLines[editText.getText().toString().length()].setBackgroundColor(bottomLineFocusColor);
        }
    }

    /**
     * Returns the text the watcher last stored, or null if no edit has happened yet.
     */
    public String getEditContent() {
        return content;
    }
}
