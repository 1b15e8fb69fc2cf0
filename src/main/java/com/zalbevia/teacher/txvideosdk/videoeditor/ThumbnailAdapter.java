/*
 * Shows video thumbnails in a RecyclerView row, sized so ten fit the screen width. Each bind
 * compresses its bitmap to PNG bytes on a new thread, then posts back to load those bytes into the
 * item with Glide. The load is skipped if the holder has since been bound to another bitmap or the
 * activity is destroyed. Thumbnails are appended as they arrive and can all be recycled at once.
 * Compressing and recycling lock the same bitmap, so a recycled bitmap is never compressed.
 */
package com.zalbevia.teacher.txvideosdk.videoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {
    ArrayList<Bitmap> thumbs = new ArrayList<>();
    Handler handler;
    final Context context;


    public ThumbnailAdapter(Context ctx) {
        this.context = ctx;
        // Bound to the looper of the constructing thread, which is where the posted Glide loads
        // run.
        handler = new Handler();
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, int position) {
        loadThumbnail(holder, position);
    }

    @Override

    public ThumbnailAdapter.ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class ThumbnailHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        /**
         * The bitmap this holder last bound. The posted load checks it to drop stale results.
         */
        Bitmap boundThumb;

        public ThumbnailHolder(View itemView) {
            super(itemView);
            thumb = (ImageView) itemView;
        }
    }

    public ThumbnailHolder createHolder(ViewGroup parent, int viewType) {
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        // 一屏显示10张缩略图
        int w = (context.getResources().getDisplayMetrics().widthPixels - margin * 2) / 10;
        int h = context.getResources().getDimensionPixelOffset(R.dimen.ugc_item_thumb_height);
        ImageView iv = new ImageView(parent.getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(w, h);
        iv.setLayoutParams(lp);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return new ThumbnailHolder(iv);
    }

    public void loadThumbnail(final ThumbnailHolder holder, final int position) {
        final Bitmap bitmap = thumbs.get(position);
        holder.boundThumb = bitmap;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream os = new ByteArrayOutputStream(); //字节数组输出流
                synchronized (bitmap) {
                    // Under the bitmap's lock, a bitmap recycled by recycleAll is skipped instead
                    // of compressed. PNG ignores the quality value of 80.
                    if (bitmap.isRecycled()) return;
                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, os);
                }
                final byte[] buffer = os.toByteArray();//字节数组
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the holder was rebound while compressing, this older result is
                        // dropped.
                        if (holder.boundThumb != bitmap) return;
                        // Glide loads only for a live BaseActivity context. With any other context
                        // nothing is loaded.
                        if (context instanceof BaseActivity) {
                            if (!((BaseActivity) context).isDestroyedCompatible()) {
                                Glide.with(context).load(buffer).into(holder.thumb);
                            }
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public int getItemCount() {
        return thumbs.size();
    }

    public void addThumbnail(int position, Bitmap thumbnail) {
        // The bitmap is always appended at the end. The position only feeds the insert notice, so
        // callers should pass the current size.
        thumbs.add(thumbnail);
        notifyItemInserted(position);

    }

    public void recycleAll() {

        // Each bitmap is recycled under its own lock, so no compression is using it at that
        // moment. The list is then emptied and the whole view refreshed.
        for (Bitmap thumb : thumbs) {
            synchronized (thumb) {
                if (!thumb.isRecycled())
                    thumb.recycle();
            }
        }
        thumbs.clear();

        notifyDataSetChanged();
    }
}
