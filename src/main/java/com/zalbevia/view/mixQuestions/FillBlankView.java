/*
 * Shows a fill-in-the-blank question as two flow layouts: the sentence with tappable blanks, and a
 * pool of candidate words. Nothing is shown until setQuestion is called. setQuestion splits the
 * question text into word and line-break tokens, places candidates into blanks once, and then
 * hands both lists to adapters. The layouts share state in question.fillBlankData:
 * candidatesAtBlank maps each candidate index to the originIndex of the blank holding it, or -1,
 * and each blank's filledCandidateIdx points back at its candidate. Tapping a filled blank or a
 * free candidate updates both sides of that link and starts an animation between the two views,
 * while showResult disables taps and colours the blanks.
 */
package com.zalbevia.view.mixQuestions;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalbevia.util.ViewUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.AnimationManager;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.SplitResult;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.List;

public class FillBlankView extends FrameLayout {

    Context context;
    LayoutInflater inflater;
    /**
     * Six spaces, so an empty blank still has a visible, tappable width.
     */
    String blankPlaceholder = "      ";
    /**
     * When true, taps in both layouts are ignored and blanks are coloured green or red.
     */
    boolean showResult; //是否显示结果
    Question question;

    TagFlowLayout blankLayout;
    TagFlowLayout candidateLayout;
    View rootView;

    public FillBlankView(Context context) {
        this(context, null);
    }

