/*
 * Builds an editor for one topic: a title field, an optional image, and a list of questions, each
 * with foreign and native text fields and an audio recorder. The header (title and image) and the
 * footer (add-question button) are inflated once and reattached to each new QuestionAdapter that
 * setTopic creates. The adapter binds every Question straight to its row, so typing and recording
 * write into the same Topic object the caller passed in. The constructor fills in a placeholder
 * topic with one empty question, but setTopic must run before the list shows anything, because no
 * adapter is set before then.
 */
package com.zalbevia.view;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.Topic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

/**
 * Compound view whose data lives in the topic field; every edit writes into that shared Topic
 * rather than into a copy.
 */
public class EditTopicView extends RelativeLayout {
    private EditText titleEditText;
    private LinearLayout chooseImageLayout;
    private ImageView topicImageView;
    private ImageView deleteImageView;
    private RelativeLayout showImageLayout;
    RecyclerView recyclerView;
    QuestionAdapter questionAdapter;
    Topic topic;

    private View headerView;
    private View footerView;

    /**
     * Public so callers can read or change it; this class itself does not read it.
     */
    public int questionLimit = 10;

    ImageDeleteListener imageDeleteListener;

    public interface ImageDeleteListener {
        void onImageDeleted();
    }

    public void setOnTopicImageDeleteListener(ImageDeleteListener listener) {
        imageDeleteListener = listener;
    }

    public EditTopicView(Context context) {
        this(context, null);
    }

