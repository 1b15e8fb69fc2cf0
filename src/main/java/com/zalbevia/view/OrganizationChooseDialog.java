/*
 * Bottom-anchored, full-screen dialog fragment that lists organizations and lets the user pick
 * one. The show method packs the list as JSON and the starting index into the fragment arguments.
 * onCreateDialog builds the window, loadArguments parses the arguments back, and initViews wires
 * the list and buttons. The currentIndex field is the selection state shared by three parts: the
 * adapter highlights that row, the item click listener changes it and the confirm listener reports
 * it through listener. The close listener dismisses without reporting.
 */
package com.zalbevia.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.response.vo.Organization;
import com.zalbevia.util.StorageUtils;

import java.util.List;

public class OrganizationChooseDialog extends DialogFragment {

    OrganizationAdapter adapter;
    BaseActivity activity;
    private Dialog dialog;
    private List<Organization> organizations;
    int currentIndex;
    OnOrganizationChosenListener listener;

    /**
     * The list travels as a JSON string and the index as an int in the arguments, while the
     * listener is set directly on the new instance before it is shown.
     */
    public static OrganizationChooseDialog show(BaseActivity activity, List<Organization> organizations, int currentIndex, OnOrganizationChosenListener listener) {
        OrganizationChooseDialog dialog = new OrganizationChooseDialog();
        Bundle args = new Bundle();
        args.putString("PARAMS_ORGANIZATION_LIST", StorageUtils.toJson(organizations));
        args.putInt("PARAMS_CURRENT_SHOW_ORG_INDEX", currentIndex);
        dialog.setArguments(args);
        dialog.setOnOrganizationChosenListener(listener);
        dialog.show(activity.getSupportFragmentManager(), "OrganizationChooseDialog");
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host as a BaseActivity, which onCreateDialog and the adapter use as their
        // Context; a host of any other type fails this cast.
        activity = (BaseActivity) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_organization_choose);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // loadArguments must run before initViews, because the adapter is built from the
        // organizations list that loadArguments fills.
        loadArguments();
        initViews();
        return dialog;
    }

    private void loadArguments() {
        Bundle args = getArguments();
        organizations = StorageUtils.fromJsonList(args.getString("PARAMS_ORGANIZATION_LIST"), Organization.class);
        currentIndex = args.getInt("PARAMS_CURRENT_SHOW_ORG_INDEX");
    }

    public void initViews() {
        ImageView close = (ImageView) dialog.findViewById(R.id.close_iv);
        RecyclerView organizationListView = (RecyclerView) dialog.findViewById(R.id.organization_list_rv);
        TextView confirm = (TextView) dialog.findViewById(R.id.confirm_tv);
        close.setOnClickListener(new OrganizationDialogCloseListener(OrganizationChooseDialog.this));
        confirm.setOnClickListener(new OrganizationDialogConfirmListener(OrganizationChooseDialog.this));
        organizationListView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new OrganizationAdapter(R.layout.item_organization, organizations);
        organizationListView.setAdapter(adapter);
        // The decoration spaces the rows apart, and the item click listener only changes the
        // selection, which confirm reports later.
        organizationListView.addItemDecoration(new OrganizationItemDecoration(OrganizationChooseDialog.this));
        adapter.setOnItemClickListener(new OrganizationItemClickListener(OrganizationChooseDialog.this));
    }

    public class OrganizationAdapter extends BaseQuickAdapter<Organization, BaseViewHolder> {

        public OrganizationAdapter(int layoutResId, List<Organization> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Organization item) {
            RoundTextView orgName = (RoundTextView) helper.getView(R.id.org_name_rtv);
            orgName.setText(item.name);
            // getLayoutPosition is the row's current position. With currentIndex 2, the third row
            // gets the blue border and text and every other row gets the gray border and dark
            // text.
            if (helper.getLayoutPosition() == currentIndex) {
                orgName.setBorderColor(ContextCompat.getColor(activity, R.color.blue_c));
                orgName.setTextColor(ContextCompat.getColor(activity, R.color.blue_c));
            } else {
                orgName.setBorderColor(ContextCompat.getColor(activity, R.color.gray_b));
                orgName.setTextColor(ContextCompat.getColor(activity, R.color.black_d));
            }
        }
    }

    public void setOnOrganizationChosenListener(OnOrganizationChosenListener listener) {
        this.listener = listener;
    }

    public interface OnOrganizationChosenListener {
        /**
         * Receives the index that is selected when confirm is tapped.
         */
        public void onSelected(int orgIndex);
    }
}
