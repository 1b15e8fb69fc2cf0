/*
 * Shows an arrange question as two grids: blanks above, lettered selections below, drawn as small
 * letter tiles, word rows or images depending on the arrange type. bindData reads the topic's
 * shared arrange data and sizes both GridLayoutManagers from columnCount. It then builds a
 * BlankAdapter and a SelectionAdapter and, in answer mode, fills the right-answer text. Both
 * adapters read the outer view's topic, showAnswer, arrangeType and columnCount, and letter each
 * selection by its list position, so a filled blank and its selection tile show the same letter.
 * refresh redraws both grids from the current data and needs bindData to have run first.
 */
package com.zalbevia.view.mixQuestions;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbevia.util.QuestionAnswerUtils;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.ArrangeBlank;
import com.zalbevia.teacher.response.vo.ArrangeSelection;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.QuestionSharedContent;
import com.zalbevia.teacher.response.vo.Topic;

import java.util.ArrayList;
import java.util.List;

/**
 * FrameLayout host that inflates view_arrange into itself. bindData can be called again on the
 * same instance: each call replaces both adapters and layout managers, and swaps out the old
 * selection decoration.
 */
public class ArrangeView extends FrameLayout {

    private Context context;
    private LayoutInflater inflater;
    private View rootView;
    private BlankAdapter blankAdapter;
    private SelectionAdapter selectionAdapter;
    private RecyclerView blankRecyclerView;
    private RecyclerView selectionRecyclerView;
    /**
     * Computed once in the constructor. It sets the maximum span of both grids and drives the
     * right-margin rule in both blank binders.
     */
    private int columnCount;
    /**
     * Package-private, read by both adapters to ask QuestionAnswerUtils whether a selection is
     * already used.
     */
    Topic topic;
    private QuestionSharedContent sharedContent;
    /**
     * Arrange mode from the shared arrange data: 1 gives letter tiles, 2 word rows, 3 images. It
     * is used both as the selection adapter's view type and as the binder switch.
     */
    private int arrangeType;
    boolean showAnswer;
    private View rightAnswerLayout;
    private TextView rightAnswerText;
    /**
     * Kept so the next bindData can remove it; RecyclerView would otherwise stack one more
     * decoration per call.
     */
    private SpacingItemDecoration selectionDecoration;

    public ArrangeView(Context context) {
        this(context, null);
    }

    public ArrangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout directly under this FrameLayout, so
        // rootView is this view itself.
        rootView = inflater.inflate(R.layout.view_arrange, this);
        blankRecyclerView = (RecyclerView) rootView.findViewById(R.id.arrange_blankRecyclerView);
        selectionRecyclerView = (RecyclerView) rootView.findViewById(R.id.arrange_selectionRecyclerView);

