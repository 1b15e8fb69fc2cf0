/*
 * Lets a teacher compose and publish one kind of exercise, picked by the integer type passed in
 * the launch intent. onCreate works in a fixed order. initData reads the intent, builds or fetches
 * the Homework, loads its saved HwConfig and hands the Homework to HomeworkManager. The header
 * form is then inflated and one content section (book, video, pictures or micro-lesson) is chosen
 * by type, and the class list is requested. EventBus handlers later replace the homework,
 * settings, micro-lesson items and cover, redrawing the matching section. submit checks the book,
 * title and difficulty, then picks one of four publish methods by homework.type; each collects
 * title, description, voice recordings, class ids and deadline and gives them to a HomeworkManager
 * upload call.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.apache.commons.lang.StringUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.adapter.clazz.PublishSelectAdapter;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.AliyunManager;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.manager.VoiceRecordManager;
import com.zalbevia.teacher.response.vo.Book;
import com.zalbevia.teacher.response.vo.Clazz;
import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.HwConfig;
import com.zalbevia.teacher.response.vo.Lesson;
import com.zalbevia.teacher.response.vo.TopicContent;
import com.zalbevia.teacher.response.vo.TopicContents;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.util.MediaPicker;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.view.ConfirmTextDialog;
import com.zalbevia.view.RoundTextView;
import com.zalbevia.view.weiKeContent.MicroLessonContent;
import com.zalbevia.view.weiKeContent.WeiKeContentView;

import org.greenrobot.eventbus.Subscribe;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity is the callback for both the deadline picker (onDateSet) and the text-confirm
 * dialog (onTextConfirmed), so both dialogs report straight back into its fields.
 */
