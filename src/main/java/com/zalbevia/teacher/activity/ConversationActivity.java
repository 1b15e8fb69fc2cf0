package com.zalbevia.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalbevia.teacher.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.RongIM.ConversationBehaviorListener;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.Locale;

public class ConversationActivity extends FragmentActivity {
	private String targetId;
	private String title;
	private ConversationType conversationType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_conversation);
		initBackButton();
		handleIntent(getIntent());
		initBehaviorListener();
	}

	/**
	 * Of the five callbacks only a message long click returns true, telling RongIM it is handled;
	 * portrait clicks, message clicks and link clicks return false and keep the library's own
	 * behaviour.
	 */
	private static void initBehaviorListener() {
		RongIM.setConversationBehaviorListener(new ConversationBehaviorListener() {
			@Override
			public boolean onUserPortraitClick(Context context, ConversationType conversationType, UserInfo user) {
				return false;
			}

			@Override
			public boolean onUserPortraitLongClick(Context context, ConversationType conversationType, UserInfo user) {
				return false;
			}

			@Override
			public boolean onMessageClick(Context context, View view, Message message) {
				return false;
			}

			@Override
			public boolean onMessageLinkClick(Context context, String link) {
				return false;
			}

			@Override
			public boolean onMessageLongClick(Context context, View view, Message message) {
				return true;
			}
		});
	}

	private void handleIntent(Intent intent) {
		// 会话参数内容
		targetId = intent.getData().getQueryParameter("targetId");
		title = intent.getData().getQueryParameter("title");
		setHeaderTitle(title);
		// 会话类型 eg: CHATROOM/PRIVATE/SYSTEM 等
		conversationType = ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.getDefault()));
		loadConversation(conversationType, targetId);
	}

	private void loadConversation(ConversationType conversationType, String contactId) {
		// 具体完成会话界面
		ConversationFragment cf = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
		Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon().appendPath("conversation").appendPath(conversationType.getName().toLowerCase()).appendQueryParameter("targetId", contactId).build();
		cf.setUri(uri);
	}
	
	public void setHeaderTitle(String title) {
		TextView uiTitle = (TextView) findViewById(R.id.header_title);
		// A null title clears the header text rather than leaving whatever the layout shows.
		if (title != null) {
			uiTitle.setText(title);
		} else {
			uiTitle.setText("");
		}
	}

	/**
	 * Returns the button so callers can adjust it further; a click only finishes this activity.
	 */
	public ImageButton initBackButton() {
		ImageButton leftBtn = (ImageButton) findViewById(R.id.header_leftbtn);
		leftBtn.setImageResource(R.drawable.bar_back);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		leftBtn.setVisibility(View.VISIBLE);
		return leftBtn;
	}
}
