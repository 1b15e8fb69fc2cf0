/*
 * Lists the teacher's self-made lessons, loaded in one request through
 * networkManager.loadMaterialBank into the adapter's backing list. Pull-to-refresh drives loading,
 * and an AlbumUpdateEvent raises a flag and starts a refresh. The right title button, labelled to
 * create a new unit, and taps on each lesson's container are handled by separate listeners.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.event.EventMessages.JsonBean;
import com.zalbevia.teacher.response.vo.Book;
import com.zalbevia.teacher.response.vo.Lesson;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.view.smartRefreshLayout.RefreshStyler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAlbumListActivity extends BaseActivity {

    TextView rightTextView;

    RecyclerView recyclerView;

    SmartRefreshLayout refreshLayout;

    LessonAdapter lessonAdapter;

    List<Lesson> lessons;

    Book book;

    /**
     * Raised by onAlbumUpdate just before the refresh it starts.
     */
    boolean albumUpdated;

    final int pageSize = 16;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlbumUpdate(AlbumUpdateEvent event) {
        albumUpdated = true;
        refreshLayout.autoRefresh();
    }

    public static void start(Context context){
        context.startActivity(new Intent(context, MyAlbumListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_album_list);

        setTitle("我的自制课本");
        addBackBtn();
        rightTextView = getRightTextView();
        rightTextView.setText("新建单元");
        rightTextView.setOnClickListener(new AddAlbumClickListener(this));
        
        Drawable img = ContextCompat.getDrawable(mActivity, R.drawable.btn_addlesson);
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
        // The add icon sits left of the button text, with 4dp of padding between them.
        rightTextView.setCompoundDrawablePadding(ViewUtils.dipToPx(mActivity, 4));

        //init refresh layout.
        refreshLayout = findViewById(R.id.amal_SmartRefreshLayout);
        // All lessons arrive from one request, so load-more stays off.
        refreshLayout.setEnableLoadMore(false);
        RefreshStyler.setup(refreshLayout, mActivity);
        refreshLayout.setOnRefreshListener(new AlbumListRefreshListener(this));

        recyclerView = (RecyclerView) findViewById(R.id.amal_recyclerView);

        lessons = new ArrayList<>();
        lessonAdapter = new LessonAdapter(R.layout.item_my_album, lessons);
        // Only taps on the child view registered in convert (the item container) reach this
        // listener.
        lessonAdapter.setOnItemChildClickListener(new AlbumItemClickListener(this));
        //init recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(lessonAdapter);
        refreshLayout.autoRefresh();
    }

    final void loadLessons(){

        // Any hint shown by a previous load is cleared before a new request goes out.
        hideHintView();
        networkManager.loadMaterialBank(new AlbumDetailCallback(this));

    }

    class LessonAdapter extends BaseQuickAdapter<Lesson, BaseViewHolder>{


        public LessonAdapter(int layoutResId, List<Lesson> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Lesson item) {
            helper.setText(R.id.ima_tv, item.info);
            helper.addOnClickListener(R.id.ima_container);
        }
    }

    /**
     * Posted when lessons change; the name is optional, and the no-argument constructor leaves it
     * null.
     */
    public static class AlbumUpdateEvent extends JsonBean {

        public String name;

        public AlbumUpdateEvent(){ }

        public AlbumUpdateEvent(String name){
            this.name = name;
        }
    }

}
