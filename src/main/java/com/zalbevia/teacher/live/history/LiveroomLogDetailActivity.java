/*
 * Shows the details of one past live session: time, watch count, cover, duration, title, first tag
 * and access scope, followed by an optional list of audience classes and an optional
 * recorded-video section. The session id arrives as an intent extra set by start, and loadDetail
 * sends it to the network manager with a DetailCallback. That callback sets detailResponse and
 * then calls bindViews, which reads every field from it, so bindViews must not run before a
 * response has arrived. The access-scope text comes from getAuthDescription and depends on the
 * item's showType.
 */
package com.zalbevia.teacher.live.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.LiveroomLogDetailResponse;
import com.zalbevia.teacher.response.vo.Clazz;
import com.zalbevia.teacher.response.vo.Liveroom;
import com.zalbevia.teacher.response.vo.LiveroomLog;
import com.zalbevia.teacher.response.vo.Organization;
import com.zalbevia.util.CommonUtils;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class LiveroomLogDetailActivity extends BaseActivity {

	/**
	 * Read from the LIVEROOM_ID extra; -1 when the extra is missing.
	 */
	int liveroomId;

	/**
	 * Set by DetailCallback on success; null until then.
	 */
	LiveroomLogDetailResponse detailResponse;

	/**
	 * Consulted by getAuthDescription only for showType 16 and 20.
	 */
	private static final Map<Byte, String> showTypeLabels = new ShowTypeLabels();

	public static void start(Context context, int liveroomId) {
		Intent intent = new Intent(context, LiveroomLogDetailActivity.class);
		intent.putExtra("LIVEROOM_ID", liveroomId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_liveroomlog_detail);

		liveroomId = getIntent().getIntExtra("LIVEROOM_ID", -1);

		addBackBtn();
		setTitle("直播详情");
		loadDetail();
	}

	void loadDetail() {
		// Also clears a hint left by an earlier failure, so a retry replaces it with the loading
		// indicator.
		showLoading(null);
		hideHintView();
		networkManager.loadLiveroomLogDetail(liveroomId, new DetailCallback(this));
	}

	void bindViews() {
		TextView liveTime = (TextView) findViewById(R.id.liveroomLog_liveTime);
		TextView livePlayCount = (TextView) findViewById(R.id.liveroomLog_livePlayCount);
		ImageView liveCover = (ImageView) findViewById(R.id.liveroomLog_liveCover);
		TextView liveLength = (TextView) findViewById(R.id.liveroomLog_liveLength);
		TextView liveTitle = (TextView) findViewById(R.id.liveroomLog_liveTitle);
		TextView liveTag = (TextView) findViewById(R.id.liveroomLog_liveTag);
		TextView liveScope = (TextView) findViewById(R.id.liveroomLog_liveScope);
		liveTime.setText(CommonUtils.formatSlashDateTime(detailResponse.liveroomLog.startTime));
		livePlayCount.setText("观看人次：" + detailResponse.liveroomLog.liveWatchCount);
		ImageManager.getInstance(this).displayPlainImage(detailResponse.liveroomLog.coverUrl, liveCover);
		// The duration is the gap between endTime and startTime, formatted by CommonUtils.
		liveLength.setText(CommonUtils
				.formatDurationColon(detailResponse.liveroomLog.endTime - detailResponse.liveroomLog.startTime));
		liveTitle.setText(detailResponse.liveroomLog.title);
		// Expects at least one tag; an empty tags list makes get(0) throw.
		liveTag.setText(detailResponse.liveroomLog.tags.get(0).name);
		liveScope.setText("权限：" + getAuthDescription(detailResponse.liveroomLog));

		View audienceLayout = findViewById(R.id.liveroomLog_audienceLayout);
		ListView audienceList = (ListView) findViewById(R.id.liveroomLog_audienceList);
		// The audience section appears only for a non-null, non-empty class list, and the adapter
		// gets the liveroomId from the log rather than the intent value.
		if (detailResponse.liveroomLog.audienceClasses != null && detailResponse.liveroomLog.audienceClasses.size() > 0) {
			audienceLayout.setVisibility(View.VISIBLE);
			audienceList.setAdapter(new AudienceAdapter(this, R.layout.item_livelog_audience,
					detailResponse.liveroomLog.audienceClasses, detailResponse.liveroomLog.liveroomId));
		} else {
			audienceLayout.setVisibility(View.GONE);
		}

		View recordLayout = findViewById(R.id.liveroomLog_recordLayout);
		TextView recordTime = (TextView) findViewById(R.id.liveroomLog_recordTime);
		TextView recordPlayCount = (TextView) findViewById(R.id.liveroomLog_recordPlayCount);
		ImageView recordCover = (ImageView) findViewById(R.id.liveroomLog_recordCover);
		TextView recordLength = (TextView) findViewById(R.id.liveroomLog_recordLength);
		TextView recordTitle = (TextView) findViewById(R.id.liveroomLog_recordTitle);
		TextView recordTag = (TextView) findViewById(R.id.liveroomLog_recordTag);
		TextView recordScope = (TextView) findViewById(R.id.liveroomLog_recordScope);
		TextView recordInvite = (TextView) findViewById(R.id.liveroomLog_recordInvite);
		// Without a recorded video the whole record section is hidden and its child views are left
		// untouched.
		if (detailResponse.recordVideo != null) {
			recordLayout.setVisibility(View.VISIBLE);
			recordTime.setText(CommonUtils.formatSlashDateTime(detailResponse.recordVideo.recordVideoUpdateTime));
			recordPlayCount.setText("观看人次：" + detailResponse.recordVideo.recordVideoWatchCount);
			ImageManager.getInstance(this).displayPlainImage(detailResponse.recordVideo.coverUrl, recordCover);
			recordLength.setText(CommonUtils.formatDurationColon(detailResponse.recordVideo.recordVideoLength));
			recordTitle.setText(detailResponse.recordVideo.title);
			recordTag.setText(detailResponse.recordVideo.tags.get(0).name);
			recordScope.setText("权限：" + getAuthDescription(detailResponse.recordVideo));
			// A null or empty invitation code shows a not-generated message instead of the code.
			if (StringUtils.isNotEmpty(detailResponse.recordVideo.invitationCode)) {
				recordInvite.setText("邀请码：" + detailResponse.recordVideo.invitationCode);
			} else {
				recordInvite.setText("邀请码未生成");
			}
		} else {
			recordLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Builds the access-scope text from showType: 8 joins the authorised classes' info, 12 joins
	 * the authorised organisations' names, 16 and 20 take the fixed label, and any other value
	 * yields an empty string.
	 */
	private String getAuthDescription(LiveroomLog liveroomLog) {
		String desc = "";
		switch (liveroomLog.showType) {
		case 8: {
			StringBuilder sbTmp = new StringBuilder();
			for (Clazz clazz : liveroomLog.authClasses) {
				sbTmp.append(clazz.info + "、");
			}
			// Drops the separator appended after the last item: classes A and B give A、B、 and then
			// A、B, while no classes give an empty string.
			desc = sbTmp.length() > 0 ? sbTmp.deleteCharAt(sbTmp.length() - 1).toString() : "";
		}
			break;
		case 12: {
			StringBuilder sbTmp = new StringBuilder();
			for (Organization org : liveroomLog.authOrgs) {
				sbTmp.append(org.name + "、");
			}
			desc = sbTmp.length() > 0 ? sbTmp.deleteCharAt(sbTmp.length() - 1).toString() : "";
		}
			break;
		case 16:
		case 20:
			desc = showTypeLabels.get(liveroomLog.showType);
			break;
		}

		return desc;
	}

	/**
	 * Same rules as the LiveroomLog overload, applied to a Liveroom.
	 */
	private String getAuthDescription(Liveroom liveroom) {
		String desc = "";
		switch (liveroom.showType) {
		case 8: {
			StringBuilder sbTmp = new StringBuilder();
			for (Clazz clazz : liveroom.authClasses) {
				sbTmp.append(clazz.info + "、");
			}
			desc = sbTmp.length() > 0 ? sbTmp.deleteCharAt(sbTmp.length() - 1).toString() : "";
		}
			break;
		case 12: {
			StringBuilder sbTmp = new StringBuilder();
			for (Organization org : liveroom.authOrgs) {
				sbTmp.append(org.name + "、");
			}
			desc = sbTmp.length() > 0 ? sbTmp.deleteCharAt(sbTmp.length() - 1).toString() : "";
		}
			break;
		case 16:
		case 20:
			desc = showTypeLabels.get(liveroom.showType);
			break;
		}

		return desc;
	}

}
