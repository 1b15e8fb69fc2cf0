package com.zalbevia.teacher.txvideosdk.videochoose;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;

/**
 * Picks one local video for the editor: the media store is read off the main thread and shown in
 * a grid; a tap opens TCVideoEditorActivity (VideoItemClickListener).
 */
public class TCVideoChooseActivity extends BaseActivity {
    VideoFileLoader loader;
    VideoListHandler handler;
    RecyclerView recyclerView;
    VideoChooseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_video_choose);
        addBackBtn();
        setTitle("选择视频");

        recyclerView = (RecyclerView) findViewById(R.id.video_choose_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new VideoChooseAdapter(this);
        adapter.setSelectMode(false);
        recyclerView.setAdapter(adapter);

        loader = new VideoFileLoader(this);
        handler = new VideoListHandler(this);
        ThreadUtils.getCachedPool().execute(new VideoListLoader(this));
    }
}
