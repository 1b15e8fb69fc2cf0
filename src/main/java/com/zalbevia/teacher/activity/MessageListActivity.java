/*
 * Shows the teacher's message feed in a pull-to-refresh list that starts an automatic refresh on
 * open. loadFirstPage and loadNextPage request pages of PAGE_SIZE with their own callbacks.
 * appendMessages adds messages to the raw messages list and also to a separate display list of
 * MessageItem rows, putting a time-header row before the first message and wherever the calendar
 * day changes. MessageAdapter binds both row kinds from one layout by switching which containers
 * are visible. It chooses text, text-with-image or image-only layout from the content type.
 */
package com.zalbevia.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.MessageListResponse;
import com.zalbevia.teacher.response.vo.Content;
import com.zalbevia.teacher.response.vo.TeacherMessage;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.view.smartRefreshLayout.RefreshStyler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.soulwolf.widget.ratiolayout.widget.RatioRelativeLayout;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;

public class MessageListActivity extends BaseActivity {
  /**
   * Used both as the request page size and as the divisor that works out the next page number.
   */
  final int PAGE_SIZE = 16;
  MessageListResponse response;
  /**
   * Raw messages received so far; its size drives paging in loadNextPage.
   */
  List<TeacherMessage> messages;
  /**
   * Display rows, including time headers. This same list instance backs the adapter.
   */
  List<MessageItem> items;

  SmartRefreshLayout refreshLayout;
  RecyclerView recyclerView;

  MessageAdapter adapter;

  public static void start(Context context) {
    Intent intent = new Intent(context, MessageListActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_message_list);

    messages = new ArrayList<>();
    items = new ArrayList<>();

    addBackBtn();
    setTitle("消息");

    refreshLayout = (SmartRefreshLayout) findViewById(R.id.aml_smartrefresh_layout);
    RefreshStyler.setup(refreshLayout, mActivity);
    refreshLayout.setOnRefreshLoadMoreListener(new MessageListRefreshListener(this));
    recyclerView = (RecyclerView) findViewById(R.id.aml_recycler_view);
    // The adapter is given the items list itself, so rows added in appendMessages land in the
    // adapter's data.
    adapter = new MessageAdapter(R.layout.item_message_item, items);
    adapter.addHeaderView(CommonUtils.createDividerWithColor(mActivity, 20, R.color.full_trans));
    recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    recyclerView.setAdapter(adapter);

    // The screen gets its first data from this refresh, not from a direct load call.
    refreshLayout.autoRefresh();
  }

  final void loadFirstPage() {
    // Page numbers start at 1.
    networkManager.loadMessageList(1, PAGE_SIZE, new MessageListCallback(this));
  }

  final void loadNextPage() {
    // Example: 32 held messages give 32 / 16 + 1 = 3. Integer division means 20 held messages give
    // 2.
    int currentPage = messages.size() / PAGE_SIZE + 1;
    networkManager.loadMessageList(currentPage, PAGE_SIZE, new MessageListLoadMoreCallback(this));
  }

  // Appends messages, inserting a time header before the first one and whenever the day changes
  void appendMessages(List<TeacherMessage> newMessages) {
    messages.addAll(newMessages);

    MessageItem lastItem = null;
    // Starting from the last existing row lets a later page continue the previous page's day
    // grouping. That row is always a message row, because every header is followed at once by its
    // message.
    if (!items.isEmpty()) {
      lastItem = items.get(items.size() - 1);
    }

    for (TeacherMessage message : newMessages) {
      // The very first message gets a header row and then its own row.
      if (lastItem == null) {
        MessageItem timeItem = new MessageItem(message, (byte) 2);
        lastItem = new MessageItem(message, (byte) 1);
        items.add(timeItem);
        items.add(lastItem);
      } else {
        // DateUtils.isSameDay compares era, year and day of year in the default time zone, so
        // messages seconds apart across midnight get a new header.
        Date lastTime = new Date(lastItem.message.createTime);
        Date msgTime = new Date(message.createTime);
        if (!DateUtils.isSameDay(lastTime, msgTime)) {
          MessageItem timeItem = new MessageItem(message, (byte) 2);
          items.add(timeItem);
        }
        lastItem = new MessageItem(message, (byte) 1);
        items.add(lastItem);
      }
    }
  }

  /**
   * Pairs a message with its row kind. A header row holds the message whose createTime it shows.
   */
  class MessageItem {
    public MessageItem(TeacherMessage message, byte type) {
      this.message = message;
      this.type = type;
    }

