/*
 * Shows the result of an update check on the about screen. A network response is cast to
 * UpdateCheckResponse and drives the check-update row and a separate mark view. An update counts
 * only when the response flags one and also gives a non-empty download address. That outcome sets
 * a global flag, the visibility of both marks, the text colours and whether the row can be
 * clicked.
 */
package com.zalbevia.teacher.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.TeacherApp;
import com.zalbevia.teacher.response.UpdateCheckResponse;

import org.apache.commons.lang.StringUtils;

class AboutCheckUpdateCallback implements ResponseListener {
    final AboutActivity activity;
    final ImageView updateMark;

    AboutCheckUpdateCallback(AboutActivity activity, ImageView updateMark) {
        this.activity = activity;
        this.updateMark = updateMark;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast assumes the request was made for an update check; any other response type
        // throws ClassCastException here.
        this.showUpdateStatus((UpdateCheckResponse) response);
    }

    public void showUpdateStatus(UpdateCheckResponse updateCheckResponse) {

        // A flagged update with an empty or null address is treated as no update, so the row never
        // becomes clickable without somewhere to download from.
        boolean hasUpdate = updateCheckResponse.hasUpdate && !StringUtils.isEmpty(updateCheckResponse.downloadAddress);

        // All three views are looked up as children of the same about_checkupdate row, so the row
        // layout must contain these ids.
        TextView aboutCheckUpdateTitle = (TextView) activity
                .findViewById(R.id.about_checkupdate).findViewById(
                        R.id.item_about_title);
        TextView aboutCheckUpdateData = (TextView) activity
                .findViewById(R.id.about_checkupdate).findViewById(
                        R.id.item_about_data);
        View aboutCheckUpdateMark = activity.findViewById(R.id.about_checkupdate)
                .findViewById(R.id.item_about_mark);


        if (hasUpdate) {
            // TeacherApp.updateAvailable is only ever set to true here; the no-update branch
            // leaves it as it was.
            TeacherApp.updateAvailable = true;
            updateMark.setVisibility(View.VISIBLE);
            aboutCheckUpdateMark.setVisibility(View.VISIBLE);
            aboutCheckUpdateTitle.setTextColor(ContextCompat.getColor(activity,
                    R.color.black_d));
            aboutCheckUpdateData.setTextColor(ContextCompat.getColor(activity,
                    R.color.black_d));
            // The row is clickable only when an update exists, so a tap has something to act on.
            activity.findViewById(R.id.about_checkupdate).setClickable(true);
        } else {
            // The data view is made visible here so the already-latest message shows even if the
            // layout hid it.
            aboutCheckUpdateData.setVisibility(View.VISIBLE);
            aboutCheckUpdateData.setText("已是最新版本");
            aboutCheckUpdateTitle.setTextColor(ContextCompat.getColor(activity,
                    R.color.black_b));
            aboutCheckUpdateData.setTextColor(ContextCompat.getColor(activity,
                    R.color.black_b));
            updateMark.setVisibility(View.GONE);
            aboutCheckUpdateMark.setVisibility(View.GONE);
            activity.findViewById(R.id.about_checkupdate)
                    .setClickable(false);
        }
    }

    /**
     * A failed check leaves every view and the global flag unchanged.
     */
    @Override
    public void onFailure(BaseException exception, Throwable cause) {

    }
}
