/*
 * Shows the live room audience as a bottom dialog holding a pull-to-refresh list backed by
 * AudienceAdapter. onAttach must run first, since it supplies the host activity and the API client
 * that onCreateDialog and loadAudience use. onCreateDialog reads the live id from the arguments,
 * wires the dismiss, hint, refresh and cancel views, and starts a refresh at once. loadAudience
 * hides the hint view and requests the audience brief, whose reply goes to AudienceCountCallback.
 */
package com.zalbevia.teacher.live.push.camera;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.AccountApiClient;
import com.zalbevia.teacher.response.vo.ClazzLiveroomAudience;
import com.zalbevia.view.pulllistview.PullListView;
import com.zalbevia.view.pulllistview.PullListViewHelper;

import java.util.ArrayList;

/**
 * Internal class to show the audience list dialog.
 */
public class AudienceDialogFragment extends DialogFragment {

    BaseActivity activity;
    Dialog dialog;
    AccountApiClient manager;

    int liveId;
    View dialogContainer;
    PullListView pullListView;
    AudienceAdapter adapter;
    View hintView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other context makes this cast throw
        // ClassCastException.
        activity = (BaseActivity)context;
        manager = new AccountApiClient(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.setContentView(R.layout.dialog_push_audience);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        // The arguments bundle must be set before the dialog is created, because getArguments() is
        // read without a null check; a missing key gives live id 0.
        liveId = getArguments().getInt("LIVE_ID", 0);

        dialog.findViewById(R.id.root).setOnClickListener(new DismissClickListener(this));
        dialogContainer = dialog.findViewById(R.id.dialog_container);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)dialogContainer.getLayoutParams();
        // The top margin is 30% of the screen height, e.g. 576 px on a screen 1920 px tall, so the
        // space above the container belongs to the root view, whose click dismisses the dialog.
        params.setMargins(0, (int)(ScreenUtils.getScreenHeight() * 0.3), 0, 0);
        dialogContainer.setLayoutParams(params);

        hintView = dialog.findViewById(R.id.hintview);
        ImageView hintviewImage = (ImageView)hintView.findViewById(R.id.hintview_image);
        hintviewImage.setImageResource(R.drawable.bg_nonenet);
        hintView.setOnClickListener(new AudienceHeaderClickListener(this));

        pullListView = (PullListView) dialog.findViewById(R.id.pulllistview);
        pullListView = PullListViewHelper.setup(activity, pullListView);
        pullListView.setRefreshListener(new AudienceRefreshListener(this));
        pullListView.setMoreEnable(false);
        // The adapter starts with an empty list.
        adapter = new AudienceAdapter(activity, R.layout.item_push_audience, new ArrayList<ClazzLiveroomAudience>(), liveId);
        pullListView.setAdapter(adapter);

        dialog.findViewById(R.id.refresh_btn).setOnClickListener(new AudienceFooterClickListener(this));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new AudienceDialogDismissListener(this));

        pullListView.startRefresh();

        return dialog;
    }

    final void loadAudience() {
        // hintView is assigned in onCreateDialog, so this must not be called before the dialog has
        // been created.
        hintView.setVisibility(View.GONE);
        manager.loadLiveroomAudienceBrief(liveId, new AudienceCountCallback(this));
    }
}
