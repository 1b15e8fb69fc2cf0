/*
 * Shows a full-screen, swipeable preview of one or more images as a DialogFragment. The static
 * show overloads fill in defaults and pack the path list, start page and signature flag into
 * fragment arguments. onCreateDialog then reads these back, builds a bottom-anchored, match-parent
 * Dialog and wires a ViewPager whose pages are inflated once per path up front. The preview closes
 * through the close button or a tap on any photo. PageChangeListener keeps the counter text
 * current by reading countText and imagePaths from this fragment.
 */
package com.zalbevia.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class ImagePreviewDialog extends DialogFragment {

    ViewPager viewPager;
    CircleIndicator indicator;
    /**
     * This is the requested start page; values outside 1..size-1 fall back to page 0 in
     * setupViews.
     */
    int initialPosition;
    ImageView closeButton;
    List<String> imagePaths;
    TextView countText;
    /**
     * When this is true, images load through loadImageNoListener instead of loadImage.
     */
    boolean useSignature;
    /**
     * Created in onCreateDialog and shared with CloseClickListener and PhotoTapListener, which
     * dismiss it directly.
     */
    Dialog dialog;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateDialog uses it to build
     * the Dialog and inflate pages.
     */
    Context context;

    public static void show(Context context, String imgPath) {
        ImagePreviewDialog.show(context,imgPath,false);
    }

    public static void show(Context context, String imgPath, boolean useSignature) {
        List<String> imgPathList = new ArrayList<>();
        imgPathList.add(imgPath);
        ImagePreviewDialog.show(context, imgPathList, useSignature);
    }

    public static void show(Context context, List<String> imgPathList) {
        ImagePreviewDialog.show(context, imgPathList, 0);
    }

    public static void show(Context context, List<String> imgPathList, boolean useSignature) {
        ImagePreviewDialog.show(context, imgPathList, 0, useSignature);
    }

    public static void show(Context context, List<String> imgPathList, int initialPosition) {
        ImagePreviewDialog.show(context, imgPathList, initialPosition, false);
    }

    /**
     * Only a BaseActivity supplies the support FragmentManager needed here; for any other context
     * a toast is shown and no dialog appears.
     */
    public static void show(Context context, List<String> imgPathList, int initialPosition, boolean useSignature) {
        if (context instanceof BaseActivity) {
            ImagePreviewDialog dialog = new ImagePreviewDialog();
            Bundle arguments = new Bundle();
            arguments.putInt("INTENT_IMG_POSITION", initialPosition);
            arguments.putBoolean("INTENT_USE_SIGNATURE", useSignature);
            // The caller's list must already be an ArrayList, or this cast throws
            // ClassCastException; the single-path overloads always pass one.
            arguments.putStringArrayList("INTENT_IMG_PATH_LIST", (ArrayList<String>) imgPathList);
            dialog.setArguments(arguments);
            dialog.show(((BaseActivity) context).getSupportFragmentManager(), "");
        } else {
            ToastUtil.showShort("context must instance of BaseActivity!");
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The window is sized and the views are wired before the Dialog is returned, so the pager is
     * populated as soon as it shows.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_img_preview);

        Window window = dialog.getWindow();

        //设置对话框位置
        window.setGravity(Gravity.BOTTOM);
        //设置对话框大小
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // The arguments must be read before setupViews, which sizes the counter and the pages from
        // imagePaths.
        readArguments();

        setupViews();

        return dialog;
    }

    private void readArguments() {
        // Missing keys default to page 0 and no signature; a missing path list leaves imagePaths
        // null.
        initialPosition = getArguments().getInt("INTENT_IMG_POSITION", 0);
        imagePaths = getArguments().getStringArrayList("INTENT_IMG_PATH_LIST");
        useSignature = getArguments().getBoolean("INTENT_USE_SIGNATURE", false);
    }

    private void setupViews() {

        countText = (TextView) dialog.findViewById(R.id.img_preview_count);
        closeButton = (ImageView) dialog.findViewById(R.id.img_preview_exit);
        viewPager = (ViewPager) dialog.findViewById(R.id.img_preview_viewpager);
        indicator = (CircleIndicator) dialog.findViewById(R.id.img_preview_indicator);


        // The counter always starts out showing "1"; PageChangeListener updates it on later page
        // selections.
        countText.setText(1 + "/" + imagePaths.size());
        closeButton.setOnClickListener(new CloseClickListener(this));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        ImagePagerAdapter adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
        // The dot indicator appears only for two or more images and is hidden for a single one.
        if (imagePaths.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
            indicator.setViewPager(viewPager);
        } else
            indicator.setVisibility(View.GONE);


        // Example with 3 paths: initialPosition 2 opens the third page, while 3 or -1 opens the
        // first.
        if (initialPosition > 0 && initialPosition < imagePaths.size()) {
            viewPager.setCurrentItem(initialPosition);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Holds one pre-inflated page per path, all built in the constructor, so every image load
     * starts when the dialog is created rather than on scroll.
     */
    class ImagePagerAdapter extends PagerAdapter {

        /**
         * This outer-instance reference is exposed so PhotoTapListener can reach the dialog.
         */
        final ImagePreviewDialog previewDialog = ImagePreviewDialog.this;

        private List<View> views = new ArrayList<>();

        public ImagePagerAdapter() {
            populateViews();
        }

        private void populateViews() {
            for (String imgPath : imagePaths) {
                View pageView = LayoutInflater.from(context).inflate(R.layout.item_img_preview, null);
                PhotoView imageView = (PhotoView) pageView.findViewById(R.id.item_img_preview_img);
                if (useSignature) {
                    ImageManager.getCachedInstance().loadImageNoListener(context, imgPath, imageView);
                } else {
                    ImageManager.getCachedInstance().loadImage(context, imgPath, imageView);
                }
                // A tap on any photo dismisses the dialog.
                imageView.setOnPhotoTapListener(new PhotoTapListener(this));
                views.add(pageView);
            }
        }

        /**
         * POSITION_NONE makes the ViewPager treat every page as changed whenever
         * notifyDataSetChanged runs.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Pages are reused rather than recreated: this only detaches the stored view, and
         * instantiateItem re-adds it later.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        /**
         * The page key is the view itself, as returned by instantiateItem.
         */
        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }
    }
}
