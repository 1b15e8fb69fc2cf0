/*
 * Click handler given to the size-limit confirm dialog; it keeps the item listener that raised
 * that dialog.
 */
package com.zalbevia.teacher.txvideosdk.videochoose;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
  final VideoItemClickListener itemListener;
  ConfirmClickListener(VideoItemClickListener itemListener){
    this.itemListener = itemListener;
  }

  @Override
  public void onClick(View view) {

  }
}
