/*
 * Screen for composing or viewing a list of micro-lesson content items. Launch helpers put a mode
 * byte and the items as JSON into the intent. loadData turns that JSON into MicroLessonContent
 * objects, and initViews shows them: mode 0 is an editable screen with add buttons and a text box,
 * mode 1 is read-only. While editing, a recording announced by a ScrollEvent or a picture returned
 * through onActivityResult is copied to a timestamped file and appended to the content view, which
 * then scrolls to the bottom. loadData must run before initViews, because the title bar and the
 * layout read mode and data.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.response.vo.TopicContent;
import com.zalbevia.teacher.response.vo.TopicContents;
import com.zalbevia.util.MediaPicker;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.view.RecordAudioDialog;
import com.zalbevia.view.weiKeContent.MicroLessonContent;
import com.zalbevia.view.weiKeContent.WeiKeContentView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;

public class AddMicroLessonContentActivity extends BaseActivity {
    /**
     * The data extra holds JSON: a list of items in mode 0, or a TopicContents in mode 1.
     */
    private static final String PARAMZ_MICROLESSIONDATA = "PARAMZ_MICROLESSIONDATA";
    private static final String PARAMZ_MODE = "PARAMZ_MODE";
    private LinearLayout audioContainer;
    private LinearLayout buttonContainer;
    WeiKeContentView contentView;
    private Uri croppedUri;
    /**
     * Items shown in the content view; in mode 1 it stays null when no JSON was passed, and
     * initViews checks for that.
     */
    private List<MicroLessonContent> data;
    RecordAudioDialog dialog;
    private View dividerView;
    EditText et;
    /**
     * 0 for editing and 1 for read-only viewing, read from the intent with 0 as the default.
     */
    private byte mode;
    List<MicroLessonContent> newData;
    /**
     * Set when a recording is added; onResume clears it and scrolls to the bottom.
     */
    private boolean pendingScroll;
    private LinearLayout pictureContainer;
    ScrollView sv;
    TextView textCountTv;
    private LinearLayout textEditContainer;
    private LinearLayout videoContainer;

    public static void launch(Context context) {
        Intent intent = new Intent(context, AddMicroLessonContentActivity.class);
        intent.putExtra(PARAMZ_MODE, (byte) 0);
        context.startActivity(intent);
    }

    public static void launchWithContents(Context context, List<MicroLessonContent> microLessionData) {
        Intent intent = new Intent(context, AddMicroLessonContentActivity.class);
        intent.putExtra(PARAMZ_MICROLESSIONDATA, StorageUtils.toJson(microLessionData));
        intent.putExtra(PARAMZ_MODE, (byte) 0);
        context.startActivity(intent);
    }

    /**
     * Opens the read-only view; loadData converts each of the topic's contents into one item.
     */
    public static void launchWithTopic(Context context, TopicContents topic) {
        Intent intent = new Intent(context, AddMicroLessonContentActivity.class);
        intent.putExtra(PARAMZ_MICROLESSIONDATA, StorageUtils.toJson(topic));
        intent.putExtra(PARAMZ_MODE, (byte) 1);
        context.startActivity(intent);
    }

    /**
     * If the description audio file exists, it is copied to a timestamped path, added as a
     * deletable item of content type 3, and then deleted, so a later event finds no file there
     * unless a new one is written; with no file the event does nothing.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.ScrollEvent e) {
        String srcMp3Path = homeworkManager.getDescAudioPath();
        File audioFile = new File(srcMp3Path);
        if (audioFile.exists()) {
            String answerUrl = homeworkManager.appendTimestamp(srcMp3Path);
            homeworkManager.copyFile(srcMp3Path, answerUrl);
            MicroLessonContent item = new MicroLessonContent();
            item.contentType = 3;
            item.filePath = answerUrl;
            item.showDelBtn = true;
            this.contentView.addContent(item);
            this.contentView.setVisibility(View.VISIBLE);
            this.pendingScroll = true;
            audioFile.delete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_add_micro_lesson_content);
        // loadData runs first because setupTitleBar and initViews branch on mode and read data.
        loadData();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.pendingScroll) {
            this.pendingScroll = false;
            scrollToBottom();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any recording still running and any playback are stopped whenever the screen leaves the
        // foreground.
        if (this.dialog != null && this.dialog.isRecording()) {
            this.dialog.stopRecording();
        }
        this.mediaManager.stopPlayback();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result is handled against this fixed path; the copy to a timestamped path
        // gives each added picture its own file, and type 4 matches what loadData gives topic
        // images.
        String cameraCaptureFile = homeworkManager.getTopicImagePath();
        if (MediaPicker.handleActivityResult(this, cameraCaptureFile, requestCode, resultCode, data)) {
            String savedPath = homeworkManager.appendTimestamp(cameraCaptureFile);
            homeworkManager.copyFile(cameraCaptureFile, savedPath);
            MicroLessonContent item = new MicroLessonContent();
            item.contentType = 4;
            item.filePath = savedPath;
            item.showDelBtn = true;
            this.contentView.addContent(item);
            this.contentView.setVisibility(View.VISIBLE);
            scrollToBottom();
        }
    }

    private void loadData() {
        Intent intent = getIntent();
        this.mode = intent.getByteExtra(PARAMZ_MODE, (byte) 0);
        this.croppedUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
        String microLessionDataJson;
        // In mode 0 items are copied into a fresh list; if nothing parses or the list is empty,
        // data stays empty, not null.
        if (this.mode == (byte) 0) {
            this.data = new ArrayList<>();
            microLessionDataJson = intent.getStringExtra(PARAMZ_MICROLESSIONDATA);
            this.newData = StorageUtils.fromJsonList(microLessionDataJson, MicroLessonContent.class);
            if (this.newData != null && this.newData.size() > 0) {
                for (int i = 0; i < this.newData.size(); i++) {
                    this.data.add(this.newData.get(i));
                }
                return;
            }
            return;
        }
        // In mode 1 an empty or missing extra leaves data null; otherwise each topic content
        // becomes one item.
        microLessionDataJson = intent.getStringExtra(PARAMZ_MICROLESSIONDATA);
        if (StringUtils.isNotEmpty(microLessionDataJson)) {
            List<TopicContent> topicContents = StorageUtils.fromJson(microLessionDataJson, TopicContents.class).contents;
            this.data = new ArrayList<>();
            for (int i = 0; i < topicContents.size(); i++) {
                TopicContent topicContent = topicContents.get(i);
                MicroLessonContent t = new MicroLessonContent();
                // Mapping: topic 1 text to 1, 2 image URL to 4, 3 audio URL to 2, 4 video URL to
                // 3, with URLs turned into download paths; topic types 1 and 3 give content types
                // 1 and 2, and any other type is still added with default fields.
                switch (topicContent.type) {
                    case 1:
                        t.text = topicContent.text;
                        t.contentType = 1;
                        break;
                    case 2:
                        t.filePath = GlobalSettings.getDownloadPath(topicContent.imageUrl);
                        t.contentType = 4;
                        break;
                    case 3:
                        t.filePath = GlobalSettings.getDownloadPath(topicContent.audioUrl);
                        t.contentType = 2;
                        break;
                    case 4:
                        t.filePath = GlobalSettings.getDownloadPath(topicContent.videoUrl);
                        t.contentType = 3;
                        break;
                    default:
                        break;
                }
                this.data.add(t);
            }
        }
    }

    private void initViews() {
        setupTitleBar();
        View rootView = findViewById(R.id.root);
        this.et = (EditText) findViewById(R.id.microlesson_text_et);
        this.textCountTv = (TextView) findViewById(R.id.microlesson_text_count_tv);
        this.contentView = (WeiKeContentView) findViewById(R.id.show_microlesson_content_wkcv);
        this.audioContainer = (LinearLayout) findViewById(R.id.add_audio_ll);
        this.videoContainer = (LinearLayout) findViewById(R.id.add_video_ll);
        this.pictureContainer = (LinearLayout) findViewById(R.id.add_picture_ll);
        this.buttonContainer = (LinearLayout) findViewById(R.id.add_btn_container_ll);
        this.textEditContainer = (LinearLayout) findViewById(R.id.microlesson_edittext_container_ll);
        this.dividerView = findViewById(R.id.divider_view);
        this.sv = (ScrollView) findViewById(R.id.scrollView);
        this.audioContainer.setOnClickListener(new AddAudioClickListener(this));
        this.videoContainer.setOnClickListener(new AddWeiKeContentClickListener(this));
        this.pictureContainer.setOnClickListener(new AddPhotoClickListener(this));
        this.et.addTextChangedListener(new TextInputWatcher(this));
        int i;
        MicroLessonContent voiceData;
        if (this.mode == (byte) 0) {
            rootView.setBackgroundColor(ContextCompat.getColor(this.mActivity, R.color.white_a));
            this.dividerView.setVisibility(View.VISIBLE);
            this.buttonContainer.setVisibility(View.VISIBLE);
            this.textEditContainer.setVisibility(View.VISIBLE);
            if (this.data != null && this.data.size() > 0) {
                voiceData = this.data.get(0);
                // A leading text item goes into the edit box instead of the content list
                if (voiceData.contentType == 1) {
                    this.et.setText(voiceData.text);
                    // The cursor is placed at the end of the restored text.
                    this.et.setSelection(voiceData.text.length());
                    this.data.remove(0);
                }
                // Remaining items all get delete buttons; for example [text, picture] puts the
                // text into the box and shows only the picture, deletable.
                for (i = 0; i < this.data.size(); i++) {
                    this.data.get(i).showDelBtn = true;
                }
                this.contentView.setvWeiKeObjectsList(this.data);
                // The content view stays hidden when the only item was the text.
                if (this.data.size() > 0) {
                    this.contentView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Read-only mode hides the add buttons, divider and text box and does not set
            // showDelBtn.
            rootView.setBackgroundColor(ContextCompat.getColor(this.mActivity, R.color.white));
            this.dividerView.setVisibility(View.GONE);
            this.buttonContainer.setVisibility(View.GONE);
            this.textEditContainer.setVisibility(View.GONE);
            if (this.data != null && this.data.size() > 0) {
                this.contentView.setvWeiKeObjectsList(this.data);
                this.contentView.setVisibility(View.VISIBLE);
            }
        }
        this.et.setOnTouchListener(new EditTextDisallowInterceptTouchListener(this));
        // FOCUS_BEFORE_DESCENDANTS lets the scroll view take focus ahead of its children,
        // including the edit box.
        this.sv.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        this.sv.setFocusable(true);
        this.sv.setFocusableInTouchMode(true);
        this.sv.setOnTouchListener(new ScrollViewFocusTouchListener(this));
    }

    private void setupTitleBar() {
        // Only mode 0 gets the right-hand save text and its listener; both modes get a back
        // button.
        if (this.mode == (byte) 0) {
            setTitle("\u6dfb\u52a0\u5fae\u8bfe\u5185\u5bb9");
            getRightTextView().setText("\u4fdd\u5b58");
            getRightTextView().setOnClickListener(new SaveMicroLessonClickListener(this));
        } else {
            setTitle("\u5fae\u8bfe\u8be6\u60c5");
        }
        addBackBtn();
    }

    final void scrollToBottom() {
        // Posted to the scroll view's queue instead of scrolling at once, so it runs after the
        // current message, once a newly added item has had a chance to be laid out.
        this.sv.post(new ScrollToBottomTask(this));
    }
}
