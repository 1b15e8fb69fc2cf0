/*
 * Pages through the current homework's questions for marking. Each page shows foreign text, an
 * optional translation, an answer audio button and a score. Pages are built in instantiateItem,
 * added to a holder map keyed by question id, and removed from it in destroyItem. refreshCurrent
 * and refreshQuestion therefore only reach pages that currently exist. Questions come from
 * HomeworkManager, audio from AudioPlayerManager, and word highlighting from the
 * HomeworkBaseActivity context, which the constructor requires through its cast.
 */
package com.zalbevia.teacher.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.hw.HomeworkBaseActivity;
import com.zalbevia.teacher.manager.AnimationManager;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.util.ViewUtils;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

public class MarkPagerAdapter extends PagerAdapter {
    static class ViewHolder {
        public TextView foreignText;
        public TextView nativeText;
        public View translationContainer;
        public TextView translationText;
        public ImageView translationIcon;
        public ImageView audioIcon;
        public ImageView scoreIcon;
        public TextView scoreText;
    }

    HomeworkManager topicManager;
    AudioPlayerManager audioManager;
    private AnimationManager animationManager;
    private HashMap<Integer, ViewHolder> holders;
    LayoutInflater inflater;
    HomeworkBaseActivity activity;

    /**
     * When true, bindForeignText draws the whole foreign text in blue_b instead of the score-based
     * highlighting.
     */
    public boolean showScores;

    public MarkPagerAdapter(Context context) {
        super();
        activity = (HomeworkBaseActivity) context;
        holders = new HashMap<>();
        animationManager = AnimationManager.getInstance();
        topicManager = HomeworkManager.getInstance(context);
        audioManager = AudioPlayerManager.getInstance(context);
        inflater = LayoutInflater.from(context);
    }


    public Question getQuestion(int position) {
        return topicManager.getQuestion(position);
    }

    @Override
    public int getCount() {
        return topicManager.getQuestionCount();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
        // Finds the id by position, so the question at that position must be the same one the page
        // was built for. Otherwise another question's holder is removed.
        holders.remove(getQuestion(position).id);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.item_hwmark_question, null);
        container.addView(view);

        final Question question = getQuestion(position);
        ViewHolder holder = new ViewHolder();
        // Keyed by id, so two questions with the same id share one entry and the later page wins.
        holders.put(question.id, holder);

        holder.foreignText = (TextView) view.findViewById(R.id.item_hwmark_foreign_text);
        holder.nativeText = (TextView) view.findViewById(R.id.item_hwmark_native_text);
        holder.translationContainer = view.findViewById(R.id.item_hwmark_tran_container);
        holder.translationIcon = (ImageView) view.findViewById(R.id.item_hwmark_tran_img);
        holder.translationText = (TextView) view.findViewById(R.id.item_hwmark_tran_text);
        holder.audioIcon = (ImageView) view.findViewById(R.id.item_hwmark_audioImg);
        holder.scoreIcon = (ImageView) view.findViewById(R.id.item_hwmark_scoreImg);
        holder.scoreText = (TextView) view.findViewById(R.id.item_hwmark_scoreText);

        bindForeignText(holder.foreignText, question);

        holder.foreignText.setOnClickListener(new PlayAudioClickListener(this, question, holder));


        if (question.nativeText == null || question.nativeText.length() == 0) {
            holder.translationContainer.setVisibility(View.GONE);
            holder.nativeText.setVisibility(View.GONE);
        } else {
            holder.translationContainer.setVisibility(View.VISIBLE);
            holder.nativeText.setText(question.nativeText);
            // The icon starts selected, so the translation opens shown and its label offers to
            // hide it.
            holder.translationIcon.setSelected(true);
            updateTranslation(holder);
            holder.translationContainer.setOnClickListener(new SelectToggleClickListener(this, holder));
        }

        // Resets the audio icon to its idle frame; playAnswer starts its animation from this
        // image.
        holder.audioIcon.setImageResource(R.drawable.btn_myrecord_n);
        holder.audioIcon.setOnClickListener(new QuestionClickListener(this, holder, question));
        bindScore(holder, question);

