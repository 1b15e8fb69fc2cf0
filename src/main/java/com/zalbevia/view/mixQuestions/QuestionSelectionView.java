/*
 * Renders the choices of a question in a RecyclerView grid and marks those whose ids appear in the
 * answer's selectionIds. setQuestion builds a SelectionAdapter, which fixes one item type (text,
 * image or audio) for the whole list from the first choice. That type decides the column count,
 * the margins and the spacing of a single reused SpacingDecoration. While attached to a window the
 * view listens on the app event bus, and any TaskEvent makes the adapter rebind every row so the
 * audio playing indicator follows the player.
 */
package com.zalbevia.view.mixQuestions;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.AnimationManager;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.QuestionSelection;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.view.ScrollableRecyclerView;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;

public class QuestionSelectionView extends FrameLayout {

    Context context;
    Question question;
    private View rootView;
    private ScrollableRecyclerView recyclerView;
    private SelectionAdapter adapter;
    private LayoutInflater inflater;
    private List<QuestionSelection> selections;
    /**
     * These are the view-type codes shared by the adapter and SpacingDecoration; each list uses
     * exactly one of them.
     */
    public final int TYPE_TEXT = 0, TYPE_IMAGE = 1, TYPE_AUDIO = 2;
    /**
     * This column count is set only for audio lists in setQuestion, and SpacingDecoration reads it
     * in audio mode.
     */
    private int spanCount;
    /**
     * Audio spacing in dp starts at maxSpacing and is recomputed only for audio lists.
     */
    private int spacing;
    private SpacingDecoration itemDecoration;
    final int maxSpacing = 30;
    boolean readOnly;

    public QuestionSelectionView(Context context) {
        this(context, null);
    }

    public QuestionSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.spacing = maxSpacing;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.rootView = LayoutInflater.from(context).inflate(R.layout.view_question_selection, this);
        this.recyclerView = (ScrollableRecyclerView) rootView.findViewById(R.id.recyclerView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach means TaskEvents reach this view only
        // while it is in a window, and the bus drops its reference once the view is detached.
        EventBusManager.getInstance().getEventBus().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.getInstance().getEventBus().unregister(this);
    }

    class SelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final QuestionSelectionView questionSelectionView = QuestionSelectionView.this;
        int selectionType;

        /**
         * One listener instance is shared by all rows; each row sets its QuestionSelection as the
         * tag of the view that gets the click.
         */
        View.OnClickListener clickListener = new SelectionClickListener(this);

        @Override
        public int getItemViewType(int position) {
            // Every position returns the same type, so all rows use one holder class.
            return selectionType;
        }

