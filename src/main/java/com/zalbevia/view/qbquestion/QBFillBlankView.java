/*
 * Shows a fill-in-the-blank question as a flow of stem segments, with a flow of candidate words
 * below it. bind splits the stem with QuestionAnswers.splitStem and gives the same splitResults
 * list to both adapters: BlankAdapter draws the segments, and CandidateAdapter draws the
 * candidates and marks the ones already placed. In mode 1, tapping a free candidate writes it into
 * the first empty blank and stores its position in that blank's candidateIndex. Tapping a filled
 * blank clears it and sets candidateIndex back to -1, and each move hands a floating tag view to
 * AnimationManager. Click handlers find views by position, so child indexes in both layouts must
 * match positions in splitResults and in the candidate list.
 */
package com.zalbevia.view.qbquestion;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.AnimationManager;
import com.zalbevia.teacher.response.vo.qb_question.vo.QBQuestion;
import com.zalbevia.teacher.response.vo.qb_question.vo.QBSplitResult;
import com.zalbevia.util.QuestionAnswers;
import com.zalbevia.util.ViewUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 填空题
 */

public class QBFillBlankView extends FrameLayout {

    View rootView;
    TagFlowLayout blankLayout;
    TagFlowLayout candidateLayout;
    QBQuestion question;
    Context context;
    LayoutInflater inflater;
    /**
     * Six spaces shown in a blank that has no answer, so the empty blank still takes up width.
     */
    String blankPlaceholder = "      ";
    /**
     * Stem segments from the last bind, shared by both adapters; a blank's candidateIndex links it
     * to the candidate position it was filled from.
     */
    private List<QBSplitResult> splitResults;
    /**
     * Set by bind: 1 lets the user fill and clear blanks, and 2 colors blanks by correctness; any
     * other value gives static blanks and gray candidates.
     */
    private byte mode;

    public QBFillBlankView(Context context) {
        this(context, null);
    }