    public FillBlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_fillblank, this);
        blankLayout = (TagFlowLayout) rootView.findViewById(R.id.fillBlank_blankLayout);
        candidateLayout = (TagFlowLayout) rootView.findViewById(R.id.fillBlank_candidateLayout);
    }

    /**
     * The candidate mapping is built only while candidatesAtBlank is still null, so binding the
     * same question again keeps the words the user has already placed.
     */
    public void setQuestion(Question q, boolean showResult) {
        this.question = q;
        this.showResult = showResult;
        // Must run before mapCandidatesToBlanks, because it writes the originIndex on blank
        // entries that the mapping then stores.
        List<SplitResult> noEnterSplitResults = getNoEnterSplitResults();
        mapCandidatesToBlanks();
        BlankAdapter blankAdapter = new BlankAdapter(noEnterSplitResults);
        blankLayout.setAdapter(blankAdapter);
        blankLayout.setOnTagClickListener(blankAdapter);
        CandidateAdapter candidateAdapter = new CandidateAdapter();
        candidateLayout.setAdapter(candidateAdapter);
        candidateLayout.setOnTagClickListener(candidateAdapter);
    }


    /**
     * Flattens splitResults into one token per word plus "\n" tokens, so the flow layout can wrap
     * word by word. Text entries (type 1) are split on "\n" and then on " ", and blank entries
     * (type 2) are passed through as the same objects. For example, "ab cd\nef" yields "ab", "cd",
     * "\n", "ef". A break is added only between lines, so a trailing "\n" produces none, and
     * entries of any other type are dropped.
     */
    private List<SplitResult> getNoEnterSplitResults() {
        List<SplitResult> newSplitResults = new ArrayList<>();
        int blankIndex = 0;
        // questionIndex grows on every add, so it always equals the new list's size and becomes a
        // blank's child position in blankLayout.
        int questionIndex = 0;
        for (int i = 0; i < question.fillBlankData.splitResults.size(); i++) {
            SplitResult splitResult = question.fillBlankData.splitResults.get(i);
            if (splitResult.type == 1) {
                //题目
                String[] arrs = splitResult.str.split("\n");
                // String.split drops trailing empty strings, so text made only of line breaks
                // splits to an empty array and becomes a single "\n" token.
                if (arrs.length == 0) {
                    SplitResult newSplitResult = new SplitResult();
                    newSplitResult.str = "\n";
                    newSplitResult.type = splitResult.type;
                    newSplitResults.add(newSplitResult);
                    questionIndex++;
                    continue;
                }
                for (int j = 0; j < arrs.length; j++) {
                    String[] sonArrs = arrs[j].split(" ");
                    // A line made only of spaces also splits to nothing and becomes one "\n"
                    // token, without the between-lines break added below.
                    if (sonArrs.length == 0) {
                        //还有一个换行
                        SplitResult newSplitResult = new SplitResult();
                        newSplitResult.str = "\n";
                        newSplitResult.type = splitResult.type;
                        newSplitResults.add(newSplitResult);
                        questionIndex++;
                    } else {
                        // Leading or doubled spaces leave empty strings here, and these become
                        // empty word tokens.
                        for (String str : sonArrs) {
                            SplitResult newSplitResult = new SplitResult();
                            newSplitResult.str = str;
                            newSplitResult.type = splitResult.type;
                            newSplitResults.add(newSplitResult);
                            questionIndex++;
                        }
                        if (j < arrs.length - 1) {
                            SplitResult newSplitResult = new SplitResult();
                            newSplitResult.str = "\n";
                            newSplitResult.type = splitResult.type;
                            newSplitResults.add(newSplitResult);
                            questionIndex++;
                        }
                    }
                }
            } else if (splitResult.type == 2) {

                //空
                splitResult.originIndex = blankIndex;
                // originIndex is the entry's position in the original splitResults, because
                // blankIndex counts every entry. noEnterIndex is its position in the flattened
                // list.
                splitResult.noEnterIndex = questionIndex;
                newSplitResults.add(splitResult);
                questionIndex++;
            }
            // Runs for entries of every type, so blankIndex always equals i.
            blankIndex++;
        }
        return newSplitResults;
    }

    /**
     * 候选词和填空做映射
     */
    private void mapCandidatesToBlanks() {
        //初始化
        if (question.fillBlankData.candidatesAtBlank == null) {
            // First bind only: every candidate starts unplaced (-1), and then each stored answer
            // string is matched to a candidate.
            question.fillBlankData.candidatesAtBlank = new ArrayList<>();
            for (int i = 0; i < question.fillBlankData.candidates.size(); i++) {
                question.fillBlankData.candidatesAtBlank.add(-1);
            }
            List<Integer> canidateIcon = new ArrayList<>();
            //遍历答案
            for (int i = 0; i < question.resolveFillBlankAnswerStrs().size(); i++) {
                // For answer i, the first unused candidate equal to it (ignoring case) goes into
                // the i-th type-2 entry. Duplicate words still map one to one: answers "a","a"
                // with candidates "a","a" fill candidates 0 and 1, because a used index is
                // skipped.
                String ansStr = (String) question.resolveFillBlankAnswerStrs().get(i);
                //遍历候选词
                for (int j = 0; j < question.fillBlankData.candidates.size(); j++) {
                    if (canidateIcon.contains(j)) {
                        continue;
                    }
                    String candiStr = question.fillBlankData.candidates.get(j);
                    if (candiStr.equalsIgnoreCase(ansStr) && question.fillBlankData.candidatesAtBlank.get(j) == -1) {
                        //说明是对应的
                        int index = -1;
                        for (SplitResult splitResult : question.fillBlankData.splitResults) {
                            if (splitResult.type == 2) {
                                index++;
                                if (index == i) {
                                    //找到
                                    question.fillBlankData.candidatesAtBlank.set(j, splitResult.originIndex);
                                    // The link is set in both directions: candidate to the blank's
                                    // originIndex, and blank back to the candidate index.
                                    splitResult.filledCandidateIdx = j;
                                    canidateIcon.add(j);
                                    break;
                                }
                            }
                        }
                        // Stops after the first matching candidate, whether or not an i-th blank
                        // was found, so each answer claims at most one candidate.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Adapter over the flattened tokens, whose positions equal blankLayout child indices;
     * noEnterIndex depends on this. Its click handler takes a word back out of a blank.
     */
    public final class BlankAdapter extends TagAdapter<SplitResult> implements TagFlowLayout.OnTagClickListener {
        final FillBlankView fillBlankView = FillBlankView.this;

        private List<SplitResult> results;

        public BlankAdapter(List<SplitResult> splitResults) {
            super(splitResults);
            this.results = splitResults;
        }

        @Override
        public View getView(FlowLayout parent, int position, SplitResult result) {
            TextView textView;
            if (result.type == 2) {
                //填空
                textView = createTitleView();
                bindBlankView(textView, position, result);
            } else {
                textView = (TextView) inflater.inflate(R.layout.item_hwmix_blankquestion_s, blankLayout, false);
                // A "\n" token becomes a full-width, zero-height child, which forces the flow
                // layout onto a new row without adding vertical space.
                if (result.str.contains("\n")) {
                    ViewGroup.MarginLayoutParams rllp = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
                    rllp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    rllp.height = 0;
                    rllp.setMargins(0, 0, 0, 0);
                    textView.requestLayout();
                } else {
                    // Carriage returns are stripped so "\r\n" line ends leave no stray character.
                    textView.setText(result.str.replace("\r", ""));
                }
            }
            return textView;
        }

        private TextView createTitleView() {
            TextView textView = (TextView) inflater.inflate(R.layout.item_hwmix_blankquestion, blankLayout, false);
            textView.setBackgroundResource(R.drawable.bg_hwmix_title_blank);
            return textView;
        }

        /**
         * origin.str is compared with the placed word to pick the result colour.
         */
        private void bindBlankView(TextView textView, int position, SplitResult origin) {
            //这里使用originIndex是因为,splitResults是用回车换行重新处理过的
            int originIndex = origin.originIndex;
            String ansStr = origin.str;
            //搜下是否有候选词
            String cadiStr = "";
            // Scans every candidate. If several point at this blank, the last one wins; if none
            // does, cadiStr stays empty and the placeholder is shown.
            for (int i = 0; i < question.fillBlankData.candidatesAtBlank.size(); i++) {
                int blankIndex = question.fillBlankData.candidatesAtBlank.get(i);
                cadiStr = blankIndex == originIndex ? question.fillBlankData.candidates.get(i) : cadiStr;
            }
            //是否在候选词里
            if (cadiStr.length() <= 0)
                textView.setText(blankPlaceholder);
            else
                textView.setText(cadiStr);
            //是否显示结果，背景处理
            if (showResult) {
                // Green only when the placed word equals str ignoring case; any other case,
                // including a null str, is red.
                if (ansStr != null) {
                    boolean eqicanlff = ansStr.equalsIgnoreCase(cadiStr);
                    if (eqicanlff) {
                        textView.setBackgroundResource(R.drawable.bg_hwmix_blank_green);
                    } else {
                        textView.setBackgroundResource(R.drawable.bg_hwmix_blank_red);
                    }
                } else {
                    textView.setBackgroundResource(R.drawable.bg_hwmix_blank_red);
                }
            } else {
                // Without results, the background only distinguishes an empty blank from a filled
                // one.
                if (cadiStr.length() <= 0)
                    textView.setBackgroundResource(R.drawable.bg_hwmix_title_blank);
                else
                    textView.setBackgroundResource(R.drawable.bg_hwmix_blank_s);
            }
        }

        /**
         * Ignores taps on word tokens, on empty blanks and rapid repeats. The link is cleared on
         * both sides before the animation starts, so the model is already updated while the word
         * moves back.
         */
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            if (!showResult) {
                SplitResult result = results.get(position);
                if (result.type != 2 || result.filledCandidateIdx < 0 || ViewUtils.isFastClick())
                    return true;
                //遍历结果，找到那个候选框
                final TextView blank = (TextView) view;
                // The candidate's TextView is child 0 of the TagView wrapper found at the
                // candidate's index in candidateLayout.
                final TextView icon = (TextView) ((TagView) candidateLayout.getChildAt(result.filledCandidateIdx)).getChildAt(0);

                question.fillBlankData.candidatesAtBlank.set(result.filledCandidateIdx, -1); //把这个位置清空
                result.filledCandidateIdx = -1; //把这里结果清空
                final String text = icon.getText().toString();
                // A hidden copy of the word is added to the blank's parent and animated toward the
                // candidate. FillBlankAnswerCallback receives the copy, the blank and the
                // candidate view.
                final TextView anim_text = (TextView) inflater.inflate(R.layout.item_hwmix_tag, null);
                anim_text.setVisibility(View.GONE);
                anim_text.setText(text);

                ((ViewGroup) blank.getParent()).addView(anim_text);

                AnimationManager.getInstance().translateView(anim_text, icon, new FillBlankAnswerCallback(this, anim_text, blank, icon));

            }
            return true;
        }
    }


    /**
     * Adapter over the candidate words, whose positions index both candidates and
     * candidatesAtBlank. A tap moves a free word into the first empty blank.
     */
    public class CandidateAdapter extends TagAdapter<String> implements TagFlowLayout.OnTagClickListener {
        final FillBlankView fillBlankView = FillBlankView.this;

        public CandidateAdapter() {
            super(question.fillBlankData.candidates);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView textView = (TextView) inflater.inflate(R.layout.item_hwmix_candidate, candidateLayout, false);
            textView.setText(s);
            //处理背景
            if (showResult) {
                // In result mode every candidate is greyed out, whether placed or not.
                textView.setTextColor(ContextCompat.getColor(context, R.color.black_b));
                textView.setBackgroundResource(R.drawable.bg_graye_4);
            } else {
                // -1 means the word is still free; any other value is the originIndex of the blank
                // holding it.
                int index = question.fillBlankData.candidatesAtBlank.get(position);
                if (index < 0) {
                    textView.setBackgroundResource(R.drawable.bg_hwmix_blank_s);
                } else {
                    textView.setBackgroundResource(R.drawable.bg_hwmix_candidate_s);
                }
            }
            return textView;
        }

        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            // Only free candidates react: a tap on a placed word, a rapid repeat or any tap in
            // result mode does nothing.
            if (ViewUtils.isFastClick() || showResult)
                return true;
            int adapterIndex = position;
            int blankIndex = question.fillBlankData.candidatesAtBlank.get(position);
            if (blankIndex < 0) {
                //找到那个文本
                final String text = question.fillBlankData.candidates.get(position);
                //遍历是否还有空余的
                boolean hasNull = false;
                int blankAdapterIndex = -1;     //找到的需要放进去那个adapter
                // The first answer string of length zero selects the target blank. If no answer is
                // empty, the tap does nothing.
                for (int i = 0; i < question.resolveFillBlankAnswerStrs().size(); i++) {
                    String str = (String) question.resolveFillBlankAnswerStrs().get(i);
                    if (str.length() == 0) {
                        hasNull = true;
                        blankAdapterIndex = i;
                        break;
                    }
                }

                if (hasNull) {
                    //找到空白填空的位置
                    int index = -1;
                    final TextView blank;
                    SplitResult blankSplitResult = null;
                    // Counts type-2 entries in order to reach the blankAdapterIndex-th blank, the
                    // same counting mapCandidatesToBlanks uses.
                    for (SplitResult splitResult : question.fillBlankData.splitResults) {
                        if (splitResult.type == 2) {
                            index++;
                            if (index == blankAdapterIndex) {
                                blankSplitResult = splitResult;
                                break;
                            }
                        }
                    }
                    // Writes the link in both directions before animating, the reverse of the
                    // removal in BlankAdapter.onTagClick.
                    question.fillBlankData.candidatesAtBlank.set(adapterIndex, blankSplitResult.originIndex);
                    blankSplitResult.filledCandidateIdx = position;
                    int noenterIndex = blankSplitResult.noEnterIndex;

                    // noEnterIndex is the blank's child position in blankLayout, and its TextView
                    // sits inside a TagView wrapper.
                    final TextView blankText = (TextView) ((TagView) blankLayout.getChildAt(noenterIndex)).getChildAt(0);
                    blankText.setSelected(true);

                    blank = blankText;
                    view.setBackgroundResource(R.drawable.bg_hwmix_candidate_s);
                    ((TextView) view).setTextColor(context.getResources().getColor(R.color.white));
                    // A hidden copy of the word is added beside the candidate and animated toward
                    // the blank. FillBlankDragCallback receives the copy, the blank and the
                    // candidate view.
                    final TextView anim_text = (TextView) inflater.inflate(R.layout.item_hwmix_tag, null);
                    anim_text.setVisibility(View.GONE);
                    anim_text.setText(text);
                    ((ViewGroup) view.getParent()).addView(anim_text);
                    AnimationManager.getInstance().translateView(anim_text, blank, new FillBlankDragCallback(this, anim_text, blank, view));
                }
            }
            return true;
        }
    }

}
