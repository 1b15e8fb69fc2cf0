/*
 * Opens the content of the cover's homework in a viewer chosen by the resolved homework type. Most
 * types start a screen directly with the homework. Type 5 plays the first topic's media from its
 * local path, and type 3 previews the current topic's images. Types 14, 15, 17 and 18 first fetch
 * config 4, so that VAppLaunchFourCallback can open a web page. Unlisted types only show a toast.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.activity.publishhw.AddMicroLessonContentActivity;
import com.zalbevia.teacher.activity.questionBank.hw.QBHwCommonActivity;
import com.zalbevia.teacher.response.vo.Topic;
import com.zalbevia.teacher.response.vo.TopicContent;
import com.zalbevia.teacher.response.vo.TopicContents;
import com.zalbevia.view.ImagePreviewDialog;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

class ContentClickListener implements View.OnClickListener {
    final HwCoverActivity activity;

    ContentClickListener(HwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (activity.homework.resolveHomeworkType()) {
            case 1:
            case 10:
            case 9:
            case 4:
                HwContentActivity.start(v.getContext(), activity.homework.homework, 3);
                break;
            case 6:
                NewClickReadActivity.launchForHomework(v.getContext(), activity.homework.homework, 2);
                break;
            case 7:
            case 8:
                SongActivity.start(v.getContext(), activity.homework.homework, (byte) 2);
                break;
            case 5:
                // Reads topics.get(0), so this type needs at least one topic; homeworkManager maps
                // the media URL to its local path.
                activity.gotoVideo(v.getContext(), activity.homeworkManager.toLocalPath(activity.homework.homework.topics.get(0).mediaUrl), activity.homework.homework.info);
                break;
            case 3:
                // Only contents with a non-empty imageUrl are added, each as a local path; a null
                // topic or empty contents leave the list empty, which leads to the toast.
                ArrayList<String> images = new ArrayList<String>();
                Topic topic = activity.homeworkManager.getCurrentTopic();
                if (topic != null && topic.topicContents != null && topic.topicContents.contents!= null
                        && topic.topicContents.contents.size() > 0) {
                    for (TopicContent content : topic.topicContents.contents) {
                        if (StringUtils.isNotEmpty(content.imageUrl)) {
                            images.add(activity.homeworkManager.toLocalPath(content.imageUrl));
                        }
                    }
                }
                if (images.size() > 0) {
                    // The preview is shown on activity.mActivity rather than on the clicked view's
                    // context.
                    ImagePreviewDialog.show(activity.mActivity, images);
                } else {
                    activity.showText("练习内容无图片");
                }
                break;
            case 11:
                HwCommonActivity.start(v.getContext(), activity.homework.homework, true);
                break;
            case 13:
            case 19:
                // Also reads the first topic, so these types need at least one topic as well.
                TopicContents contents = activity.homework.homework.topics.get(0).topicContents;
                AddMicroLessonContentActivity.launchWithTopic(v.getContext(), contents);
                break;
            case 14:
            case 15:
            case 17:
            case 18:
                // Loading stays up until VAppLaunchFourCallback answers; it hides loading on
                // success and on failure.
                activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
                activity.networkManager.loadVAppConfig(4, new VAppLaunchFourCallback(this));
                break;
            case 16:
                QBHwCommonActivity.start(v.getContext(), activity.homework.homework, (byte) 3);
                break;
            default:
                activity.showText("暂不支持的练习类型");
                break;
        }
    }
}
