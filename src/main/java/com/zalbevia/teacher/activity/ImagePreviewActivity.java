/*
 * Shows a swipeable preview of image paths passed in through an Intent, with a "current/total"
 * counter, a dot indicator and an exit button. One of three static start helpers packs the path
 * list, and optionally a network flag or a start page, into extras. onCreate reads these into
 * fields and then builds the views. The pager adapter inflates one page per path up front, loads
 * each image through ImageManager by one of two calls chosen by the flag, and hands those same
 * views back as pages.
 */
package com.zalbevia.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.ImageManager;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class ImagePreviewActivity extends BaseActivity {

    TextView countView;
    ImageView exitButton;
    ViewPager viewPager;
    CircleIndicator indicator;

    /**
     * Page index asked for by the caller; it is used only when it falls inside the list.
     */
    int startPosition;
    List<String> imagePaths = new ArrayList<>();
    /**
     * Chooses which ImageManager call loads each page; it is false when the extra is absent.
     */
    boolean isNet;


    /**
     * Sets neither the position nor the flag extra, so the preview opens on the first page and
     * uses loadImage.
     */
    public static void start(Context context, ArrayList<String> imgPathList) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("IMG_PATH_LIST", imgPathList);
        context.startActivity(intent);
    }

    public static void startWithNetFlag(Context context, ArrayList<String> imgPathList, boolean isNet) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("IMG_PATH_LIST", imgPathList);
        intent.putExtra("IMG_IS_NET",isNet);
        context.startActivity(intent);
    }

    public static void startAtPosition(Context context, ArrayList<String> imgPathList, int position) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("IMG_PATH_LIST", imgPathList);
        intent.putExtra("IMG_POSITION",position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_preview);

        // The extras must be read first, because the counter text and the adapter's pages are
        // built from imagePaths and isNet.
        loadIntentExtras();
        initViews();
    }

    private void loadIntentExtras() {
        startPosition=getIntent().getIntExtra("IMG_POSITION",0);
        isNet = getIntent().getBooleanExtra("IMG_IS_NET",false);
        List<String> tmpStrList = getIntent().getStringArrayListExtra("IMG_PATH_LIST");
        // A missing or empty list leaves imagePaths empty, so the adapter has zero pages and the
        // counter reads "1/0".
        if (tmpStrList != null && tmpStrList.size()>0) {
            imagePaths.addAll(tmpStrList);
        }
    }

    private void initViews() {
        countView = (TextView) findViewById(R.id.img_preview_count);
        exitButton = (ImageView) findViewById(R.id.img_preview_exit);
        viewPager = (ViewPager) findViewById(R.id.img_preview_viewpager);
        indicator = (CircleIndicator) findViewById(R.id.img_preview_indicator);

        countView.setText("1/"+imagePaths.size());


        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePreviewActivity.this.finish();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The page index is zero-based, so position 2 of five paths shows "3/5".
                countView.setText((position+1)+"/"+imagePaths.size());
            }
        });
        // 初始化适配器
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        // The dots appear only for two or more pages; for one or zero pages they are hidden.
        if (imagePaths.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
            indicator.setViewPager(viewPager);
        } else {
            indicator.setVisibility(View.GONE);
        }

        // A start position of 0, a negative one, or one past the end, such as 3 with two paths,
        // all fall back to page 0.
        if(startPosition>0 && startPosition<imagePaths.size()) {
            viewPager.setCurrentItem(startPosition);
        } else {
            viewPager.setCurrentItem(0);
        }
    }


    /**
     * Builds every page view in its constructor, so all images begin loading when the activity
     * opens, not as pages are swiped to.
     */
    class ImagePagerAdapter extends PagerAdapter {

        private List<View> views = new ArrayList<View>();

        /**
         * Reads imagePaths and isNet, so it must be created after loadIntentExtras.
         */
        public ImagePagerAdapter() {
            loadImages();
        }

        private void loadImages() {
            for (String path : imagePaths) {
                View itemView = LayoutInflater.from(ImagePreviewActivity.this).inflate(R.layout.item_img_preview, null);
                ImageView imageView = (ImageView) itemView.findViewById(R.id.item_img_preview_img);
                if(isNet) {
                    ImageManager.getInstance(ImagePreviewActivity.this).displayPlainImage(path, imageView);
                } else {
                    ImageManager.getInstance(ImagePreviewActivity.this).loadImage(ImagePreviewActivity.this,path, imageView);
                }
                views.add(itemView);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager treat every item as changed on notifyDataSetChanged
            // and rebuild its pages.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // This only detaches the view, which stays in views so instantiateItem can attach it
            // again later.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reuses the prebuilt view instead of inflating a new one, which relies on destroyItem
            // having removed it from its earlier parent.
            View view = views.get(position);
            container.addView(view);
            return view;
        }

    }


}