        columnCount = ViewUtils.calcGridColumns(context, 14, 8, 40);
        rightAnswerLayout = rootView.findViewById(R.id.arrange_rightAnswer_layout);
        rightAnswerText = (TextView) rootView.findViewById(R.id.arrange_rightAnswer_text);

    }

    public void bindData(Topic topic, boolean showAnswer) {
        this.topic = topic;
        this.showAnswer = showAnswer;
        // Runs before sharedContent is read, so whatever it prepares on the topic is in place when
        // arrangeBlanks is read below.
        QuestionAnswerUtils.buildArrangeBlanks(topic);
        this.sharedContent = topic.questionSharedContent;
        this.arrangeType = sharedContent.arrangeData.type;
        GridLayoutManager blankLayoutManager = new GridLayoutManager(context, 1);
        // The span is the smaller of the blank count and columnCount, so a short row is not
        // stretched over empty columns. For example, 3 blanks with columnCount 5 gives span 3, and
        // 7 blanks gives 5. GridLayoutManager rejects a span below 1, so the blank list must not
        // be empty.
        if (sharedContent.arrangeData.arrangeBlanks.size() <= columnCount) {
            blankLayoutManager.setSpanCount(sharedContent.arrangeData.arrangeBlanks.size());
        } else {
            blankLayoutManager.setSpanCount(columnCount);
        }
        blankRecyclerView.setLayoutManager(blankLayoutManager);
        blankAdapter = new BlankAdapter(sharedContent.arrangeData.arrangeBlanks);
        blankRecyclerView.setAdapter(blankAdapter);
        blankRecyclerView.setNestedScrollingEnabled(false);
        List<ArrangeSelection> selectionList = sharedContent.arrangeData.arrangeSelections;
        selectionAdapter = new SelectionAdapter(selectionList);
        // The cast requires the selection RecyclerView's parent in view_arrange to be a
        // LinearLayout; any other parent throws ClassCastException.
        LinearLayout.LayoutParams selectionRecyclerViewLP = (LinearLayout.LayoutParams) selectionRecyclerView.getLayoutParams();
        GridLayoutManager selectionLayoutManager = new GridLayoutManager(context, columnCount);
        // Drops the decoration from an earlier bind before this mode decides whether it needs one;
        // mode 1 adds none.
        if (selectionDecoration != null) {
            selectionRecyclerView.removeItemDecoration(selectionDecoration);
            selectionDecoration = null;
        }
        switch (arrangeType) {
            case 1:
                // Letter tiles use the same min(size, columnCount) span rule as the blanks.
                if (selectionList.size() <= columnCount) {
                    selectionLayoutManager.setSpanCount(selectionList.size());
                } else {
                    selectionLayoutManager.setSpanCount(columnCount);
                }
                break;
            case 2:
                // Word rows use one column across the full width. The decoration's second argument
                // is a mode code matching the arrange type, not the grid span.
                selectionLayoutManager.setSpanCount(1);
                selectionRecyclerViewLP.width = LinearLayout.LayoutParams.MATCH_PARENT;
                selectionRecyclerViewLP.leftMargin = selectionRecyclerViewLP.rightMargin = ViewUtils.dipToPx(context, 14);
                selectionDecoration = new SpacingItemDecoration(ViewUtils.dipToPx(context, 10), 2);
                selectionRecyclerView.addItemDecoration(selectionDecoration);
                break;
            case 3:
                // Images use two columns with wider side margins. Decoration mode 3 adds a
                // vertical gap below the first row and splits a horizontal gap between the two
                // columns.
                selectionLayoutManager.setSpanCount(2);
                selectionRecyclerViewLP.width = LinearLayout.LayoutParams.MATCH_PARENT;
                selectionRecyclerViewLP.leftMargin = selectionRecyclerViewLP.rightMargin = ViewUtils.dipToPx(context, 34);
                selectionDecoration = new SpacingItemDecoration(ViewUtils.dipToPx(context, 10), 3);
                selectionRecyclerView.addItemDecoration(selectionDecoration);
                break;
        }
        // Writes back the width and margins edited above. Mode 1 changes neither, so it keeps
        // whatever an earlier bind left on these params.
        selectionRecyclerView.setLayoutParams(selectionRecyclerViewLP);
        selectionRecyclerView.setLayoutManager(selectionLayoutManager);
        selectionRecyclerView.setAdapter(selectionAdapter);
        selectionRecyclerView.setNestedScrollingEnabled(false);
        // In answer mode, letter tiles are hidden because the blanks already show the chosen
        // letters; word and image selections stay visible.
        if (showAnswer && arrangeType == 1) {
            selectionRecyclerView.setVisibility(View.GONE);
        }
        if (showAnswer) {
            rightAnswerLayout.setVisibility(View.VISIBLE);
            rightAnswerText.setText(buildRightAnswerText());
        } else {
            rightAnswerLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Inverts correctIdx, which is 1-based, into a slot-to-selection list, then writes one letter
     * per slot. Example: three selections with correctIdx 2, 3, 1 fill the list as [2, 0, 1] and
     * give "CAB". Each correctIdx must lie between 1 and the selection count, or set throws
     * IndexOutOfBoundsException.
     */
    private String buildRightAnswerText() {
        List<Integer> answerIndexList = new ArrayList<>();
        // Pre-fills with -1 because List.set needs the index to exist already.
        for (int i = 0; i < sharedContent.arrangeData.arrangeSelections.size(); i++) {
            answerIndexList.add(-1);
        }
        for (int i = 0; i < sharedContent.arrangeData.arrangeSelections.size(); i++) {
            answerIndexList.set(sharedContent.arrangeData.arrangeSelections.get(i).correctIdx - 1, i);
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (Integer selectionIndex : answerIndexList) {
            // Adding 65 turns index 0 into 'A', 1 into 'B', and so on.
            stringBuilder.append((char) (selectionIndex + 65));
        }
        return stringBuilder.toString();
    }

    /**
     * Both adapters are created in bindData, so calling this earlier throws NullPointerException.
     */
    final void refresh() {
        blankAdapter.notifyDataSetChanged();
        selectionAdapter.notifyDataSetChanged();
    }

    /**
     * Holder for mode 3 selections; imageCover is the overlay drawn on an image once it is used.
     */
    class ImageSelectionViewHolder extends RecyclerView.ViewHolder {
        View layout;
        TextView indexText;
        ImageView image;
        ImageView imageCover;

        public ImageSelectionViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.selection_layout);
            indexText = (TextView) itemView.findViewById(R.id.selection_index);
            image = (ImageView) itemView.findViewById(R.id.selection_img);
            imageCover = (ImageView) itemView.findViewById(R.id.selection_img_cover);
        }
    }

    /**
     * Holder for mode 2 selections: a letter, a separator and the word text.
     */
    class WordSelectionViewHolder extends RecyclerView.ViewHolder {
        View layout;
        TextView indexText;
        View separator;
        TextView text;

        public WordSelectionViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.selection_layout);
            indexText = (TextView) itemView.findViewById(R.id.selection_index);
            separator = itemView.findViewById(R.id.selection_separator);
            text = (TextView) itemView.findViewById(R.id.selection_text);
        }
    }

    /**
     * Also used for mode 1 selections, since those share the blank's letter-tile layout.
     */
    class BlankViewHolder extends RecyclerView.ViewHolder {

        TextView blankText;

        public BlankViewHolder(View itemView) {
            super(itemView);
            blankText = (TextView) itemView.findViewById(R.id.arrangeBlank_index);
        }
    }

    /**
     * Raw Adapter type, so onBindViewHolder casts each holder to BlankViewHolder;
     * onCreateViewHolder only ever makes that type.
     */
    class BlankAdapter extends RecyclerView.Adapter {
        final ArrangeView arrangeView = ArrangeView.this;

        List<ArrangeBlank> blanks;
        /**
         * A single listener instance is shared by every blank. It receives only the clicked view,
         * which is why the bound question goes into the view's tag.
         */
        View.OnClickListener clickListener = new ArrangeClearListener(this);

        public BlankAdapter(List<ArrangeBlank> items) {
            this.blanks = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createBlankViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindBlankViewHolder((BlankViewHolder) holder, position);
        }

        public BlankViewHolder createBlankViewHolder(ViewGroup parent, int viewType) {
            return new BlankViewHolder(inflater.inflate(R.layout.item_arrange_blank, parent, false));
        }

        public void bindBlankViewHolder(BlankViewHolder holder, int position) {
            // Zero right margin for the last blank and for each position that is a nonzero
            // multiple of columnCount; the rest get 8dp. With columnCount 4 and 10 blanks,
            // positions 4, 8 and 9 get zero and the others 8dp. Every branch sets the margin
            // because holders are recycled.
            if (position == blanks.size() - 1 || (position >= columnCount && position % columnCount == 0)) {
                //最后一个 或非首行的第一个 右margin=0
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.rightMargin = 0;
                holder.itemView.setLayoutParams(layoutParams);
            } else {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.rightMargin = ViewUtils.dipToPx(context, 8);
                holder.itemView.setLayoutParams(layoutParams);
            }
            ArrangeBlank item = blanks.get(position);
            // Type 0 is a preset blank: it shows the fixed letter from givenIndex with its own
            // border and never takes clicks.
            if (item.type == 0) {
                holder.blankText.setBackgroundResource(R.drawable.bg_blackbborder_8);
                holder.blankText.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.black_b));
                char charIndex = (char) (item.givenIndex + 65);
                holder.blankText.setText(String.valueOf(charIndex));
                holder.blankText.setClickable(false);

            } else {
                Question question = item.question;
                // The tag links this view to its question for the shared click listener.
                holder.blankText.setTag(question);
                holder.blankText.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.black_d));
                if (showAnswer) {
                    //展示答案模式
                    holder.blankText.setClickable(false);
                    // A blank counts as answered only when answerSelectionData, its selectionIds
                    // and a first id all exist; only the first id is used.
                    if (question.answer.answerSelectionData != null && question.answer.answerSelectionData.selectionIds != null && question.answer.answerSelectionData.selectionIds.size() > 0) {
                        //已作答
                        for (int selectionIdx = 0; selectionIdx < sharedContent.arrangeData.arrangeSelections.size(); selectionIdx++) {
                            ArrangeSelection selection = sharedContent.arrangeData.arrangeSelections.get(selectionIdx);
                            if (selection.actionType == 1) {
                                continue;
                            }
                            if (selection.id.equals(question.answer.answerSelectionData.selectionIds.get(0))) {
                                //改为显示选择答案
                                holder.blankText.setText(String.valueOf((char) (selectionIdx + 65)));
                                break;
                            }
                        }
                    } else {
                        //未作答
                        holder.blankText.setText("");
                    }
                    // The border is green or red from checkAnswer whether or not the blank was
                    // answered.
                    if (QuestionAnswerUtils.checkAnswer(question)) {
                        holder.blankText.setBackgroundResource(R.drawable.bg_greenborder_8);
                    } else {
                        holder.blankText.setBackgroundResource(R.drawable.bg_redborder_8);
                    }

                } else {
                    //非展示答案模式
                    holder.blankText.setBackgroundResource(R.drawable.bg_arrange_blank);
                    // setOnClickListener makes a view clickable, so the setClickable calls below
                    // must come after it; an unanswered blank stays not clickable even though the
                    // listener is set.
                    holder.blankText.setOnClickListener(clickListener);
                    if (question.answer.answerSelectionData != null && question.answer.answerSelectionData.selectionIds != null
                            && question.answer.answerSelectionData.selectionIds.size() > 0) {
                        //已作答
                        holder.blankText.setSelected(true);
                        holder.blankText.setClickable(true);
                        for (int selectionIdx = 0; selectionIdx < sharedContent.arrangeData.arrangeSelections.size(); selectionIdx++) {
                            ArrangeSelection selection = sharedContent.arrangeData.arrangeSelections.get(selectionIdx);
                            if (selection.actionType == 1) {
                                continue;
                            }
                            if (selection.id.equals(question.answer.answerSelectionData.selectionIds.get(0))) {
                                holder.blankText.setText(String.valueOf((char) (selectionIdx + 65)));
                                break;
                            }
                        }
                    } else {
                        //未作答
                        holder.blankText.setClickable(false);
                        holder.blankText.setSelected(false);
                        holder.blankText.setText("");
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return blanks.size();
        }
    }

    class SelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final ArrangeView arrangeView = ArrangeView.this;

        List<ArrangeSelection> selections;
        /**
         * Shared by all selection items of every mode; each item's tag holds its ArrangeSelection.
         */
        View.OnClickListener clickListener = new ArrangeSelectListener(this);

        public SelectionAdapter(List<ArrangeSelection> selections) {
            this.selections = selections;
        }

        @Override
        public int getItemViewType(int position) {
            // Every item gets the same type, the current arrange mode, so the holder class matches
            // the switch in onBindViewHolder. A new mode needs a new adapter, which bindData
            // supplies.
            return arrangeType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new BlankViewHolder(inflater.inflate(R.layout.item_arrange_blank, parent, false));
            } else if (viewType == 2) {
                return new WordSelectionViewHolder(inflater.inflate(R.layout.item_selection_word, parent, false));
            } else if (viewType == 3) {
                return new ImageSelectionViewHolder(inflater.inflate(R.layout.item_selection_img, parent, false));
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (arrangeType) {
                case 1:
                    bindBlankViewHolder((BlankViewHolder) holder, position);
                    break;
                case 2:
                    bindWordViewHolder((WordSelectionViewHolder) holder, position);
                    break;
                case 3:
                    bindImageViewHolder((ImageSelectionViewHolder) holder, position);
                    break;
            }
        }

        /**
         * Every text, colour and background is reset on each bind because holders are recycled.
         * There are three states: answer mode (not clickable, dark text, lighter separator),
         * already used (not clickable, grayed) and available (clickable, blue letter).
         */
        private void bindWordViewHolder(WordSelectionViewHolder holder, int position) {
            ArrangeSelection selection = selections.get(position);
            holder.indexText.setText(String.valueOf((char) (position + 65)));
            holder.text.setText(selection.text);
            holder.separator.setBackgroundResource(R.color.gray_a);
            holder.layout.setBackgroundResource(R.drawable.bg_grayeborder_8);
            holder.layout.setTag(selection);
            // The listener is set before setClickable, because setting it would otherwise turn
            // clickability back on.
            holder.layout.setOnClickListener(clickListener);
            if (showAnswer) {
                holder.layout.setClickable(false);
                holder.separator.setBackgroundResource(R.color.gray_e);
                holder.indexText.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.black_d));
                holder.text.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.black_d));
            } else if (QuestionAnswerUtils.isArrangeSelectionUsed(selection, topic)) {
                holder.layout.setClickable(false);
                holder.indexText.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.gray_e));
                holder.text.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.gray_e));
            } else {
                holder.layout.setClickable(true);
                holder.indexText.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.blue_c));
                holder.text.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.black_d));
            }
        }

        /**
         * Same three states as the word binder. Here a used image is marked by a white_eighty
         * overlay rather than by grayed text, and the overlay is hidden in the other two states.
         */
        private void bindImageViewHolder(ImageSelectionViewHolder holder, int position) {
            ArrangeSelection selection = selections.get(position);
            holder.indexText.setText(String.valueOf((char) (position + 65)));
            // Loads through the shared cached ImageManager instance into the recycled ImageView.
            ImageManager.getCachedInstance().loadImage(context, selection.imageUrl, holder.image);
            holder.layout.setTag(selection);
            holder.layout.setOnClickListener(clickListener);
            if (showAnswer) {
                holder.layout.setClickable(false);
                holder.indexText.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.black_d));
                holder.imageCover.setVisibility(View.GONE);
            } else if (QuestionAnswerUtils.isArrangeSelectionUsed(selection, topic)) {
                holder.layout.setClickable(false);
                holder.indexText.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.black_b));
                holder.imageCover.setVisibility(View.VISIBLE);
                holder.imageCover.setImageResource(R.color.white_eighty);
            } else {
                holder.layout.setClickable(true);
                holder.indexText.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.blue_c));
                holder.imageCover.setVisibility(View.GONE);
            }
        }

        private void bindBlankViewHolder(BlankViewHolder holder, int position) {
            // Same margin rule as the blank grid but counted over the selections, so letter tiles
            // line up in columns with the blanks above them.
            if (position == selections.size() - 1 || (position >= columnCount && position % columnCount == 0)) {
                //最后一个 或非首行的第一个 右margin=0
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.rightMargin = 0;
                holder.itemView.setLayoutParams(layoutParams);
            } else {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.rightMargin = ViewUtils.dipToPx(context, 8);
                holder.itemView.setLayoutParams(layoutParams);
            }
            ArrangeSelection selection = selections.get(position);
            holder.blankText.setText(String.valueOf((char) (position + 65)));
            holder.blankText.setBackgroundResource(R.drawable.bg_arrange_selection);
            holder.blankText.setTag(selection);
            holder.blankText.setOnClickListener(clickListener);
            // In this mode the selected state means available: an unused tile outside answer mode
            // is selected, clickable and white-lettered; a used tile or any tile in answer mode is
            // plain and not clickable.
            if (QuestionAnswerUtils.isArrangeSelectionUsed(selection, topic) || showAnswer) {
                holder.blankText.setClickable(false);
                holder.blankText.setSelected(false);
                holder.blankText.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.black_b));
            } else {
                holder.blankText.setClickable(true);
                holder.blankText.setSelected(true);
                holder.blankText.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.white));
            }
        }

        @Override
        public int getItemCount() {
            return selections.size();
        }
    }

    /**
     * spanCount here is a mode code, not a column count: 2 adds spacing above every item except
     * the first, and 3 lays out a two-column grid; any other value adds no offsets.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        int spacing;
        int spanCount;

        public SpacingItemDecoration(int spacing, int spanCount) {
            this.spacing = spacing;
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Mode 2, single column: a top gap above each row after the first.
            if (spanCount == 2 && parent.getChildAdapterPosition(view) != 0) {
                outRect.top = spacing;
            } else if (spanCount == 3) {
                // Mode 3: positions 0 and 1 make up the first row, so only later rows get a top
                // gap.
                if (parent.getChildAdapterPosition(view) != 0 && parent.getChildAdapterPosition(view) != 1) {
                    outRect.top = spacing;
                }
                // Even positions are the left column and odd ones the right. Each gives half the
                // spacing on its inner side, so with 10dp spacing the columns end up 10dp apart
                // with no extra space on the outer edges.
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.right = spacing / 2;
                } else {
                    outRect.left = spacing / 2;
                }
            }
        }
    }
}
