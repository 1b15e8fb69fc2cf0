/*
 * Merges a freshly fetched homework's counters into the matching list entry, then drops that entry
 * if it no longer needs attention. The entry is matched by id.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.ClassHwInfoResponse;
import com.zalbevia.teacher.response.vo.ClassHomework;

class ClassHwInfoCallback implements ResponseListener {

    ClassHwInfoCallback(ClassHomeworkFragment fragment) {
        this.fragment = fragment;
    }

    ClassHomeworkFragment fragment;

    @Override
    public void onSuccess(BaseResponse baseResponse) {

        handleHwInfo((ClassHwInfoResponse) baseResponse);
    }

    public void handleHwInfo(ClassHwInfoResponse response) {
        fragment.dismissLoadingOverlay();
        ClassHomework updated = response.classHomework;
        // Only the first entry with the same id is changed; if none matches, the list stays as it
        // is and the adapter is not notified.
        for (int i = 0; i < fragment.homeworks.size(); i++) {
            ClassHomework homework = fragment.homeworks.get(i);
            if (!(updated.id == homework.id)) {
                continue;
            }
            // The five counters are copied onto the existing object, so the adapter's reference
            // stays valid and no new row is made.
            homework.practiceUnviewedCount = updated.practiceUnviewedCount;
            homework.finishedCount = updated.finishedCount;
            homework.unfinishedCount = updated.unfinishedCount;
            homework.judgedCount = updated.judgedCount;
            homework.giveupCount = updated.giveupCount;

            // The type is resolved from the merged object. Example: a type 14 homework whose
            // unviewed count is now 0 is removed, while a type 3 homework with finished count 2
            // stays.
            byte chType = homework.resolveHomeworkType();
            // types 14, 15, 17 and 18 leave the list once nothing is unviewed, the others once nothing is finished
            if (chType == 14 || chType == 15
                    || chType == 17
                    || chType == 18) {
                if (homework.practiceUnviewedCount == 0) {
                    fragment.homeworks.remove(homework);
                }
            } else {
                if (homework.finishedCount == 0) {
                    fragment.homeworks.remove(homework);
                }
            }

            fragment.adapter.notifyDataSetChanged();
            // Removing the entry during the loop is fine only because the loop stops here right
            // after.
            break;
        }
    }

    @Override
    public void onFailure(BaseException ex, Throwable throwable) {
        fragment.dismissLoadingOverlay();
        fragment.networkManager.handleError(ex, throwable);

    }
}
