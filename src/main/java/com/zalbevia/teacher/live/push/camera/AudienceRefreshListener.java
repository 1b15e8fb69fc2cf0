/*
 * Pull-list refresh listener that sends every refresh request to the audience dialog's
 * loadAudience method.
 */
package com.zalbevia.teacher.live.push.camera;

import com.zalbevia.view.pulllistview.PullListView;

class AudienceRefreshListener implements PullListView.PullRefreshListener {
  final AudienceDialogFragment dialog;

  AudienceRefreshListener(AudienceDialogFragment dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onRefresh() {
    dialog.loadAudience();
  }
}
