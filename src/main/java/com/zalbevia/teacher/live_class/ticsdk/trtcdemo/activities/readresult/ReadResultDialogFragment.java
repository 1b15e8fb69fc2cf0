/*
 * Shows a full-screen, non-cancelable dialog that summarizes students' reading results for a
 * text-reading quiz, one question at a time. newInstance packs the quiz and student list as JSON
 * into the arguments. onCreateDialog parses them back in initData, wires the views to the listener
 * classes in initViews, then loadQuestion builds the rows and updateNavButtons and
 * updateContentText draw the rest. Those listener classes change this fragment's package-private
 * fields, such as questionIndex, selectedIndex, autoEvaluate and reading, and then call the same
 * update methods. On auto-evaluated questions row 0 is a synthesized average, and scores are
 * colored against difficulty thresholds.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.readresult;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.trtc.TRTCCloud;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.AccountApiClient;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.IMUser;
import com.zalbevia.teacher.response.vo.interact_class.ClassroomQuiz;
import com.zalbevia.teacher.response.vo.interact_class.ClassroomQuizAnswer;
import com.zalbevia.teacher.response.vo.interact_class.DifficultyConfig;
import com.zalbevia.teacher.response.vo.interact_class.TextReadInf;
import com.zalbevia.teacher.response.vo.interact_class.TextReadQuizData;
import com.zalbevia.teacher.response.vo.interact_class.TextReadSolution;
import com.zalbevia.teacher.response.vo.interact_class.WordScore;
import com.zalbevia.util.BezierEasing;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.ToastUtil;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.view.RoundTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;

public class ReadResultDialogFragment extends DialogFragment {
    Dialog dialog;
    BaseActivity activity;
    RecyclerView studentList;
    ClassroomQuiz quiz;
    List<IMUser> students;
    StudentAdapter studentAdapter;
    /**
     * Rows bound to studentAdapter. loadQuestion clears and refills this same list instance and
     * never replaces it, so the adapter keeps seeing it.
     */
    List<TextReadInf> readInfos;
    /**
     * Optional host callback; every call site checks it for null.
     */
    ReadStateListener readStateListener;
    AccountApiClient quizManager;
    AudioManager audioManager;
    /**
     * Whether reading is switched on. It is cleared on question change and read by
     * updateReadButton.
     */
    boolean reading;
    TextView studentNumberText, progressText, contentText;
    RoundTextView preButton, nextButton, readButton;
    AudioPlayerManager audioPlayer;
    RelativeLayout rootLayout;

    /**
     * When true, the reading text is colored from the selected row and the selection border is
     * drawn. Navigation sets it from the question's enableAutoEvaluation, and a row tap forces it
     * on.
     */
    boolean autoEvaluate;

    long quizId;
    int questionIndex = 0;
    /**
     * Identifier of the selected row's user, compared in StudentAdapter to draw the border; the
     * average row's user has an empty identifier.
     */
    String selectedIdentifier = "";
    long questionId = 0;

    /**
     * Index into readInfos; on auto-evaluated questions, index 0 is the average row.
     */
    int selectedIndex = 0;
    /**
     * Sum of the matched solution scores for the current question, rebuilt by loadQuestion to
     * compute the average.
     */
    int totalScore = 0;

    /**
     * Set by newInstance before the dialog is shown; both event handlers dereference it.
     */
    private TRTCCloud trtcCloud;

    /**
     * Returns null and shows nothing when the context is not a BaseActivity or is already
     * destroyed. Quiz and students travel as JSON in the arguments and are parsed back in
     * initData, while the TRTCCloud reference is set directly on the instance. The dialog is shown
     * at once with an empty tag.
     */
    public static ReadResultDialogFragment newInstance(Context context, ClassroomQuiz quiz, List<IMUser> students, TRTCCloud trtcCloud) {
        if (context instanceof BaseActivity) {
            if (((BaseActivity) context).isDestroyedCompatible()) {
                return null;
            } else {
                ReadResultDialogFragment fragment = new ReadResultDialogFragment();
                Bundle args = new Bundle();
                args.putString("QUIZ", StorageUtils.toJson(quiz));
                args.putString("QUIZ_USERS", StorageUtils.toJson(students));
                fragment.setTrtcCloud(trtcCloud);
                fragment.setArguments(args);
                fragment.show(((BaseActivity) context).getSupportFragmentManager(), "");
                return fragment;
            }
        } else {
            ToastUtil.showShort("context must instance of BaseActivity!");
            return null;
        }
    }

    /**
     * While registered, from onAttach to onDetach, a SignalEvent mutes all remote audio and a
     * TaskEvent unmutes it.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.SignalEvent event) {
        trtcCloud.muteAllRemoteAudio(true);
    }

    @Subscribe
    public void onEventMainThread(EventMessages.TaskEvent event) {
        trtcCloud.muteAllRemoteAudio(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host is a BaseActivity. This event bus registration is paired with the
        // unregister in onDetach.
        this.activity = (BaseActivity) context;
        EventBusManager.getInstance().getEventBus().register(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_read_result);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The fullscreen flag plus MATCH_PARENT in both directions make the dialog cover the
        // screen, anchored at the bottom.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        // Because VolumeKeyListener also swallows back, the close button path is what closes the
        // dialog.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new VolumeKeyListener(this));
        // Order matters. initData parses the quiz and creates the adapter that initViews attaches,
        // and loadQuestion then fills the count and progress views that initViews looked up.
        initData();
        initViews();
        loadQuestion();
        updateNavButtons();
        updateContentText();
        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the fragment pauses so a recording does not keep playing in the
        // background.
        audioPlayer.stopPlayback();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusManager.getInstance().getEventBus().unregister(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        this.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        this.audioPlayer = AudioPlayerManager.getInstance(activity);
        this.quizManager = new AccountApiClient(activity);
        // The arguments must hold QUIZ and QUIZ_USERS as written by newInstance; quizId is copied
        // from the parsed quiz.
        this.quiz = StorageUtils.fromJson(getArguments().getString("QUIZ"), ClassroomQuiz.class);
        this.students = StorageUtils.fromJsonList(getArguments().getString("QUIZ_USERS"), IMUser.class);
        this.quizId = quiz.id;
        this.readInfos = new ArrayList<>();
        // The adapter shares readInfos, which stays empty until loadQuestion runs.
        this.studentAdapter = new ReadResultDialogFragment.StudentAdapter(R.layout.item_student_read_list, readInfos);
        this.studentAdapter.setOnItemClickListener(new StudentSelectListener(this));
        // questionIndex is still 0 here, so the mode follows the first question.
        if (quiz.textReadQuestion.questions.get(questionIndex).enableAutoEvaluation) {
            autoEvaluate = true;
        } else {
            autoEvaluate = false;
        }
        selectedIndex = 0;
    }

    private void initViews() {
        this.rootLayout = (RelativeLayout) dialog.findViewById(R.id.root);
        this.studentNumberText = (TextView) dialog.findViewById(R.id.student_num);
        this.progressText = (TextView) dialog.findViewById(R.id.read_process);
        this.contentText = (TextView) dialog.findViewById(R.id.read_content);
        this.preButton = (RoundTextView) dialog.findViewById(R.id.pre_btn);
        this.nextButton = (RoundTextView) dialog.findViewById(R.id.next_btn);
        this.readButton = (RoundTextView) dialog.findViewById(R.id.read_btn);
        this.studentList = (RecyclerView) dialog.findViewById(R.id.student_list);
        this.studentList.setLayoutManager(new LinearLayoutManager(activity));
        this.studentList.setAdapter(studentAdapter);
        // Each listener holds this fragment and works on its package-private fields.
        dialog.findViewById(R.id.dih_close_btn).setOnClickListener(new CloseButtonListener(this));
        this.preButton.setOnClickListener(new PrevClickListener(this));
        this.nextButton.setOnClickListener(new NextClickListener(this));
        this.readButton.setOnClickListener(new ReadToggleListener(this));
        this.contentText.setOnClickListener(new AudioPlayListener(this));
    }

    private void refreshQuiz() {
        // The fetched quiz replaces this one through QuizDetailCallback, which then redraws the
        // current question.
        quizManager.loadQuizDetail(quizId, new QuizDetailCallback(this));
    }

    public void setReadStateListener(ReadStateListener listener) {
        this.readStateListener = listener;
    }

    final void updateContentText() {
        TextReadQuizData firstQuestion = quiz.textReadQuestion.questions.get(questionIndex);
        // Per-word coloring needs auto-evaluate on, an auto-evaluated question, and at least one
        // student row besides the average (size above 1). Otherwise the plain text is shown in the
        // default color.
        if (autoEvaluate && firstQuestion.enableAutoEvaluation && readInfos.size() > 1) {
            contentText.setText(this.highlightWords(firstQuestion, this.readInfos.get(selectedIndex).textReadSolution));
        } else {
            contentText.setTextColor(getResources().getColor(R.color.black_d));
            contentText.setText(firstQuestion.foreignText);
        }
    }

    public void restartQuiz() {
        // Playback stops first so no recording from the old data keeps playing while the quiz
        // reloads.
        audioPlayer.stopPlayback();
        refreshQuiz();
    }

    public void updateNavButtons() {
        // A one-question quiz hides both buttons, because index 0 is also the last index.
        if (questionIndex == 0) {
            preButton.setEnabled(false);
            preButton.setVisibility(View.INVISIBLE);
        } else {
            preButton.setEnabled(true);
            preButton.setVisibility(View.VISIBLE);
        }
        if (questionIndex == quiz.textReadQuestion.questions.size() - 1) {
            nextButton.setEnabled(false);
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            nextButton.setEnabled(true);
            nextButton.setVisibility(View.VISIBLE);
        }
        // Ends by redrawing the read button; the navigation listeners rely on this call after they
        // clear reading.
        updateReadButton();
    }

    public void loadQuestion() {
        // questionId must be set first because the solutions below are filtered by it.
        questionId = quiz.textReadQuestion.questions.get(questionIndex).id;
        readInfos.clear();
        totalScore = 0;
        // Answers without solutions are skipped. From each answer, only the first solution with
        // this questionId is used, because of the break below.
        if (quiz.answers != null) for (ClassroomQuizAnswer answer : quiz.answers) {
            if (answer.textReadAnswer.solutions == null) {
                continue;
            }
            for (TextReadSolution solution : answer.textReadAnswer.solutions) {
                if (solution.questionId != questionId) {
                    continue;
                }
                TextReadInf readInf = new TextReadInf();
                readInf.textReadSolution = solution;
                // The user stays null when no student shares the answer's identifier; the adapter
                // then shows an empty name.
                for (IMUser user : students) {
                    if (user.identifier.equals(answer.imUser.identifier)) {
                        readInf.user = user;
                        break;
                    }
                }
                totalScore += solution.score;
                readInfos.add(readInf);
                break;
            }
        }
        // Sorted before the average row is inserted, so the average always stays at index 0.
        Collections.sort(readInfos, new TextReadTimeComparator(this));
        // The count excludes the average row, which is added afterwards.
        studentNumberText.setText(readInfos.size() + "人");
        if (quiz.textReadQuestion.questions.get(questionIndex).enableAutoEvaluation) {
            TextReadInf result = new TextReadInf();
            result.user = new IMUser();
            result.user.identifier = "";
            result.textReadSolution = new TextReadSolution();
            // Integer division: scores 85, 90 and 92 sum to 267 and average to 89. With no rows
            // the average is 0.
            result.textReadSolution.score = StorageUtils.isListEmpty(readInfos) ? 0 : totalScore / readInfos.size();
            result.textReadSolution.wordScores = new ArrayList<>();
            if (!StorageUtils.isListEmpty(readInfos)) {
                // One matched list per student row, in readInfos order; words not found in the
                // text are dropped from each list.
                List<List<WordScore>> wordScores = matchWordScores(readInfos, quiz.textReadQuestion.questions.get(questionIndex));
                // Walks the matched words up to the length of the shortest list and reads the same
                // position j from every list. For example, scores 4.0 and 3.0 at one position
                // average to 3.5.
                int wordCount = wordScores.get(0).size();
                for (List<WordScore> list : wordScores) {
                    wordCount = Math.min(wordCount, list.size());
                }
                for (int j = 0; j < wordCount; j++) {
                    WordScore wordScore = new WordScore();
                    // The word label comes from the first student's list at position j.
                    wordScore.word = wordScores.get(0).get(j).word;
                    double avgScore = 0;
                    for (int i = 0; i < wordScores.size(); i++) {
                        avgScore += wordScores.get(i).get(j).score;
                    }
                    wordScore.score = avgScore / wordScores.size();
                    result.textReadSolution.wordScores.add(wordScore);
                }
            }
            // Inserted at 0, where StudentAdapter draws it as the average entry.
            readInfos.add(0, result);
            // Recomputed from selectedIndex after the rebuild; at index 0 it is the average row's
            // empty identifier.
            selectedIdentifier = readInfos.get(selectedIndex).user != null ? readInfos.get(selectedIndex).user.identifier : null;
        }
        studentAdapter.notifyDataSetChanged();
        // Shows the 1-based position, for example 2/5 for questionIndex 1 of five questions.
        progressText.setText((questionIndex + 1) + "/" + quiz.textReadQuestion.questions.size());
    }

    /**
     * Builds, for each row, the subset of its word scores that is found in the question text, in
     * order. A word is first swapped through wordMap when it has a non-empty mapping, then
     * searched case-insensitively in a lowercase copy of the text. A found occurrence is cut out,
     * so a repeated word must match another occurrence. Example: the text "see the sea" with the
     * words see, zoo and sea keeps see and sea and drops zoo. The kept WordScore objects are the
     * originals, with their unmapped words.
     */
    public List<List<WordScore>> matchWordScores(List<TextReadInf> infs, TextReadQuizData quiz) {
        List<List<WordScore>> res = new ArrayList<>();
        Map<String, String> reverseMap = quiz.evalContent.wordMap;
        for (int i = 0; i < infs.size(); i++) {
            List<WordScore> wordScoreList = new ArrayList<>();
            StringBuilder builder = new StringBuilder(quiz.foreignText.toLowerCase());
            List<WordScore> wordScores = infs.get(i).textReadSolution.wordScores;

            for (int j = 0; j < wordScores.size(); j++) {
                WordScore wordScore = wordScores.get(j);
                String word = wordScore.word;
                if (!(reverseMap == null || StringUtils.isEmpty(reverseMap.get(wordScore.word)))) {
                    word = reverseMap.get(wordScore.word);
                }
                if (builder.indexOf(word.toLowerCase()) != -1) {
                    wordScoreList.add(wordScore);
                    int index = builder.indexOf(word.toLowerCase());
                    int index2 = builder.indexOf(word.toLowerCase());
                    // Removes the first occurrence, which both equal indexOf calls point at.
                    builder.replace(index, index2 + word.length(), "");
                }
            }
            res.add(wordScoreList);
        }
        return res;
    }

    /**
     * Shows the stop label on red while reading and the start label on blue otherwise.
     */
    final void updateReadButton() {
        if (reading) {
            readButton.setText("停止朗读");
            readButton.setSolidColor(getResources().getColor(R.color.red_k));
        } else {
            readButton.setText("开始朗读");
            readButton.setSolidColor(getResources().getColor(R.color.blue_c));
        }
    }

    /**
     * An inner class, so each bind reads the fragment's current quiz, questionIndex, autoEvaluate
     * and selectedIdentifier. Call notifyDataSetChanged after changing any of them.
     */
    class StudentAdapter extends BaseQuickAdapter<TextReadInf, BaseViewHolder> {
        public StudentAdapter(int layoutResId, List<TextReadInf> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, TextReadInf item) {
            TextView gradeText = (TextView) holder.getView(R.id.student_grade);
            TextView nameText = (TextView) holder.getView(R.id.student_name);
            TextView avgScoreText = (TextView) holder.getView(R.id.student_avg_grade);
            CircleImageView iconView = (CircleImageView) holder.getView(R.id.student_icon);
            // On an auto-evaluated question, position 0 is the average row from loadQuestion. It
            // shows the average icon and score and hides the name and grade.
            if (holder.getLayoutPosition() == 0 && quiz.textReadQuestion.questions.get(questionIndex).enableAutoEvaluation) {
                iconView.setImageResource(R.drawable.img_averagescore);
                avgScoreText.setVisibility(View.VISIBLE);
                // When only the average row exists, its score of 0 is shown in the default color
                // instead of being graded.
                if (getData().size() > 1) {
                    setScoreColor(avgScoreText, item.textReadSolution.score);
                } else {
                    avgScoreText.setTextColor(getResources().getColor(R.color.black_d));
                }
                avgScoreText.setText(item.textReadSolution.score + "分");
                gradeText.setVisibility(View.GONE);
                nameText.setVisibility(View.GONE);
            } else {
                avgScoreText.setVisibility(View.GONE);
                if (item.user != null) {
                    ImageManager.getCachedInstance().displayBoyAvatar(item.user.portraitUrl, iconView);
                    nameText.setText(item.user.name);
                } else {
                    nameText.setText("");
                }
                nameText.setVisibility(View.VISIBLE);
                // Per-student grades appear only on auto-evaluated questions.
                if (quiz.textReadQuestion.questions.get(questionIndex).enableAutoEvaluation) {
                    gradeText.setVisibility(View.VISIBLE);
                    gradeText.setText(item.textReadSolution.score + "分");
                    setScoreColor(gradeText, item.textReadSolution.score);
                } else {
                    gradeText.setVisibility(View.GONE);
                }
            }
            // The blue border marks the selected row. The average row matches too when it is
            // selected, because both its identifier and selectedIdentifier are empty.
            if (autoEvaluate && item.user != null && item.user.identifier.equals(selectedIdentifier)) {
                iconView.setBorderColor(getResources().getColor(R.color.blue_c));
            } else {
                iconView.setBorderColor(getResources().getColor(R.color.msg_bg_color));
            }
        }
    }

    /**
     * Divides the score by 20 before comparing it with the thresholds, which default to 4 and 2.5
     * when the config leaves them null. With the defaults, 85 gives 4.25 (green), 60 gives 3.0
     * (orange) and 40 gives 2.0 (red). No Bezier mapping is applied here, unlike in
     * highlightWords.
     */
    private void setScoreColor(TextView avgScoreText, long score) {
        Double excellent = quiz.textReadQuestion.difficultyConfig.excellentThreshold;
        Double good = quiz.textReadQuestion.difficultyConfig.goodThreshold;
        if (score / 20F >= (excellent == null ? 4D : excellent)) {
            avgScoreText.setTextColor(getResources().getColor(R.color.green_a));
        } else if (score / 20F >= (good == null ? 2.5D : good)) {
            avgScoreText.setTextColor(getResources().getColor(R.color.orange_b));
        } else {
            avgScoreText.setTextColor(getResources().getColor(R.color.red_c));
        }
    }


    /**
     * Colors each scored word of the question text by its mapped score and returns the whole text,
     * or null when the text is empty. Words are placed left to right: the text between lastIndex
     * and the match is appended plain, then the matched slice is appended colored in its original
     * case. Words that are not found are skipped. With the text "Good day" and the words day then
     * good, only day is colored, because good lies in the part already consumed.
     */
    public SpannableStringBuilder highlightWords(TextReadQuizData quiz, TextReadSolution solution) {
        if (StringUtils.isEmpty(quiz.foreignText)) {
            return null;
        } else {
            String text = quiz.foreignText;
            List<WordScore> wordScores = solution.wordScores;
            // Mapped words are written back into the solution's own WordScore objects.
            if (quiz.evalContent.wordMap != null) for (WordScore wordScore : wordScores) {
                String targetWord = quiz.evalContent.wordMap.get(wordScore.word);
                if (StringUtils.isNotEmpty(targetWord)) {
                    wordScore.word = targetWord;
                }
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            StringBuilder lowerCaseBuilder = new StringBuilder(text.toLowerCase());
            StringBuilder builder2 = new StringBuilder(text);
            boolean isFirst = true;
            int lastIndex = 0;
            for (WordScore score : wordScores) {
                int index = lowerCaseBuilder.indexOf(score.word.toLowerCase());
                if (index != -1) {
                    if (isFirst) {
                        isFirst = false;
                        if (index > 0) {
                            builder.append(builder2.substring(0, index));
                        }
                    } else if (index - lastIndex > 0) {
                        builder.append(builder2.substring(lastIndex, index));
                    }
                    Double excellent = this.quiz.textReadQuestion.difficultyConfig.excellentThreshold;
                    Double good = this.quiz.textReadQuestion.difficultyConfig.goodThreshold;
                    if (excellent == null) {
                        excellent = 4D;
                    }
                    if (good == null) {
                        good = 2.5D;
                    }
                    // Compared after normalizeScore: at or above excellent is green, below good is
                    // red, and anything between is orange.
                    double mappedScore = normalizeScore(score.score);
                    if (mappedScore >= excellent) {
                        builder.append(ViewUtils.coloredText(builder2.substring(index, index + score.word.length()), getResources().getColor(R.color.green_a)));
                    } else if (mappedScore < good) {
                        builder.append(ViewUtils.coloredText(builder2.substring(index, index + score.word.length()), getResources().getColor(R.color.red_a)));
                    } else {
                        builder.append(ViewUtils.coloredText(builder2.substring(index, index + score.word.length()), getResources().getColor(R.color.orange_b)));
                    }
                    if (lastIndex < index + score.word.length()) {
                        // blank out the consumed part so later words match further on
                        StringBuilder builder1 = new StringBuilder();
                        for (int j = 0; j < index + score.word.length() - lastIndex; j++) {
                            builder1.append(" ");
                        }
                        // Spaces of equal length keep both copies the same length as the original,
                        // so match indexes stay aligned with the original text.
                        lowerCaseBuilder.replace(lastIndex, index + score.word.length(), builder1.toString());
                        builder2.replace(lastIndex, index + score.word.length(), builder1.toString());
                    }
                    lastIndex = index + score.word.length();
                }
            }
            // Appends the untouched tail after the last match; when nothing matched, this is the
            // whole text.
            if (builder2.length() - lastIndex > 0) {
                builder.append(builder2.substring(lastIndex, builder2.length()));
            }
            return builder;
        }
    }

    /**
     * Divides by 5, evaluates BezierEasing.bezierY with the config's control points, and
     * multiplies the result by 5; for example, 2.5 is evaluated at 0.5. A null score maps to 0.
     */
    public double normalizeScore(Double score) {
        if (score == null) {
            return 0;
        } else {
            DifficultyConfig difficultyConfig = quiz.textReadQuestion.difficultyConfig;
            return BezierEasing.bezierY(score / 5D, difficultyConfig.scoreMapX1, difficultyConfig.scoreMapX2, difficultyConfig.scoreMapY1, difficultyConfig.scoreMapY2) * 5D;
        }
    }

    public void setTrtcCloud(TRTCCloud trtcCloud) {
        this.trtcCloud = trtcCloud;
    }

    /**
     * Host callbacks. onReadToggle fires from the read button, and on close while reading.
     * onReadStart or onReadStop fire on question change with the new question's id.
     */
    public interface ReadStateListener {
        void onReadStart(long quizId, long questionId);

        void onReadToggle(long quizId, long questionId, boolean reading);

        void onReadStop(long quizId, long questionId);

    }
}