public class MixPublishActivity extends BaseActivity
        implements OnDateSetListener, ConfirmTextDialog.ConfirmCallback {

    /**
     * Delegates to startWithBook with no book, so the book extra is still written, holding
     * StorageUtils.toJson(null).
     */
    public static void start(Context context, int activityType) {
        startWithBook(context, activityType, null);
    }

    /**
     * The two extra keys must match the ones initData reads back; the book travels as JSON text
     * and is rebuilt with StorageUtils.fromJson.
     */
    public static void startWithBook(Context context, int activityType, Book book) {
        Intent intent = new Intent(context, MixPublishActivity.class);
        intent.putExtra("INTENT_TYPE", activityType);
        intent.putExtra("INTENT_CUSTOMLISTEN_BOOK", StorageUtils.toJson(book));
        context.startActivity(intent);
    }

    /**
     * Looper.myLooper() returns null on a thread without a looper, so such threads report false;
     * within this class the result only feeds a debug log in finishRecording.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }


    /**
     * 0 课本练习, 1 视频练习, 2 图片练习, 3 磨耳朵, 4 微课, 5 自定义听读, 6 精选习题
     */
    public int activityType = 0;
    /**
     * Pattern used by formatDate for the deadline text; SimpleDateFormat is not thread-safe, so
     * this shared instance should only be used from the UI thread.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    InputMethodManager inputMethodManager;

    RecyclerView classRecycler;
    PublishSelectAdapter classAdapter;
    private View publishButton;

    TextView dateText;
    View dateClearView;
    /**
     * Holds the millis last chosen in onDateSet; the text in dateText is derived from this same
     * value.
     */
    long selectedDateMillis;
    /**
     * Built once in initHeader with a ten-year upper bound; the date click listener uses it to
     * show the picker.
     */
    TimePickerDialog.Builder datePicker;

    EditText titleEdit;
    EditText descEdit;

    // book
    private View bookContainer;
    private TextView addBookView;
    private View bookSelectedContainer;
    private ImageView bookImg;
    private TextView bookIndicatorText;
    private ImageView bookIndicatorImg;
    private TextView bookNameText;
    private TextView bookUnitText;
    private TextView bookPageText;
    private View bookPreviewView;
    private ScrollView bookUnitPageScroll;

    //video
    private View videoContainer;
    private View addVideoView;
    private View videoSelectedContainer;
    private ImageView videoPreviewImg;
    private View videoPlayView;
    private View videoRepickView;
    /**
     * Re-pointed at the topic video path on every onResume of the video type, so a clip recorded
     * on another screen shows up when the user returns.
     */
    private File videoFile;
    boolean videoRecorded = false;

    //picture
    private View photoContainer;
    private GridView pictureGrid;
    private PictureAdapter pictureAdapter;

    // microlesson
    private View microlessonContainer;
    /**
     * Replaced wholesale by each ContentListEvent and null until the first one; publishMicrolesson
     * treats null and empty alike as no content.
     */
    List<MicroLessonContent> microlessonItems;
    private LinearLayout coverContainer;
    private AliyunManager audioHelper;
    /**
     * Local file path of a picked cover, set in onActivityResult; coverUrl below is set from a
     * DismissEvent, and refreshCover shows coverUrl first when both are present.
     */
    String localCoverPath;
    String coverUrl;

    private Uri croppedUri;

    //audio
    boolean isRecordPressed = false;
    boolean isRecording = false;
    boolean isRecordMoved = false;
    private ListView recordList;
    private RecordAdapter recordAdapter;
    private View recordView;

    public Book book;
    private RelativeLayout contentContainer;

    //hw
    Homework homework;
    HwConfig hwConfig;
    // clazz


    List<Clazz> classes;
    /**
     * Passed unchanged as the deadline argument to every upload call in the publish methods.
     */
    Long deadline;
    /**
     * Student submission form for micro-lessons; -1 means none chosen yet, and publishMicrolesson
     * refuses to publish until a mode button changes it.
     */
    byte submitMode = -1;

    private Long publishTime;
    /**
     * Created in initData, which runs on the main thread during onCreate, so it posts to the main
     * looper.
     */
    Handler handler;

    /**
     * Stores the chosen time, shows it through formatDate and reveals the clear button so the
     * deadline can be removed again.
     */
    @Override
    public void onDateSet(TimePickerDialog picker, long millis) {
        String text = formatDate(millis);
        selectedDateMillis = millis;
        dateText.setText(text);
        dateClearView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCodeConfirmed(int confirmCode) {

    }

    /**
     * Creates a lesson named by the dialog text under the current book; with no book nothing is
     * sent and no loading indicator appears. SaveLessonResponseHandler receives the name for use
     * in its result.
     */
    @Override
    public void onTextConfirmed(String name) {
        if (book != null) {
            showLoading(null, STYLE_TRANSPARENT);
            networkManager.createBookLesson(book.id, name, new SaveLessonResponseHandler(this, name));
        }
    }

    /**
     * Order matters: initData must set activityType and homework before initHeader reads them,
     * initRecycler must create classAdapter before initHeader adds header views to it, and
     * loadData runs last once the adapter is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for as long as this window is shown, including during recording and
        // uploads.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_mixpublish);
        initData();
        initTitleBar();
        initRecycler();
        initHeader();
        initRecordView();
        loadData();
    }

    /**
     * Only the video type (1) re-checks the clip here. When the file exists, a frame is extracted
     * and saved as JPEG at the topic image path; publishPicture later sends that image, since this
     * type has no picture grid.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (activityType == 1) {
            videoFile = new File(homeworkManager.getTopicVideoPath());
            //检测视频是否存在
            if (!videoFile.exists()) {
                videoRecorded = false;
                addVideoView.setVisibility(View.VISIBLE);
                videoSelectedContainer.setVisibility(View.GONE);
            } else {
                videoRecorded = true;
                Bitmap bitmap = AudioPlayerManager.extractFrame(homeworkManager.getTopicVideoPath());
                if (bitmap != null) {
                    saveBitmap(bitmap, homeworkManager.getTopicImagePath());
                }
                addVideoView.setVisibility(View.GONE);
                // When no frame could be extracted, bitmap is null and the preview is cleared
                // rather than showing an old frame.
                videoPreviewImg.setImageBitmap(bitmap);
                videoSelectedContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stops any voice note playback so audio does not keep playing while the screen is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mediaManager.stopPlayback();
    }

    /**
     * Cancels any upload still running in the shared AliyunManager when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        audioHelper.cancelUpload();
    }

    /**
     * Types 1, 2 and 4 start a fresh Homework with homework types 5, 3 and 19; types 5 and 6 reuse
     * the manager's current homework; types 0 and 3 leave homework null and get a default HwConfig
     * until a BookSelectEvent supplies one.
     */
    private void initData() {
        handler = new Handler();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        croppedUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
        homeworkManager = HomeworkManager.getInstance(this);
        audioHelper = AliyunManager.getInstance(this, networkManager);
        activityType = getIntent().getIntExtra("INTENT_TYPE", 0);
        book = StorageUtils.fromJson(getIntent().getStringExtra("INTENT_CUSTOMLISTEN_BOOK"), Book.class);
        switch (activityType) {

            case 1:
                homework = new Homework();
                homework.type = 5;
                homework.gradeId = 0;
                homework.info = "录制短片";
                // Settings are remembered per pair of activity type and homework type; for type 1
                // the key is "HwConfigpublishType1homeworkType5".
                hwConfig = loadHwConfig(1, homework.type);
                break;
            case 2:
                homework = new Homework();
                homework.info = "录制短片";
                homework.type = 3;
                homework.gradeId = 0;
                hwConfig = loadHwConfig(2, homework.type);
                break;
            case 4:
                homework = new Homework();
                homework.info = "微课";
                homework.type = 19;
                homework.gradeId = 0;
                hwConfig = loadHwConfig(4, homework.type);
                break;
            case 5:
                homework = homeworkManager.getHomework();
                hwConfig = loadHwConfig(5, homework.type);
                break;
            case 6:
                homework = homeworkManager.getHomework();
                hwConfig = loadHwConfig(6, homework.type);
                break;
            default:
                hwConfig = new HwConfig();
                break;
        }
        if (book != null) {
            homework.bookId = book.id;
        }
        // Hands the chosen homework, null for types 0 and 3, to the manager, which the event
        // handlers and refresh methods read back later.
        homeworkManager.setHomework(homework);
    }


    /**
     * Titles follow the activityType table; the right-hand text opens the extra settings, and the
     * chosen settings come back as a TabEvent that replaces hwConfig.
     */
    private void initTitleBar() {
        addBackBtn();
        switch (activityType) {
            case 0:
                setTitle("发布课本练习");
                break;
            case 1:
                setTitle("发布视频练习");
                break;
            case 2:
                setTitle("发布图片练习");
                break;
            case 3:
                setTitle("发布磨耳朵练习");
                break;
            case 4:
                setTitle("发布微课");
                break;
            case 5:
                setTitle("发布自定义听读");
                break;
            case 6:
                setTitle("发布精选习题");
                break;
            default:
                break;
        }
        getRightTextView().setText("更多设置");
        getRightTextView().setOnClickListener(new MixPublishSettingClickListener(this));
    }

    /**
     * The adapter starts empty and is only attached to the RecyclerView in initHeader, after its
     * header views are added.
     */
    private void initRecycler() {
        classRecycler = (RecyclerView) findViewById(R.id.mixpublish_classrecyclerview);
        classRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        classAdapter = new PublishSelectAdapter(this, R.layout.item_mixpublish, new ArrayList<>());
        publishButton = findViewById(R.id.mixpublish_publish);
        publishButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Builds the form that sits above the class list as adapter headers. The title is prefilled
     * from homework.info, which is left empty for types 0 and 3 because homework is still null.
     */
    private void initHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_mixpublish, null);
        initContentContainer(headerView);
        titleEdit = (EditText) headerView.findViewById(R.id.header_mixpublish_titledit);
        titleEdit.setOnEditorActionListener(new EditorDoneKeyboardHiderQ(this));
        if (homework != null) {
            titleEdit.setText(homework.info);
        }

        // Deletes any voice note left at the publish audio path, so the first recording made here
        // is written to that path from scratch.
        if (homeworkManager.getHomework() != null) {
            File recordFile = new File(homeworkManager.getPublishAudioPath());
            if (recordFile.exists()) {
                recordFile.delete();
            }
        }
        descEdit = (EditText) headerView.findViewById(R.id.header_mixpublish_descedit);
        descEdit.setOnEditorActionListener(new EditorDoneKeyboardHiderR(this));
        recordList = (ListView)headerView.findViewById(R.id.header_mixpublish_record_list);
        recordAdapter = new RecordAdapter(new ArrayList<>(), this);
        recordList.setDivider(null);
        recordList.setAdapter(recordAdapter);
        dateText = (TextView) headerView.findViewById(R.id.header_mixpublish_date);
        dateClearView = headerView.findViewById(R.id.header_mixpublish_date_clear);
        dateClearView.setOnClickListener(new ClearTitleClickListener(this));
        dateText.setOnClickListener(new PublishTimeClickListener(this));
        // The upper bound is ten years ahead; 10*365*24*3600*1000 is 315,360,000,000, which
        // overflows int (max 2,147,483,647), so the long suffix on 1000l is what keeps the product
        // correct.
        datePicker = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMaxMillseconds(System.currentTimeMillis() + 10 * 365 * 24 * 3600 * 1000l)
                .setThemeColor(getResources().getColor(R.color.blue_c))
                .setType(Type.ALL)
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.blue_c))
                .setWheelItemTextSize(12);
        // Adds the form and then a 30-unit divider as headers, gray when a book was passed and
        // white otherwise, before attaching the adapter so both show above the class rows.
        classAdapter.addHeaderView(headerView);
        classAdapter.addHeaderView(CommonUtils.createDividerWithColor(this, 30, book == null ? R.color.white : R.color.gray_g));
        classRecycler.setAdapter(classAdapter);
        initRecyclerTouch();
    }

    /**
     * With FOCUS_BEFORE_DESCENDANTS and focusable-in-touch-mode, the RecyclerView itself can take
     * focus ahead of its children. Its touch listener is later replaced by RecordAdapter.getView
     * when the record row is bound, since a view keeps only one touch listener.
     */
    private void initRecyclerTouch() {
        classRecycler.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        classRecycler.setFocusable(true);
        classRecycler.setFocusableInTouchMode(true);
        classRecycler.setOnTouchListener(new FocusOnTouchListener(this));
    }

    /**
     * Exactly one content section is made visible per known type: types 0 and 3 share the book
     * selector, 6 shows a fixed selected-book view, and 5 hides the whole content block and its
     * divider. Unknown types keep the inflated visibility and no section is wired.
     */
    private void initContentContainer(View view) {
        contentContainer = (RelativeLayout) view.findViewById(R.id.mixpublish_content_container);
        bookContainer = contentContainer.findViewById(R.id.mixpublish_book_container);
        videoContainer = contentContainer.findViewById(R.id.mixpublish_video_container);
        photoContainer = contentContainer.findViewById(R.id.mixpublish_photo_container);
        microlessonContainer = contentContainer.findViewById(R.id.mixpublish_microlessson_container);
        switch (activityType) {
            case 0:
            case 3:
                bookContainer.setVisibility(View.VISIBLE);
                videoContainer.setVisibility(View.GONE);
                photoContainer.setVisibility(View.GONE);
                microlessonContainer.setVisibility(View.GONE);
                initBookSelector();
                break;
            case 1:
                videoContainer.setVisibility(View.VISIBLE);
                bookContainer.setVisibility(View.GONE);
                photoContainer.setVisibility(View.GONE);
                microlessonContainer.setVisibility(View.GONE);
                initVideoSection();
                break;
            case 2:
                photoContainer.setVisibility(View.VISIBLE);
                bookContainer.setVisibility(View.GONE);
                videoContainer.setVisibility(View.GONE);
                microlessonContainer.setVisibility(View.GONE);
                initPictureSection();
                break;
            case 4:
                microlessonContainer.setVisibility(View.VISIBLE);
                bookContainer.setVisibility(View.GONE);
                videoContainer.setVisibility(View.GONE);
                photoContainer.setVisibility(View.GONE);
                initMicrolessonSection(view);
                break;
            case 5:
                contentContainer.setVisibility(View.GONE);
                view.findViewById(R.id.header_mixpublish_content_divider).setVisibility(View.GONE);
                break;
            case 6:
                bookContainer.setVisibility(View.VISIBLE);
                videoContainer.setVisibility(View.GONE);
                photoContainer.setVisibility(View.GONE);
                microlessonContainer.setVisibility(View.GONE);
                initSelectedBook();
                break;
            default:
                break;
        }
    }

    /**
     * Needs a non-null homework, which type 6 takes from the manager in initData. The
     * selected-book view is shown at once with the add button hidden; the page line is left blank
     * and only book name and lessons are shown.
     */
    private void initSelectedBook() {
        addBookView = (TextView) contentContainer.findViewById(R.id.mixpublish_add_book);
        bookSelectedContainer = contentContainer.findViewById(R.id.mixpublish_book_selected_container);
        bookImg = (ImageView) bookSelectedContainer.findViewById(R.id.mixpublish_book_img);
        bookIndicatorImg = (ImageView) bookSelectedContainer.findViewById(R.id.mixpublish_book_indicator_img);
        bookIndicatorText = (TextView) bookSelectedContainer.findViewById(R.id.mixpublish_book_indicator_text);
        bookNameText = (TextView) bookSelectedContainer.findViewById(R.id.mixpublish_book_name);
        bookUnitText = (TextView) bookSelectedContainer.findViewById(R.id.mixpublish_book_unit);
        bookPageText = (TextView) bookSelectedContainer.findViewById(R.id.mixpublish_book_page);
        bookPreviewView = bookSelectedContainer.findViewById(R.id.mixpublish_book_preview);
        bookUnitPageScroll = (ScrollView) contentContainer.findViewById(R.id.mixpublish_book_unitpage_sv);
        bookUnitPageScroll.setOnTouchListener(new DisallowInterceptTouchListener(this));
        bookPreviewView.setOnClickListener(new QuestionBankOpenClickListener(this));
        addBookView.setVisibility(View.GONE);
        bookSelectedContainer.setVisibility(View.VISIBLE);
        ImageManager imageManager = ImageManager.getInstance(this);
        if (homework.coverUrl != null) {
            imageManager.displayBookCover(homework.coverUrl, bookImg);
        } else {
            bookImg.setImageDrawable(getResources().getDrawable(R.drawable.bg_book));
        }
        bookIndicatorImg.setImageResource(R.drawable.icon_culling_b);
        bookIndicatorText.setText("精选习题");

        // Book name and lessons come from the native selection result when present; otherwise the
        // text views keep their layout values.
        if (homework.nativeBookSelectResult != null) {
            bookNameText.setText(homework.nativeBookSelectResult.bookName);
            bookUnitText.setText(homework.nativeBookSelectResult.getLessonsToString());
            bookPageText.setText("");
        }

    }

    /**
     * Only finds and wires views; the selected-book container stays in its inflated state until
     * refreshHomework runs after a BookSelectEvent.
     */
    private void initBookSelector() {
        addBookView = (TextView) contentContainer.findViewById(R.id.mixpublish_add_book);
        addBookView.setOnClickListener(new BookTypeClickListener(this));
        bookSelectedContainer = contentContainer.findViewById(R.id.mixpublish_book_selected_container);
        bookImg = (ImageView) bookSelectedContainer.findViewById(R.id.mixpublish_book_img);
        bookIndicatorImg = (ImageView) bookSelectedContainer.findViewById(R.id.mixpublish_book_indicator_img);
        bookIndicatorText = (TextView) bookSelectedContainer.findViewById(R.id.mixpublish_book_indicator_text);
        bookNameText = (TextView) bookSelectedContainer.findViewById(R.id.mixpublish_book_name);
        bookUnitText = (TextView) bookSelectedContainer.findViewById(R.id.mixpublish_book_unit);
        bookPageText = (TextView) bookSelectedContainer.findViewById(R.id.mixpublish_book_page);
        bookPreviewView = bookSelectedContainer.findViewById(R.id.mixpublish_book_preview);
        bookUnitPageScroll = (ScrollView) contentContainer.findViewById(R.id.mixpublish_book_unitpage_sv);
        bookUnitPageScroll.setOnTouchListener(new ScrollTouchListener(this));
        bookPreviewView.setOnClickListener(new DownloadClickListener(this));
    }

    /**
     * The add and repick buttons share one listener class; which of them is visible is decided in
     * onResume from whether the topic video file exists.
     */
    private void initVideoSection() {
        addVideoView = videoContainer.findViewById(R.id.mixpublish_add_video);
        videoSelectedContainer = videoContainer.findViewById(R.id.mixpublish_video_selected_container);
        videoPreviewImg = (ImageView) videoContainer.findViewById(R.id.mixpublish_video_preview);
        videoPlayView = videoContainer.findViewById(R.id.mixpublish_video_play);
        videoRepickView = videoContainer.findViewById(R.id.mixpublish_video_repick);
        addVideoView.setOnClickListener(new OpenUtilClickListener(this));
        videoRepickView.setOnClickListener(new OpenUtilClickListener(this));
        videoPlayView.setOnClickListener(new VideoPlayClickListener(this));
    }

    /**
     * pictureAdapter exists only for the picture type (2); elsewhere it stays null, which
     * publishPicture checks to decide where images come from.
     */
    private void initPictureSection() {
        pictureGrid = (GridView) photoContainer.findViewById(R.id.mixpublish_picture_grid);
        pictureAdapter = new PictureAdapter(this, new ArrayList<String>());
        pictureGrid.setAdapter(pictureAdapter);
    }

    /**
     * bringToFront raises the recording overlay above its siblings, and making it clickable lets
     * it consume touches so they do not reach the views beneath it.
     */
    private void initRecordView() {
        recordView = findViewById(R.id.recordview);
        recordView.bringToFront();
        recordView.setClickable(true);
    }

    /**
     * Relabels the shared title, description and date fields for a micro-lesson and reveals the
     * cover picker and answer-type row. Each mode button's listener gets all three buttons so it
     * can update the whole group when one is chosen.
     */
    private void initMicrolessonSection(View header) {
        TextView mixpublishTitle = (TextView) header.findViewById(R.id.header_mixpublish_titletext);
        EditText mixpublishTitleEdit = (EditText) header.findViewById(R.id.header_mixpublish_titledit);
        TextView mixpublishDesc = (TextView) header.findViewById(R.id.header_mixpublish_desc);
        EditText mixpublishDescEdit = (EditText) header.findViewById(R.id.header_mixpublish_descedit);
        TextView mixpublishDate = (TextView) header.findViewById(R.id.header_mixpublish_date);
        coverContainer = (LinearLayout) header.findViewById(R.id.microlesson_coverimgae_ll);
        LinearLayout answerTypeLayout = (LinearLayout) header.findViewById(R.id.microlesson_answer_type_ll);
        RoundTextView audioTypeButton = (RoundTextView) header.findViewById(R.id.audiotype_rtv);
        RoundTextView videoTypeButton = (RoundTextView) header.findViewById(R.id.video_rtv);
        RoundTextView pictureTypeButton = (RoundTextView) header.findViewById(R.id.picture_rtv);
        TextView addMicrolssonButton = (TextView) microlessonContainer.findViewById(R.id.mixpublish_add_microlesson);
        LinearLayout microlessonContentContainerLl = (LinearLayout) microlessonContainer.findViewById(R.id.mixpublish_microlessson_content_ll);
        TextView editButton = (TextView) microlessonContainer.findViewById(R.id.microlesson_edit_tv);
        mixpublishTitle.setText("微课标题");
        mixpublishTitleEdit.setHint("请输入微课标题");
        mixpublishDesc.setText("微课练习要求");
        mixpublishDescEdit.setHint("请输入微课练习要求");
        mixpublishDate.setHint("请选择微课练习截止时间");
        coverContainer.setVisibility(View.VISIBLE);
        answerTypeLayout.setVisibility(View.VISIBLE);
        addMicrolssonButton.setOnClickListener(new AddLessonClickListener(this));
        addMicrolssonButton.setVisibility(View.VISIBLE);
        microlessonContentContainerLl.setVisibility(View.GONE);
        editButton.setOnClickListener(new AddLessonWithCoverClickListener(this));
        coverContainer.setOnClickListener(new CoverPickClickListener(this));
        audioTypeButton.setOnClickListener(new ChooseModeOneClickListener(this, audioTypeButton, videoTypeButton, pictureTypeButton));
        videoTypeButton.setOnClickListener(new ChooseModeTwoClickListener(this, audioTypeButton, videoTypeButton, pictureTypeButton));
        pictureTypeButton.setOnClickListener(new ChooseModeThreeClickListener(this, audioTypeButton, videoTypeButton, pictureTypeButton));
    }


    /**
     * Hides any hint, shows loading and requests the grade and class list; it is called again
     * after a book or micro-lesson change to refresh the class rows.
     */
    final void loadData() {
        hideHintView();
        showLoading(null);
        networkManager.loadGradeClassList(new GradeClassCallback(this));
    }

    /**
     * Builds the list rows: kind 1 for each class, then, if there are lessons, one kind 3 row and
     * a kind 2 row per lesson, with the last one flagged true. For 2 classes and 3 lessons the
     * kinds are 1, 1, 3, 2, 2, 2(last), six rows in all.
     */
    void refreshClassAndLessons(List<Clazz> classes, List<Lesson> lessons) {
        List<PublishSelectAdapter.SelectItem> items = new ArrayList<>();
        for (Clazz cls : classes) {
            items.add(new PublishSelectAdapter.SelectItem((byte) 1, cls));
        }
        if (!StorageUtils.isListEmpty(lessons)) {
            items.add(new PublishSelectAdapter.SelectItem((byte) 3));
            for (int i = 0; i < lessons.size(); i++) {
                Lesson lesson = lessons.get(i);
                if (i == lessons.size() - 1) {
                    items.add(new PublishSelectAdapter.SelectItem((byte) 2, lesson, true));
                } else {
                    items.add(new PublishSelectAdapter.SelectItem((byte) 2, lesson, false));
                }
            }
        }
        classAdapter.setNewData(items);

    }

    /**
     * Re-reads the homework the book picker stored in the manager and redraws the book card. The
     * title field is overwritten with homework.info, so earlier typing is replaced, and the class
     * list is reloaded at the end.
     */
    private void refreshHomework(EventMessages.BookSelectEvent event) {
        homework = homeworkManager.getHomework();
        titleEdit.setText(homework.info);
        addBookView.setVisibility(View.GONE);
        bookSelectedContainer.setVisibility(View.VISIBLE);
        ImageManager imageManager = ImageManager.getInstance(this);
        if (homework.coverUrl != null) {
            imageManager.displayBookCover(homework.coverUrl, bookImg);
        } else {
            bookImg.setImageDrawable(getResources().getDrawable(R.drawable.bg_book));
        }
        // For activityType 0 the icon and label follow the homework type; for example type 9 gives
        // ic_gendu with "听读课本". Types not listed get ic_gendu with an empty label. activityType 3
        // always shows the ear-training icon, and other types leave the icon as it is with an
        // empty label.
        byte hwType = homework.type;
        String str = "";
        if (activityType == 0) {
            if (hwType == 1 || hwType == 9 || hwType == 10) {
                bookIndicatorImg.setImageResource(R.drawable.ic_gendu);
                str = "听读课本";
            } else if (hwType == 4) {
                bookIndicatorImg.setImageResource(R.drawable.ic_peiyin);
                str = "视频配音";
            } else if (hwType == 6) {
                bookIndicatorImg.setImageResource(R.drawable.ic_clickread);
                str = "点读课本";
            } else if (hwType == 11) {
                bookIndicatorImg.setImageResource(R.drawable.ic_choice);
                str = "练习课本";
            } else {
                bookIndicatorImg.setImageResource(R.drawable.ic_gendu);
            }
        } else if (activityType == 3) {
            bookIndicatorImg.setImageResource(R.drawable.ic_trainear);
            str = "磨耳朵";
        }
        bookIndicatorText.setText(str);
        if (homework.nativeBookSelectResult != null) {
            bookNameText.setText(homework.nativeBookSelectResult.bookName);
            bookUnitText.setText(homework.nativeBookSelectResult.getLessonsToString());
            bookPageText.setText(homework.nativeBookSelectResult.getTopicsToString());
        }
        loadData();
    }

    /**
     * Shows the add button while there are no items, otherwise shows the content view. The view is
     * cleared before the items are added so repeated events do not duplicate entries.
     */
    private void refreshMicrolesson() {
        TextView addMicrolssonButton = (TextView) microlessonContainer.findViewById(R.id.mixpublish_add_microlesson);
        LinearLayout microlessonContentContainerLl = (LinearLayout) microlessonContainer.findViewById(R.id.mixpublish_microlessson_content_ll);
        WeiKeContentView weiKeContentView = (WeiKeContentView) microlessonContainer.findViewById(R.id.microlesson_content_container_wkcv);
        homework = homeworkManager.getHomework();
        if (microlessonItems.size() == 0) {
            addMicrolssonButton.setVisibility(View.VISIBLE);
            microlessonContentContainerLl.setVisibility(View.GONE);
        } else {
            addMicrolssonButton.setVisibility(View.GONE);
            microlessonContentContainerLl.setVisibility(View.VISIBLE);
            weiKeContentView.clearContents();
            weiKeContentView.addContents(microlessonItems);
            weiKeContentView.setVisibility(View.VISIBLE);
        }
        loadData();
        // Runs after the contents are added so the newly created child views also get the focus
        // touch listener.
        setupUI(weiKeContentView);
    }

    /**
     * Three states: nothing chosen shows the placeholder and hides delete; a coverUrl is shown
     * from the network even when a local path also exists; otherwise the local file is loaded. The
     * delete listener is attached again on each refresh with the current views.
     */
    private void refreshCover() {
        ImageView coverImage = (ImageView) coverContainer.findViewById(R.id.microlesson_coverimage_iv);
        ImageView delete = (ImageView) coverContainer.findViewById(R.id.microlesson_delete_iv);
        if (StringUtils.isEmpty(coverUrl) && StringUtils.isEmpty(localCoverPath)) {
            coverImage.setImageResource(R.drawable.btn_chosethecover);
            delete.setVisibility(View.GONE);
        } else {
            if (!StringUtils.isEmpty(coverUrl)) {
                ImageManager.getCachedInstance().displayPlainImage(coverUrl, coverImage);
            } else {
                ImageManager.getCachedInstance().loadImage(MixPublishActivity.this, localCoverPath, coverImage);
            }
            delete.setVisibility(View.VISIBLE);
        }
        delete.setOnClickListener(new ClearCoverClickListener(this, coverImage, delete));
    }

    /**
     * Recursive walk of the view tree. setOnTouchListener replaces any touch listener a view
     * already had, and EditTexts are skipped so they keep their normal touch and focus handling.
     */
    public void setupUI(View view) {

        // Every view except text inputs gets the touch listener.
        if (!(view instanceof EditText)) {

            view.setOnTouchListener(new FocusTouchListener(this, view));
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);
            }
        }
    }

    /**
     * Stops playback first, then validates in order. The book check covers types 4, 1, 10, 9, 6,
     * 11 and 16; a stored difficulty of 0 is rejected, and null counts as a full score of 100.
     * Each publish method repeats these checks itself before uploading.
     */
    final void submit() {
        mediaManager.stopPlayback();
        if ((homework.type == 4
                || homework.type == 1
                || homework.type == 10
                || homework.type == 9
                || homework.type == 6
                || homework.type == 11
                || homework.type == 16)

                && homework.bookId == null) {
            showText("课本不能为空");
        } else if (StringUtils.isEmpty(titleEdit.getText().toString().trim())) {
            showText("标题不能为空");
        } else {
            Integer fullScore = hwConfig.nativeFullScore;
            if (fullScore != null) {
                if (fullScore == 0) {
                    showText("练习难度至少一颗星哦");
                    return;
                }
            } else {
                fullScore = 100;
            }
            // Caches the scheduled publish time from the settings before dispatching.
            publishTime = hwConfig.publishTime;
            // Dispatch by homework type: 1, 4, 6, 11, 9, 10, 8 and 7 go to publishNormal, 19 to
            // publishMicrolesson, 3 and 5 to publishPicture, and 16 to publishSelectedBook;
            // anything else only shows a message.
            if (homework.type == 1
                    || homework.type == 4
                    || homework.type == 6
                    || homework.type == 11
                    || homework.type == 9
                    || homework.type == 10
                    || homework.type == 8
                    || homework.type == 7
                    ) {
                publishNormal();
            } else if (homework.type == 19) {
                publishMicrolesson();
            } else if (homework.type == 3 || homework.type == 5) {
                publishPicture();
            } else if (homework.type == 16) {
                publishSelectedBook();
            } else {
                showText("暂不支持该类型练习");
            }
        }
    }


    /**
     * Submit style depends on both types: activityType 3 gives 1; otherwise homework type 11 gives
     * 4 and every other type 2. For example activityType 0 with type 6 sends 2. Types 7 and 8 are
     * not in submit's book check, so the bookId check here is the one that applies to them.
     */
    private void publishNormal() {
        Byte submitStyle;
        if (activityType != 3) {
            if (homework.type == 11) {
                submitStyle = 4;
            } else {
                submitStyle = 2;
            }
        } else {
            submitStyle = 1;
        }
        ArrayList<Integer> qbIds = homeworkManager.getSelectedQuestionIds();
        ArrayList<Integer> topicIds = homeworkManager.getTopicIds();
        if (homework.bookId == null) {
            showText("课本不能为空");
        } else if (StringUtils.isEmpty(titleEdit.getText().toString().trim())) {
            showText("标题不能为空");
        } else {
            String title = titleEdit.getText().toString().trim();
            String desc = descEdit.getText().toString().trim();
            List<String> audioStrs = recordAdapter.recordPaths;
            Integer fullScore = hwConfig.nativeFullScore;
            if (fullScore != null) {
                if (fullScore == 0) {
                    showText("练习难度至少一颗星哦");
                    return;
                }
            } else {
                fullScore = 100;
            }
            // Class ids are copied from the classes field in order; when it is null or empty an
            // empty list is sent.
            List<Integer> classIds = new ArrayList<>();
            if (classes != null && classes.size() > 0) {
                for (Clazz clazz : classes) {
                    classIds.add(clazz.id);
                }
            }
            // A custom listening exercise opened with a book must name one lesson picked in the
            // list; it is uploaded through submitTopicMedia with that lesson's id instead of topic
            // and question ids.
            if (activityType == 5 && book != null) {
                Lesson selectedLesson = classAdapter.getSelectedLesson();
                if (selectedLesson == null) {
                    showText("请选择自制课本单元");
                    return;
                }
                showProgressView("正在发布练习");
                updateProgressView(0);
                // Settings are saved before the upload call, and saveHwConfig restores the
                // per-publish fields afterwards, so the upload still receives the full hwConfig.
                saveHwConfig(activityType, homework.type);
                homeworkManager.submitTopicMedia(homework, submitStyle, title, selectedLesson.id, desc, audioStrs, fullScore, hwConfig, classIds, deadline, networkManager, audioHelper, new PublishResultCallback(this));
                return;
            }
            showProgressView("正在发布练习");
            updateProgressView(0);
            saveHwConfig(activityType, homework.type);
            homeworkManager.submitHomeworkFiles(homework, submitStyle, topicIds, qbIds, title, desc, audioStrs, fullScore, hwConfig, classIds, deadline, networkManager, audioHelper, new MicroLessonPublishCallback(this));

        }
    }

    /**
     * Both picture (type 3) and video (type 5) homework publish here with submit style 5; the
     * video path is always the topic video path, whichever type is published.
     */
    private void publishPicture() {
        byte hwType = homework.type;
        String title = titleEdit.getText().toString().trim();
        if (StringUtils.isEmpty(title)) {
            showText("标题不能为空");
        } else {
            String desc = descEdit.getText().toString().trim();
            List<String> imgUrls = new ArrayList<>();
            // The picture type sends the adapter's own paths list by reference. Without a grid, as
            // for the video type, the single frame saved in onResume at the topic image path is
            // sent.
            if (pictureAdapter != null) {
                imgUrls = pictureAdapter.paths;
            } else {
                imgUrls.add(homeworkManager.getTopicImagePath());
            }
            String videoUrl = homeworkManager.getTopicVideoPath();
            List<String> mediaLocalIds = recordAdapter.recordPaths;
            Integer fullScore = hwConfig.nativeFullScore;
            if (fullScore != null) {
                if (fullScore == 0) {
                    showText("练习难度至少一颗星哦");
                    return;
                }
            } else {
                fullScore = 100;
            }
            List<Integer> classIds = new ArrayList<>();
            if (classes != null && classes.size() > 0) {
                for (Clazz clazz : classes) {
                    classIds.add(clazz.id);
                }
            }
            showProgressView("正在发布练习");
            updateProgressView(0);
            saveHwConfig(activityType, homework.type);
            homeworkManager.submitStudentFiles(hwType, (byte) 5, title, desc, imgUrls, videoUrl, mediaLocalIds, fullScore, hwConfig, classIds, deadline, networkManager, audioHelper, new PublishResultCallbackOne(this));
        }
    }

    /**
     * Checks run in this order: content present, title, a cover from either source, a chosen
     * submission mode, then difficulty. Only then is anything uploaded, with submit style 6.
     */
    private void publishMicrolesson() {
        if (microlessonItems == null || microlessonItems.size() == 0) {
            showText("请先添加微课内容");
        } else if (StringUtils.isEmpty(titleEdit.getText().toString().trim())) {
            showText("标题不能为空");
        } else if (StringUtils.isEmpty(coverUrl) && StringUtils.isEmpty(localCoverPath)) {
            showText("请添加微课封面");
        } else if (submitMode == -1) {
            showText("请选择学生提交形式");
        } else {
            Integer fullScore = hwConfig.nativeFullScore;
            if (fullScore != null) {
                if (fullScore == 0) {
                    showText("练习难度至少一颗星哦");
                    return;
                }
            } else {
                fullScore = 100;
            }
            byte hwType = homework.type;
            String title = titleEdit.getText().toString().trim();
            String desc = descEdit.getText().toString().trim();
            List<String> audioStrs = recordAdapter.recordPaths;
            // Each cover list holds zero or one entry; if both a local path and a URL are set,
            // both are sent.
            List<String> localCovers = new ArrayList<>();
            if (!StringUtils.isEmpty(localCoverPath)) {
                localCovers.add(localCoverPath);
            }
            List<String> coverUrls = new ArrayList<>();
            if (!StringUtils.isEmpty(coverUrl)) {
                coverUrls.add(coverUrl);
            }
            List<Integer> classIds = new ArrayList<>();
            if (classes != null && classes.size() > 0) {
                for (Clazz clazz : classes) {
                    classIds.add(clazz.id);
                }
            }
            TopicContents topicContents = new TopicContents();
            topicContents.contents = new ArrayList<>();
            // Content kinds map as text 1→1, audio 2→3, video 3→4 and image 4→2, with file paths
            // placed in the matching URL field. Items [text, image] become content types [1, 2];
            // any other kind adds a TopicContent with default fields.
            for (int i = 0; i < microlessonItems.size(); i++) {
                MicroLessonContent microLessonContent = microlessonItems.get(i);
                TopicContent topicContent = new TopicContent();
                // maps the micro-lesson item kind to the topic content type
                switch (microLessonContent.contentType) {
                    case 1:
                        topicContent.type = 1;
                        topicContent.text = microLessonContent.text;
                        break;
                    case 2:
                        topicContent.type = 3;
                        topicContent.audioUrl = microLessonContent.filePath;
                        break;
                    case 3:
                        topicContent.type = 4;
                        topicContent.videoUrl = microLessonContent.filePath;
                        break;
                    case 4:
                        topicContent.type = 2;
                        topicContent.imageUrl = microLessonContent.filePath;
                        break;
                }
                topicContents.contents.add(topicContent);
            }
            showProgressView("正在发布练习");
            updateProgressView(0);
            saveHwConfig(activityType, homework.type);
            homeworkManager.submitContentFiles(hwType, (byte) 6, title, desc, submitMode, coverUrls, localCovers, topicContents, audioStrs, fullScore, hwConfig, classIds, deadline, networkManager, audioHelper, new PublishResultCallbackTwo(this));
        }


    }

    /**
     * Question-bank exercises always use submit style 4. Lesson ids are read from
     * homework.nativeBookSelectResult, so that result must be set by the time a bookId exists.
     */
    private void publishSelectedBook() {
        byte submitStyle = 4;
        if (homework.bookId == null) {
            showText("课本不能为空");
        } else if (StringUtils.isEmpty(titleEdit.getText().toString().trim())) {
            showText("标题不能为空");
        } else {
            String title = titleEdit.getText().toString().trim();
            String desc = descEdit.getText().toString().trim();
            List<String> audioStrs = recordAdapter.recordPaths;
            Integer fullScore = hwConfig.nativeFullScore;
            if (fullScore != null) {
                if (fullScore == 0) {
                    showText("练习难度至少一颗星哦");
                    return;
                }
            } else {
                fullScore = 100;
            }
            List<Integer> classIds = new ArrayList<>();
            if (classes != null && classes.size() > 0) {
                for (Clazz clazz : classes) {
                    classIds.add(clazz.id);
                }
            }
            // Question ids are Longs taken from the manager's current batch, which also performs
            // the upload.
            List<Long> Ids = homeworkManager.getQbBatch().getQuestionIds();
            List<Integer> lessonIds = new ArrayList<>();
            List<Lesson> lessonList = homework.nativeBookSelectResult.bookLessons;
            for (int i = 0; i < lessonList.size(); i++) {
                lessonIds.add(lessonList.get(i).id);
            }
            showProgressView("正在发布练习");
            updateProgressView(0);
            saveHwConfig(activityType, homework.type);
            homeworkManager.getQbBatch().submitQbFiles(homework, submitStyle, lessonIds, Ids, title, desc, audioStrs, fullScore, hwConfig, classIds, deadline, networkManager, audioHelper, new PublishResultCallbackThree(this));
        }
    }


    /**
     * Holds at most three recorded voice notes. getCount adds one trailing record row while fewer
     * than three exist: 0 paths give 1 row, 2 give 3 rows, and 3 give 3 rows with no record row.
     */
    class RecordAdapter extends BaseAdapter {
        /**
         * Outer-activity reference used by the helper listener classes this adapter passes itself
         * to.
         */
        final MixPublishActivity activity = MixPublishActivity.this;
        List<String> recordPaths;
        Context context;
        public RecordViewHolder holder;
        /**
         * The play icon currently animating; getView restarts its animation after rebinding, and
         * the TaskEvent handler stops it.
         */
        public ImageView playingImage;

        public RecordAdapter(List<String> recordPaths, Context context) {
            this.recordPaths = recordPaths;
            this.context = context;
        }

        @Override
        public int getCount() {
            return recordPaths.size() >= 3 ? recordPaths.size() : recordPaths.size() + 1;
        }


        @Override
        public Object getItem(int i) {
            return recordPaths.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }


        /**
         * Rows at index >= recordPaths.size() are the record slot; the rest show a saved
         * recording. Because convertView is reused, each branch sets every child's visibility,
         * text and listeners again so nothing carries over from the row's previous role.
         */
        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            RecordViewHolder viewHolder ;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_mixpublish_record, null);
                viewHolder = new RecordViewHolder();
                viewHolder.recordText = (TextView) convertView.findViewById(R.id.item_mixpublish_rec_textview);
                viewHolder.playingIcon = (ImageView) convertView.findViewById(R.id.item_mixpublish_playing_img);
                viewHolder.timeText = (TextView) convertView.findViewById(R.id.item_mixpublish_desc_rec_time);
                viewHolder.audioButton = (TextView) convertView.findViewById(R.id.item_mixpublish_desc_audio_btn);
                viewHolder.resetButton = (TextView) convertView.findViewById(R.id.item_mixpublish_desc_reset_btn);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (RecordViewHolder) convertView.getTag();
            }
            if (i >= recordPaths.size()) {
                viewHolder.recordText.setText("暂无录音");
                if (Build.VERSION.SDK_INT > 16) {
                    viewHolder.recordText.setBackground(ContextCompat.getDrawable(MixPublishActivity.this, R.drawable.btn_recordrec_d));
                }
                viewHolder.recordText.setTextColor(ContextCompat.getColor(MixPublishActivity.this, R.color.gray_b));
                viewHolder.timeText.setVisibility(View.GONE);
                viewHolder.playingIcon.setVisibility(View.GONE);
                viewHolder.audioButton.setVisibility(View.VISIBLE);
                viewHolder.audioButton.setText("长按录音");
                if (Build.VERSION.SDK_INT > 16) {
                    viewHolder.audioButton.setBackground(ContextCompat.getDrawable(MixPublishActivity.this, R.drawable.bg_blue_border));
                }
                viewHolder.audioButton.setTextColor(ContextCompat.getColor(MixPublishActivity.this, R.color.blue_c));
                viewHolder.resetButton.setVisibility(View.GONE);
                viewHolder.recordText.setOnClickListener(new NoOpClickListener(this));
                // The record button's touch listener handles pressing it, and the RecyclerView's
                // touch listener is replaced so finger movement over the list is tracked while
                // recording.
                viewHolder.audioButton.setOnTouchListener(new RecordTouchListener(this, viewHolder));
                classRecycler.setOnTouchListener(new RecordMoveTouchListener(this, viewHolder));
            } else {
                viewHolder.recordText.setText("");
                if (Build.VERSION.SDK_INT >= 16) {
                    recordAdapter.holder.recordText.setBackground(ContextCompat.getDrawable(MixPublishActivity.this, R.drawable.btn_recordrec_d));
                }
                viewHolder.timeText.setVisibility(View.VISIBLE);
                viewHolder.playingIcon.setVisibility(View.VISIBLE);
                viewHolder.playingIcon.setImageResource(R.drawable.cmt_audio_play);
                // When this row's icon is the one marked as playing, the animation is restarted in
                // a post so it runs after the rebind.
                if (mediaManager.isPlaying() && playingImage == viewHolder.playingIcon) {
                    viewHolder.playingIcon.post(new PlayAnimationRunnable(this,viewHolder));

                }
                viewHolder.audioButton.setVisibility(View.GONE);
                viewHolder.resetButton.setVisibility(View.VISIBLE);
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                int len = AudioPlayerManager.getAudioLength(recordPaths.get(i));
                // Duration in ms is shown in seconds with two decimals: 1534 ms gives 1.534,
                // formatted as "1.53s" under DecimalFormat's default half-even rounding.
                viewHolder.timeText.setText(decimalFormat.format(len / 1000.0) + "s");
                viewHolder.resetButton.setOnClickListener(new RemoveRecordClickListener(this, i));
                viewHolder.recordText.setOnClickListener(new PlayRecordClickListener(this, i, viewHolder));
            }
            return convertView;
        }

        /**
         * Stops the mic timer before hiding the overlay so the timer does not keep running with
         * nothing shown.
         */
        private void hideRecordView(){
            Log.d("hideRecordViewtime", "   " + System.currentTimeMillis());
            stopMicTimerTask();
            recordView.setVisibility(View.GONE);
        }


        /**
         * Asks for the record-audio permission; the callback gets the row holder so it can carry
         * on with that row.
         */
        final void requestRecordPermission(RecordViewHolder holder){
            getRecordAudioPermission(new RecordPermissionCallback(this, holder));
        }

        /**
         * The overlay is made visible before showMicView starts on it; RecordTimeLimitCallback is
         * handed the adapter for when the time limit is reached.
         */
        final void showRecordView() {
            recordView.setVisibility(View.VISIBLE);
            showMicView(recordView, mediaManager, new  RecordTimeLimitCallback(this));
        }




        final void finishRecording(final RecordViewHolder holder) {
            // isRecording lets the processing below run once per recording. Both flags are
            // cleared before the upload starts, so a repeated call does nothing.
            if (isRecording) {

                Log.d("loading aaaaaaaaa?", "      " + isMainThread());
                isRecording = false;
                isRecordMoved = false;
                // The overlay and mic timer are stopped before the loading indicator appears. The
                // recording is finished into the publish audio path, the same file initHeader
                // deletes on entry.
                hideRecordView();
                showLoading("正在处理录音", STYLE_TRANSPARENT);
                VoiceRecordManager.getInstance(MixPublishActivity.this).finishRecording(homeworkManager.getPublishAudioPath(), new RecordUploadCallback(this, holder));
            }
        }




        /**
         * Caches the row's child views; stored with setTag so reused rows skip findViewById.
         */
        class RecordViewHolder {
            TextView recordText;
            ImageView playingIcon;
            TextView timeText;
            TextView audioButton;
            TextView resetButton;

        }
    }

    /**
     * Same capacity rule as the records: up to three image cells, plus a trailing add cell while
     * fewer than three are stored. getItem returns an empty string for the add cell's index.
     */
    class PictureAdapter extends BaseAdapter {
        final MixPublishActivity activity = MixPublishActivity.this;
        Context context;
        List<String> paths;

        public PictureAdapter(Context context, List<String> paths) {
            this.context = context;
            this.paths = paths;
        }

        /**
         * Appends and asks the grid to rebind; with three paths the add cell disappears because
         * getCount stops adding it.
         */
        public void addPicture(String path) {
            paths.add(path);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return paths.size() >= 3 ? paths.size() : paths.size() + 1;
        }

        @Override
        public Object getItem(int i) {
            return i == paths.size() ? "" : paths.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Cells below paths.size() show a picture with preview and delete listeners bound to that
         * index; the cell at the end is the add button. All child state is reset in both branches
         * because cells are reused.
         */
        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            PictureViewHolder holder;
            if (convertView == null) {
                holder = new PictureViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_add_pic, null, false);
                holder.addView = convertView.findViewById(R.id.item_addpic_add);
                holder.image = (ImageView) convertView.findViewById(R.id.item_addpic_image);
                holder.deleteView = convertView.findViewById(R.id.item_addpic_delete);
                convertView.setTag(holder);
            } else {
                holder = (PictureViewHolder) convertView.getTag();
            }
            if (i >= paths.size()) {
                holder.deleteView.setVisibility(View.GONE);
                holder.image.setVisibility(View.GONE);
                holder.image.setClickable(false);
                holder.addView.setVisibility(View.VISIBLE);
                holder.addView.setOnClickListener(new HomeworkActionClickListener(this));
            } else {
                holder.deleteView.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.VISIBLE);
                holder.image.setClickable(true);
                holder.image.setOnClickListener(new ImagePreviewClickListener(this, i));
                holder.addView.setVisibility(View.GONE);
                ImageManager.getInstance(context).loadImage(context, paths.get(i), holder.image);
                holder.deleteView.setOnClickListener(new DeleteImageClickListener(this, i));
            }
            return convertView;
        }

        class PictureViewHolder {
            ImageView image;
            View addView;
            View deleteView;
        }
    }

    /**
     * Micro-lessons (type 19) receive a cover image; other types receive a topic image for the
     * picture grid. The picker writes to a fixed path, so each result is copied to a timestamped
     * name and a later pick cannot overwrite an earlier one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (homework.type == 19) {
            String path = homeworkManager.getMicroLessonCoverPath();
            if (MediaPicker.handleActivityResult(this, path, requestCode, resultCode, data)) {
                String newStr = makeTimestampedPath(path);
                copyFile(path, newStr);
                localCoverPath = newStr;
                refreshCover();
            }
        } else {
            String path = homeworkManager.getTopicImagePath();
            if (MediaPicker.handleActivityResult(this, path, requestCode, resultCode, data)) {
                videoRecorded = true;
                String newStr = makeTimestampedPath(path);
                copyFile(path, newStr);
                pictureAdapter.addPicture(newStr);
            }
        }

    }

    /**
     * Writes the bitmap as JPEG at quality 100 and closes the stream in finally. An IOException is
     * only printed, so the caller continues and any earlier file at that path may remain.
     */
    private void saveBitmap(Bitmap bitmap, String name) {
        File file = new File(name);
        try {
            BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(file));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.flush();
            } finally {
                os.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public String formatDate(long millis) {
        return dateFormat.format(new Date(millis));
    }

    /**
     * Inserts the current millis before the last dot, so "/a/pic.jpg" at millis 123 becomes
     * "/a/pic123.jpg". The path must contain a dot, since lastIndexOf returns -1 otherwise and
     * insert(-1) throws StringIndexOutOfBoundsException.
     */
    String makeTimestampedPath(String oldPath) {
        int poz = oldPath.lastIndexOf(".");
        StringBuilder sb = new StringBuilder(oldPath);
        sb.insert(poz, System.currentTimeMillis());
        return sb.toString();
    }

    /**
     * Copies in 1 KB chunks; both streams are closed in nested finally blocks. On an IOException
     * the error is printed and the new file may be partial or missing, while callers still use
     * newPath.
     */
    void copyFile(String oldPath, String newPath) {
        try {
            FileInputStream is = new FileInputStream(new File(oldPath));
            try {
                FileOutputStream os = new FileOutputStream(new File(newPath));
                try {
                    int readLen = 0;
                    byte[] buffer = new byte[1024];
                    while ((readLen = is.read(buffer)) != -1) {
                        os.write(buffer, 0, readLen);
                    }
                } finally {
                    os.close();
                }
            } finally {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the settings under the same key format as loadHwConfig, e.g. activityType 0 with type
     * 11 gives "HwConfigpublishType0homeworkType11". Publish time and repeat are zeroed before
     * storing so they are not remembered for the next publish, then restored so the in-memory
     * config sent with the upload keeps them.
     */
    private void saveHwConfig(int activityType, byte hwType) {
        String key = "HwConfig" + "publishType" + activityType + "homeworkType" + hwType;
        long lastPublishTime = hwConfig.publishTime;
        boolean lastIsRepeat = hwConfig.repeatPublish;
        hwConfig.publishTime = 0;
        hwConfig.repeatPublish = false;
        StorageUtils.putObject(MixPublishActivity.this, "com_tiantian_teacher", key, hwConfig);
        hwConfig.repeatPublish = lastIsRepeat;//还原
        hwConfig.publishTime = lastPublishTime;
    }

    /**
     * Returns a new default HwConfig when nothing is stored under the key, so callers never get
     * null.
     */
    private HwConfig loadHwConfig(int activityType, byte hwType) {
        String key = "HwConfig" + "publishType" + activityType + "homeworkType" + hwType;
        HwConfig hwConfig = (HwConfig) StorageUtils.getObject(MixPublishActivity.this, "com_tiantian_teacher", key, HwConfig.class);
        return hwConfig == null ? new HwConfig() : hwConfig;
    }

    @Subscribe
    public void onEventMainThread(EventMessages.SignalEvent signalEvent) {

    }

    /**
     * Stops the playing icon's animation and shows its first frame; the icon's drawable must be an
     * AnimationDrawable or the cast throws.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.TaskEvent taskEvent) {
        if (recordAdapter.playingImage != null) {
            AnimationDrawable drawable = (AnimationDrawable) recordAdapter.playingImage.getDrawable();
            drawable.stop();
            drawable.selectDrawable(0);
        }
    }

    /**
     * Replaces the settings with the event payload, which must be an HwConfig.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.TabEvent tabEvent) {
        hwConfig = (HwConfig) tabEvent.getData();
    }

    /**
     * Saved settings are reloaded only when the selected homework type differs from the current
     * one, or on the first selection, and the notice appears only when an earlier homework
     * existed. For activityType 3, types 7, 8 and 4 then get translate forced to 2, and the book
     * card is redrawn in every case.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.BookSelectEvent bookSelectEvent) {
        if (homeworkManager.getHomework() != null) {
            if (homework == null || homeworkManager.getHomework().type != homework.type) {
                hwConfig = loadHwConfig(activityType, homeworkManager.getHomework().type);
                if (homework != null) {
                    showText("您更换了练习类型，更多设置已被修改");
                }
                if (activityType == 3) {
                    if (homeworkManager.getHomework().type == 7
                            || homeworkManager.getHomework().type == 8
                            || homeworkManager.getHomework().type == 4) {
                        hwConfig.translate = 2;
                    }
                }
            }
            refreshHomework(bookSelectEvent);
        }
    }

    /**
     * Takes the new content list only while the manager holds a homework, then redraws the
     * micro-lesson section.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.ContentListEvent contentListEvent) {
        if (homeworkManager.getHomework() != null) {
            microlessonItems = contentListEvent.contents;
            refreshMicrolesson();
        }
    }

    /**
     * A non-null payload is taken as the uploaded cover URL string and shown at once; a null
     * payload leaves the cover as it was.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.DismissEvent coverEvent) {
        if (coverEvent.getData() != null) {
            coverUrl = (String) coverEvent.getData();
            refreshCover();
        }
    }
}
