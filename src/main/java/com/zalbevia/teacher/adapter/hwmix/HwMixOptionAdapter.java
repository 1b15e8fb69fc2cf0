/*
 * Renders the options of a mixed-media choice question in a grid. Each option appears either as an
 * audio option labeled with a letter or as an image option, and is colored by selection state or,
 * in answer mode, by correctness. An audio option also shows a playing animation when
 * AudioPlayerManager's current path equals the local path HomeworkManager derives from that
 * option's URL. The context must be an HwMixActivity. setAnswerMode and refresh both redraw every
 * cell, and hasCorrectAnswer uses the student homework status to choose between the live selection
 * and the recorded answer.
 */
package com.zalbevia.teacher.adapter.hwmix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.hw.HwMixActivity;
import com.zalbevia.teacher.manager.AnimationManager;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.QuestionSelection;

import java.util.List;

public class HwMixOptionAdapter extends ArrayAdapter<QuestionSelection> {

    /**
     * Holds the same list handed to the superclass. getCount and hasCorrectAnswer iterate over it.
     */
    private List<QuestionSelection> selections;
    private LayoutInflater inflater;
    /**
     * Maps option audio and image URLs to local paths, and holds the student homework that
     * hasCorrectAnswer reads.
     */
    private HomeworkManager mediaUrlHelper;
    private AnimationManager animationHelper;
    /**
     * Queried on every bind to decide whether an audio option is the one now playing.
     */
    private AudioPlayerManager audioManager;
    private Question question;
    private HwMixActivity activity;
    /**
     * Switches getView between the selection display and the correct/wrong display. It is set
     * through setAnswerMode.
     */
    private boolean answerMode = false;

    public HwMixOptionAdapter(Context context, int resource, List<QuestionSelection> selections,Question question) {
        super(context, resource, selections);
        // This cast throws ClassCastException unless the adapter is built from an HwMixActivity.
        this.activity = (HwMixActivity) context;
        this.audioManager = AudioPlayerManager.getInstance(context);
        this.animationHelper = AnimationManager.getInstance();
        this.mediaUrlHelper = HomeworkManager.getInstance(context);
        this.inflater = LayoutInflater.from(context);
        this.selections = selections;
        this.question = question;
    }


    /**
     * Redraws every cell, so playing indicators and colors are recomputed from the current audio
     * and selection state.
     */
    public void refresh() {
        this.notifyDataSetChanged();
    }


