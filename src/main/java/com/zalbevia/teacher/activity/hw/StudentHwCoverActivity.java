/*
 * Shows one student's submitted homework to a teacher so it can be reviewed and scored. The launch
 * extras carry the student homework as JSON, and loadHomework asks the server for its details
 * before bindHomework fills the screen. Which parts appear depends on the homework type code:
 * cover image, video, micro-lesson answers or a report-card grid. A status of 3 gives a read-only
 * scored view; anything else gives the judging view with rating bar, ruler, text comment and up to
 * three recorded voice comments. The shared HomeworkManager holds the current student homework and
 * questions, and the listener classes read and change this activity's fields.
 */
package com.zalbevia.teacher.activity.hw;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.activity.questionBank.hw.QBHwCommonActivity;
import com.zalbevia.teacher.hwreport.adapter.ReportCardAdapter;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.AliyunManager;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.manager.VoiceRecordManager;
import com.zalbevia.teacher.response.HwInfoResponse;
import com.zalbevia.teacher.response.vo.Answer;
import com.zalbevia.teacher.response.vo.ClassHomework;
import com.zalbevia.teacher.response.vo.DefaultComment;
import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.Media;
import com.zalbevia.teacher.response.vo.MediaData;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.StudentHomework;
import com.zalbevia.teacher.response.vo.qb_question.vo.QBQuestion;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.view.LengthAudioView;
import com.zalbevia.view.RulerView;
import com.zalbevia.view.VideoView;
import com.willy.ratingbar.BaseRatingBar;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import me.relex.circleindicator.CircleIndicator;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;

/**
 * Many fields are package-private so the listener, callback and runnable classes created with this
 * activity as argument can read and change them.
 */
public class StudentHwCoverActivity extends BaseActivity {

    private ScrollView scrollView;

    private ImageView typeImage;
    private TextView titleText;
    private TextView studentNameText;

    private TextView sysScoreText;
    private View arrow;
    private View teScoreLayout;
    private TextView teScoreText;

    private View shareContainer;
    private View shareTimeline;
    private View shareWechat;

    private View imageLayout;
    private ImageView coverImage;

    VideoView videoView;

    private View cardLayout;
    private TextView questionCountText;
    private GridView reportCardGrid;
    private ReportCardAdapter reportCardAdapter;

    private View judgeLayout;
    BaseRatingBar judgeRatingBar;
    private RulerView judgeRuler;
    EditText commentEdit;

    private View voiceCommentLayout;
    private ListView recordList;
    private AnswerItemAdapter recordAdapter;
    private View configContainer;
    private ImageButton configShowButton;

    private View submitContainer;
    private View submitButton;
    private View goodButton;

    View recordView;

    private CircleIndicator previewIndicator;
    ViewPager previewPager;

    /**
     * Launch mode from the INTENT_TYPE extra; showJudgeView offers the reject action only when it
     * is 1.
     */
    private int intentType;
    private AnswerImageHost previewAdapter;
    private ClassHomework classHomework;
    Homework homework;
    StudentHomework studentHomework;
    HomeworkManager dataManager;
    AliyunManager hwNetManager;
    AudioPlayerManager audioPlayer;
    /**
     * Path of the last video passed to playVideo; each call overwrites it, including calls made
     * while pager pages are built.
     */
    private String videoPath;

    /**
     * Set nowhere in the code shown; other classes may use it.
     */
    boolean hasPending;

    /**
     * Recording-gesture state: touchPending is cleared on finger up or cancel, recording guards
     * stopRecording, and moved marks that a drag happened during recording.
     */
    boolean touchPending = false;
    boolean recording = false;
    boolean moved = false;
    /**
     * True only between enterFullScreen and exitFullScreen; handleBackPress checks it before
     * anything else.
     */
    boolean fullScreen = false;
    /**
     * Server details for this homework. getCommentByScore reads its defaultComments, so it must be
     * assigned before that method runs.
     */
    HwInfoResponse hwInfoResponse;
    Handler handler;

    private View header;

    /**
     * Opens the cover in launch mode 1 for a single student homework, sent as JSON.
     */
    public static void startCover(Context context, StudentHomework studentHomework) {
        Intent intent = new Intent(context, StudentHwCoverActivity.class);
        intent.putExtra("INTENT_TYPE", 1);
        intent.putExtra("INTENT_STUDENT_HOMEWORK", StorageUtils.toJson(studentHomework));
        context.startActivity(intent);
    }

    /**
     * Same as startCover, but the caller picks the launch mode; any value other than 1 hides the
     * reject action in showJudgeView.
     */
    public static void startCoverWithType(Context context, StudentHomework studentHomework, int type) {
        Intent intent = new Intent(context, StudentHwCoverActivity.class);
        intent.putExtra("INTENT_TYPE", type);
        intent.putExtra("INTENT_STUDENT_HOMEWORK", StorageUtils.toJson(studentHomework));
        context.startActivity(intent);
    }

    /**
     * Launch mode 1, with the class homework sent as a second JSON extra; initData reads it into
     * classHomework.
     */
    public static void startCoverForClass(Context context, StudentHomework studentHomework, ClassHomework classHomework) {
        Intent intent = new Intent(context, StudentHwCoverActivity.class);
        intent.putExtra("INTENT_TYPE", 1);
        intent.putExtra("INTENT_STUDENT_HOMEWORK", StorageUtils.toJson(studentHomework));
        intent.putExtra("INTENT_CLASS_HOMEWORK", StorageUtils.toJson(classHomework));
        context.startActivity(intent);
    }

