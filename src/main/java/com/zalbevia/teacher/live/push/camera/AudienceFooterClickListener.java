/*
 * Click listener that starts a refresh on the audience dialog's pull list; its body matches
 * AudienceHeaderClickListener.
 */
package com.zalbevia.teacher.live.push.camera;

import android.view.View;

class AudienceFooterClickListener implements View.OnClickListener {
  final AudienceDialogFragment dialog;

  AudienceFooterClickListener(AudienceDialogFragment dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.pullListView.startRefresh();
  }
}
