/*
 * Shows a summary after a live session, opened by LivePusherActivity.openPushResult through start.
 * The room arrives as JSON in the LIVEROOM extra, and onCreate shows the teacher's portrait and
 * name, the session length from endTime minus startTime, the watch count and the chat message
 * count. A confirm button closes the screen.
 */
package com.zalbevia.teacher.live.push.camera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.Liveroom;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.util.StorageUtils;

import org.apache.commons.lang.StringUtils;

public class PushResultActivity extends BaseActivity {
  Liveroom liveroom;

  /**
   * The room is serialised to a JSON string; onCreate must read the same LIVEROOM key.
   */
  public static void start(Context context, Liveroom room) {
    Intent intent = new Intent(context, PushResultActivity.class);
    intent.putExtra("LIVEROOM", StorageUtils.toJson(room));
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_push_result);

    liveroom = StorageUtils.fromJson(getIntent().getStringExtra("LIVEROOM"), Liveroom.class);
    ImageView portrait = (ImageView) findViewById(R.id.push_result_portrait);
    // Falls back to the bundled teacher image when the portrait URL is null or empty.
    if (StringUtils.isNotEmpty(liveroom.teacher.portraitUrl)) {
      ImageManager.getInstance(this).displayAvatar(liveroom.teacher.portraitUrl, portrait);
    } else {
      portrait.setImageResource(R.drawable.img_teacher);
    }

    ((TextView) findViewById(R.id.push_result_name)).setText(liveroom.teacher.name);

    ((TextView) findViewById(R.id.push_result_time)).setText(CommonUtils.formatDurationCn(liveroom.endTime
      - liveroom.startTime));

    ((TextView) findViewById(R.id.push_result_memberCount)).setText("" + liveroom.liveWatchCount);

    ((TextView) findViewById(R.id.push_result_danmuCount)).setText("" + liveroom.chatMessageCount);

    // The confirm button only finishes this activity.
    findViewById(R.id.push_result_confirmBtn).setOnClickListener(new ResultConfirmClickListener(this));

  }
}
