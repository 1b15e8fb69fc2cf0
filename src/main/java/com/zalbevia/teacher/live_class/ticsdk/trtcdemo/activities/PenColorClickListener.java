/*
 * Handles the brush color popup. Each of the five color ids sets the activity's brushColor to the
 * matching TrtcDemoConfig.Color2 value, refreshes the paint icon and closes the popup. Any other
 * id leaves both the color and the popup unchanged.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;
import android.widget.PopupWindow;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.live_class.ticsdk.trtcdemo.TrtcDemoConfig;

class PenColorClickListener implements View.OnClickListener {

    final TICClassMainLandScopeActivity activity;
    final PopupWindow popupWindow;

    PenColorClickListener(TICClassMainLandScopeActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if(id == R.id.psp_red) {
            // brushColor is stored on the activity, so the chosen color stays in effect after the
            // popup closes.
            activity.brushColor = TrtcDemoConfig.Color2.RED;
            activity.updatePaintIcon();
            popupWindow.dismiss();
        } else if(id == R.id.psp_green) {
            activity.brushColor = TrtcDemoConfig.Color2.GREEN;
            activity.updatePaintIcon();
            popupWindow.dismiss();
        } else if(id == R.id.psp_blue) {
            activity.brushColor = TrtcDemoConfig.Color2.BLUE;
            activity.updatePaintIcon();
            popupWindow.dismiss();
        } else if(id == R.id.psp_yellow) {
            activity.brushColor = TrtcDemoConfig.Color2.YELLOW;
            activity.updatePaintIcon();
            popupWindow.dismiss();
        } else if(id == R.id.psp_black) {
            activity.brushColor = TrtcDemoConfig.Color2.BLACK;
            activity.updatePaintIcon();
            popupWindow.dismiss();
        }
    }
}
