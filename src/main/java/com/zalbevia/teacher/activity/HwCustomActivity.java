/*
 * Lets the user attach the media for a custom homework: a gallery image cropped to 16:9, or a
 * video recorded with the camera app whose frame becomes the cover. Both routes write to the file
 * paths the shared HomeworkManager reports, set homework.type to the matching kind and switch the
 * screen from the chooser buttons to a preview. The image route runs through onActivityResult
 * (pick, crop, save), while a recording is noticed in onResume through resumePending and the
 * file's existence. The Next button forwards the homework to HwPublishActivity only once hasMedia
 * is set.
 */
package com.zalbevia.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.soundcloud.android.crop.Crop;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.util.StorageUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class HwCustomActivity extends BaseActivity {

	public static void start(Activity activity, Homework hw) {
		Intent intent = new Intent(activity, HwCustomActivity.class);
		intent.putExtra("INTENT_HOMEWORK", StorageUtils.toJson(hw));
		activity.startActivity(intent);
	}

	HomeworkManager player;

	private ImageView playButton;
	private ImageView mediaImage;
	private ImageView closeButton;
	private ImageView picButton;
	private ImageView videoButton;

	/**
	 * Crop output in the cache directory; every crop overwrites this one file before it is
	 * re-encoded to the topic image path.
	 */
	private Uri cropUri;
	// 是否已经确认录制（准备发布）
	boolean hasMedia;
	// 是否为录制的视频
	boolean resumePending;
	Homework homework;
	//录像视频
	private File videoFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hwcustom);
		player = HomeworkManager.getInstance(this);
		homework = (Homework) StorageUtils.fromJson(getIntent().getStringExtra("INTENT_HOMEWORK"), Homework.class);
		cropUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
		showBackButton();
		setHeaderTitle("录制短片");
		getRightButton().setText("下一步");
		getRightButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (hasMedia) {
					HwPublishActivity.start(HwCustomActivity.this, homework);
				}
			}
		});

		mediaImage = (ImageView) findViewById(R.id.hwcustomer_media_image);
		playButton = (ImageView) findViewById(R.id.hwcustomer_media_play);
		closeButton = (ImageView) findViewById(R.id.hwcustomer_media_img_close);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// showChooser runs before resumePending is cleared, because it hides the play
				// button only while that flag is still true.
				hasMedia = false;
				showChooser();
				resumePending = false;
			}
		});
		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(new File(player.getTopicVideoPath())), "video/*");
				startActivity(intent);
			}
		});
		picButton = (ImageView) findViewById(R.id.hwcustomer_media_pic);
		picButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, 99002);
			}
		});

		videoButton = (ImageView) findViewById(R.id.hwcustomer_media_video);
		videoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Started with startActivity, not for a result, so onActivityResult never sees it;
				// setting resumePending makes the next onResume look for the file at the video
				// path.
				Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
				// 设置录制视频的路径
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(player.getTopicVideoPath())));
				HwCustomActivity.this.startActivity(intent);
				resumePending = true;
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		// A cancel from any request only shows a toast and leaves all state unchanged.
		if (resultCode == RESULT_CANCELED) {
			showToast("已经取消");
		} else if (requestCode == 99001) {
			if (resultCode == RESULT_OK) {
				Crop.of(Uri.fromFile(new File(player.getTopicImagePath())), cropUri).withAspect(960, 540).withMaxSize(960, 540).start(this);
			}
		} else if (requestCode == 99002) {
			if (resultCode == RESULT_OK) {
				// Aspect 960:540 is 16:9 and the output is capped at 960 x 540 pixels; the crop's
				// result returns with Crop.REQUEST_CROP.
				Crop.of(result.getData(), cropUri).withAspect(960, 540).withMaxSize(960, 540).start(this);
			}
		} else if (requestCode == Crop.REQUEST_CROP) {
			try {
				// Decodes the cropped image and re-encodes it as JPEG at quality 90 into the topic
				// image path; the stream is closed even if compress or flush throws. On an
				// IOException the method returns before hasMedia is set, so the chooser stays.
				Bitmap image = MediaStore.Images.Media.getBitmap(getContentResolver(), cropUri);
				FileOutputStream fileOutputStream = new FileOutputStream(new File(player.getTopicImagePath()));
				try {
					image.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
					fileOutputStream.flush();
				} finally {
					fileOutputStream.close();
				}
				image.recycle();
			} catch (IOException e) {
				e.printStackTrace();
				showToast("获取图片失败");
				return;
			}
		}
		// Only a successful crop marks media as chosen; clearing resumePending before showPreview
		// keeps the play button hidden for an image.
		if (resultCode == RESULT_OK && requestCode == Crop.REQUEST_CROP) {
			hasMedia = true;
			homework.type = Homework.TYPE_IMAGE_RECORD_VIDEO;
			resumePending = false;
			showPreview();
			ImageManager.getCachedInstance().loadImageNoListener(this, player.getTopicImagePath(), mediaImage);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Stays true after a capture until closed, so every resume checks the file again. Any file at the video
		// path counts as a recording, even one left from an earlier run.
		if (resumePending) {
			videoFile = new File(player.getTopicVideoPath());
			if (videoFile.exists()) {
				hasMedia = true;
				// A non-null frame is also saved as the cover image; a null frame just clears the
				// preview image.
				Bitmap cover = AudioPlayerManager.extractFrame(player.getTopicVideoPath());
				if (cover != null)
					saveBitmap(cover, player.getTopicImagePath());
				mediaImage.setImageBitmap(cover);
				homework.type = Homework.TYPE_VIDEO_RECORD_VIDEO;
				showPreview();
			} else {
				showChooser();
			}
		}
	}

	/**
	 * Writes the bitmap as JPEG at quality 100; an IOException is only printed and the caller
	 * carries on.
	 */
	private void saveBitmap(Bitmap bm, String path) {

		File f = new File(path);

		try {

			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
			try {
				bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.flush();
			} finally {
				bos.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides both chooser buttons and brings the preview and its close button to the front; the
	 * play button appears only while resumePending is true, that is for a recorded video.
	 */
	private void showPreview() {
		videoButton.setVisibility(View.GONE);
		picButton.setVisibility(View.GONE);
		mediaImage.setVisibility(View.VISIBLE);
		mediaImage.bringToFront();
		closeButton.setVisibility(View.VISIBLE);
		closeButton.bringToFront();
		if (resumePending) {
			playButton.setVisibility(View.VISIBLE);
			playButton.bringToFront();
		}
	}

	/**
	 * Reverse of showPreview; because the play button is hidden only while resumePending is set,
	 * callers clear that flag after this call.
	 */
	final void showChooser() {
		videoButton.setVisibility(View.VISIBLE);
		picButton.setVisibility(View.VISIBLE);
		if (resumePending) {
			playButton.setVisibility(View.GONE);
		}
		closeButton.setVisibility(View.GONE);
		mediaImage.setVisibility(View.GONE);
	}

}
