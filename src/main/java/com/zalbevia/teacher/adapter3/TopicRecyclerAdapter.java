/*
 * Flattens a topic's questions into a list of typed rows for a RecyclerView. Each question yields
 * a content row, an optional answer row chosen by its type, and a footer row. Optional header and
 * footer rows are added for the topic itself. Every row uses the same holder wrapping an empty
 * FrameLayout, and binding either rebinds the child view already in that frame or creates the
 * matching view on first use. The constructor derives readOnly from mode 3, while the raw mode
 * goes to record views and decides whether content rows are numbered.
 */
package com.zalbevia.teacher.adapter3;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.Topic;
import com.zalbevia.view.mixQuestions.FillBlankView;
import com.zalbevia.view.mixQuestions.QuestionContentView;
import com.zalbevia.view.mixQuestions.QuestionFooterView;
import com.zalbevia.view.mixQuestions.QuestionRecordView;
import com.zalbevia.view.mixQuestions.QuestionSelectionView;
import com.zalbevia.view.mixQuestions.TrueFalseView;

import java.util.ArrayList;
import java.util.List;

// View types: 0 topic header, 1 topic footer, 2 question content, 3 question footer,
// 6 true/false, 7 fill blank, 8 record, 9 selection
public class TopicRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    boolean readOnly;
    int mode;
    List<TopicItem> items;
    Topic topic;
    View headerView;
    View footerView;

    /**
     * Type 5 rows take half the span count and every other row takes the full width. With 4 spans
     * a type 5 row gets 2 spans; with an odd count such as 3, integer division gives it 1.
     */
    public static class TopicSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        protected TopicRecyclerAdapter adapter = null;
        protected GridLayoutManager layoutManager = null;

        public TopicSpanSizeLookup(TopicRecyclerAdapter adapter, GridLayoutManager layoutManager) {
            this.adapter = adapter;
            this.layoutManager = layoutManager;
        }

        @Override
        public int getSpanSize(int position) {
            return adapter.getItemViewType(position) == 5 ? layoutManager.getSpanCount() / 2 : layoutManager.getSpanCount();
        }
    }

    public TopicRecyclerAdapter(Context context, Topic topic, int mode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mode = mode;
        readOnly = mode == 3;
        this.topic = topic;
        items = new ArrayList<>();
        // The rows are built only here, so the list reflects topic.questions as they were at
        // construction.
        buildItems();
    }

    /**
     * A null question list yields no rows. For example, questions of types 5 and 2 give rows with
     * view types 2, 9, 3, 2, 3 and question indices 0, 0, 0, 1, 1.
     */
    private void buildItems() {
        if (topic.questions != null) {
            for (int i = 0; i < topic.questions.size(); i++) {
                Question question = topic.questions.get(i);
                items.add(createItem(question, 2, i, null));

                // This maps question types to view types: 1 and 6 to record (8), 5 to selection
                // (9), 7 to fill blank (7) and 8 to true/false (6). Every other question type,
                // including 9, gets no answer row.
                switch (question.type) {
                    case 1:
                    case 6:
                        items.add(createItem(question, 8, i, null));
                        break;
                    case 5:
                        items.add(createItem(question, 9, i, null));
                        break;
                    case 7:
                        items.add(createItem(question, 7, i, null));
                        break;
                    case 8:
                        items.add(createItem(question, 6, i, null));
                        break;
                    default:
                }

                items.add(createItem(question, 3, i, null));
            }
        }
    }

    /**
     * A null index is stored as -1. Every caller here passes null for subIdx, so subIndex stays -1
     * on all built rows.
     */
    private <T> TopicItem createItem(T item, int type, Integer mainIdx, Integer subIdx) {
        TopicItem<T> retitem = new TopicItem<T>();
        retitem.entity = item;
        retitem.viewType = type;
        retitem.questionIndex = mainIdx == null ? -1 : mainIdx;
        retitem.subIndex = subIdx == null ? -1 : subIdx;
        return retitem;
    }

    /**
     * Only the first call takes effect. The header row goes to position 0, which shifts every
     * question row down by one, and a full refresh follows.
     */
    public void addHeader(View header) {
        if (headerView == null) {
            headerView = header;
            TopicItem item = new TopicItem();
            item.viewType = 0;
            item.entity = topic;
            items.add(0, item);
            this.notifyDataSetChanged();
        }
    }

    public void addFooter(View footer) {
        // The footer row is appended after whatever rows exist. A header added later still goes to
        // position 0, ahead of all other rows.
        if (footerView == null) {
            footerView = footer;
            TopicItem item = new TopicItem();
            item.viewType = 1;
            item.entity = topic;
            items.add(item);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // These are exactly the view types that buildItems, addHeader and addFooter produce, and
        // all of them share one frame holder whose content is decided at bind time.
        switch (viewType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 7:
            case 6:
            case 8:
            case 9:
                holder = new FrameViewHolder(this.inflater.inflate(R.layout.item_frame_layout, parent, false));
                break;

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicItem item = items.get(position);

        FrameLayout frame = null;

        // Holders are recycled only among rows of the same view type, so a frame for a given type
        // only ever holds that type's view. This is why casting getChildAt(0) is valid.
        switch (item.viewType) {
            case 0:
            case 1:
                if (item.viewType == 0) {
                    if (headerView != null) {
                        frame = (FrameLayout) holder.itemView;
                        // The header or footer is attached only to an empty frame, so rebinding
                        // the same holder does not add it a second time.
                        if (frame.getChildCount() == 0)
                            frame.addView(headerView);
                    }
                } else {
                    if (footerView != null) {
                        frame = (FrameLayout) holder.itemView;
                        if (frame.getChildCount() == 0)
                            frame.addView(footerView);
                    }
                }
                break;
            case 2:
                frame = (FrameLayout) holder.itemView;
                if (frame.getChildCount() == 0) {
                    QuestionContentView contentView = new QuestionContentView(context);
                    // In mode 1 the content view gets a 1-based number, so questionIndex 0 shows
                    // as 1. Every other mode passes null.
                    contentView.bindQuestion((Question) item.entity, readOnly, mode == 1 ? item.questionIndex + 1 : null);
                    frame.addView(contentView);
                } else
                    ((QuestionContentView) frame.getChildAt(0)).bindQuestion((Question) item.entity, readOnly, mode == 1 ? item.questionIndex + 1 : null);
                break;
            case 3:
                frame = (FrameLayout) holder.itemView;
                if (frame.getChildCount() == 0) {
                    QuestionFooterView questionFooterView = new QuestionFooterView(context);
                    questionFooterView.bindQuestion((Question) item.entity, readOnly, true);
                    frame.addView(questionFooterView);
                } else
                    ((QuestionFooterView) frame.getChildAt(0)).bindQuestion((Question) item.entity, readOnly, true);
                break;
            case 9:
                frame = (FrameLayout) holder.itemView;
                // Selection rows are never rebound. Any old child is removed and a fresh view is
                // built on every bind.
                frame.removeAllViews();
                QuestionSelectionView selectionView = new QuestionSelectionView(context);
                selectionView.setQuestion((Question) item.entity, false, readOnly);
                frame.addView(selectionView);
                break;
            case 7:
                frame = (FrameLayout) holder.itemView;
                if (frame.getChildCount() == 0) {
                    FillBlankView fillBlankView = new FillBlankView(context);
                    fillBlankView.setQuestion((Question) item.entity, readOnly);
                    frame.addView(fillBlankView);
                } else
                    ((FillBlankView) frame.getChildAt(0)).setQuestion((Question) item.entity, readOnly);
                break;
            case 6:
                frame = (FrameLayout) holder.itemView;
                if (frame.getChildCount() > 0) {
                    ((TrueFalseView) frame.getChildAt(0)).setQuestion((Question) item.entity, readOnly);
                } else {
                    TrueFalseView trueFalseView = new TrueFalseView(context);
                    trueFalseView.setQuestion((Question) item.entity, readOnly);
                    frame.addView(trueFalseView);
                }
                break;
            case 8:
                frame = (FrameLayout) holder.itemView;
                if (frame.getChildCount() == 0) {
                    QuestionRecordView questionRecordView = new QuestionRecordView(context);
                    // The record view receives the raw mode, as in the pager, rather than
                    // readOnly.
                    questionRecordView.setQuestion((Question) item.entity, mode);
                    frame.addView(questionRecordView);
                } else
                    ((QuestionRecordView) frame.getChildAt(0)).setQuestion((Question) item.entity, mode);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The holder keeps only the frame; the row's actual view lives as the frame's single child.
     */
    class FrameViewHolder extends RecyclerView.ViewHolder {

        public FrameViewHolder(View itemView) {
            super(itemView);
        }
    }
}
