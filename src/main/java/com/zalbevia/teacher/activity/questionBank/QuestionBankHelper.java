/*
 * Provides static entry points for the question bank. requestPreview shows a loading view and
 * requests a preview homework; its callback may later call submitHomework, which shows the
 * progress view at 0 and submits the current homework. buildLessonInfo builds the label text for
 * the selected lessons.
 */
package com.zalbevia.teacher.activity.questionBank;

import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.vo.Book;
import com.zalbevia.teacher.response.vo.Lesson;

import java.util.List;

public class QuestionBankHelper {
    public static void requestPreview(BaseActivity activity, List<Integer> questionIds, List<Lesson> lessons, Book book,
                                      boolean isToMixPublish) {
        activity.showLoading("", BaseActivity.STYLE_TRANSPARENT);
        activity.getNetworkManager()
                .previewHw(Byte.valueOf((byte) 16), Byte.valueOf((byte) 4), "预览", null, questionIds,
                        new PreviewHomeworkCallback(activity, lessons, book, isToMixPublish));
    }

    public static void submitHomework(BaseActivity activity, byte hwType) {
        activity.showProgressView();
        activity.updateProgressView(0.0f);
        HomeworkManager.getCurrent().startSubmit(activity.getNetworkManager(), false, new SubmitHomeworkCallback(activity, hwType));
    }

    static String buildLessonInfo(List<Lesson> lessons) {
        StringBuilder sb = new StringBuilder();
        sb.append("精选习题:");
        // Stays true until a lesson with non-null info is found; only that first info is appended.
        boolean hasEmptyInfo = true;
        for (Lesson lesson : lessons) {
            if (lesson.info != null) {
                sb.append(lesson.info);
                hasEmptyInfo = false;
                break;
            }
        }
        // With no info found, the result is the prefix alone, so its trailing colon is removed.
        // For example, an empty list, or lessons whose info is all null, gives the prefix without
        // the colon.
        if (hasEmptyInfo && sb.length() > 0
                && sb.indexOf(":") == sb.length() - 1) {
            sb.deleteCharAt(sb.lastIndexOf(":"));
        }
        return sb.toString();
    }
}