    public EditTopicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initTopic runs first so that topic already exists when initView wires listeners that receive
     * this view.
     */
    public EditTopicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTopic();
        initView();
    }

    /**
     * A fresh Topic is given a single empty Question, so the list starts with one row instead of
     * none.
     */
    private void initTopic() {
        topic = new Topic();
        if (topic.questions == null || topic.questions.size() == 0) {
            topic.questions = new ArrayList<>();
            topic.questions.add(new Question());
        }
    }

    /**
     * Header and footer are built before the RecyclerView is set up, since setTopic later attaches
     * them to each new adapter.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_edit_topic, this);

        //初始化header和footer
        initHeader();
        initFooter();

        //初始化recyclerview
        recyclerView = (RecyclerView) findViewById(R.id.question_list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initRecyclerView();
    }

    /**
     * Inflated with a null parent, so the footer is attached only when setTopic adds it to the
     * adapter.
     */
    private void initFooter() {
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.footer_edit_listen_read, null);
        LinearLayout addQuestionLayout = (LinearLayout) footerView.findViewById(R.id.add_audio_ll);
        addQuestionLayout.setOnClickListener(new AddQuestionClickListener(this));
    }

    /**
     * With FOCUS_BEFORE_DESCENDANTS and touch focus enabled, the list itself can take focus, so a
     * touch on it can pull focus away from a row's EditText.
     */
    private void initRecyclerView() {
        // 列表先于子项获取焦点
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        recyclerView.setFocusable(true);
        recyclerView.setFocusableInTouchMode(true);
        recyclerView.setOnTouchListener(new FocusTouchListener(this));
    }

    Handler handler = new Handler();

    /**
     * The header views are looked up once and kept in fields, because updateImageVisibility and
     * setTopic change them later.
     */
    private void initHeader() {
        headerView = LayoutInflater
                .from(getContext())
                .inflate(R.layout.header_edit_listen_read, null);
        titleEditText = (EditText) headerView.findViewById(R.id.topic_title_et);
        chooseImageLayout = (LinearLayout) headerView.findViewById(R.id.choose_topic_image_ll);
        topicImageView = (ImageView) headerView.findViewById(R.id.topic_image_iv);
        deleteImageView = (ImageView) headerView.findViewById(R.id.delete_topic_image_iv);
        showImageLayout = (RelativeLayout) headerView.findViewById(R.id.show_topic_image_rl);

        titleEditText.clearFocus();
        titleEditText.setOnEditorActionListener(new TopicEditorActionListener(this));

        chooseImageLayout.setOnClickListener(new TopicOpenClickListener(this));

        deleteImageView.setOnClickListener(new DeleteImageClickListener(this));

        topicImageView.setOnClickListener(new PreviewImageClickListener(this));
    }

    /**
     * Kept in a field so setTopic can remove this same watcher before filling in the title and add
     * it back afterwards.
     */
    private TextWatcher titleWatcher = new TitleTextWatcher(this);

    /**
     * Swaps the edited topic and rebuilds the list; an empty or null question list is replaced
     * with one empty question, as in initTopic.
     */
    public void setTopic(Topic topic) {
        this.topic = topic;
        if (this.topic.questions == null || this.topic.questions.size() == 0) {
            this.topic.questions = new ArrayList<>();
            this.topic.questions.add(new Question());
        }

        // Header and footer are detached from the old adapter before being added to the new one.
        if (questionAdapter != null) {
            questionAdapter.removeAllHeaderView();
            questionAdapter.removeAllFooterView();
        }
        // The adapter gets topic.questions itself, so edits made in the rows go straight into the
        // topic.
        questionAdapter = new QuestionAdapter(R.layout.item_listen_read_question, topic.questions);
        recyclerView.setAdapter(questionAdapter);

        questionAdapter.addHeaderView(headerView);
        questionAdapter.addFooterView(footerView);

        // 移除title的监听，恢复数据，然后加上
        titleEditText.removeTextChangedListener(titleWatcher);
        if (StringUtils.isNotEmpty(topic.foreignTitle)) {
            titleEditText.setText(topic.foreignTitle + "");
            // Places the cursor after the last character of the restored title.
            titleEditText.setSelection(titleEditText.getText().toString().length());
        } else {
            titleEditText.setText("");
        }
        titleEditText.addTextChangedListener(titleWatcher);

        updateImageVisibility();

        // Passes the same list object again; QuestionAdapter.setNewData also keeps its questions
        // field pointing at it.
        questionAdapter.setNewData(topic.questions);
    }

    /**
     * A non-empty localImagePath shows and loads the image and hides the picker; an empty one
     * shows the picker instead.
     */
    public void updateImageVisibility() {
        if (StringUtils.isNotEmpty(topic.localImagePath)) {
            chooseImageLayout.setVisibility(GONE);
            showImageLayout.setVisibility(VISIBLE);
            ImageManager.getCachedInstance().loadImage(getContext(), topic.localImagePath, topicImageView);
        } else {
            chooseImageLayout.setVisibility(VISIBLE);
            showImageLayout.setVisibility(GONE);
        }
    }

    /**
     * Inner adapter, so its rows can reach this view's helpers such as addUuidToPath.
     */
    public class QuestionAdapter extends BaseQuickAdapter<Question, BaseViewHolder> {
        final EditTopicView editTopicView = EditTopicView.this;
        /**
         * Ten labels, for rows 1 to 10; a row index of 10 or more would make chineseNumbers.get
         * throw.
         */
        private List chineseNumbers = Arrays.asList("一", "二", "三", "四", "五", "六", "七", "八", "九", "十");

        public List<Question> questions;

        public QuestionAdapter(int layoutResId, List<Question> data) {
            super(layoutResId, data);
            this.questions = data;
        }

        @Override
        public void setNewData(List<Question> data) {
            // Keeps the questions field in step with the adapter's data after a replacement.
            super.setNewData(data);
            this.questions = data;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final Question question) {
            final TextView audioNameTv = (TextView) helper.getView(R.id.audio_name_tv);
            final ImageView deleteQuestionIv = (ImageView) helper.getView(R.id.delete_question_iv);
            final EditText nativeLanguageEt = (EditText) helper.getView(R.id.audio_native_language_et);
            final EditText foreignLanguageEt = (EditText) helper.getView(R.id.audio_foreign_language_et);
            final RecordView recordView = (RecordView) helper.getView(R.id.record_audio_rv);
            final View dividerView = helper.getView(R.id.divider_view);

            // The header counts as a layout position, so with one header the first question sits
            // at position 1, and 1 - 1 = 0 gives the label "音频一".
            audioNameTv.setText("音频" + chineseNumbers.get(helper.getLayoutPosition() - getHeaderLayoutCount()));

            // 循环的时候会使用原来的对象，所以这里要先把文本变化监听移除掉，恢复数据，再把监听加上
            Object o = foreignLanguageEt.getTag();
            if (o != null) {
                TextWatcher watcher = (TextWatcher) o;
                foreignLanguageEt.removeTextChangedListener(watcher);
            }
            // A new watcher is made for this question, so typing updates the question now shown in
            // the row and not one bound to it earlier.
            ForeignTextWatcher foreignTextWatcher = new ForeignTextWatcher(this, question);
            if (StringUtils.isNotEmpty(question.foreignText)) {
                foreignLanguageEt.setText(question.foreignText);
            } else {
                foreignLanguageEt.setText("");
            }
            foreignLanguageEt.addTextChangedListener(foreignTextWatcher);
            foreignLanguageEt.setTag(foreignTextWatcher);

            Object o2 = nativeLanguageEt.getTag();
            if (o2 != null) {
                TextWatcher watcher = (TextWatcher) o2;
                nativeLanguageEt.removeTextChangedListener(watcher);
            }
            NativeTextWatcher nativeTextWatcher = new NativeTextWatcher(this, question);
            if (StringUtils.isNotEmpty(question.nativeText)) {
                nativeLanguageEt.setText(question.nativeText);
            } else {
                nativeLanguageEt.setText("");
            }
            nativeLanguageEt.addTextChangedListener(nativeTextWatcher);
            nativeLanguageEt.setTag(nativeTextWatcher);

            // A saved recording is used only if its file still exists; otherwise the stored path
            // is cleared and a new, unique target path is made for recording.
            String path = "";
            if (StringUtils.isNotEmpty(question.localAudioPath)
                    && FileUtils.isFileExists(question.localAudioPath)) {
                path = question.localAudioPath;
            } else {
                question.localAudioPath = "";
                path = addUuidToPath(HomeworkManager.getCurrent().getPublishAudioPath());
            }
            // 语音部分
            recordView.setAudio(path, (byte) 1, new RecognizeCallback(this, recordView, question, foreignLanguageEt, nativeLanguageEt));

            // The delete handler gets the row's holder, so it can work out which question is being
            // deleted.
            deleteQuestionIv.setOnClickListener(new DeleteAudioClickListener(this, question, helper));

            // Hides the divider under the last question. For example, with one header, three
            // questions and one footer, getItemCount is 5, so the row at position 5 - 1 - 1 = 3
            // has no divider.
            if (helper.getLayoutPosition() == getItemCount() - getFooterLayoutCount() - 1) {
                dividerView.setVisibility(GONE);
            } else {
                dividerView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Inserts a random UUID just before the last dot, so "/x/a.mp3" becomes "/x/a<uuid>.mp3". A
     * path without a dot gives index -1, and insert then throws StringIndexOutOfBoundsException.
     */
    final String addUuidToPath(String path) {
        int dotPos = path.lastIndexOf(".");
        StringBuilder stringBuilder = new StringBuilder(path);
        stringBuilder.insert(dotPos, UUID.randomUUID().toString());
        return stringBuilder.toString();
    }
}