    /**
     * Counts the held list directly rather than asking the superclass.
     */
    public int getCount() {
        return selections.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionSelection selection = getItem(position);
        ViewHolder holder;
        // Inflates a cell and caches its views once. Recycled cells reuse the holder stored in
        // their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hwmix_grid, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.imageContainer = convertView.findViewById(R.id.hwmix_grid_image_container);
            holder.image = (ImageView) convertView.findViewById(R.id.hwmix_grid_imageview);
            holder.coverView = (ImageView) convertView.findViewById(R.id.hwmix_grid_imageview_cover);
            holder.voiceContainer = convertView.findViewById(R.id.hwmix_grid_voice_container);
            holder.optionText = (TextView) convertView.findViewById(R.id.hwmix_grid_option_text);
            holder.voiceView = (ImageView) convertView.findViewById(R.id.hwmix_grid_voice_view);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.root);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Audio takes precedence, so an option with both an audio URL and an image URL is shown as
        // audio.
        if (selection.audioUrl != null) {
            holder.voiceContainer.setVisibility(View.VISIBLE);
            holder.imageContainer.setVisibility(View.GONE);
            // The indicator is hidden by default and shown again below only if this option's audio
            // is the one playing.
            holder.voiceView.setVisibility(View.GONE);
            // The label is character code 65 plus position, so positions 0, 1 and 2 read A, B and
            // C.
            holder.optionText.setText("" + (char) (65 + position));
            // In answer mode the playing indicator can show on any option, whether chosen or not.
            if (answerMode) {
                //显示正确错误答案模式
                if (audioManager.isPlaying() && audioManager.getCurrentPath() != null
                        && audioManager.getCurrentPath().equals(mediaUrlHelper.toLocalPath(selection.audioUrl))) {
                    holder.voiceView.setVisibility(View.VISIBLE);
                    animationHelper.playFrameAnimation(holder.voiceView, R.drawable.img_voicegif_3, R.drawable.hwmix_selection_play);
                    AnimationManager.getInstance().springScale(holder.voiceContainer);
                } else {
                    holder.voiceView.setVisibility(View.GONE);
                }

                // An option counts as chosen if it is selected now or listed in the recorded
                // answer. An unchosen correct option is shown green, and an unchosen wrong one
                // keeps the neutral audio style.
                if ((!selection.isSelected) && (question.answer == null || question.answer.answerSelectionData == null || !question.answer.answerSelectionData.selectionIds.contains(selection.id))) {
                    if (selection.isAnswer) {
                        holder.optionText.setTextColor(activity.getResources().getColor(R.color.white));
                        holder.optionText.setBackgroundResource(R.drawable.btn_hwmix_audio_green);
                    } else {
                        holder.optionText.setTextColor(activity.getResources().getColor(R.color.black_d));
                        holder.optionText.setBackgroundResource(R.drawable.btn_hwmix_select_audio);
                    }
                } else {
                    // A chosen option always gets white text, on green if correct and on red if
                    // wrong.
                    holder.optionText.setTextColor(activity.getResources().getColor(R.color.white));
                    if (selection.isAnswer) {
                        holder.optionText.setBackgroundResource(R.drawable.btn_hwmix_audio_green);
                    } else {
                        holder.optionText.setBackgroundResource(R.drawable.btn_hwmix_audio_red);
                    }
                }
            } else {
                //普通点击选中模式
                if (selection.isSelected) {
                    // In the normal mode only a selected option can show the playing indicator.
                    // Unselected options always hide it.
                    holder.optionText.setTextColor(activity.getResources().getColor(R.color.white));
                    holder.optionText.setSelected(true);
                    // Playback is matched by local path, so the indicator follows the file
                    // AudioPlayerManager is playing rather than the option URL itself.
                    if (audioManager.isPlaying() && audioManager.getCurrentPath() != null
                            && audioManager.getCurrentPath().equals(mediaUrlHelper.toLocalPath(selection.audioUrl))) {
                        holder.voiceView.setVisibility(View.VISIBLE);
                        animationHelper.playFrameAnimation(holder.voiceView, R.drawable.img_voicegif_3, R.drawable.hwmix_selection_play);
                        AnimationManager.getInstance().springScale(holder.voiceContainer);
                    } else {
                        holder.voiceView.setVisibility(View.GONE);
                    }
                } else {
                    holder.optionText.setTextColor(activity.getResources().getColor(R.color.black_d));
                    holder.optionText.setSelected(false);
                    holder.voiceView.setVisibility(View.GONE);
                }
            }
        } else if (selection.imageUrl != null) {
            // The two containers are toggled on every bind because a recycled cell may have been
            // an audio option before.
            holder.imageContainer.setVisibility(View.VISIBLE);
            holder.voiceContainer.setVisibility(View.GONE);
            // An empty URL shows the placeholder image instead of loading one.
            if (selection.imageUrl != null && selection.imageUrl.length() > 0) {
                // Loads the image from the local path that HomeworkManager derives from the URL.
                ImageManager.getCachedInstance().loadImage(activity, mediaUrlHelper.toLocalPath(selection.imageUrl), holder.image);
            } else {
                holder.image.setImageResource(R.drawable.img_eval_noneselec);
            }

            if (answerMode) {
                // Uses the same chosen test as for audio, but here a translucent cover marks the
                // result. A correct option gets a green cover whether chosen or not, a chosen
                // wrong option gets a red cover, and an unchosen wrong option gets none.
                if ((!selection.isSelected) && (question.answer == null || question.answer.answerSelectionData == null || !question.answer.answerSelectionData.selectionIds.contains(selection.id))) {
                    if (selection.isAnswer) {
                        holder.coverView.setVisibility(View.VISIBLE);
                        holder.coverView.setBackgroundColor(activity.getResources().getColor(R.color.green_a_trans));
                    } else {
                        holder.coverView.setVisibility(View.GONE);
                        holder.coverView.setBackgroundResource(R.drawable.bg_blueboard);
                    }
                } else {
                    holder.coverView.setVisibility(View.VISIBLE);
                    if (selection.isAnswer) {
                        holder.coverView.setBackgroundColor(activity.getResources().getColor(R.color.green_a_trans));
                    } else {
                        holder.coverView.setBackgroundColor(activity.getResources().getColor(R.color.red_a_trans));
                    }
                }
            } else {
                // Outside answer mode the cover marks a selected image, and its container springs
                // on every redraw.
                if (selection.isSelected) {
                    holder.coverView.setVisibility(View.VISIBLE);
                    AnimationManager.getInstance().springScale(holder.imageContainer);
                } else {
                    holder.coverView.setVisibility(View.GONE);
                }
            }
        }else{
            // An option with neither an audio nor an image URL shows neither container.
            holder.imageContainer.setVisibility(View.GONE);
            holder.voiceContainer.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Follows the same rule as HwMixListAdapter.hasCorrectAnswer. Status 1 checks the current
     * selection, and any other status checks the recorded selection ids.
     */
    public boolean hasCorrectAnswer() {
        if (mediaUrlHelper.getStudentHomework().status == 1) {
            //按当前选中的选项判断
            for (QuestionSelection selection : selections) {
                if (selection.isSelected && selection.isAnswer) return true;
            }
            return false;
        } else {
            //按作答记录中的选项判断
            for (QuestionSelection selection : selections) {
                // A missing answer or selection data means not chosen, as in getView.
                if (question.answer != null && question.answer.answerSelectionData != null
                        && question.answer.answerSelectionData.selectionIds.contains(selection.id) && selection.isAnswer)
                    return true;
            }
            return false;
        }
    }


    /**
     * Caches a grid cell's child views across recycling.
     */
    public static final class ViewHolder {
        private View imageContainer;
        private ImageView image;
        private ImageView voiceView;
        public TextView optionText;
        private View voiceContainer;
        private ImageView coverView;
        RelativeLayout container;
    }


    /**
     * Redraws all cells so the chosen mode applies at once.
     */
    public void setAnswerMode(boolean isEnabled) {
        this.answerMode = isEnabled;
        this.notifyDataSetChanged();
    }
}
