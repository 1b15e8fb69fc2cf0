/*
 * Shows or hides AboutActivity's changelog badge after a teacher-info request. On success the
 * response is cast and passed to updateBadge. On failure the info held by TeacherManager is
 * checked the same way. In both paths the badge is visible only when a last changelog version
 * exists and its stored read flag is false.
 */
package com.zalbevia.teacher.activity;

import android.view.View;
import android.widget.ImageView;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.TeacherInfoResponse;
import com.zalbevia.util.StorageUtils;

import org.apache.commons.lang.StringUtils;

class ChangelogBadgeListener implements ResponseListener {
    final AboutActivity activity;
    final ImageView imageView;

    ChangelogBadgeListener(AboutActivity activity,ImageView imageView){
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess(BaseResponse rawResponse) {
        // The cast throws ClassCastException if this listener receives any response type other
        // than TeacherInfoResponse.
        updateBadge( (TeacherInfoResponse)rawResponse);
    }

    /**
     * hideBadge starts true, so a null info or an empty version hides the badge. For example,
     * version "3" with no stored HAS_READ_CHANGELOG3 flag reads the default false, and the badge
     * shows.
     */
    public void updateBadge(TeacherInfoResponse info){
        boolean hideBadge = true;
        if ( info != null && StringUtils.isNotEmpty(info.lastChangelogVersion)){
            hideBadge = StorageUtils.getBoolean(activity, "com_tiantian_student_perpetual","HAS_READ_CHANGELOG"+info.lastChangelogVersion,false);
        }
        imageView.setVisibility( hideBadge ? View.GONE : View.VISIBLE );
    }

    @Override
    public void onFailure(BaseException error, Throwable cause) {
        // Falls back to the locally held teacher info so the badge still follows the last known
        // version when the request fails; the check repeats updateBadge.
        TeacherInfoResponse info = TeacherManager.getInstance(activity).getTeacherInfo();
        boolean hideBadge = true;
        if ( info != null && StringUtils.isNotEmpty(info.lastChangelogVersion)){
            hideBadge = StorageUtils.getBoolean(activity, "com_tiantian_student_perpetual","HAS_READ_CHANGELOG"+ info.lastChangelogVersion,false);
        }
        imageView.setVisibility( hideBadge ? View.GONE : View.VISIBLE );
    }
}