    // 1: message, 2: time header
    byte type;
    TeacherMessage message;
  }

  class MessageAdapter extends BaseQuickAdapter<MessageItem, BaseViewHolder> {
    final MessageListActivity activity = MessageListActivity.this;
    /**
     * Both listeners are shared by all rows and find their target from the tag set on the clicked
     * view in convert.
     */
    View.OnClickListener imageClickListener = new MessageImagePreviewListener(this);
    View.OnClickListener linkClickListener = new MessageLinkClickListener(this);

    public MessageAdapter(int layoutResId, List<MessageItem> data) {
      super(layoutResId, data);
    }

    /**
     * Every branch sets each container's visibility, because recycled rows keep their earlier
     * state. A content type other than 1, 2 or 3 changes none of them.
     */
    @Override
    protected void convert(BaseViewHolder holder, MessageItem item) {
      TextView timeTv = (TextView) holder.getView(R.id.imi_time_tv);
      LinearLayout textContainer = (LinearLayout) holder.getView(R.id.imi_text_container);
      RelativeLayout textImgContainer = (RelativeLayout) holder.getView(R.id.imi_textimg_container);
      RatioRelativeLayout imgContainer = (RatioRelativeLayout) holder.getView(R.id.imi_img_container);

      if (item.type == 1) {
        timeTv.setVisibility(View.GONE);

        Content content = item.message.content;
        if (content.type == 1) {
          textContainer.setVisibility(View.VISIBLE);
          textImgContainer.setVisibility(View.GONE);
          imgContainer.setVisibility(View.GONE);

          holder.setText(R.id.imi_text_tv, content.text);

          if (StringUtils.isNotEmpty(content.linkText)) {
            // BaseViewHolder.setGone's flag means visible: true shows the link view and false
            // hides it.
            holder.setGone(R.id.imi_text_link_tv, true);
            TextView textLinkTv = (TextView) holder.getView(R.id.imi_text_link_tv);
            // The Content tag tells the shared link listener which message was tapped.
            textLinkTv.setTag(content);
            textLinkTv.setText(content.linkText);
            textLinkTv.setOnClickListener(linkClickListener);
          } else {
            holder.setGone(R.id.imi_text_link_tv, false);
          }

        } else if (content.type == 3) {
          textContainer.setVisibility(View.GONE);
          textImgContainer.setVisibility(View.VISIBLE);
          imgContainer.setVisibility(View.GONE);

          // The whole text-image block is the click target; its link text view only displays the
          // label.
          textImgContainer.setTag(content);
          textImgContainer.setOnClickListener(linkClickListener);

          holder.setText(R.id.imi_textimg_tv, content.text);
          ImageView textImgIv = (ImageView) holder.getView(R.id.imi_textimg_iv);
          ImageManager.getCachedInstance().loadImageResized(mActivity, content.imgUrl, textImgIv, R.drawable.img_nonepage_2);

          if (StringUtils.isNotEmpty(content.linkText)) {
            holder.setGone(R.id.imi_textimg_link_tv, true);
            ((TextView) holder.getView(R.id.imi_textimg_link_tv)).setText(content.linkText);
          } else {
            holder.setGone(R.id.imi_textimg_link_tv, false);
          }
        } else if (content.type == 2) {
          textContainer.setVisibility(View.GONE);
          textImgContainer.setVisibility(View.GONE);
          imgContainer.setVisibility(View.VISIBLE);

          // For image rows the tag is the URL string, not the Content object, and the image
          // listener reads that.
          imgContainer.setTag(content.imgUrl);
          imgContainer.setOnClickListener(imageClickListener);

          ImageView img = (ImageView) holder.getView(R.id.imi_img_iv);
          // The load listener is given both the container and the image view and fills the image
          // once it loads.
          ImageManager.getCachedInstance().preloadImage(mActivity, content.imgUrl, new RatioImageLoadListener(this, imgContainer, img));
        }


      } else if (item.type == 2) {
        timeTv.setVisibility(View.VISIBLE);
        textContainer.setVisibility(View.GONE);
        textImgContainer.setVisibility(View.GONE);
        imgContainer.setVisibility(View.GONE);
        // The header shows its message's createTime through CommonUtils.formatSmartTime.
        timeTv.setText(CommonUtils.formatSmartTime(item.message.createTime));
      }

    }
  }
}