    public QBFillBlankView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_fillblank, this);

        blankLayout = (TagFlowLayout) rootView.findViewById(R.id.fillBlank_blankLayout);
        candidateLayout = (TagFlowLayout) rootView.findViewById(R.id.fillBlank_candidateLayout);
    }

    /**
     * splitResults must be assigned before CandidateAdapter is built, because its getView reads
     * splitResults to mark used candidates; each call builds new adapters, so blanks are redrawn
     * from the answers stored on the question.
     */
    public void bind(QBQuestion question, byte mode) {
        this.question = question;
        this.mode = mode;
        splitResults = QuestionAnswers.splitStem(question);
        BlankAdapter blankAdapter = new BlankAdapter(splitResults);
        blankLayout.setAdapter(blankAdapter);
        blankLayout.setOnTagClickListener(blankAdapter);

        CandidateAdapter candidateAdapter = new CandidateAdapter(question.getContent().getSelectTextCandidates().getCandidates());
        candidateLayout.setAdapter(candidateAdapter);
        candidateLayout.setOnTagClickListener(candidateAdapter);
    }

    public final class BlankAdapter  extends TagAdapter<QBSplitResult>
            implements TagFlowLayout.OnTagClickListener{
        final QBFillBlankView fillBlankView = QBFillBlankView.this;

        private List<QBSplitResult> blanks;

        public BlankAdapter(List<QBSplitResult> blanks) {
            super(blanks);
            this.blanks = blanks;
        }

        @Override
        public View getView(FlowLayout parent, int position, QBSplitResult res) {
            TextView text = null;
            if(res.type == 2) {
                text = createBlankTitleView();
                bindBlankText(text, res);
            } else {
                text = (TextView) inflater.inflate(R.layout.item_hwmix_blankquestion_s, blankLayout, false);
                // A segment containing a newline gets no text and becomes a full-width,
                // zero-height tag with no margins, which pushes the following tags onto a new row.
                if(res.str.contains("\n")) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) text.getLayoutParams();
                    lp.width = LayoutParams.MATCH_PARENT;
                    lp.height = 0;
                    lp.setMargins(0,0,0,0);
                    text.requestLayout();
                } else {
                    text.setText(res.str.replace("\r", ""));
                }
            }

            return text;
        }

        private TextView createBlankTitleView() {
            TextView text = (TextView) inflater.inflate(R.layout.item_hwmix_blankquestion, blankLayout, false);
            text.setBackgroundResource(R.drawable.bg_hwmix_title_blank);
            return text;
        }

        private void bindBlankText(TextView blankText, QBSplitResult res) {
            String fillBlankText = QuestionAnswers.getBlankAnswer(question,res);
            if (StringUtils.isEmpty(fillBlankText)) {
                blankText.setText(blankPlaceholder);
            } else {
                blankText.setText(fillBlankText);
            }

            // In mode 2 the background depends only on isBlankCorrect, even for an unanswered
            // blank; in other modes it only shows whether the blank is empty.
            if(mode == 2) {
                if (QuestionAnswers.isBlankCorrect(question, res)) {
                    blankText.setBackgroundResource(R.drawable.bg_hwmix_blank_green);
                } else {
                    blankText.setBackgroundResource(R.drawable.bg_hwmix_blank_red);
                }
            } else {
                if(StringUtils.isEmpty(fillBlankText)) {
                    blankText.setBackgroundResource(R.drawable.bg_hwmix_title_blank);
                } else {
                    blankText.setBackgroundResource(R.drawable.bg_hwmix_blank_s);
                }
            }


        }

        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            // Blanks can be cleared only in mode 1, but the click is consumed in every mode
            // because true is returned.
            if (mode == 1) {
                QBSplitResult splitResult = blanks.get(position);
                // Only blanks filled from a candidate (candidateIndex 0 or more) can be cleared,
                // and isFastClick drops quick repeated taps.
                if (splitResult.type == 2 && splitResult.candidateIndex >= 0 && !ViewUtils.isFastClick()) {
                    final TextView blank = (TextView) view;
                    // TagFlowLayout wraps each adapter view in a TagView, so child 0 of the
                    // candidate's TagView is the TextView that CandidateAdapter.getView made.
                    final TextView candidate = (TextView) ((TagView) candidateLayout.getChildAt(splitResult.candidateIndex)).getChildAt(0);
                    String blankText = candidate.getText().toString();
                    // The floating tag carries the removed answer text, starts hidden, and is
                    // added to the blank's TagView before translateView gets it with the candidate
                    // as target.
                    final TextView tagView = (TextView) inflater.inflate(R.layout.item_hwmix_tag, null);
                    tagView.setVisibility(View.GONE);
                    tagView.setText(blankText);
                    ((ViewGroup) blank.getParent()).addView(tagView);
                    // The answer and candidateIndex are reset before the animation runs, so a
                    // second tap on this blank fails the candidateIndex check and does nothing.
                    QuestionAnswers.setBlankAnswer(question, splitResult, "");
                    splitResult.candidateIndex = -1;
                    AnimationManager.getInstance().translateView(tagView,candidate,new BlankOpenCallback(this,tagView,blank,candidate));
                }
            }
            return true;
        }

    }

    public class CandidateAdapter extends TagAdapter<String>
            implements TagFlowLayout.OnTagClickListener {
        final QBFillBlankView fillBlankView = QBFillBlankView.this;

        private List<String> candidates;

        public CandidateAdapter(List<String> candidates) {
            super(candidates);
            this.candidates = candidates;
        }

        @Override
        public View getView(FlowLayout parent, int position, String candidate) {
            TextView text = (TextView) inflater.inflate(R.layout.item_hwmix_candidate, candidateLayout, false);
            text.setText(candidate);

            // Outside mode 1 every candidate is grayed; in mode 1 a candidate whose position
            // containsCandidate finds in splitResults gets the selected background.
            if(mode != 1) {
                text.setTextColor(ContextCompat.getColor(context, R.color.black_b));
                text.setBackgroundResource(R.drawable.bg_graye_4);
            } else {
                if (QuestionAnswers.containsCandidate(splitResults, position)) {
                    text.setBackgroundResource(R.drawable.bg_hwmix_candidate_s);
                } else {
                    text.setBackgroundResource(R.drawable.bg_hwmix_blank_s);
                }
            }
            return text;
        }

        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            // A candidate already held by a blank can't be placed again, and quick repeated taps
            // are ignored.
            if (!ViewUtils.isFastClick() && mode == 1 && !QuestionAnswers.containsCandidate(splitResults, position)) {
                // pos indexes both splitResults and blankLayout's children; a negative value means
                // no empty blank, and the tap then does nothing.
                int pos = QuestionAnswers.findFirstEmptyBlank(question, splitResults);
                if (pos >= 0) {
                    String candidateText = candidates.get(position);
                    final QBSplitResult splitResult = splitResults.get(pos);

                    QuestionAnswers.setBlankAnswer(question, splitResult, candidateText);
                    // Storing the candidate position lets a later tap on this blank find the
                    // candidate view again.
                    splitResult.candidateIndex = position;
                    final TextView blank = (TextView) ((TagView) blankLayout.getChildAt(pos)).getChildAt(0);
                    blank.setSelected(true);
                    view.setBackgroundResource(R.drawable.bg_hwmix_candidate_s);
                    ((TextView) view).setTextColor(context.getResources().getColor(R.color.white));


                    // The floating copy is inflated without a parent, hidden, and added to the
                    // candidate's TagView, then passed to translateView with the blank as target.
                    final TextView tagView = (TextView) inflater.inflate(R.layout.item_hwmix_tag, null);
                    tagView.setVisibility(View.GONE);
                    tagView.setText(candidateText);
                    ((ViewGroup) view.getParent()).addView(tagView);

                    AnimationManager.getInstance().translateView(tagView,blank,new BlankCloseCallback(this,tagView,blank,view));
                }
            }
            return true;
        }

    }

}
