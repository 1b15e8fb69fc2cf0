/*
 * Lets the teacher pick a PPT from a paged grid in a full-window dialog anchored to the bottom.
 * onCreateDialog builds the window and the backing list. initViews then sets up a four-column grid
 * and starts a refresh. The refresh layout's gestures call refresh or loadMore, which request
 * pages of pageSize items. PptRefreshCallback and PptLoadMoreCallback fill pptList and notify
 * pptAdapter. Tapping an item reports its H5 URL through PptSelectListener and closes the dialog.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.LivePPT;
import com.zalbevia.util.ToastUtil;
import com.zalbevia.view.decoration.GridSpacingItemDecoration;
import com.zalbevia.view.smartRefreshLayout.RefreshStyler;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class PptSelectDialog extends DialogFragment {

    /**
     * Shows the dialog immediately and returns it; a non-BaseActivity context gets a toast and a
     * null result.
     */
    public static PptSelectDialog newInstance(Context context) {
        if (context instanceof BaseActivity) {
            PptSelectDialog dialog = new PptSelectDialog();
            dialog.show(((BaseActivity) context).getSupportFragmentManager(), "");
            return dialog;
        }
        ToastUtil.showShort("context must instance of BaseActivity!");
        return null;
    }

    BaseActivity activity;
    Dialog dialog;
    /**
     * Page size used both in requests and to decide whether a first page was full.
     */
    final int pageSize = 16;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    PptAdapter pptAdapter;
    List<LivePPT> pptList;

    PptSelectListener listener;

    public void setListener(PptSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_ppt_select);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // A fresh list is made for each dialog creation. The adapter keeps this same list, so the
        // callbacks' changes to pptList appear after notifyDataSetChanged.
        pptList = new ArrayList<LivePPT>();

        initViews();
        return dialog;
    }

    private void initViews() {
        dialog.findViewById(R.id.dps_close_btn).setOnClickListener(new PptCloseClickListener(this));
        dialog.findViewById(R.id.dps_moreRes_btn).setOnClickListener(new PptMoreResClickListener(this));

        refreshLayout = (SmartRefreshLayout) dialog.findViewById(R.id.dps_smartRefreshLayout);
        recyclerView = (RecyclerView) dialog.findViewById(R.id.dps_reecyclerView);
        RefreshStyler.setup(refreshLayout, activity);
        refreshLayout.setOnRefreshLoadMoreListener(new PptRefreshListener(this));
        // Four columns, matching the span count given to the spacing decoration below.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        pptAdapter = new PptAdapter(R.layout.item_ppt_select, pptList);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 12, 0, 0));
        // The item click listener reads owner.pptList by position, so the adapter must be bound to
        // that same list.
        pptAdapter.bindToRecyclerView(recyclerView);
        pptAdapter.setOnItemClickListener(new PptItemClickListener(this));
        // Starts the first load as soon as the views exist. The layout's refresh gesture path
        // leads to refresh(), which requests page 1.
        refreshLayout.autoRefresh();
    }


    class PptAdapter extends BaseQuickAdapter<LivePPT, BaseViewHolder> {

        public PptAdapter(int layoutResId, List<LivePPT> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LivePPT item) {
            ImageView imageView = (ImageView) helper.getView(R.id.ips_img);
            // Items without a cover URL get a fixed placeholder image instead of a load attempt.
            if (StringUtils.isNotEmpty(item.coverUrl)) {
                ImageManager.getInstance(activity).loadImage(activity, item.coverUrl, imageView);
            } else {
                imageView.setImageResource(R.drawable.img_nonebook_1);
            }
            helper.setText(R.id.ips_title_tv, item.title);
        }
    }

    /**
     * Page numbers start at 1. With 32 items loaded and pageSize 16, the request is for page
     * 32/16+1 = 3.
     */
    final void loadMore() {
        // next page number derived from the items already loaded
        int currentPage = pptList.size() / pageSize + 1;
        activity.getNetworkManager().loadPptList(currentPage, pageSize, new PptLoadMoreCallback(this));
    }

    final void refresh() {
        // Refresh always requests page 1; its callback replaces the whole list.
        activity.getNetworkManager().loadPptList(1, pageSize, new PptRefreshCallback(this));
    }

    public interface PptSelectListener {
        void onPptSelected(String h5Url);
    }
}
