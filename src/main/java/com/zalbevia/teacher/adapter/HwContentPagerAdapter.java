/*
 * Pages through the current homework's questions in a HwContentActivity, building each page from
 * item_hwcontent_question. It keeps a map from Question to ViewHolder so later calls can restyle a
 * page without rebuilding it. Questions and their count come from the HomeworkManager instance.
 * The shared highlighted flag is set by QuestionSelectListener and read by bindForeignText to
 * colour the foreign text. TranslationToggleListener flips a page's translation and calls
 * updateTranslationLabel. The constructor casts the context, so it must be a HwContentActivity.
 */
package com.zalbevia.teacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.hw.HwContentActivity;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.Topic;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

public class HwContentPagerAdapter extends PagerAdapter {
    public class ViewHolder {
        public Question question;
        public View imageContainer;
        public ImageView topicImage;
        public TextView foreignText;
        public TextView nativeText;
        public View translationContainer;
        public TextView translationText;
        public ImageView translationIcon;

    }

    /**
     * Keyed by the Question object. instantiateItem adds entries and nothing in this class removes
     * them, so building a page again replaces that question's earlier holder.
     */
    private HashMap<Question, ViewHolder> holders;
    private boolean translationHidden;
    /**
     * Shared by all pages: when true, bindForeignText draws the foreign text in blue_b, and
     * otherwise in black_d.
     */
    public boolean highlighted;
    Context context;
    HomeworkManager topicManager;
    AudioPlayerManager audioManager;

    private HwContentActivity activity;

    public HwContentPagerAdapter(Context context) {
        super();
        this.context = context;
        activity = (HwContentActivity) context;
        holders = new HashMap<Question, ViewHolder>();
        topicManager = HomeworkManager.getInstance(context);
        audioManager = AudioPlayerManager.getInstance(context);
    }

    public Question getQuestion(int position) {
        return topicManager.getQuestion(position);
    }

    @Override
    public int getCount() {
        return topicManager.getQuestionCount();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager rebuild every page on notifyDataSetChanged
        // instead of keeping old pages.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ViewGroup view = (ViewGroup) ((Activity) context).getLayoutInflater()
                .inflate(R.layout.item_hwcontent_question, null);
        container.addView(view);

        Question question = getQuestion(position);
        ViewHolder holder = new ViewHolder();
        // Registering the holder lets refreshQuestion and updateSelection find this page later by
        // its question.
        holders.put(question, holder);
        holder.question = question;
        view.setTag(holder);

        holder.imageContainer = view
                .findViewById(R.id.item_hwcontent_topicimage_container);
        holder.topicImage = (ImageView) view
                .findViewById(R.id.item_hwcontent_topicimage);
        holder.foreignText = (TextView) view
                .findViewById(R.id.item_hwcontent_foreign_text);
        holder.nativeText = (TextView) view
                .findViewById(R.id.item_hwcontent_native_text);
        holder.translationContainer = view
                .findViewById(R.id.item_hwcontent_tran_container);
        holder.translationText = (TextView) view
                .findViewById(R.id.item_hwcontent_tran_text);
        holder.translationIcon = (ImageView) view
                .findViewById(R.id.item_hwcontent_tran_img);

        // Only homework type 1 with image rights shows a picture. The question's local image path
        // is used first. Otherwise the topic's image URL is mapped to a local path. A missing file
        // falls back to the bg_gendu_topic drawable.
        if (topicManager.getHomework().type == 1) {
            if (topicManager.getHomework().isCopyrightOfImage()) {
                holder.imageContainer.setVisibility(View.VISIBLE);

                String path;
                if (StringUtils.isNotEmpty(question.localTopicImagePath)) {
                    path = question.localTopicImagePath;
                } else {
                    Topic topic = topicManager.findTopicOf(question);
                    path = topicManager.toLocalPath(topic.imgUrl);
                }
                if (FileUtils.isFileExists(path)) {
                    ImageManager.getInstance(activity).loadImage(activity, path, holder.topicImage);
                } else {
                    holder.topicImage.setImageResource(R.drawable.bg_gendu_topic);
                }
            } else {
                holder.imageContainer.setVisibility(View.GONE);
            }
        } else {
            holder.imageContainer.setVisibility(View.GONE);
        }
        bindForeignText(holder.foreignText, question);
        holder.foreignText.setOnClickListener(new QuestionSelectListener(this, holder, question));

        // The translation row is hidden when translationHidden is set or the question has no
        // native text. Otherwise the icon starts selected, so the native text is shown and the
        // label offers to hide it.
        if (translationHidden) {
            holder.translationContainer.setVisibility(View.GONE);
            holder.nativeText.setVisibility(View.GONE);
        } else {
            if (question.nativeText == null
                    || question.nativeText.length() == 0) {
                holder.translationContainer.setVisibility(View.GONE);
                holder.nativeText.setVisibility(View.GONE);
            } else {
                holder.translationContainer.setVisibility(View.VISIBLE);
                holder.nativeText.setVisibility(View.VISIBLE);
                holder.nativeText.setText(question.nativeText);
                holder.translationIcon.setSelected(true);
                updateTranslationLabel(holder);
                holder.translationContainer
                        .setOnClickListener(new TranslationToggleListener(this, holder));
            }
        }
        return view;
    }

    /**
     * Only restyles pages that have a registered holder; a question whose page was never built is
     * ignored.
     */
    public void refreshQuestion(Question question) {
        ViewHolder h = holders.get(question);
        if (h != null) {
            updateTranslationLabel(h);
            bindForeignText(h.foreignText, question);
        }
    }

    /**
     * Copies the shared highlighted flag onto this page's selected state, then redraws its text
     * colour.
     */
    public void updateSelection(Question question) {
        if (question != null) {
            ViewHolder h = holders.get(question);
            if (h != null) {
                h.foreignText.setSelected(highlighted);
                bindForeignText(h.foreignText, question);
            }
        }
    }

    /**
     * The homework's text rights choose between foreignText and crForeignText. An empty field is
     * overwritten on the question itself with a placeholder string, so later reads see the
     * placeholder. Colour follows the shared highlighted flag.
     */
    final void bindForeignText(TextView view, Question question) {
        if (topicManager.getHomework().isCopyrightOfText()) {
            if (StringUtils.isEmpty(question.foreignText)) {
                question.foreignText = "暂无英文";
            }
            if (highlighted) {
                view.setTextColor(context.getResources().getColor(
                        R.color.blue_b));
            } else {
                view.setTextColor(context.getResources().getColor(
                        R.color.black_d));
            }
            view.setText(question.foreignText);
        } else {
            if (StringUtils.isEmpty(question.crForeignText)) {
                question.crForeignText = "暂无英文";
            }
            if (highlighted) {
                view.setTextColor(context.getResources().getColor(
                        R.color.blue_b));
            } else {
                view.setTextColor(context.getResources().getColor(
                        R.color.black_d));
            }
            view.setText(question.crForeignText);
        }
    }

    /**
     * The label follows the icon's selected state: selected means the translation is showing, so
     * the label offers to hide it.
     */
    void updateTranslationLabel(ViewHolder holder) {
        if (holder != null) {
            if (holder.translationIcon.isSelected()) {
                holder.translationText.setText("隐藏翻译");
            } else {
                holder.translationText.setText("显示翻译");
            }
        }
    }

}
