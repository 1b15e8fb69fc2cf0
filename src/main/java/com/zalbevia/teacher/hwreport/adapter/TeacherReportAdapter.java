/*
 * List adapter for the teacher-feedback section of the report. Each row shows the question's
 * display index, a read-only five-star rating from the teacher score, the text comment, and a
 * playable voice button when a comment audio URL exists. It shares the audio player and animation
 * singletons with CommentAudioClickListener, which sets currentQuestion on play. getView uses that
 * field with the player's playing state to restart the animation on the row of the question being
 * heard. The context must be a HwReportActivity.
 */
package com.zalbevia.teacher.hwreport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.hw.HwReportActivity;
import com.zalbevia.teacher.manager.AnimationManager;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.vo.Question;

import java.util.List;

public class TeacherReportAdapter extends ArrayAdapter<Question> {
    private LayoutInflater inflater;
    private HwReportActivity activity;
    AnimationManager animationManager;
    AudioPlayerManager audioPlayerManager;
    private HomeworkManager homeworkManager;
    private boolean pending = false;
    /**
     * Set by CommentAudioClickListener and not cleared in this class, so it only matters together
     * with audioPlayerManager.isPlaying().
     */
    Question currentQuestion;

    public TeacherReportAdapter(Context context, int resource, List<Question> objects) {
        super(context, resource, objects);
        this.activity = (HwReportActivity) context;
        this.inflater = LayoutInflater.from(context);
        animationManager = AnimationManager.getInstance();
        audioPlayerManager = AudioPlayerManager.getInstance(context);
        homeworkManager = HomeworkManager.getCurrent();
    }

    final class ViewHolder {
        TextView indexText;
        RatingBar ratingBar;
        TextView commentText;
        View voiceLayout;
        ImageView voiceImg;

        private ViewHolder() {
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_report_teacher, null);
            holder = new ViewHolder();
            holder.indexText = (TextView) convertView.findViewById(R.id.item_teacher_index);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.item_teacher_ratingbar);
            holder.commentText = (TextView) convertView.findViewById(R.id.item_teacher_comment);
            holder.voiceLayout = convertView.findViewById(R.id.item_teacher_voice);
            holder.voiceImg = (ImageView) convertView.findViewById(R.id.item_teacher_voice_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Question question = getItem(position);

        //绑定当前选项序列
        holder.indexText.setText(question.nativeIndex + ":");

        //绑定分数
        holder.ratingBar.setNumStars(5);
        // An indicator bar ignores touches, so the score cannot be edited from this list.
        holder.ratingBar.setIsIndicator(true);
        // The score is divided by 20 to give stars: 70 becomes 3.5. A null score resets the bar to
        // zero, so a recycled row does not keep the previous question's stars.
        if (question.answer.score != null) {
            holder.ratingBar.setRating(question.answer.score / 20f);
        } else {
            holder.ratingBar.setRating(0f);
        }

        //显示或隐藏批注
        if (question.answer.comment != null) {
            holder.commentText.setVisibility(View.VISIBLE);
            holder.commentText.setText(question.answer.comment);
        } else {
            holder.commentText.setVisibility(View.GONE);
        }

        //显示或隐藏音频
        if (question.answer.commentUrl != null) {
            holder.voiceLayout.setVisibility(View.VISIBLE);
            // The listener receives the local file path derived from the URL, so playback reads
            // the local copy.
            String audioPath = homeworkManager.toLocalPath(question.answer.commentUrl);
            holder.voiceLayout.setOnClickListener(new CommentAudioClickListener(this, audioPath, question, holder));
        } else {
            holder.voiceLayout.setVisibility(View.GONE);
        }

        //若当前音频播放中，播放动画
        if (audioPlayerManager.isPlaying() && currentQuestion != null && currentQuestion == question) {
            animationManager.playFrameAnimation(holder.voiceImg, R.drawable.img_questionaudio_n, R.drawable.anim_hwmix_question_audio);
        } else {
            holder.voiceImg.setImageResource(R.drawable.img_questionaudio_n);
        }

        return convertView;
    }
}
