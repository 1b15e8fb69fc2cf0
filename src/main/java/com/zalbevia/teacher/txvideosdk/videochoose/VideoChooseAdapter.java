/*
 * Shows the choosing activity's videos as rows with a thumbnail, a duration label and a selection
 * mark. Each thumbnail opens the editor on tap through VideoItemClickListener. VideoListHandler
 * feeds rows in through setVideoList, which replaces the list and redraws every row.
 */
package com.zalbevia.teacher.txvideosdk.videochoose;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.blankj.utilcode.util.UriUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.txvideosdk.common.MediaUtils;
import com.zalbevia.teacher.txvideosdk.common.VideoFileInfo;

import java.io.File;
import java.util.ArrayList;

public class VideoChooseAdapter extends RecyclerView.Adapter<VideoChooseAdapter.VideoViewHolder> {

  TCVideoChooseActivity activity;

  private ArrayList<VideoFileInfo> videoList = new ArrayList<>();

  private int selectedIndex = -1;

  private boolean selectMode;

  /**
   * The context must be a TCVideoChooseActivity or this cast throws. Listeners later reach the
   * activity's dialog and startActivity through this field.
   */
  public VideoChooseAdapter(Context context) {
    activity = (TCVideoChooseActivity) context;
  }

  @Override
  public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View recyclerView = View.inflate(viewGroup.getContext(), R.layout.item_ugc_video, null);
    return new VideoViewHolder(recyclerView);
  }

  @Override
  public void onBindViewHolder(VideoViewHolder videoItemViewHolder, int position) {
    final VideoFileInfo fileinfo = videoList.get(position);
    // Both branches set visibility because recycled holders keep the previous row's state.
    if (fileinfo.isSelected()) {
      videoItemViewHolder.selectedView.setVisibility(View.VISIBLE);
    } else {
      videoItemViewHolder.selectedView.setVisibility(View.GONE);
    }
    // Duration is stored in milliseconds, so 90500 ms becomes 90 s and shows as "00:01:30".
    videoItemViewHolder.durationView.setText(MediaUtils.formatHms(fileinfo.getDuration() / 1000));
    Glide.with(activity).load(UriUtils.file2Uri(new File(fileinfo.getFilePath()))).into(videoItemViewHolder.thumbView);
    // A fresh listener on each bind ties the tap to the file this holder now shows.
    videoItemViewHolder.thumbView.setOnClickListener(new VideoItemClickListener(this, fileinfo));
  }


  /**
   * 500 × 1024 × 1024 = 524,288,000; the double product is exact, so the cast loses nothing.
   */
  static final long maxFileSize = (long) (500 * Math.pow(2, 10) * Math.pow(2, 10));

  @Override
  public int getItemCount() {
    return videoList.size();
  }

  public void setSelectMode(boolean isSelectMode) {
    selectMode = isSelectMode;
  }

  public void setVideoList(ArrayList<VideoFileInfo> videoList) {
    // Copies the entries into this adapter's own list. A null argument throws on addAll after the
    // clear, is caught, and leaves the adapter empty before the redraw.
    try {
      this.videoList.clear();
      this.videoList.addAll(videoList);
    } catch (Exception e) {
      e.printStackTrace();
    }
    notifyDataSetChanged();
  }

  public class VideoViewHolder extends RecyclerView.ViewHolder {
    private final ImageView thumbView;
    private final TextView durationView;
    private final ImageView selectedView;

    public VideoViewHolder(View itemView) {
      super(itemView);
      this.thumbView = (ImageView) itemView.findViewById(R.id.iv_thumb);
      this.durationView = (TextView) itemView.findViewById(R.id.tv_duration);
      this.selectedView = (ImageView) itemView.findViewById(R.id.iv_selected);
    }
  }
}
