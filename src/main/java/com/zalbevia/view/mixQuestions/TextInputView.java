package com.zalbevia.view.mixQuestions;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.SplitResult;
import com.zalbevia.util.QuestionAnswerUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Renders a sentence split into fixed text and blanks. Blanks are editable, or in readOnly mode
 * bordered by whether they match the expected text.
 */
public class TextInputView extends FrameLayout {
    private Context context;
    Question question;
    private LayoutInflater inflater;
    private View rootView;
    private boolean readOnly;
    private TagFlowLayout flowLayout;
    private boolean singleBlank;

    public TextInputView(Context context) {
        this(context, null);
    }

    public TextInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.rootView = inflater.inflate(R.layout.view_text_input, this);
        this.flowLayout = (TagFlowLayout) rootView.findViewById(R.id.textInput_flowLayout);
    }

    class SplitResultAdapter extends TagAdapter<SplitResult> {
        final TextInputView textInputView = TextInputView.this;
        private SplitResultAdapter(List<SplitResult> list) {
            super(list);
        }

        @Override
        public View getView(FlowLayout parent, int position, SplitResult sr) {
            View view;
            // Type 1 is fixed text; every other type becomes an edit box.
            if (sr.type == 1) {
                view = inflater.inflate(R.layout.item_textinput_textview, parent, false);
                ((TextView) view).setText(sr.str);
            } else {
                view = inflater.inflate(R.layout.item_textinput_edittext, parent, false);

                EditText ev = (EditText) view;

                ev.setCursorVisible(false);

                // Stays null when no inputs are stored, so read-only mode then shows the red
                // border. blankPositionMap turns this position into an index into textInputStrs;
                // initBlankPositions fills it in setQuestion.
                String blankAnswerStr = null;
                if (question.answer.textInputStrs != null) {
                    blankAnswerStr = question.answer.textInputStrs.get(question.textInputData.blankPositionMap.get(position));
                    ev.setText(blankAnswerStr);
                }

                if (singleBlank) {
                    // A lone blank is stretched to full width. Params are created when the
                    // inflated view has none.
                    ViewGroup.LayoutParams lp = ev.getLayoutParams();
                    if (lp == null) {
                        lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else {
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    ev.setLayoutParams(lp);
                }

                if (readOnly) {
                    ev.setTextColor(ContextCompat.getColor(context, R.color.black_d));
                    ev.setEnabled(false);
                    ev.setFocusable(false);
                    ev.clearFocus();

                    if (singleBlank)
                        //文本太长时显示多行
                        ev.setSingleLine(false);

                    // The match ignores case, so "Apple" matches "apple". An empty or missing
                    // answer always gets the red border.
                    if (StringUtils.isNotEmpty(blankAnswerStr) && blankAnswerStr.equalsIgnoreCase(sr.str)) {
                        ev.setBackgroundResource(R.drawable.bg_greenborder_8);
                    } else {
                        ev.setBackgroundResource(R.drawable.bg_redborder_8);
                    }
                } else {
                    // Listeners are attached only when editable. Read-only boxes are disabled and
                    // unfocusable, so they take no input.
                    ev.setOnEditorActionListener(new EditorDoneListener(this, ev));
                    ev.setOnTouchListener(new EditTouchListener(this, ev));
                    ev.addTextChangedListener(new BlankTextWatcher(this, position));
                }
            }
            return view;
        }
    }

    public void setQuestion(Question question, boolean readOnly) {
        // Blank positions must be initialised before the adapter is built, because getView reads
        // blankPositionMap.
        QuestionAnswerUtils.initBlankPositions(question);
        this.readOnly = readOnly;
        this.question = question;

        //只有一个填空时，输入框占满整行
        if (question.textInputData.splitResults.size() == 1) {
            // A single segment of any type other than 2 keeps the normal width.
            int first = question.textInputData.splitResults.get(0).type;
            if (first == 2) {
                singleBlank = true;
            }
        }

        flowLayout.setAdapter(new SplitResultAdapter(question.textInputData.splitResults));
    }
}
