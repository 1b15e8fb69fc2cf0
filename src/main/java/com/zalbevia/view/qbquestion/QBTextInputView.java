/*
 * Shows a text-input question as a flow of stem pieces. QuestionAnswers.splitStem cuts the stem
 * into parts, and TextInputAdapter inflates a TextView for type 1 and an EditText blank for any
 * other type. Blanks are prefilled with any stored answer. In mode 1 each blank gets
 * editor-action, touch and text-change listeners. Otherwise it is read-only and framed green or
 * red according to QuestionAnswers.checkBlank.
 */
package com.zalbevia.view.qbquestion;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.qb_question.vo.QBQuestion;
import com.zalbevia.teacher.response.vo.qb_question.vo.QBSplitResult;
import com.zalbevia.util.QuestionAnswers;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class QBTextInputView extends FrameLayout {

    private Context context;

    private LayoutInflater inflater;

    private View rootView;

    private TagFlowLayout flowLayout;

    private byte mode;

    /**
     * Set in bind when the whole stem is a single blank. That blank is then made full-width and,
     * when read-only, multi-line.
     */
    private boolean singleBlank;

    QBQuestion question;

    private List<QBSplitResult> splits;

    public QBTextInputView(Context context) {
        this(context, null);
    }

    public QBTextInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.view_text_input, this);
        flowLayout = (TagFlowLayout) rootView.findViewById(R.id.textInput_flowLayout);
    }

    public void bind(QBQuestion question, byte mode) {
        this.question = question;
        this.mode = mode;
        splits = QuestionAnswers.splitStem(question);
        // For example, a stem that is only a blank splits into one type-2 piece and sets this
        // flag.
        if (splits.size() == 1 && splits.get(0).type == 2) {
            singleBlank = true;
        }
        // The adapter reads question, mode and singleBlank from this view while building each
        // piece, so they are set first.
        flowLayout.setAdapter(new TextInputAdapter(splits));
    }

    class TextInputAdapter extends TagAdapter<QBSplitResult> {
        final QBTextInputView textInputView = QBTextInputView.this;
        private TextInputAdapter(List<QBSplitResult> list) {
            super(list);
        }

        @Override
        public View getView(FlowLayout parent, int position, QBSplitResult item) {
            View view;
            // Text pieces get 2 dp of side padding and 6 dp of vertical padding.
            if (item.type == 1) {
                view = inflater.inflate(R.layout.item_textinput_textview, parent, false);

                TextView textView = (TextView) view;
                int left_right = ConvertUtils.dp2px(2f);
                int top_bottom = ConvertUtils.dp2px(6f);
                textView.setPadding(left_right, top_bottom, left_right, top_bottom);

                // A piece containing a newline gets no text. It becomes a full-width, zero-height
                // view that takes a whole row, so the next piece starts on a new line.
                if (item.str.contains("\n")) {
                    MarginLayoutParams params = (MarginLayoutParams) textView.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = 0;
                    params.setMargins(0, 0, 0, 0);
                    textView.requestLayout();
                } else {
                    textView.setText(item.str);
                }
            } else {
                view = inflater.inflate(R.layout.item_textinput_edittext, parent, false);
                EditText editText = (EditText) view;
                // The cursor stays hidden until a touch, when TouchCursorListener shows it.
                editText.setCursorVisible(false);
                String answer = QuestionAnswers.readBlankAnswer(question, item);
                // A null or empty stored answer leaves the field as inflated.
                if (StringUtils.isNotEmpty(answer)) {
                    editText.setText(answer);
                }
                if (singleBlank) {
                    ViewGroup.LayoutParams layoutParams = editText.getLayoutParams();
                    // Params may be null if the inflated view has none, so fresh full-width ones
                    // are created in that case.
                    if (layoutParams == null) {
                        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    editText.setLayoutParams(layoutParams);
                }
                // Any mode other than 1 shows the answer read-only and non-focusable. The border
                // is green when checkBlank passes and red otherwise.
                if (mode != 1) {
                    editText.setTextColor(ContextCompat.getColor(context, R.color.black_d));
                    editText.setEnabled(false);
                    editText.setFocusable(false);
                    editText.clearFocus();
                    if (singleBlank) {
                        editText.setSingleLine(false);
                    }
                    if (QuestionAnswers.checkBlank(question, item)) {
                        editText.setBackgroundResource(R.drawable.bg_greenborder_8);
                    } else {
                        editText.setBackgroundResource(R.drawable.bg_redborder_8);
                    }
                } else {
                    // In mode 1, Done or Enter closes the keyboard, a touch brings the cursor
                    // back, and BlankTextWatcher receives this adapter and piece.
                    editText.setOnEditorActionListener(new EditorActionListener(this, editText));
                    editText.setOnTouchListener(new TouchCursorListener(this, editText));
                    editText.addTextChangedListener(new BlankTextWatcher(this, item));
                }
            }
            return view;
        }
    }
}
