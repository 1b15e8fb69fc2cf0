/*
 * Fills the audience dialog from the server's audience-list reply by working directly on the
 * dialog's adapter, pull list, manager and hint view. On success the adapter contents are replaced
 * by the response's classes. On failure the error goes to the dialog's manager, the refresh is
 * marked failed and the hint view is shown.
 */
package com.zalbevia.teacher.live.push.camera;

import android.view.View;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.LiveroomAudienceResponse;
import com.zalbevia.teacher.response.vo.ClazzLiveroomAudience;

class AudienceCountCallback implements ResponseListener {

  AudienceCountCallback(AudienceDialogFragment dialog) {
    this.dialog = dialog;
  }

  final AudienceDialogFragment dialog;

  @Override
  public void onSuccess(BaseResponse response) {
    handleAudienceResponse(((LiveroomAudienceResponse) response));
  }

  public void handleAudienceResponse(LiveroomAudienceResponse response) {

    dialog.adapter.clear();

    // When there is a count of other viewers, one extra entry holding only that count is appended
    // to the end of classes, so classes must be non-null here.
    if (response.otherAudienceCount != null) {
      ClazzLiveroomAudience otherClazz = new ClazzLiveroomAudience();
      otherClazz.otherAudienceCount = response.otherAudienceCount;
      response.classes.add(otherClazz);
    }

    dialog.adapter.addAll(response.classes);
    dialog.adapter.notifyDataSetChanged();
    dialog.pullListView.refreshComplete();
  }

  @Override
  public void onFailure(BaseException exception, Throwable e) {
    dialog.manager.handleError(exception, e);
    dialog.pullListView.refreshFailed();
    dialog.hintView.setVisibility(View.VISIBLE);
  }
}
