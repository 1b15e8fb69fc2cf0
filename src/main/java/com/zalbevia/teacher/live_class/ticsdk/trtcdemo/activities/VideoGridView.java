/*
 * Builds a grid of Tencent cloud video views, one per user, spread over two given rows of five.
 * The constructor records the user ids, creates a video view for each user, then inflates an item
 * for each view into the rows. Creation must come first because layout walks videoViews. Index i
 * is shared by users, userIds, videoViews and the item position, and the lookup methods rely on
 * this to turn a user id into a row and column. A click on an item is forwarded, with its
 * position, to the listener set through setItemClickListener.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.IMUser;

import java.util.ArrayList;
import java.util.List;

public class VideoGridView {
    private Context context;
    LinearLayout firstRow;
    LinearLayout secondRow;
    private List<IMUser> users;

    /**
     * Holds user identifiers in the same order as users, so indexOf gives a user's grid position.
     */
    private List<String> userIds;
    private ArrayList<TXCloudVideoView> videoViews;
    LayoutInflater inflater;

    /**
     * VideoItemClickListener reads this at click time, so it can be set after construction; while
     * it is null, clicks are ignored.
     */
    OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public VideoGridView(Context context, LinearLayout firstRow, LinearLayout secondRow,  List<IMUser> users) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.users = users;
        userIds = new ArrayList<>();
        for (IMUser user : users) {
            userIds.add(user.identifier);
        }

        // Must run before layoutVideoViews, which iterates the views created here; an empty users
        // list yields no items.
        createVideoViews();
        layoutVideoViews();


    }

    public void createVideoViews() {
        videoViews = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            TXCloudVideoView v = new TXCloudVideoView(context);
            // Ids are 1000 plus the index, so the third user's view gets 1002.
            v.setId(1000  + i);
            v.setUserId(users.get(i).identifier);
            // The tag carries the IMUser so that layout can read its name and role back from the
            // view.
            v.setTag(users.get(i));
            videoViews.add(i, v);
        }

    }

    private void layoutVideoViews() {
        int videoHeight = computeVideoHeight(context);
        // Each item is one fifth of the computed video height tall; a computed height of 1000
        // gives items 200 px high.
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, videoHeight / 5);
        for (int i = 0; i < videoViews.size(); i++) {
            TXCloudVideoView videoView = videoViews.get(i);
            IMUser user = (IMUser) videoView.getTag();
            RelativeLayout item = (RelativeLayout) inflater.inflate(R.layout.item_trtc_video_container, null);
            FrameLayout.LayoutParams videoContainerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            FrameLayout videoContainer = item.findViewById(R.id.itvc_videoView_container);
            videoContainer.addView(videoView, videoContainerParams);

            // roleType 1 makes the teacher tag on that item visible.
            if (user.roleType == 1) {
                item.findViewById(R.id.itvc_teacherTag).setVisibility(View.VISIBLE);
            }
            TextView usernameTV = item.findViewById(R.id.itvc_username_tv);
            usernameTV.setText(user.name);
            // Each item gets its own listener that carries index i.
            item.setOnClickListener(new VideoItemClickListener(this, i));

            // five items per row, two rows at most
            if (i / 5== 0) {
                firstRow.addView(item, rowParams);
            } else if (i / 5 == 1) {
                secondRow.addView(item, rowParams);
            }

        }
    }

    /**
     * Reads the measured size of the root layout, so the context must be an Activity. The result
     * is 0 for a null context, and also when the root has not been measured yet.
     */
    private int computeVideoHeight(Context context) {
        int videoHeight = 0;
        if (context != null) {
            RelativeLayout rootLayout = ((Activity)context).findViewById(R.id.root);
            int screenWidth = rootLayout.getMeasuredWidth();
            int screenHeight = rootLayout.getMeasuredHeight();
            float screenRatio = screenWidth * 1.0f / screenHeight;
            // A screen at least as wide as 16:9 uses its full height, so 2000x1000 gives 1000. A
            // narrower screen gets a 16:9 height from its width, so 1080x1920 gives (int)607.5 =
            // 607.
            if (screenRatio >= (16.0F / 9.0F)) {
                videoHeight = screenHeight;
            } else {
                videoHeight = (int)((float)(screenWidth * 9) / 16.0F);
            }
        }
        return videoHeight;
    }

    /**
     * The match is exact and case-sensitive. An unknown id returns null.
     */
    public FrameLayout getContainerByUserId(String userId) {
        int position = userIds.indexOf(userId);
        if (position < 0) {
            return null;
        }
        return getContainer(position);
    }

    /**
     * Position p maps to row p / 5 and column p % 5. For example, 7 is row 1, column 2, and any
     * position from 10 up returns null.
     */
    public FrameLayout getContainer(int position) {
        int row = position / 5;
        int col = position % 5;
        if (row == 0) {
            return firstRow.getChildAt(col).findViewById(R.id.itvc_videoView_container);
        } else if (row == 1) {
            return secondRow.getChildAt(col).findViewById(R.id.itvc_videoView_container);
        }
        return null;
    }

    /**
     * Uses the same row and column mapping as getContainer, but returns the item layout found by
     * its itvc_rrl id.
     */
    public RelativeLayout getItemLayout(int position) {
        int row = position / 5;
        int col = position % 5;
        if (row == 0) {
            return firstRow.getChildAt(col).findViewById(R.id.itvc_rrl);
        } else if (row == 1) {
            return secondRow.getChildAt(col).findViewById(R.id.itvc_rrl);
        }
        return null;
    }

    /**
     * Unlike getContainerByUserId, this match ignores case. It returns the first view whose user
     * id matches, or null if none does.
     */
    public TXCloudVideoView getVideoViewByUserId(String userId) {
        for (TXCloudVideoView videoView : videoViews) {
            String findUserId = videoView.getUserId();
            if (findUserId != null && findUserId.equalsIgnoreCase(userId)) {
                return videoView;
            }
        }
        return null;
    }

}
