/*
 * Shows a grid of default cover images whose URLs come from the starting intent, and hands a
 * tapped URL back through CoverClickListener, which posts it on the event bus and finishes this
 * activity. start() packs the URLs and a micro-lesson flag into extras, and onCreate reads them
 * back under the same keys. CoverAdapter binds each URL to a grid cell and reuses cells through a
 * CoverViewHolder kept in the view tag.
 */
package com.zalbevia.teacher.live.push.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.ImageManager;

import java.util.ArrayList;
import java.util.List;

public class DefaultLiveCoverActivity extends BaseActivity {
    List<String> coverUrls;
    GridView gridView;
    private boolean publishMicroLesson;

    /**
     * The list is cast to ArrayList for the extra, so callers must pass an ArrayList or the cast
     * fails before the activity starts.
     */
    public static void start(Context context, List<String> coverUrls, boolean isPublishMicroLesson) {
        Intent starter = new Intent(context, DefaultLiveCoverActivity.class);
        starter.putStringArrayListExtra("COVER_URLS", (ArrayList<String>) coverUrls);
        starter.putExtra("IS_PUBLISH_MICRO_LESSION", isPublishMicroLesson);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_livecover);
        addBackBtn();
        setTitle("默认封面");
        // The extra keys must match the ones written in start(); a missing flag defaults to false,
        // which leaves the layout's own tip text in place.
        coverUrls = getIntent().getStringArrayListExtra("COVER_URLS");
        publishMicroLesson = getIntent().getBooleanExtra("IS_PUBLISH_MICRO_LESSION",false);

        gridView = (GridView) findViewById(R.id.gridView);
        TextView showTip = (TextView) findViewById(R.id.show_tip_tv);
        if (publishMicroLesson){
            showTip.setText("点击下方图片设置为你的微课封面吧～");
        }
        CoverAdapter adapter = new CoverAdapter(this, R.layout.item_default_cover, coverUrls);
        gridView.setAdapter(adapter);
    }

    class CoverAdapter extends ArrayAdapter<String> {
        /**
         * Captures the enclosing activity so CoverClickListener can finish the screen, although it
         * only holds the adapter.
         */
        final DefaultLiveCoverActivity activity = DefaultLiveCoverActivity.this;
        Context context;

        public CoverAdapter(Context context, int resource, List<String> objects) {
            super(context, resource, objects);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String coverUrl = getItem(position);
            CoverViewHolder coverViewHolder;
            //initial view
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_default_cover, null);
                coverViewHolder = new CoverViewHolder();
                convertView.setTag(coverViewHolder);
                coverViewHolder.coverImage = (ImageView) convertView.findViewById(R.id.default_cover_image);
            } else {
                coverViewHolder = (CoverViewHolder) convertView.getTag();
            }
            ImageManager.getInstance(context).displayPlainImage(coverUrl, coverViewHolder.coverImage);
            // A new listener is set on every bind because a recycled cell may last have shown the
            // URL of another position.
            coverViewHolder.coverImage.setOnClickListener(new CoverClickListener(this, coverUrl));
            return convertView;
        }
    }


    static class CoverViewHolder {
        ImageView coverImage;
    }


}