    /**
     * Stops whichever player matches the signalled media: type 1 stops the video, anything else
     * stops the audio player. Any exception is swallowed, including a ClassCastException when the
     * event data is not a Media and a NullPointerException when videoView is null.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.SignalEvent event) {
        try {
            Media media = (Media) event.getData();
            if (media.type == 1) {
                if (videoView != null) {
                    videoView.stopPlayback();
                }
            } else {
                audioPlayer.stopPlayback();
            }
        } catch (Exception e) {
        }
    }

    /**
     * When a task event arrives and audio has stopped, the voice-comment play icon's animation is
     * stopped and reset to frame 0. This keeps it from looping after playback ends.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.TaskEvent event) {
        if (!audioPlayer.isPlaying() && recordAdapter.playingImage != null) {
            final AnimationDrawable anim = (AnimationDrawable) recordAdapter.playingImage.getDrawable();
            anim.stop();
            anim.selectDrawable(0);
        }
    }

    /**
     * Redraws the report card when answer data changes, so marked questions show their new state.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.QuestionAnswerEvent event) {
        if (reportCardAdapter != null) {
            reportCardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Any IntegerEvent closes this screen; the integer's value is not checked.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.IntegerEvent event) {
        finish();
    }

    /**
     * Follows the rotation handled by the activity itself: landscape applies the same player
     * styling as enterFullScreen, and portrait the same as exitFullScreen, but the fullScreen flag
     * is left as it is. The portrait branch also rounds the surface corners back to 10dp.
     * videoView must be non-null here, or the call throws.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 检测屏幕的方向：纵向或横向
        Configuration configuration = getResources().getConfiguration();
        final int ori = configuration.orientation;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoView.setControlsLocked(false);
            videoView.headerView.setVisibility(View.VISIBLE);
            videoView.getFooter().setBackgroundResource(R.drawable.img_playermask_vertical);
            videoView.setSurfaceViewRadius(ViewUtils.dipToPx(this, 0));
            videoView.setFullScreen(true);
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            final WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            videoView.setBackgroundResource(R.drawable.bg_black_10);
            videoView.setControlsLocked(true);
            videoView.headerView.setVisibility(View.GONE);
            videoView.getFooter().setBackgroundResource(R.drawable.img_playermask_horizontal);
            videoView.setSurfaceViewRadius(ViewUtils.dipToPx(this, 10));
            videoView.setFullScreen(false);
        }
    }

    /**
     * Back goes through handleBackPress and is always consumed, so the system default never closes
     * the activity directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The screen stays on while this activity is shown. Views must be bound before initData,
     * because loading and binding write into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_studenthwcover);
        initViews();
        initData();
    }

    /**
     * Once bindHomework has built the report card, each resume rebuilds the adapter from the
     * manager's current questions, so answers changed on the marking screens show on return.
     * Before the first bind the adapter is null and nothing happens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (reportCardAdapter != null) {
            List<Question> allQuestions = dataManager.getAllQuestions();
            reportCardAdapter = new ReportCardAdapter(StudentHwCoverActivity.this, R.layout.item_hw_reportcard, allQuestions, false);
            reportCardAdapter.setListener(new StudentHwCoverRefreshCallback(this));
            reportCardGrid.setAdapter(reportCardAdapter);
        }
    }

    /**
     * Stops voice-comment playback when the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        audioPlayer.stopPlayback();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hwNetManager != null) {
            hwNetManager.init();
        }
    }

    /**
     * Order matters: the managers must exist before the extras are parsed. The parsed student
     * homework goes into the shared HomeworkManager before loadHomework, because bindHomework and
     * the callbacks read it back from there.
     */
    private void initData() {
        handler = new Handler();
        dataManager = HomeworkManager.getInstance(this);
        audioPlayer = AudioPlayerManager.getInstance(this);
        hwNetManager = new AliyunManager(this, networkManager);
        studentHomework = StorageUtils.fromJson(getIntent().getStringExtra("INTENT_STUDENT_HOMEWORK"), StudentHomework.class);
        classHomework = StorageUtils.fromJson(getIntent().getStringExtra("INTENT_CLASS_HOMEWORK"), ClassHomework.class);
        // A missing INTENT_TYPE extra counts as mode 1.
        intentType = getIntent().getIntExtra("INTENT_TYPE", 1);
        dataManager.setStudentHomework(studentHomework);
        loadHomework();
    }

