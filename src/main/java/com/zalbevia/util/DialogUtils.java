/*
 * Builds and shows the app's dialogs: confirm and cancel prompts, a single-button notice, a
 * mobile-data warning during live streaming, a bottom action sheet and a video source chooser. The
 * showing methods that take a Context resolve it to an Activity through getActivity and return
 * without a dialog when that yields null. Button callbacks are wrapped in DismissingClickListener,
 * so the caller's handler runs first and the dialog is then cancelled. The confirm, single-button
 * and live dialogs skip show() while the activity is finishing.
 */
package com.zalbevia.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DialogUtils {

    public static void showConfirmDialog(Context c, String title,
                                         View.OnClickListener confirmListener,
                                         View.OnClickListener cancelListener){
        // No button text is passed, so the varargs array is empty and the layout's own confirm and
        // cancel labels stay.
        showConfirmDialogWithDetail(c, title, null, confirmListener, cancelListener);
    }

    public static void showConfirmDialogWithDetail(Context c, String title, String detail,
                                                   View.OnClickListener confirmListener,
                                                   View.OnClickListener cancelListener,
                                                   String ...buttonText) {

        showConfirmDialogFull(c, title, detail, confirmListener, cancelListener, null, buttonText);

    }

    public static void showConfirmDialogFull(Context c, String title, String detail,
                                             View.OnClickListener confirmListener,
                                             View.OnClickListener cancelListener, int[] buttonColors, String ...buttonText) {
        Activity context = getActivity(c);
        if(context == null){
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.dialog);

        View view = context.getLayoutInflater().inflate(R.layout.dialog_confirmcancel, null);
        ((TextView)view.findViewById(R.id.dialog_confirmcancel_title)).setText(title);
        TextView confirm = (TextView) view.findViewById(R.id.dialog_confirmcancel_confirm);
        TextView cancel = (TextView) view.findViewById(R.id.dialog_confirmcancel_cancel);
        if (buttonText != null) {
            if (buttonText.length > 0){
                confirm.setText(buttonText[0]);
            }
            if (buttonText.length > 1){
                cancel.setText(buttonText[1]);
            }
        }
        if (buttonColors != null){
            if (buttonColors.length > 0){
                confirm.setTextColor(buttonColors[0]);
            }
            if (buttonColors.length > 1){
                cancel.setTextColor(buttonColors[1]);
            }
        }

        // A null or empty detail leaves the detail view as the layout defines it.
        if(StringUtils.isNotEmpty(detail)){
            TextView detailView = (TextView)view.findViewById(R.id.dialog_confirmcancel_detail);
            detailView.setVisibility(View.VISIBLE);
            detailView.setText(detail);
        }

        view.findViewById(R.id.dialog_confirmcancel_confirm).setOnClickListener(new DismissingClickListener(confirmListener, dialog));
        view.findViewById(R.id.dialog_confirmcancel_cancel).setOnClickListener(new DismissingClickListener(cancelListener, dialog));
        // The dialog is not cancelable, so back presses and outside taps do nothing and only the
        // two buttons close it.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        // Skips show() for a finishing activity, so no window is added for an activity that is
        // closing.
        if (!context.isFinishing()){
            dialog.show();
        }
    }

    public static void showSingleButtonDialog(Context c, String title,
                                              View.OnClickListener clickListener){
        Activity context = getActivity(c);
        if(context == null){
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View view = context.getLayoutInflater().inflate(R.layout.dialog_confirmcancel, null);
        ((TextView)view.findViewById(R.id.dialog_confirmcancel_title)).setText(title);
        view.findViewById(R.id.dialog_confirmcancel_confirm).setOnClickListener(new DismissingClickListener(clickListener, dialog));
        // Hiding the cancel container leaves only the confirm button, which keeps the layout's
        // text.
        view.findViewById(R.id.dialog_confirmcancel_cancelcontainer).setVisibility(View.GONE);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        if (!context.isFinishing()){
            dialog.show();
        }
    }

    /**
     * Returns the dialog so the caller can dismiss it later, or null when no Activity is found.
     * The dialog is returned even when show() was skipped.
     */
    public static Dialog showLive4gDialog(Context c, boolean sameLive, final View.OnClickListener backgroundLivingListener, final View.OnClickListener stopLivingListener) {
        Activity context = getActivity(c);
        if(context == null){
            return null;
        }
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View view = context.getLayoutInflater().inflate(R.layout.dialog_live4g, null);
        dialog.setContentView(view);
        TextView content = (TextView) view.findViewById(R.id.dialog_live4g_content);
        TextView confirm = (TextView) view.findViewById(R.id.dialog_live4g_confirm);
        TextView cancel = (TextView) view.findViewById(R.id.dialog_live4g_cancel);
        // Only when sameLive is true are the texts replaced with the continue-or-stop wording;
        // otherwise the layout's texts stay. Confirm goes to backgroundLivingListener and cancel
        // to stopLivingListener.
        if(sameLive){
            content.setText("继续直播会产生通用流量费用\n建议您在Wi-Fi环境下直播");
            confirm.setText("继续直播");
            cancel.setText("停止直播");
        }

        confirm.setOnClickListener(new DismissingClickListener(backgroundLivingListener, dialog));
        cancel.setOnClickListener(new DismissingClickListener(stopLivingListener, dialog));
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        if (!context.isFinishing()){
            dialog.show();
        }
        return dialog;
    }

    public static void showBottomSheet(Context c, List<String> labels, List<View.OnClickListener> listeners){
        // Labels and listeners are paired by index, so both lists must be non-empty and the same
        // size; any other input shows nothing.
        if(labels == null || labels.size()==0 || listeners==null || listeners.size() == 0 || listeners.size() != labels.size()){
            return;
        }
        Activity context = getActivity(c);
        if(context == null){
            return;
        }

        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ll.setBackgroundColor(context.getResources().getColor(R.color.white));

        // With three labels the layout is item, divider, item, divider, item, then the cancel row.
        // The 2 px divider goes before every item except the first.
        for(int i=0; i<labels.size(); i++) {
            View option;
            if(i == 0) {
                option = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_item1, null);
            }else{
                option = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_item1, null);
                View divider = new View(context);
                divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
                divider.setBackgroundColor(context.getResources().getColor(R.color.gray_a));
                ll.addView(divider);
            }
            TextView tv = (TextView) option.findViewById(R.id.dialog_bottom_text);
            tv.setText(labels.get(i));
            View.OnClickListener listener = listeners.get(i);
            tv.setOnClickListener(new DismissAfterClickListener(listener, dialog));
            ll.addView(option);
        }

        View option = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_item2, null);
        option.findViewById(R.id.dialog_bottom_cancel).setOnClickListener(new DismissOnClickListener(dialog));
        ll.addView(option);

        dialog.setCancelable(true);
        dialog.setContentView(ll);
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity and a MATCH_PARENT width make the sheet span the bottom of the screen;
        // unlike the confirm dialogs, it closes on back presses and outside taps.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public static void showVideoSourceDialog(final BaseActivity c){
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        // The listener receives the chosen index, 0 for shooting a video and 1 for choosing a
        // local one, together with the activity it was built with.
        builder.setItems(new String[] {"拍摄视频", "选择本地视频"}, new CameraPermissionClickListener(c));
        builder.create().show();
    }

    public static Activity getActivity(Context c){
        // Only an Activity or the Application resolves, and for the Application the top activity
        // from ActivityUtils is used. Any other Context, including a ContextThemeWrapper around an
        // activity, gives null, and callers then show nothing.
        if(c == null){
            return null;
        }else if(c instanceof Activity){
            return (Activity)c;
        }else if(c instanceof Application){
            return ActivityUtils.getTopActivity();
        }else{
            return null;
        }
    }
}
