/*
 * Click listener that starts a refresh on the audience dialog's pull list; its body matches
 * AudienceFooterClickListener.
 */
package com.zalbevia.teacher.live.push.camera;

import android.view.View;

class AudienceHeaderClickListener implements View.OnClickListener {
  final AudienceDialogFragment dialog;

  AudienceHeaderClickListener(AudienceDialogFragment dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.pullListView.startRefresh();
  }
}
