/*
 * Response listener for the homework info request. It reports at most one question with a missing
 * answer to the server, then stores the response on the activity and its data manager. Unless the
 * status is 3, a present suggested score is turned into a score. It then either starts the
 * practice download or shows an unsupported-questions hint. On failure it reports the error, ends
 * loading and shows the no-network hint.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.HomeworkRequestManager;
import com.zalbevia.teacher.response.HwInfoResponse;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.Topic;

/**
 * Handles the homework info loaded for {@link StudentHwCoverActivity}.
 */
class StudentHwInfoCallback implements ResponseListener {
    final StudentHwCoverActivity activity;

    StudentHwInfoCallback(final StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast assumes the request returns an HwInfoResponse; any other response type throws
        // ClassCastException.
        handleHwInfo((HwInfoResponse) response);
    }

    public void handleHwInfo(final HwInfoResponse hwInfo) {
        // Report only the first question whose answer came back missing
        flag:
        for (Topic t : hwInfo.homework.topics) {
            for (Question q : t.questions) {
                // A missing answer is a null answer or an answer id of 0, and it counts only when
                // the homework mode is not 1 and its type is not 19.
                if ((null == q.answer || q.answer.id == 0)
                        && hwInfo.homework.mode != 1 && hwInfo.homework.type != 19) {
                    String msg;
                    if (null == q.answer) {
                        msg = "Answer is null from server";
                    } else {
                        msg = "AnswerId is 0 from server";
                    }
                    HomeworkRequestManager.getInstance().submitAnswer(hwInfo.homework.id, hwInfo.studentHomework.id, q.id, msg);
                    break flag;
                }

            }
        }



        activity.hwInfoResponse = hwInfo;
        activity.homework = hwInfo.homework;
        activity.studentHomework = hwInfo.studentHomework;

        // The data manager is loaded before isArrangeable is checked below.
        activity.dataManager.loadHomeworkInfo(activity.hwInfoResponse);

        // A status of 3 keeps the stored score; otherwise a present suggestScore is scaled as a
        // percentage of fullScore, e.g. suggestScore 80 with fullScore 50 gives 80 * 50 / 100 =
        // 40.
        if (activity.studentHomework.status != 3
                && activity.studentHomework.suggestScore != null) {
            activity.studentHomework.score = activity.studentHomework.suggestScore *
                    (activity.studentHomework.fullScore) / 100;
        }

        if (activity.dataManager.isArrangeable()) {
            activity.downloadPractice();
        } else {
            // Loading ends here because no download follows on this branch.
            activity.hideLoading();
            activity.showHintView(R.drawable.img_unsupported_questions, null);
        }
    }

    @Override
    public void onFailure(final BaseException error, final Throwable t) {
        activity.networkManager.handleError(error, t);
        activity.hideLoading();
        activity.showHint(R.drawable.bg_nonenet);
    }
}