    /**
     * Back has three stages: leave full-screen video first, then force portrait if still in
     * landscape, and only in portrait finish. In landscape without full screen, the first press
     * rotates and the next one closes.
     */
    final void handleBackPress() {
        if (fullScreen) {
            exitFullScreen();
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                finish();
            }
        }
    }

    /**
     * Only finds and configures views; nothing here depends on loaded data, except the listeners
     * created for later clicks.
     */
    private void initViews() {

        addBackBtn();
        setTitle("练习详情");

        header = findViewById(R.id.header);
        scrollView = (ScrollView) findViewById(R.id.studenthwcover_scroll);

        initTouchListeners();

        typeImage = (ImageView) findViewById(R.id.hw_cover_typeImg);
        titleText = (TextView) findViewById(R.id.hw_cover_title);
        studentNameText = (TextView) findViewById(R.id.hw_cover_studentName);

        sysScoreText = (TextView) findViewById(R.id.hw_cover_sysScore);
        arrow = findViewById(R.id.hw_cover_arrow);
        teScoreLayout = findViewById(R.id.hw_cover_teScore_layout);
        teScoreText = (TextView) findViewById(R.id.hw_cover_teScore);

        shareContainer = findViewById(R.id.studenthwcover_share_container);
        shareTimeline = findViewById(R.id.studenthwcover_share_timeline);
        shareWechat = findViewById(R.id.studenthwcover_share_wechat);

        videoView = (VideoView) findViewById(R.id.hw_cover_videoView);
        imageLayout = findViewById(R.id.hw_cover_imgLayout);
        coverImage = (ImageView) findViewById(R.id.hw_cover_image);

        cardLayout = findViewById(R.id.hw_cover_cardLayout);
        questionCountText = (TextView) findViewById(R.id.hw_cover_questionCount);
        reportCardGrid = (GridView) findViewById(R.id.hw_cover_reportCard_grid);

        judgeLayout = findViewById(R.id.hw_cover_judgeLayout);
        judgeRatingBar = (BaseRatingBar) findViewById(R.id.studenthwcover_judge_ratingbar);
        // Half-star steps, so a score in tens maps to a visible rating.
        judgeRatingBar.setStepSize(0.5f);
        // Users cannot change the rating bar by touch; it is set from the score.
        judgeRatingBar.setTouchable(false);
        judgeRuler = (RulerView) findViewById(R.id.hw_cover_judge_rulerView);
        commentEdit = (EditText) findViewById(R.id.studenthwcover_comment);

        voiceCommentLayout = findViewById(R.id.hw_cover_voiceComment_layout);
        recordList = (ListView) findViewById(R.id.hw_cover_record_list);
        // Removes the list divider between voice-comment rows.
        recordList.setDivider(null);

        previewPager = (ViewPager) findViewById(R.id.answers_preview_viewpager);
        previewIndicator = (CircleIndicator) findViewById(R.id.answers_preview_indicator);
        configContainer = findViewById(R.id.studenthwcover_config_show_container);
        configShowButton = (ImageButton) findViewById(R.id.studenthwcover_config_showlist);
        configShowButton.setOnClickListener(new StudentHwCoverShowToggleClickListener(this));

        previewPager.addOnPageChangeListener(new PageChangeListener(this));

        submitContainer = findViewById(R.id.studenthwcover_submit_container);
        submitButton = findViewById(R.id.studenthwcover_submit);
        goodButton = findViewById(R.id.studenthwcover_sumit_good);

        recordView = findViewById(R.id.recordview);
    }

    private void initTouchListeners() {
        // Attach the touch listener to every view of the layout except text fields.
        setupUI(findViewById(R.id.root));
    }


    /**
     * Walks the view tree depth first, giving every view except EditText a
     * HideKeyboardOnTouchListener. Text fields keep their own touch handling so they can still
     * take focus.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new HideKeyboardOnTouchListener(this, view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Shows the base hint view for the given type; its retry button is wired to
     * HintRetryClickListener.
     */
    void showHint(int type) {
        showHintView(type, new HintRetryClickListener(this));
    }

    /**
     * Fills the screen from homework and studentHomework once they have loaded, and does nothing
     * while homework is null. It first sets the type-specific content, then the cover image and
     * report card, and finally picks the scored or judging view by status.
     */
    final void bindHomework() {

        if (homework == null) {
            return;
        }

        // Type codes 13 and 19 get their own title; both use the micro-content layouts below.
        if (homework.type == 13
                || homework.type == 19) {
            setTitle("学生微课详情");
        }

        scrollView.setVisibility(View.VISIBLE);

        final LinearLayout click = (LinearLayout) findViewById(R.id.studenthwcover_linerLayout);
        // Runs FocusDescendantsRunnable on the content layout one second after binding.
        click.postDelayed(new FocusDescendantsRunnable(this, click), 1000);

        typeImage.setImageResource(dataManager.getTopicIconRes());
        titleText.setText(studentHomework.title);
        if (studentHomework.student != null) {
            StringBuilder sb = new StringBuilder();
            // The name and a " · " separator are left out when the student name equals this
            // literal; the alias is added if present. For example, a name and alias both set give
            // "name · alias".
            if (!"示例平台".equals(studentHomework.student.name)) {
                sb.append(studentHomework.student.name);
                sb.append(" · ");
            }
            if (StringUtils.isNotEmpty(studentHomework.student.alias)) {
                sb.append(studentHomework.student.alias);
            }
            studentNameText.setText(sb.toString());
        }

        // Type codes 1, 10, 9 and 6 open the mark page from the cover image, and 11 opens the
        // common page. 13 and 19 show the student's answer media, 4, 5 and 3 play the answer
        // video, and 16 opens the question-bank page.
        byte type = homework.type;
        if (type == 1 ||
                type == 10 ||
                type == 9 ||
                type == 6) {
            imageLayout.setVisibility(View.VISIBLE);
            imageLayout.setOnClickListener(new OpenMarkClickListener(this));
        } else if (type == 11) {
            imageLayout.setVisibility(View.VISIBLE);
            imageLayout.setOnClickListener(new OpenCommonClickListener(this));
        } else if (type == 13) {

            TextView textView = (TextView) findViewById(R.id.hw_cover_contentShow);
            textView.setText("我的回答");

            // For type 13 only the current question's single answer is shown. Its answerType picks
            // the layout: 1 shows audio in a LengthAudioView, 2 plays video in the common
            // container, and 8 shows an image that reacts to taps.
            Question question = dataManager.getCurrentQuestion();
            if (question != null && question.answer != null && StringUtils.isNotEmpty(question.answer.mediaUrl)) {
                String path = GlobalSettings.getDownloadPath(question.answer.mediaUrl);

                if (question.answerType == 1) {
                    findViewById(R.id.hw_cover_commonContent_container).setVisibility(View.GONE);

                    View audioContainer = findViewById(R.id.hw_cover_microContent_container);
                    audioContainer.setVisibility(View.VISIBLE);

                    LengthAudioView lengthAudioView = (LengthAudioView) findViewById(R.id.hw_cover_micro_audio);
                    lengthAudioView.setVisibility(View.VISIBLE);
                    lengthAudioView.setAudioPath(path);
                }

                if (question.answerType == 2) {
                    findViewById(R.id.hw_cover_commonContent_container).setVisibility(View.VISIBLE);
                    findViewById(R.id.hw_cover_microContent_container).setVisibility(View.GONE);

                    videoView.setVisibility(View.VISIBLE);
                    playVideo(videoView, path, true);
                }

                if (question.answerType == 8) {
                    findViewById(R.id.hw_cover_commonContent_container).setVisibility(View.GONE);
                    findViewById(R.id.hw_cover_microContent_container).setVisibility(View.VISIBLE);
                    findViewById(R.id.hw_cover_micro_mediaContainer).setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView) findViewById(R.id.hw_cover_micro_coverImg);
                    ImageManager.getInstance(mActivity).loadImage(mActivity, path, imageView);

                    imageView.setOnClickListener(new ToastClickListener(this, path));
                }
            }
        } else if (type == 19) {

            // For type 19 videoView is cleared, so the field stays null unless the pager's first
            // video page sets it in instantiateItem.
            videoView = null;

            TextView textView = (TextView) findViewById(R.id.hw_cover_contentShow);
            textView.setText("我的回答");
            findViewById(R.id.hw_cover_commonContent_container).setVisibility(View.GONE);
            findViewById(R.id.hw_cover_microContent_container).setVisibility(View.GONE);
            findViewById(R.id.hw_cover_microContent_answers_container).setVisibility(View.VISIBLE);

            if (dataManager.getCurrentQuestion() != null && dataManager.getCurrentQuestion().answerList != null) {
                previewAdapter = new AnswerImageHost(dataManager.getCurrentQuestion().answerList, dataManager.getCurrentQuestion().answerType);
                previewPager.setAdapter(previewAdapter);
                // The dot indicator appears only when there are two or more answers.
                if (dataManager.getCurrentQuestion().answerList.size() > 1) {
                    previewIndicator.setVisibility(View.VISIBLE);
                    previewIndicator.setViewPager(previewPager);
                } else
                    previewIndicator.setVisibility(View.GONE);

                previewPager.setCurrentItem(0);
            }
        } else if (type == 4 ||
                type == 5 ||
                type == 3) {
            // The answer video of the first question is played.
            dataManager.seekToQuestion(0);
            videoView.setVisibility(View.VISIBLE);
            playVideo(videoView, dataManager.getCurrentAnswerMediaPath(), true);
        } else if (homework.type == 16) {
            imageLayout.setVisibility(View.VISIBLE);
            imageLayout.setOnClickListener(new StudentHwCoverQuestionBankClickListener(this));
        }

        // A cover URL is shown from its local path through the cached image loader; without one, a
        // default drawable is used.
        if (homework.coverUrl != null) {
            ImageManager.getCachedInstance().loadImage(getApplicationContext(), dataManager.toLocalPath(homework.coverUrl), coverImage);
        } else {
            coverImage.setImageResource(R.drawable.bg_gendu_topic);
        }

        // Type codes 6, 1, 10, 4, 9 and 11 list the homework questions in the report card. The
        // grid's column count comes from ViewUtils.calcGridColumns with these fixed arguments.
        if (type == 6 ||
                type == 1 ||
                type == 10 ||
                type == 4 ||
                type == 9 ||
                type == 11) {
            cardLayout.setVisibility(View.VISIBLE);
            reportCardGrid.setNumColumns(ViewUtils.calcGridColumns(this, 30, 8, 38));

            List<Question> allQuestions = dataManager.getAllQuestions();
            questionCountText.setText("共" + allQuestions.size() + "题");

            reportCardAdapter = new ReportCardAdapter(StudentHwCoverActivity.this, R.layout.item_hw_reportcard, allQuestions, false);
            reportCardAdapter.setListener(new StudentHwCoverRefreshCallback(this));
            reportCardGrid.setAdapter(reportCardAdapter);
        } else if (type == 16) {
            cardLayout.setVisibility(View.VISIBLE);
            reportCardGrid.setNumColumns(ViewUtils.calcGridColumns(this, 30, 8, 38));

            // Question-bank homework flattens its paper: a top-level question counts only if
            // isCanAnswerOfQuestion is true, while its sub-questions are always added. For
            // example, answerable A with two subs plus unanswerable B with no subs gives "共3题".
            QBQuestion qbQuestion;
            List<QBQuestion> paperItemList = dataManager.getQbBatch().getQuestions();
            List<QBQuestion> allQuestions = new ArrayList<>();
            for (int i = 0; i < paperItemList.size(); i++) {
                qbQuestion = paperItemList.get(i);
                if (qbQuestion.isCanAnswerOfQuestion()) {
                    allQuestions.add(qbQuestion);
                }
                List<QBQuestion> subQuestions = qbQuestion.getSubQuestions();
                if (!StorageUtils.isListEmpty(subQuestions)) {
                    allQuestions.addAll(subQuestions);
                }
            }

            questionCountText.setText("共" + allQuestions.size() + "题");
            // The question-bank grid uses a different ReportCardAdapter class, kept in a local
            // variable, so the reportCardAdapter field stays null and onResume skips rebuilding
            // it.
            com.zalbevia.teacher.question.ReportCardAdapter reportCardAdapter2 = new com.zalbevia.teacher.question.ReportCardAdapter(this, R.layout.item_hw_reportcard,
                    allQuestions, false);
            reportCardAdapter2.setActionListener(new StudentHwCoverReloadCallback(this));
            reportCardGrid.setAdapter(reportCardAdapter2);
        }

        // The share-config switch reflects studentHomework before the view mode is chosen.
        refreshShowConfig();

        // Status 3 means already scored and shows the read-only result. Any other status shows the
        // editable judging controls.
        if (studentHomework.status == 3) {
            showScoredView();
        } else {
            showJudgeView();
        }
    }

    /**
     * Loads a local video into the given player and decides whether it may go full screen. An
     * empty path shows a message and closes the activity. A zero or negative reported size shows a
     * damaged-file message but still loads the video, without the full-screen listener.
     */
    private void playVideo(VideoView videoView, String videoPath, boolean autoPlay) {
        this.videoPath = videoPath;
        String videoPlayPath = videoPath;
        if (StringUtils.isEmpty(videoPlayPath)) {
            showText("视频下载路径为空");
            finish();
            return;
        }
        Pair<Float, Float> screenSize = AudioPlayerManager.getVideoSize(videoPlayPath);

        float videoWidth = screenSize.first;
        float videoHeight = screenSize.second;
        int rotation;
        boolean isFullScreen = false;
        // A video rotated by 90 or 270 degrees, or one at least as tall as wide, gets the
        // full-screen toggle. A wider one keeps rounded corners instead. For example, 1920x1080
        // with rotation 0 gives rounded corners, and the same file with rotation 90 gives the
        // toggle.
        if (videoHeight <= 0 || videoWidth <= 0) {
            showText("视频文件损坏");
        } else {
            rotation = AudioPlayerManager.getVideoRotation(videoPlayPath);
            if (rotation == 90 || rotation == 270) {
                isFullScreen = true;
            } else {
                if (videoWidth > videoHeight) {
                    isFullScreen = false;
                } else {
                    isFullScreen = true;
                }
            }
        }

        videoView.setBackgroundResource(R.drawable.bg_black_10);

        videoView.getFooter().setBackgroundResource(R.drawable.img_playermask_horizontal);
        // The player header shows homework.info, or a fixed label when it is empty; homework must
        // be non-null here.
        videoView.loadVideo(videoPlayPath, StringUtils.isNotEmpty(homework.info) ? homework.info : "视频");
        // resumePosition 0 makes each load start from the beginning; playback starts only when
        // autoPlay is set.
        videoView.setSurfaceVisible(0);
        videoView.resumePosition = 0;
        if (autoPlay) {
            videoView.play();
        }
        videoView.setBackBtnListener(new StudentHwCoverBackClickListener(this));
        if (isFullScreen) {
            videoView.setFullScreenListener(new StudentHwCoverToggleClickListener(this));
        } else {
            videoView.setSurfaceViewRadius(ViewUtils.dipToPx(this, 10));
        }
    }

    /**
     * showHwShowConfig controls whether the switch is visible, and teacherEnableHwShow picks which
     * switch image it shows. The two flags are read separately.
     */
    final void refreshShowConfig() {
        if (studentHomework.showHwShowConfig) {
            configContainer.setVisibility(View.VISIBLE);
        } else {
            configContainer.setVisibility(View.GONE);
        }

        if (studentHomework.teacherEnableHwShow) {
            configShowButton.setImageResource(R.drawable.img_switch);
        } else {
            configShowButton.setImageResource(R.drawable.btn_switch_s);
        }
    }

    /**
     * Clears the full-screen window flags by editing the window attributes and also drops
     * FLAG_LAYOUT_NO_LIMITS, then puts back the locked inline player styling.
     */
    final void exitFullScreen() {
        fullScreen = false;

        final WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        videoView.setControlsLocked(true);
        videoView.headerView.setVisibility(View.GONE);
        videoView.getFooter().setBackgroundResource(R.drawable.img_playermask_horizontal);
        videoView.setBackgroundResource(R.drawable.bg_black_10);
        videoView.setFullScreen(false);
    }

    /**
     * Sets the flag first, so handleBackPress sends the next back press to exitFullScreen.
     */
    final void enterFullScreen() {
        fullScreen = true;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        videoView.setControlsLocked(false);
        videoView.headerView.setVisibility(View.VISIBLE);
        videoView.getFooter().setBackgroundResource(R.drawable.img_playermask_vertical);
        videoView.setBackgroundResource(R.drawable.bg_black);
        videoView.setFullScreen(true);
    }

    /**
     * Read-only result view: scores are shown as text, the comment field is disabled, and the
     * submit controls are hidden.
     */
    private void showScoredView() {

        if (studentHomework.suggestScore != null) {
            // Without a suggested score, a smaller text size and a placeholder word are used.
            sysScoreText.setText("" + studentHomework.suggestScore);
        } else {
            sysScoreText.setTextSize(22);
            sysScoreText.setText("暂无");
        }

        //actual score
        teScoreText.setText("" + studentHomework.score);
        shareContainer.setVisibility(View.VISIBLE);

        shareTimeline.setOnClickListener(new StudentHwCoverShareTimelineClickListener(this));
        shareWechat.setOnClickListener(new StudentHwCoverShareFriendsClickListener(this));
        if (studentHomework.comment != null) {
            commentEdit.setText(studentHomework.comment);
        } else {
            commentEdit.setText("暂无评语");
        }
        commentEdit.clearFocus();
        // Focus and editing are all turned off, so a scored comment cannot be changed.
        commentEdit.setFocusable(false);
        commentEdit.setFocusableInTouchMode(false);
        commentEdit.setEnabled(false);

        List<String> audioList = new ArrayList<>();
        // Only voice comments whose local path is non-empty are listed. If none remain, the whole
        // voice-comment section is hidden and recordAdapter keeps its earlier value.
        if (studentHomework.audioCmtDataList != null && studentHomework.audioCmtDataList.size() > 0) {
            for (MediaData mediaData : studentHomework.audioCmtDataList) {
                if (StringUtils.isNotEmpty(dataManager.toLocalPath(mediaData.mediaUrl))) {
                    audioList.add(dataManager.toLocalPath(mediaData.mediaUrl));
                }
            }
        }
        if (audioList.size() > 0) {
            recordAdapter = new AnswerItemAdapter(audioList, StudentHwCoverActivity.this);
            recordList.setAdapter(recordAdapter);
        } else {
            voiceCommentLayout.setVisibility(View.GONE);
        }

        submitContainer.setVisibility(View.GONE);
    }

    /**
     * Editable judging view: the rating bar and ruler show the current or default score, a comment
     * is suggested from the score, and recording, submit and medal buttons are wired.
     */
    private void showJudgeView() {
        // The reject action in the title bar appears only for class homework opened in mode 1 and
        // never for question-bank type 16.
        if (studentHomework.classId != null && intentType == 1 && homework.type != 16) {
            getRightTextView().setText("发回重做");
            getRightTextView().setOnClickListener(new StudentHwCoverRejectClickListener(this));
        }

        if (studentHomework.suggestScore != null) {
            sysScoreText.setText("- " + studentHomework.suggestScore + " -");
        } else {
            sysScoreText.setTextSize(22);
            sysScoreText.setText("暂无评分");
        }
        arrow.setVisibility(View.GONE);
        teScoreLayout.setVisibility(View.GONE);
        judgeLayout.setVisibility(View.VISIBLE);

        if (studentHomework.fullScore != null) {
            // One star per 20 points of full score, so 100 gives 5 stars.
            judgeRatingBar.setNumStars(studentHomework.fullScore / 20);
        }

        if (studentHomework.score != null) {
            // Integer division by 10 comes before the float division by 2. For example, 85 gives 8
            // / 2.0 = 4.0 stars, matching the half-star step.
            float score = studentHomework.score / 10 / ((float) 2);
            judgeRatingBar.setRating(score);
            commentEdit.setText(getCommentByScore(studentHomework.score, studentHomework.fullScore));
        }
        judgeRatingBar.setOnRatingChangeListener(new StudentHwCoverRatingChangeListener(this));

        judgeRuler.setMinScale(0);
        judgeRuler.setMaxScale(studentHomework.fullScore);
        if (studentHomework.score != null) {
            judgeRuler.setHasMove(true);
        }
        // With no score yet, the ruler starts at 90% of full score truncated to an int, so 100
        // gives 90. The hasMove flag above is set only for an existing score. fullScore is unboxed
        // here, so it must be non-null.
        float score = studentHomework.score != null ? studentHomework.score : (int) (studentHomework.fullScore * 0.9);
        judgeRuler.scrollToScale(score);
        judgeRuler.setOnChooseResulterListener(new StudentHwCoverRulerListener(this));

        commentEdit.setOnTouchListener(new StudentHwCoverTouchListener(this));
        commentEdit.setOnEditorActionListener(new StudentHwCoverEditorActionListener(this));

        // Starts with no recordings, so the list shows only the record placeholder row.
        recordAdapter = new AnswerItemAdapter(new ArrayList<String>(), StudentHwCoverActivity.this);
        recordList.setAdapter(recordAdapter);

        scrollView.setOnTouchListener(new StudentHwCoverDelegateTouchListener(this));

        submitButton.setOnClickListener(new StudentHwCoverClearMedalClickListener(this));

        goodButton.setOnClickListener(new StudentHwCoverGoodMedalClickListener(this));
    }

    /**
     * Seeks the shared manager to the question first, because the started activities read the
     * current question from it. Type 4 stays on this screen and jumps the video to the question's
     * timeline start.
     */
    final void openMarkPage(int position) {
        dataManager.seekToQuestion(position);
        // Codes 9 and 10 are checked on studentHomework.type, while 1 and 6 are checked on
        // homework.type.
        if (homework.type == 1
                || studentHomework.type.byteValue() == 9
                || studentHomework.type.byteValue() == 10
                || homework.type == 6) {
            HwMarkActivity.start(StudentHwCoverActivity.this, dataManager.getStudentHomework(), dataManager.getHomework(), position, false);
        } else if (homework.type == 11) {
            HwCommonActivity.start(StudentHwCoverActivity.this, dataManager.getStudentHomework(), dataManager.getHomework(), position);
        } else if (homework.type == 4) {
            Question question = dataManager.getCurrentQuestion();
            if (question != null && question.timeline != null) {
                videoView.seekTo(question.timeline.start);
            }
        } else if (homework.type == 16) {
            QBHwCommonActivity.start(mActivity, homework, position, (byte) 2);
        }
    }

    /**
     * Copies the recorded comment paths and their lengths into studentHomework, hands it to the
     * manager, and sets the text comment. The confirm dialog opens only if the manager reports a
     * score.
     */
    final void submitJudge() {
        if (recordAdapter != null) {
            studentHomework.nativeAudioNameList = recordAdapter.audioPaths;
            List<Integer> list = new ArrayList<>();
            for (String audioPath : recordAdapter.audioPaths) {
                list.add(AudioPlayerManager.getAudioLength(audioPath));
            }
            studentHomework.nativeLengthList = list;
        }
        dataManager.setStudentHomework(studentHomework);

        // A blank or whitespace-only comment is stored as null rather than an empty string.
        String comment = commentEdit.getText().toString().trim();
        if (StringUtils.isNotEmpty(comment)) {
            studentHomework.comment = comment;
        } else {
            studentHomework.comment = null;
        }

        if (!dataManager.isScored()) {
            showText("你还没有给练习打分呢");
        } else {
            showJudgeDialog();
        }
    }

    /**
     * Non-cancellable confirm dialog showing the chosen score as read-only stars, using the same
     * star math as the judging rating bar. Only its confirm and cancel buttons close it.
     */
    private void showJudgeDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_hwjudge, null);

        RatingBar r = ((RatingBar) layout.findViewById(R.id.dialog_hwjudge_rating));

        // true则不能滑动，不能点击
        r.setNumStars(studentHomework.fullScore / 20);
        r.setRating(dataManager.getScore() / 10 / ((float) 2));
        r.setIsIndicator(true);

        layout.findViewById(R.id.dialog_confirmcancel_confirm).setOnClickListener(new StudentHwCoverUploadDialogClickListener(this, dialog));
        layout.findViewById(R.id.dialog_confirmcancel_cancel).setOnClickListener(new StudentHwCoverDialogCancelClickListener(this, dialog));

        dialog.setCancelable(false);
        dialog.setContentView(layout);
        dialog.show();
    }

    /**
     * Touch filter used while recording. A move sets moved and is consumed. Up or cancel clears
     * touchPending and stops the recording only if a move happened. Every other case returns
     * false, so the touch continues normally.
     */
    boolean handleRecordTouch(View v, MotionEvent event) {
        if (recording) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    moved = true;
                    return true;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    touchPending = false;
                    if (moved) {
                        recordAdapter.stopRecording(recordAdapter.currentHolder);
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Picks a random default comment for the score's share of full score. floorEntry takes the
     * highest ratio not above it, so keys 0.0, 0.6 and 0.9 with 85/100 = 0.85 use the 0.6 list. A
     * ratio below every key, or an empty list, gives an empty string.
     */
    public String getCommentByScore(int score, int fullScore) {
        Double scoreRatio = (double) score / (double) fullScore;

        TreeMap<Double, List<String>> stringMap = new TreeMap<>();
        // If two defaults share a scoreRatio, the later one replaces the earlier.
        for (DefaultComment tmpComment : hwInfoResponse.defaultComments) {
            stringMap.put(tmpComment.scoreRatio, tmpComment.comments);
        }

        Map.Entry<Double, List<String>> entry = stringMap.floorEntry(scoreRatio);
        if (entry == null) {
            return "";
        }
        List<String> strings = entry.getValue();
        if (strings == null || strings.size() == 0) {
            return "";
        }
        return strings.get(new Random().nextInt(strings.size()));
    }

    /**
     * Shows loading and requests this student homework's details by id; StudentHwInfoCallback
     * handles the reply.
     */
    public void loadHomework() {

        showLoading(null);
        networkManager.loadStudentHwInfo(studentHomework.id, new StudentHwInfoCallback(this));
    }

    /**
     * Resets the progress view to 0 before the manager starts; DownloadCallback then reports
     * progress and the result.
     */
    final void downloadPractice() {
        showProgressView("练习下载中...");
        updateProgressView(0.0F);
        dataManager.startSubmit(networkManager, false, new DownloadCallback(this));
    }

    /**
     * Only for status 2: fills in answer scores that are missing and restores each answer's
     * comment audio at its expected path.
     */
    final void cacheAnswerFiles() {
        if (dataManager.getStudentHomework().status == 2) {
            for (Question question : dataManager.getAllQuestions()) {
                if (question.answer != null) {
                    if (question.answer.score == null) {
                        if (question.answer.machineScore != null) {
                            // A missing score is taken from the converted machine score times 20,
                            // truncated, so 4.25 gives 85. A suggested score, if present, replaces
                            // it. Nothing changes when there is no machine score.
                            int score = (int) (dataManager.convertIflyScore(question.answer.machineScore) * 20.0);
                            if (question.answer.suggestScore != null) {
                                score = question.answer.suggestScore;
                            }
                            question.answer.score = score;
                        }
                    }

                    // Removes any existing comment audio at that path, so the copy below is taken
                    // again from the downloaded commentUrl file.
                    FileUtils.delete(dataManager.getAnswerCommentAudioPath(question));

                    // Restore the comment audio from the downloaded file when it is missing
                    if (question.answer != null && StringUtils.isNotEmpty(question.answer.commentUrl)) {
                        File aimFile = new File(dataManager.getAnswerCommentAudioPath(question));
                        if (!aimFile.exists()) {
                            CommonUtils.copyFile(dataManager.toLocalPath(question.answer.commentUrl), aimFile.getPath());
                        }
                    }
                }
            }
        }
    }

    /**
     * Inserts the current time in milliseconds before the last dot, so "dir/a.mp3" becomes "dir/a"
     * + millis + ".mp3". The path must contain a dot; at index -1 StringBuilder.insert throws
     * StringIndexOutOfBoundsException.
     */
    String appendTimestamp(String path) {
        int lastDot = path.lastIndexOf(".");
        StringBuilder sb = new StringBuilder(path);
        sb.insert(lastDot, System.currentTimeMillis());
        return sb.toString();
    }

    /**
     * Voice-comment list: one row per recorded path, plus a record placeholder row while editing
     * is allowed. It also owns the recording start and stop steps and the animation of the playing
     * icon.
     */
    class AnswerItemAdapter extends BaseAdapter {

        final StudentHwCoverActivity activity = StudentHwCoverActivity.this;

        public ImageView playingImage;
        public RecordViewHolder currentHolder;
        List<String> audioPaths;
        Context context;

        public AnswerItemAdapter(List<String> audioPaths, Context context) {
            this.audioPaths = audioPaths;
            this.context = context;
        }

        @Override
        public int getCount() {
            // The placeholder row appears only when fewer than 3 recordings exist and the homework
            // is not scored. For example, 2 paths give 3 rows with the last for recording, and 3
            // paths give exactly 3.
            if (audioPaths.size() >= 3 || studentHomework.status == 3) {
                return audioPaths.size();
            }
            return audioPaths.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return audioPaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows are not identified by id; all return 0.
            return 0;
        }

        /**
         * Rows are reused through the holder tag. A position beyond the paths is the placeholder
         * with the long-press record button; other rows show a recording with its play icon,
         * duration and delete button.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final RecordViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_mixpublish_record, null);
                holder = new RecordViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.item_mixpublish_rec_textview);
                holder.playIcon = (ImageView) convertView.findViewById(R.id.item_mixpublish_playing_img);
                holder.timeText = (TextView) convertView.findViewById(R.id.item_mixpublish_desc_rec_time);
                holder.audioButton = (TextView) convertView.findViewById(R.id.item_mixpublish_desc_audio_btn);
                holder.resetButton = (TextView) convertView.findViewById(R.id.item_mixpublish_desc_reset_btn);
                convertView.setTag(holder);
            } else {
                holder = (RecordViewHolder) convertView.getTag();
            }

            if (position >= audioPaths.size()) {
                holder.textView.setText("暂无录音");
                if (Build.VERSION.SDK_INT > 16) {
                    holder.textView.setBackground(ContextCompat.getDrawable(StudentHwCoverActivity.this, R.drawable.btn_recordrec_d));
                }
                holder.textView.setTextColor(ContextCompat.getColor(StudentHwCoverActivity.this, R.color.gray_b));
                holder.timeText.setVisibility(View.GONE);
                holder.playIcon.setVisibility(View.GONE);
                holder.audioButton.setVisibility(View.VISIBLE);

                holder.audioButton.setText("长按录音");
                if (Build.VERSION.SDK_INT > 16) {
                    holder.audioButton.setBackground(ContextCompat.getDrawable(StudentHwCoverActivity.this, R.drawable.bg_blue_border));
                }
                holder.audioButton.setTextColor(ContextCompat.getColor(StudentHwCoverActivity.this, R.color.blue_c));
                holder.resetButton.setVisibility(View.GONE);

                holder.textView.setOnClickListener(new AnswerTextNoOpClickListener(this));

                holder.audioButton.setOnTouchListener(new ItemTouchListener(this, holder));
                // The placeholder also replaces the scroll view's touch listener with
                // TouchDelegateListener.
                scrollView.setOnTouchListener(new TouchDelegateListener(this));
            } else {
                holder.textView.setText("");
                // Resets the background of the last active row, which may be a different row from
                // this one.
                if (Build.VERSION.SDK_INT >= 16 && recordAdapter.currentHolder != null) {
                    recordAdapter.currentHolder.textView.setBackground(ContextCompat.getDrawable(StudentHwCoverActivity.this, R.drawable.btn_recordrec_d));
                }
                holder.timeText.setVisibility(View.VISIBLE);
                holder.playIcon.setVisibility(View.VISIBLE);
                holder.playIcon.setImageResource(R.drawable.cmt_audio_play);
                // A reused row that holds the icon now playing restarts its animation after
                // layout, so scrolling does not freeze it.
                if (audioPlayer.isPlaying() && playingImage == holder.playIcon) {
                    holder.playIcon.post(new AnimationStartRunnable(this, holder));
                }
                holder.audioButton.setVisibility(View.GONE);
                holder.resetButton.setVisibility(View.VISIBLE);

                // Length in milliseconds shown as seconds with one decimal, so 12340 becomes
                // "12.3s".
                DecimalFormat df = new DecimalFormat("0.0");
                int duration = AudioPlayerManager.getAudioLength(audioPaths.get(position));
                holder.timeText.setText(df.format(duration / 1000.0) + "s");
                holder.resetButton.setOnClickListener(new DeleteClickListener(this, position));

                // Scored homework hides deletion; otherwise each row can be deleted through
                // DeleteClickListener with its position.
                if (studentHomework.status == 3) {
                    holder.resetButton.setVisibility(View.GONE);
                } else {
                    holder.resetButton.setVisibility(View.VISIBLE);
                }

                holder.textView.setOnClickListener(new PlayRecordClickListener(this, position, holder));
            }
            return convertView;
        }

        /**
         * Recording starts only through the audio-permission request; RecordPermissionCallback
         * receives the holder.
         */
        final void startRecording(RecordViewHolder holder) {
            getRecordAudioPermission(new RecordPermissionCallback(this, holder));
        }

        /**
         * The recording check makes repeated calls do nothing. The flags are reset before the
         * recorder finishes, and AudioRecordCallback gets the result written to the manager's
         * comment audio path.
         */
        final void stopRecording(final RecordViewHolder holder) {
            if (recording) {
                recording = false;
                moved = false;
                showLoading("正在处理录音", BaseActivity.STYLE_TRANSPARENT.intValue());
                stopMicTimerTask();
                recordView.setVisibility(View.GONE);
                VoiceRecordManager.getInstance(StudentHwCoverActivity.this).finishRecording(dataManager.getCommentAudioPath(), new AudioRecordCallback(this, holder));
            }
        }

        /**
         * Holds the views of one voice-comment row, so getView finds them only once per inflated
         * row.
         */
        class RecordViewHolder {

            TextView textView;
            ImageView playIcon;
            TextView timeText;
            TextView audioButton;
            TextView resetButton;
        }
    }

    /**
     * Pager for the micro-lesson answers of type 19: audio answers three per page, images one per
     * page, and videos one per page with only the first playing at once.
     */
    class AnswerImageHost extends PagerAdapter {

        final StudentHwCoverActivity activity = StudentHwCoverActivity.this;

        private List<Answer> answers = new ArrayList<>();
        private View currentView;
        int answerType;

        public AnswerImageHost(List<Answer> answers, int answerType) {
            this.answers = answers;
            this.answerType = answerType;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager rebuild every page when the data changes,
            // rather than keeping old ones.
            return POSITION_NONE;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Tracks the page the pager reports as primary.
            currentView = (View) object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Audio answers use three per page, with the integer math rounding up: 7 answers give
            // 6 / 3 + 1 = 3 pages, the last holding only index 6.
            return answerType == 1 ? ((answers.size() - 1) / 3 + 1) : answers.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_answer_preview, null);

            if (answerType == 1) {
                convertView.findViewById(R.id.hw_cover_answers_videoView).setVisibility(View.GONE);
                convertView.findViewById(R.id.hw_cover_micro_answers_coverImg).setVisibility(View.GONE);
                convertView.findViewById(R.id.mirco_answers_audio).setVisibility(View.VISIBLE);
                LengthAudioView lengthAudioView1 = (LengthAudioView) convertView.findViewById(R.id.hw_cover_micro_audio1);
                LengthAudioView lengthAudioView2 = (LengthAudioView) convertView.findViewById(R.id.hw_cover_micro_audio2);
                LengthAudioView lengthAudioView3 = (LengthAudioView) convertView.findViewById(R.id.hw_cover_micro_audio3);

                lengthAudioView1.setVisibility(View.VISIBLE);
                // The first slot always holds index position × 3; the second and third show only
                // if those indexes exist, and are hidden otherwise.
                lengthAudioView1.setAudioPath(dataManager.toLocalPath(answers.get(position * 3).mediaUrl));
                if (position * 3 + 1 < answers.size()) {
                    lengthAudioView2.setVisibility(View.VISIBLE);
                    lengthAudioView2.setAudioPath(dataManager.toLocalPath(answers.get(position * 3 + 1).mediaUrl));
                } else
                    lengthAudioView2.setVisibility(View.GONE);
                if (position * 3 + 2 < answers.size()) {
                    lengthAudioView3.setVisibility(View.VISIBLE);
                    lengthAudioView3.setAudioPath(dataManager.toLocalPath(answers.get(position * 3 + 2).mediaUrl));
                } else
                    lengthAudioView3.setVisibility(View.GONE);
            } else if (answerType == 8) {
                convertView.findViewById(R.id.hw_cover_answers_videoView).setVisibility(View.GONE);
                convertView.findViewById(R.id.hw_cover_micro_answers_coverImg).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.mirco_answers_audio).setVisibility(View.GONE);

                ImageView imageView = (ImageView) convertView.findViewById(R.id.hw_cover_micro_answers_coverImg);
                List<String> answerPaths = new ArrayList<>();
                // Every image path is collected, so ItemClickListener gets the whole list plus
                // this page's index.
                for (int i = 0; i < answers.size(); i++) {
                    answerPaths.add(dataManager.toLocalPath(answers.get(i).mediaUrl));
                }
                ImageManager.getCachedInstance().loadImage(StudentHwCoverActivity.this, dataManager.toLocalPath(answers.get(position).mediaUrl), imageView);
                imageView.setOnClickListener(new ItemClickListener(this, answerPaths, position));
            } else if (answerType == 2) {
                convertView.findViewById(R.id.hw_cover_answers_videoView).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.hw_cover_micro_answers_coverImg).setVisibility(View.GONE);
                convertView.findViewById(R.id.mirco_answers_audio).setVisibility(View.GONE);
                // Only the first video page starts playing, and it becomes the activity's
                // videoView if that is still null, so orientation and full-screen handling can
                // reach it. Later pages load without autoplay.
                if (position == 0) {
                    VideoView videoView1 = (VideoView) convertView.findViewById(R.id.hw_cover_answers_videoView);
                    playVideo(videoView1, dataManager.toLocalPath(answers.get(position).mediaUrl), true);
                    if (videoView == null) videoView = videoView1;
                } else {
                    playVideo((VideoView) convertView.findViewById(R.id.hw_cover_answers_videoView), dataManager.toLocalPath(answers.get(position).mediaUrl), false);
                }
                // Tags video pages with their position so they can be found in the pager later.
                convertView.setTag("VIEWPAGER_ITEM" + position);
            }
            container.addView(convertView);
            return convertView;
        }
    }
}