        return view;
    }

    /**
     * Plays the answer of the manager's current question. It does nothing if there is no current
     * question or that question's page is not built.
     */
    public void refreshCurrent() {
        Question question = topicManager.getCurrentQuestion();
        if (question != null) {
            ViewHolder h = holders.get(question.id);
            if (h != null) {
                playAnswer(h, question);
            }
        }
    }

    void playAnswer(final ViewHolder holder, Question question) {
        if (question.answer != null
                && StringUtils.isNotEmpty(question.answer.mediaUrl)) {
            // Sets the activity to mode 2 before playback. An answer without a media URL leaves
            // the mode and the icon unchanged.
            activity.mode = 2;
            audioManager.playFile(topicManager.toLocalPath(question.answer.mediaUrl));
            animationManager.playFrameAnimation(holder.audioIcon,
                    R.drawable.btn_myrecord_n, R.drawable.anim_playanswer);
        }
    }

    public void refreshQuestion(Question question) {
        if (question != null) {
            ViewHolder h = holders.get(question.id);
            if (h != null) {
                bindForeignText(h.foreignText, question);
            }
        }
    }

    /**
     * An empty foreignText is replaced on the question itself with a placeholder string. Without
     * showScores, a scored answer gets the activity's word-by-word highlighting and anything else
     * gets plain black_d text. With showScores, the whole text is blue_b.
     */
    void bindForeignText(TextView view, Question question) {
        if (StringUtils.isEmpty(question.foreignText)) {
            question.foreignText = "暂无英文";
        }
        if (!showScores) {
            if (question.answer != null && question.answer.wordScores != null) {
                view.setText(activity.highlightScoredWords(question));
            } else {
                view.setTextColor(activity.getResources()
                        .getColor(R.color.black_d));
                view.setText(question.foreignText);
            }
        } else {
            view.setText(ViewUtils.coloredText(
                    question.foreignText,
                    activity.getResources().getColor(R.color.blue_b)));
        }
    }

    /**
     * The toggle state is the icon's selected flag. This method shows or hides the native text to
     * match and sets the label.
     */
    void updateTranslation(ViewHolder holder) {
        if (holder != null) {
            if (holder.translationIcon.isSelected()) {
                holder.nativeText.setVisibility(View.VISIBLE);
                holder.translationText.setText("隐藏翻译");
            } else {
                holder.nativeText.setVisibility(View.GONE);
                holder.translationText.setText("显示翻译");
            }
        }
    }

    /**
     * A null answer or machineScore shows the first score image and no number.
     */
    private void bindScore(ViewHolder holder, Question question) {
        if (question.answer != null && question.answer.machineScore != null) {
            double score = 0;
            if (question.answer.suggestScore != null) {
                // suggestScore is divided by 20 to match the scale of the converted machine score.
                // A suggestScore of 80 gives 4.0, which is shown again as (int)(4.0*20) = 80.
                score = question.answer.suggestScore / 20.0;
            } else {
                score = topicManager.convertIflyScore(question.answer.machineScore);
            }

            // The homework's excellent and good thresholds choose the image. Below the good
            // threshold the number is hidden and only image 2 shows. With thresholds 4.0 and 3.0,
            // a score of 3.5 shows 70 with image 3.
            if (score >= topicManager.getHomework().iflyExcellentThreshold) {
                holder.scoreText.setText((int) (score * 20) + "");
                holder.scoreIcon.setImageResource(R.drawable.img_score_4);
            } else if (score < topicManager.getHomework().iflyGoodThreshold) {
                holder.scoreIcon.setImageResource(R.drawable.img_score_2);
                holder.scoreText.setText("");
            } else {
                holder.scoreText.setText((int) (score * 20) + "");
                holder.scoreIcon.setImageResource(R.drawable.img_score_3);
            }
        } else {
            holder.scoreText.setText("");
            holder.scoreIcon.setImageResource(R.drawable.img_score_1);
        }
    }

}