        public SelectionAdapter(Context context) {

            // Only the first choice decides the type, so selections must be non-empty. Later
            // checks override earlier ones: a choice with both text and an image URL counts as
            // image, and any audio URL makes it audio. If all three fields are empty, the field
            // keeps its default 0, which is TYPE_TEXT.
            QuestionSelection selection = selections.get(0);
            if (StringUtils.isNotEmpty(selection.text)) {
                selectionType = TYPE_TEXT;
            }
            if (StringUtils.isNotEmpty(selection.imageUrl)) {
                selectionType = TYPE_IMAGE;
            }
            if (StringUtils.isNotEmpty(selection.audioUrl)) {
                selectionType = TYPE_AUDIO;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TEXT) {
                View v = inflater.inflate(R.layout.item_selection_word, parent, false);
                return new TextSelectionHolder(v);
            } else if (viewType == TYPE_IMAGE) {
                View v = inflater.inflate(R.layout.item_selection_img, parent, false);
                return new ImageSelectionHolder(v);
            } else if (viewType == TYPE_AUDIO) {
                View v = inflater.inflate(R.layout.item_selection_audio, parent, false);
                return new AudioSelectionHolder(v);
            }
            // This is not reached, because selectionType only ever holds one of the three codes
            // above.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The casts match because every holder was created from this same selectionType.
            if (selectionType == TYPE_TEXT) {
                bindTextItem((TextSelectionHolder) holder, position);
            }

            if (selectionType == TYPE_IMAGE) {
                bindImageItem((ImageSelectionHolder) holder, position);
            }

            if (selectionType == TYPE_AUDIO) {
                bindAudioItem((AudioSelectionHolder) holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return selections.size();
        }

        private void bindAudioItem(AudioSelectionHolder holder, int position) {
            QuestionSelection selection = selections.get(position);
            // Labels count up from character code 65, so position 0 shows A and position 2 shows
            // C.
            holder.questionIndexText.setText(String.valueOf((char) (position + 65)));
            holder.questionIndexText.setTag(selection);
            holder.questionIndexText.setOnClickListener(clickListener);
            // A choice shows as selected when its id is in the answer's selectionIds. A null
            // answerSelectionData or a null id list counts as not selected.
            if (question.answer.answerSelectionData != null
                    && question.answer.answerSelectionData.selectionIds != null
                    && question.answer.answerSelectionData.selectionIds.contains(selection.id)) {
                holder.questionIndexText.setSelected(true);
                holder.questionIndexText.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.questionIndexText.setSelected(false);
                holder.questionIndexText.setTextColor(context.getResources().getColor(R.color.black_d));
            }

            // This check runs on every bind. When a TaskEvent rebinds all rows, the icon is hidden
            // again once the player no longer reports this choice's download path as playing.
            String path = GlobalSettings.getDownloadPath(selection.audioUrl);
            if (AudioPlayerManager.getInstance(context).isPlayingPath(path)) {
                holder.audioIcon.setVisibility(VISIBLE);
                AnimationManager.getInstance().playFrameAnimation(holder.audioIcon, R.drawable.img_voicegif_3, R.drawable.hwmix_selection_play);
            } else {
                holder.audioIcon.setVisibility(GONE);
            }

        }

        private void bindTextItem(TextSelectionHolder holder, int position) {
            QuestionSelection selection = selections.get(position);
            holder.indexText.setText(String.valueOf((char) (position + 65)));
            holder.text.setText(selection.text);
            holder.layout.setTag(selection);
            holder.layout.setOnClickListener(clickListener);
            // This is the same selected test as for audio rows.
            if (question.answer.answerSelectionData != null
                    && question.answer.answerSelectionData.selectionIds != null
                    && question.answer.answerSelectionData.selectionIds.contains(selection.id)) {
                // Selected rows turn the index, separator and text white. The else branch restores
                // every color so a recycled holder does not keep another row's colors.
                holder.layout.setSelected(true);

                holder.indexText.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.separator.setBackgroundResource(R.color.white);
                holder.text.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                holder.layout.setSelected(false);

                holder.indexText.setTextColor(ContextCompat.getColor(context, R.color.blue_c));
                holder.separator.setBackgroundResource(R.color.gray_e);
                holder.text.setTextColor(ContextCompat.getColor(context, R.color.black_d));
            }

        }

        private void bindImageItem(ImageSelectionHolder holder, int position) {
            QuestionSelection selection = selections.get(position);
            holder.indexText.setText(String.valueOf((char) (position + 65)));
            // The image loads from imageUrl as given, without the download-path mapping that audio
            // rows use.
            ImageManager.getCachedInstance().loadImage(context, selection.imageUrl, holder.image);
            holder.layout.setTag(selection);
            holder.layout.setOnClickListener(clickListener);
            if (question.answer.answerSelectionData != null
                    && question.answer.answerSelectionData.selectionIds != null
                    && question.answer.answerSelectionData.selectionIds.contains(selection.id)) {
                // Image rows show selection with a tinted cover instead of color changes. Hiding
                // the cover in the else branch clears it on recycled holders.
                holder.imageCover.setVisibility(VISIBLE);
                holder.imageCover.setImageResource(R.color.blue_c_80);
            } else {
                holder.imageCover.setVisibility(GONE);
            }
        }
    }

    class TextSelectionHolder extends RecyclerView.ViewHolder {
        View layout;
        TextView indexText;
        View separator;
        TextView text;

        public TextSelectionHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.selection_layout);
            indexText = (TextView) itemView.findViewById(R.id.selection_index);
            separator = itemView.findViewById(R.id.selection_separator);
            text = (TextView) itemView.findViewById(R.id.selection_text);
        }
    }

    class AudioSelectionHolder extends RecyclerView.ViewHolder {
        ImageView audioIcon;
        TextView questionIndexText;

        public AudioSelectionHolder(View itemView) {
            super(itemView);
            questionIndexText = (TextView) itemView.findViewById(R.id.selection_audio_indexTV);
            audioIcon = (ImageView) itemView.findViewById(R.id.selection_audioView);
        }
    }

    class ImageSelectionHolder extends RecyclerView.ViewHolder {
        View layout;
        TextView indexText;
        ImageView image;
        ImageView imageCover;

        public ImageSelectionHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.selection_layout);
            indexText = (TextView) itemView.findViewById(R.id.selection_index);
            image = (ImageView) itemView.findViewById(R.id.selection_img);
            imageCover = (ImageView) itemView.findViewById(R.id.selection_img_cover);
        }
    }

    @Subscribe
    public void onMediaStop(EventMessages.TaskEvent event) {
        // adapter is null until the first setQuestion, so events that arrive earlier are ignored.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置question，按照选项类型调整列数、边距和间距。
     */
    public void setQuestion(Question question, boolean nestedScrollingEnabled, boolean readOnly) {
        this.readOnly = readOnly;
        this.question = question;
        // selections must be assigned before the adapter is built, because the SelectionAdapter
        // constructor reads its first element.
        this.selections = question.questionSelections.selections;

        adapter = new SelectionAdapter(context);

        if(adapter.selectionType == TYPE_AUDIO){
            // For example, on a 360 dp wide screen (360 - 284) / 3 = 25 with integer division, so
            // spacing is 25 dp. At 411 dp the result 42 is capped to 30.
            this.spacing = Math.min(maxSpacing, (ViewUtils.pxToDp(context, ScreenUtils.getScreenWidth()) - 284) / 3);
            // This allows at most four columns, and fewer choices get one column each, so three
            // choices give three columns.
            this.spanCount = Math.min(4, selections.size());
        }

        // The cast needs the recycler's parent in view_question_selection to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        if (adapter.selectionType == TYPE_TEXT) {
            GridLayoutManager manager = new GridLayoutManager(context, 1);
            recyclerView.setLayoutManager(manager);
            // Text lists use one full-width column with 14 dp side margins.
            lp.leftMargin = lp.rightMargin = ViewUtils.dipToPx(context, 14);
            lp.width = LayoutParams.MATCH_PARENT;
            recyclerView.setLayoutParams(lp);
        }
        if (adapter.selectionType == TYPE_IMAGE) {
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            recyclerView.setLayoutManager(manager);
            // Image lists use two columns with 34 dp side margins (14 * 2 + 6).
            lp.leftMargin = lp.rightMargin = ViewUtils.dipToPx(context, 14 * 2 + 6);
            lp.width = LayoutParams.MATCH_PARENT;
            recyclerView.setLayoutParams(lp);
        }
        if (adapter.selectionType == TYPE_AUDIO) {
            GridLayoutManager manager = new GridLayoutManager(context, spanCount);
            recyclerView.setLayoutManager(manager);
            // Audio grids wrap their content. lp is the same object that earlier calls changed, so
            // margins set by a previous text or image question on this view remain.
            lp.width = LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(lp);
        }
        // One decoration is kept across setQuestion calls. Removing it before adding keeps exactly
        // one attached while its mode changes. Its spacing value is set again on every
        // call.
        if (itemDecoration == null) {
            // Audio lists use the computed spacing in dp, while text and image lists always use 10
            // dp whatever the spacing field holds.
            itemDecoration = new SpacingDecoration(ViewUtils.dipToPx(context, adapter.selectionType == TYPE_AUDIO ? spacing : 10), adapter.selectionType);
            recyclerView.addItemDecoration(itemDecoration);
        } else {
            itemDecoration.setMode(adapter.selectionType);
            itemDecoration.spacing = ViewUtils.dipToPx(context, adapter.selectionType == TYPE_AUDIO ? spacing : 10);
            recyclerView.removeItemDecoration(itemDecoration);
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(nestedScrollingEnabled);
    }

    /**
     * As a non-static inner class it reads the outer spanCount when offsets are computed, and
     * setQuestion changes its spacing and mode in place.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        int spacing;
        int mode;

        public SpacingDecoration(int spacing, int mode) {
            this.spacing = spacing;
            this.mode = mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        @Override
        public void getItemOffsets(Rect outRect,
                                   View view,
                                   RecyclerView parent,
                                   RecyclerView.State state) {
            // Text mode: every item except the one for which parent.getChildAdapterPosition(view) is 0 gets spacing
            // above it.
            if (mode == TYPE_TEXT && parent.getChildAdapterPosition(view) != 0) {
                outRect.top = spacing;
            }
            // Image mode: positions 0 and 1 form the first row and get no top gap. Even positions
            // are in the left column and get half the spacing on the right, odd positions half on
            // the left, so the gap between columns is one full spacing (for 20 px, 10 + 10).
            if (mode == TYPE_IMAGE) {
                if (parent.getChildAdapterPosition(view) != 0 && parent.getChildAdapterPosition(view) != 1) {
                    outRect.top = spacing;
                }
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.right = spacing / 2;
                } else {
                    outRect.left = spacing / 2;
                }
            }
            if (mode == TYPE_AUDIO) {
                //左右间距按列均分，第一行上方和每行下方都留出间距
                int i = parent.getChildAdapterPosition(view);
                // v is the item's column. With spanCount 4 and spacing 40 px, columns 0 to 3 get
                // left 40, 30, 20, 10 and right 10, 20, 30, 40. Each inner gap is then 40 (for
                // example 10 + 30), matching the two outer edges.
                int v = i % spanCount;
                outRect.left = spacing - spacing * v / spanCount;
                outRect.right = (v + 1) * spacing / spanCount;
                if (i < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            }
        }
    }
}
