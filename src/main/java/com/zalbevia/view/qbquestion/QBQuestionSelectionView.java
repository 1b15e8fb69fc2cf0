/*
 * Renders the options of a choice question in a RecyclerView and records the user's pick. bind
 * reads the items and builds a SelectionAdapter, whose single layout type comes from the first
 * item's media type. It then sets the grid span, margins and SpaceItemDecoration gaps to match
 * that type, and each holder shows its item and selected state from QuestionAnswers. Taps go to
 * SelectionClickListener, which reads mode, question and context from this view. While attached,
 * the view listens on the event bus, and any TaskEvent rebinds all rows so audio icons follow the
 * player.
 */
package com.zalbevia.view.qbquestion;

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
import com.zalbevia.teacher.response.vo.qb_question.structures.QuestionSelectionItem;
import com.zalbevia.teacher.response.vo.qb_question.vo.QBQuestion;
import com.zalbevia.util.QuestionAnswers;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.view.ScrollableRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class QBQuestionSelectionView extends FrameLayout {

    /**
     * Package-visible because SelectionClickListener reaches the audio player through it.
     */
    Context context;

    private View rootView;

    private ScrollableRecyclerView recyclerView;

    private List<QuestionSelectionItem> items;

    private int spanCount;

    /**
     * Set by bind. SelectionClickListener only acts when it is 1, and QBQuestionView passes 2 for
     * analysis mode.
     */
    byte mode;

    QBQuestion question;

    private LayoutInflater inflater;

    private SpaceItemDecoration decoration;

    private SelectionAdapter adapter;

    // Layout types of the selection list
    public final int wordType = 0;
    /**
     * These values are also returned as RecyclerView view types and are read by
     * SpaceItemDecoration to choose its offsets.
     */
    public final int imageType = 1;
    public final int audioType = 2;

    /**
     * Upper bound in dp for the gap between audio cells. cellGap starts here and is lowered only
     * in bind.
     */
    final int maxGap = 30;

    private int cellGap = maxGap;

    public QBQuestionSelectionView(Context context) {
        this(context, null);
    }

    public QBQuestionSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.view_question_selection, this);
        recyclerView = (ScrollableRecyclerView) rootView.findViewById(R.id.recyclerView);
    }

    /**
     * Adapter is null until bind has run. A refresh rebinds every row, and bindAudio re-checks
     * which item's file is playing.
     */
    @Subscribe
    public void onMediaStop(EventMessages.TaskEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Paired with unregister on detach, so events are only delivered while the view is in a
        // window.
        EventBusManager.getInstance().getEventBus().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBusManager.getInstance().getEventBus().unregister(this);
    }

    /**
     * Precondition: the item list must be non-empty, because SelectionAdapter's constructor reads
     * items.get(0). allowScroll is passed straight to nested scrolling. Calling bind again
     * replaces the adapter and reuses the decoration.
     */
    public void bind(QBQuestion question, boolean allowScroll, byte mode) {
        this.question = question;
        this.mode = mode;
        this.items = question.getContent().getSelection().getItems();

        adapter = new SelectionAdapter(context);
        
        // 2 is audioType. The gap is the screen width in dp minus 284, split three ways and capped
        // at maxGap. For example, a 392 dp screen gives (392-284)/3 = 36, which is capped to 30,
        // and a 360 dp screen gives 25. The span is the item count, at most 4. spanCount is only
        // set here, which is enough since only the audio layout uses it.
        if ( adapter.layoutType == 2) {
        	cellGap = Math.min(maxGap, (ViewUtils.pxToDp(context, (float)ScreenUtils.getScreenWidth()) - 284)/3);
            spanCount = Math.min(4, items.size());
        }


        // The recycler's params are cast to RelativeLayout.LayoutParams, so its parent in the
        // inflated layout must be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // Word options are a single full-width column with 14 dp side margins.
        if (adapter.layoutType == wordType) {
            GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
            recyclerView.setLayoutManager(layoutManager);
            layoutParams.leftMargin = layoutParams.rightMargin = ViewUtils.dipToPx(context, 14);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerView.setLayoutParams(layoutParams);
        }
        // Image options use two columns with wider 34 dp side margins.
        if (adapter.layoutType == imageType) {
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            recyclerView.setLayoutManager(layoutManager);
            layoutParams.leftMargin = layoutParams.rightMargin = ViewUtils.dipToPx(context, 34);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerView.setLayoutParams(layoutParams);
        }
        // Audio options use spanCount columns and wrap their width. The margins are left as the
        // layout defines them.
        if (adapter.layoutType == audioType) {
            GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
            recyclerView.setLayoutManager(layoutManager);
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(layoutParams);
        }
        
        // The gap is cellGap dp for audio and 10 dp otherwise, converted to pixels. The decoration
        // is created on the first bind and reused later. It is removed and re-added after its
        // fields change, so it is never attached twice and the new offsets take effect.
        if (decoration == null) {
            decoration = new SpaceItemDecoration(ViewUtils.dipToPx(context, adapter.layoutType == audioType ? cellGap : 10), adapter.layoutType);
            recyclerView.addItemDecoration(decoration);
        } else {
            decoration.setLayoutType(adapter.layoutType);
            decoration.space = ViewUtils.dipToPx(context, adapter.layoutType == audioType ? cellGap : 10);
            recyclerView.removeItemDecoration(decoration);
            recyclerView.addItemDecoration(decoration);
        }
        
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(allowScroll);
    }

    /**
     * Sets each cell's spacing from layoutType. space is in pixels, and the audio branch reads the
     * outer spanCount.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int space;
        int layoutType;

        public SpaceItemDecoration(int space, int layoutType) {
            this.space = space;
            this.layoutType = layoutType;
        }

        public void setLayoutType(int layoutType) {
            this.layoutType = layoutType;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Words: every row except the first gets a top gap.
            if (layoutType == wordType) {
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = space;
                }
            }
            // Images: positions 0 and 1 form the first row and get no top gap. Even positions
            // (left column) get half the gap on the right and odd ones half on the left, so the
            // columns end up one full space apart.
            if (layoutType == imageType) {
                if (parent.getChildAdapterPosition(view) != 0 && parent.getChildAdapterPosition(view) != 1) {
                    outRect.top = space;
                }
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.right = space / 2;
                } else {
                    outRect.left = space / 2;
                }
            }
            // Audio: each cell gets a share of the gap so the outer edges and inner gaps are all
            // one space wide. With spanCount 4 and space 40, columns 0 to 3 get left/right of
            // 40/10, 30/20, 20/30 and 10/40, so neighbours add up to 40.
            if (layoutType == audioType) {
                int position = parent.getChildAdapterPosition(view);
                int column = position % spanCount;
                outRect.left = space - column * space / spanCount;
                outRect.right = (column + 1) * space / spanCount;

                // Only the first row gets a top gap. Every cell gets a bottom gap, which keeps
                // rows one space apart.
                if (position < spanCount)
                    outRect.top = space;
                outRect.bottom = space;
            }
        }
    }

    /**
     * A new adapter is made on each bind. Every row shares one view type, taken from the first
     * item.
     */
    class SelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Exposes the outer view so SelectionClickListener can read its mode, question and
         * context.
         */
        final QBQuestionSelectionView selectionView = QBQuestionSelectionView.this;

        int layoutType;

        /**
         * One listener is shared by all rows; it identifies the tapped item from the view's tag.
         */
        View.OnClickListener clickListener = new SelectionClickListener(this);


        public SelectionAdapter(Context context) {
            // Media type 1 or 2 gives the word layout, 3 images and 4 audio. Any other type leaves
            // layoutType at 0, the word layout.
            QuestionSelectionItem item = items.get(0);
            if (item.getMediaItem().getType() == 1 || item.getMediaItem().getType() == 2) {
                layoutType = wordType;
            }
            if (item.getMediaItem().getType() == 3) {
                layoutType = imageType;
            }
            if (item.getMediaItem().getType() == 4) {
                layoutType = audioType;                
            }
        }

        /**
         * Returning the same type for every position means each list only ever creates one kind of
         * holder.
         */
        @Override
        public int getItemViewType(int position) {
            return layoutType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == wordType) {
                WordViewHolder holder = new WordViewHolder(inflater.inflate(R.layout.item_selection_word, parent, false));
                return holder;
            } else if (viewType == imageType) {
                ImageViewHolder holder = new ImageViewHolder(inflater.inflate(R.layout.item_selection_img, parent, false));
                return holder;
            }else if (viewType == audioType) {
                AudioViewHolder holder = new AudioViewHolder(inflater.inflate(R.layout.item_selection_audio, parent, false));
                return holder;
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The holder cast matches layoutType because onCreateViewHolder built it from that
            // same value.
            if (layoutType == wordType) {
                bindWord((WordViewHolder) holder, position);
            }
            if (layoutType == imageType) {
                bindImage((ImageViewHolder) holder, position);
            }            
            if (layoutType == audioType) {
                bindAudio((AudioViewHolder) holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        private void bindAudio(AudioViewHolder holder, int position) {
            QuestionSelectionItem item = items.get(position);
            // The tag below carries the item to SelectionClickListener.
            holder.indexText.setText(item.getId());
            holder.indexText.setTag(item);
            holder.indexText.setOnClickListener(clickListener);

            // Both branches set selection and text colour, so a recycled holder never keeps
            // another item's state.
            if (QuestionAnswers.isOptionSelected(question, item)) {
                holder.indexText.setSelected(true);
                holder.indexText.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.indexText.setSelected(false);
                holder.indexText.setTextColor(context.getResources().getColor(R.color.black_d));
            }
            
            AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance(context);
            // The icon animates only for the item whose downloaded path is playing. The path comes
            // from the same GlobalSettings.getDownloadPath mapping that SelectionClickListener
            // plays from.
            if (audioPlayerManager.isPlayingPath(GlobalSettings.getDownloadPath(item.getMediaItem().getAudioUrl()))) {
                holder.audioIcon.setVisibility(VISIBLE);
                AnimationManager.getInstance().playFrameAnimation(holder.audioIcon, R.drawable.img_voicegif_3, R.drawable.hwmix_selection_play);
            } else {
                holder.audioIcon.setVisibility(GONE);
            }
        }

        private void bindWord(WordViewHolder holder, int position) {
            QuestionSelectionItem item = items.get(position);
            holder.indexText.setText(item.getId());
            // Type 2 is rich text, whose "$-{blank}-$" markers are shown as four underscores.
            // Other types show plain text.
            if (item.getMediaItem().getType() == 2) {
                String richText = item.getMediaItem().getRichText().replace("$-{blank}-$", "____");
                holder.textView.setText(richText);
            } else {
                holder.textView.setText(item.getMediaItem().getText());
            }
            
            holder.layout.setTag(item);
            holder.layout.setOnClickListener(clickListener);

            // Selected rows turn index, separator and text white, and unselected rows go back to
            // blue, gray and black.
            if (QuestionAnswers.isOptionSelected(question, item)) {
                holder.layout.setSelected(true);
                holder.indexText.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.separator.setBackgroundResource(R.color.white);
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                holder.layout.setSelected(false);
                holder.indexText.setTextColor(ContextCompat.getColor(context, R.color.blue_c));
                holder.separator.setBackgroundResource(R.color.gray_e);
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.black_d));
            }
        }

        private void bindImage(ImageViewHolder holder, int position) {
            QuestionSelectionItem item = items.get(position);
            holder.indexText.setText(item.getId());
            // Images load through the cached ImageManager instance into the holder's image view.
            ImageManager.getCachedInstance().loadImage(context, item.getMediaItem().getImgUrl(), holder.image);
            holder.layout.setTag(item);
            holder.layout.setOnClickListener(clickListener);

            // A selected image gets a translucent blue cover, and hiding it otherwise clears the
            // state of a recycled holder.
            if (QuestionAnswers.isOptionSelected(question, item)) {
                holder.coverImage.setVisibility(VISIBLE);
                holder.coverImage.setImageResource(R.color.blue_c_80);
            } else {
                holder.coverImage.setVisibility(GONE);
            }
        }
    }


    /**
     * Caches the word row's child views looked up by id in item_selection_word.
     */
    class WordViewHolder extends RecyclerView.ViewHolder {

        View layout;

        TextView indexText;

        View separator;

        TextView textView;

        public WordViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.selection_layout);
            indexText = (TextView) itemView.findViewById(R.id.selection_index);
            separator = itemView.findViewById(R.id.selection_separator);
            textView = (TextView) itemView.findViewById(R.id.selection_text);
        }
    }

    /**
     * Caches the image row's child views, including the cover shown over a selected image.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {

        View layout;

        TextView indexText;

        ImageView image;

        ImageView coverImage;

        public ImageViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.selection_layout);
            indexText = (TextView) itemView.findViewById(R.id.selection_index);
            image = (ImageView) itemView.findViewById(R.id.selection_img);
            coverImage = (ImageView) itemView.findViewById(R.id.selection_img_cover);
        }
    }


    /**
     * Caches the audio cell's index label and its playing icon.
     */
    class AudioViewHolder extends RecyclerView.ViewHolder {

        TextView indexText;
        
        ImageView audioIcon;

        public AudioViewHolder(View itemView) {
            super(itemView);            
            indexText = (TextView) itemView.findViewById(R.id.selection_audio_indexTV);
            audioIcon = (ImageView) itemView.findViewById(R.id.selection_audioView);
        }
    }
}
