/*
 * Click listener that dismisses the Dialog held in the given AudienceDialogFragment's dialog
 * field.
 */
package com.zalbevia.teacher.live.push.camera;

import android.view.View;

class AudienceDialogDismissListener implements View.OnClickListener {
  final AudienceDialogFragment dialog;

  AudienceDialogDismissListener(AudienceDialogFragment dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dialog.dismiss();
  }
}
