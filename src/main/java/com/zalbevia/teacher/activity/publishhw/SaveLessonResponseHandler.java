/*
 * Handles the reply to saving a lesson: on success it builds a Lesson from the returned id and the
 * stored lessonInfo, puts it first in the book's lessons and into the class list's lesson row; on
 * failure it hides loading and reports the error.
 */
package com.zalbevia.teacher.activity.publishhw;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.adapter.clazz.PublishSelectAdapter;
import com.zalbevia.teacher.response.IdResponse;
import com.zalbevia.teacher.response.vo.Lesson;

class SaveLessonResponseHandler implements ResponseListener {
    final MixPublishActivity activity;
    final String lessonInfo;

    SaveLessonResponseHandler(MixPublishActivity activity, String lessonInfo) {
        this.activity = activity;
        this.lessonInfo = lessonInfo;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleIdResponse((IdResponse) response);
    }

    public void handleIdResponse(IdResponse response) {
        activity.hideLoading();
        Lesson lesson = new Lesson();
        lesson.id = (int) response.id;
        lesson.info = lessonInfo;
        // set replaces index 0, so the book's lessons list must already hold at least one entry.
        activity.book.lessons.set(0, lesson);
        PublishSelectAdapter.SelectItem item = new PublishSelectAdapter.SelectItem((byte) 2, lesson, false);
        // Replace the first lesson item, or position 0 when there is none
        int lessonPosition = 0;
        // The scan stops at the first item of type 2; if none matches, lessonPosition stays 0 and
        // the first row is overwritten.
        for (int i = 0; i < activity.classAdapter.getData().size(); i++) {
            if (((PublishSelectAdapter.SelectItem) activity.classAdapter.getItem(i)).type == 2) {
                lessonPosition = i;
                break;
            }
        }
        activity.classAdapter.getData().set(lessonPosition, item);
        // The adapter position adds getHeaderLayoutCount because data rows follow any headers;
        // with one header, data index 2 refreshes adapter row 3.
        activity.classAdapter.notifyItemChanged(lessonPosition + activity.classAdapter.getHeaderLayoutCount());
    }

    @Override
    public void onFailure(BaseException e, Throwable cause) {
        activity.hideLoading();
        activity.networkManager.handleError(e, cause);
    }
}
