/*
 * Shows one homework topic from the current HomeworkManager, picked by the "POSITION" argument, as
 * a list. The list's header holds the topic's title and its text, image, audio and video blocks,
 * and its rows are the topic's questions. onCreateView runs initData, initViews and renderAll in
 * that order, because the views need the inflater and managers from initData and rendering needs
 * the container and adapter from initViews. The host HwMixActivity is shared state: its student
 * homework status decides whether answers show, its videoViews list collects video players for
 * setEditable, and its interactionDisabled flag gates audio taps in TopicAudioClickListener.
 */
package com.zalbevia.teacher.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.hw.HwMixActivity;
import com.zalbevia.teacher.adapter.hwmix.HwMixQuestionAdapter;
import com.zalbevia.teacher.manager.AnimationManager;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.Topic;
import com.zalbevia.teacher.response.vo.TopicContent;
import com.zalbevia.view.VideoView;

import java.util.ArrayList;
import java.util.List;

public class HwMixFragment extends android.support.v4.app.Fragment {

    private Topic topic;

    HwMixActivity activity;
    HomeworkManager topicManager;
    AudioPlayerManager audioPlayer;
    AnimationManager audioAnimator;
    private LayoutInflater inflater;

    private LinearLayout topicContainer;
    private View headerView;
    public ListView listView;
    private HwMixQuestionAdapter questionAdapter;
    private View footerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an HwMixActivity, since any other Context fails this cast and every
        // later step reads fields of the activity.
        activity = (HwMixActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_hw_mix, null);
        initData();
        initViews(view);
        renderAll();
        return view;
    }

    private void initData() {
        inflater = LayoutInflater.from(activity);
        topicManager = HomeworkManager.getCurrent();
        audioPlayer = AudioPlayerManager.getInstance(activity);
        audioAnimator = AnimationManager.getInstance();
        // The fragment must be created with an arguments Bundle; getInt returns 0 when "POSITION"
        // is absent, so the first topic is shown.
        int index = getArguments().getInt("POSITION");
        topic = topicManager.getTopic(index);
    }

    private void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.hwmix_question_list);
        headerView = inflater.inflate(R.layout.header_hwmix, null);
        topicContainer = (LinearLayout) headerView.findViewById(R.id.hwmix_topic_container);
        // The header is added before setAdapter, which older Android ListView versions require; it
        // scrolls with the questions rather than staying fixed.
        listView.addHeaderView(headerView);
        questionAdapter = new HwMixQuestionAdapter(activity, R.layout.item_hwmix_question, new ArrayList<>());
        listView.setAdapter(questionAdapter);
        footerView = inflater.inflate(R.layout.footer_hwmix, null);
        listView.addFooterView(footerView);
    }

    private void renderAll() {
        // A status of 2 or 3 marks the topic confirmed before renderQuestions reads isConfirmed,
        // so answers show from the first draw; any other status leaves the flag as it was.
        if(activity.getStudentHomework().status == 2 || activity.getStudentHomework().status == 3) {
            topic.setConfirmed(true);
        }
        renderTopicContents();
        renderQuestions();
    }

    private void renderTopicContents() {

        // Clearing first keeps a repeated render from stacking a second title and second content
        // blocks.
        topicContainer.removeAllViews();

        // title
        if (topic.foreignTitle != null && !topic.foreignTitle.equals("")) {
            View topicView = inflater.inflate(R.layout.header_hwmix_topic, null);
            TextView titleView = (TextView) topicView.findViewById(R.id.hwmix_topicinfo);
            titleView.setText(topic.foreignTitle);
            topicContainer.addView(topicView);
        }

        // With no content holder or an empty content list, only the title, if any, is shown.
        if (null == topic.topicContents) {
            return;
        }

        List<TopicContent> topicContents = topic.topicContents.contents;

        if (topicContents == null || topicContents.size() <= 0) {
            return;
        }
        // topic contents
        for (TopicContent content : topicContents) {

            View itemView = inflater.inflate(R.layout.item_hwmix_topic, null);

            // Each item layout is switched on for the matching type only; a type other than 1 to 4
            // still adds the inflated item, with none of these setVisibility calls made.
            switch (content.type) {

                case 1:
                    itemView.findViewById(R.id.hwmix_topicinfo).setVisibility(View.VISIBLE);
                    TextView infoView = (TextView) itemView.findViewById(R.id.hwmix_topicinfo);
                    infoView.setText(content.text);
                    break;
                case 2:
                    itemView.findViewById(R.id.hwmix_image_container).setVisibility(View.VISIBLE);
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.hwmix_imageview);
                    // The image is loaded from the path toLocalPath returns for the URL, not from
                    // the URL itself.
                    ImageManager.getCachedInstance().loadImage(activity, topicManager.toLocalPath(content.imageUrl), imageView);
                    break;
                case 3:
                    ImageView audioView = (ImageView) itemView.findViewById(R.id.hwmix_topic_audio);
                    itemView.findViewById(R.id.hwmix_topic_audio_container).setVisibility(View.VISIBLE);
                    // The listener keeps this fragment, the content and the icon, so a tap can
                    // play this block's audio and animate this icon.
                    audioView.setOnClickListener(new TopicAudioClickListener(this, content, audioView));
                    break;
                case 4:
                    View videoContainer = itemView.findViewById(R.id.hwmix_video_container);
                    videoContainer.setVisibility(View.VISIBLE);
                    VideoView videoView = (VideoView) itemView.findViewById(R.id.hwmix_videoview);
                    videoView.loadVideo(topicManager.toLocalPath(content.videoUrl), content.text);
                    // Registering the player in the activity lets setEditable reach it, and the
                    // contains check keeps one entry per player.
                    if (!activity.videoViews.contains(videoView)) {
                        activity.videoViews.add(videoView);
                    }
                    videoView.hideFullScreenButton();
                    break;
            }

            topicContainer.addView(itemView);
        }
    }

    private void renderQuestions() {
        questionAdapter.clear();
        // Show-answer mode is set before the rows are added, so the first draw already uses it.
        questionAdapter.setShowAnswer(topic.isConfirmed());
        questionAdapter.addAll(topic.questions);
    }

    /**
     * Only the adapter's answer display changes; the topic's confirmed flag is left as it is, so a
     * rebuilt view reads that flag again.
     */
    public void setConfirmed(boolean confirmed) {
        questionAdapter.setShowAnswer(confirmed);
    }

    public void setEditable(boolean editable) {
        // TopicAudioClickListener checks this flag, so setEditable(false) makes the audio icons
        // ignore taps.
        activity.interactionDisabled = !editable;
        topicContainer.setClickable(editable);
        if (null != activity.videoViews) {
            // The list belongs to the activity, so this also reaches players that other
            // HwMixFragment instances on the same activity registered; false disables each surface
            // and hides its footer, while true re-enables surfaces but does not show footers.
            for (VideoView videoView : activity.videoViews) {
                videoView.setSurfaceViewEnable(editable);
                if (!editable) {
                    videoView.hideFooter();
                }
            }
        }
    }

    public void refreshQuestions() {
        // Redraws the existing rows without clearing or reloading the question list, so changes
        // made to the question objects themselves appear.
        questionAdapter.notifyDataSetChanged();
    }
}
