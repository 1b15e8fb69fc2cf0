/*
 * Holds one shared homework and student-homework pair, a cursor (topicIndex, questionIndex) for
 * stepping through the homework's questions, and the teacher-side upload runs that send local
 * media to OSS before handing results to a waiter task. setHomework fills defaults and seeks to
 * the first question. The navigation methods then read and move the cursor against
 * homework.topics. Each upload run returns at once while processing is set, and otherwise clears
 * progresses and errors. It then gives every existing local file its own progress slot and
 * enqueued upload, and starts a waiter on a new thread with the shared Semaphore and the number of
 * uploads. The inner QbQuestionBatch runs the same pattern for question-bank homework and shares
 * the outer state.
 */
package com.zalbevia.teacher.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.zalbevia.network.BaseException;
import com.zalbevia.network.ProgressResponseListener;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.AliyunOssResponse;
import com.zalbevia.teacher.response.HwInfoResponse;
import com.zalbevia.teacher.response.vo.Answer;
import com.zalbevia.teacher.response.vo.CustomHomework;
import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.HwConfig;
import com.zalbevia.teacher.response.vo.JudgeAnswer;
import com.zalbevia.teacher.response.vo.MediaFileData;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.RejectAnswer;
import com.zalbevia.teacher.response.vo.StudentHomework;
import com.zalbevia.teacher.response.vo.Topic;
import com.zalbevia.teacher.response.vo.TopicContent;
import com.zalbevia.teacher.response.vo.TopicContents;
import com.zalbevia.teacher.response.vo.qb_question.structures.ConfiguredQuestion;
import com.zalbevia.teacher.response.vo.qb_question.structures.MediaItem;
import com.zalbevia.teacher.response.vo.qb_question.structures.QBQuestionSelection;
import com.zalbevia.teacher.response.vo.qb_question.structures.QBStudentAnswer;
import com.zalbevia.teacher.response.vo.qb_question.structures.QuestionSelectionItem;
import com.zalbevia.teacher.response.vo.qb_question.structures.QuestionStem;
import com.zalbevia.teacher.response.vo.qb_question.vo.QBQuestion;
import com.zalbevia.util.BezierEasing;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.util.QuestionAnswerUtils;
import com.zalbevia.util.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Semaphore;

import org.apache.commons.lang.StringUtils;

/**
 * The constructor is public and ignores its Context, so the instance held by getInstance is not
 * the only one that can exist. Apart from getInstance and updateProgress, nothing here locks, so
 * the fields are plain shared state between the caller thread and the threads the upload runs
 * start.
 */
public class HomeworkManager {

    // -- static variables ----------
    static private HomeworkManager instance = null;

    // -- member variables ----------
    private Long studentHomeworkId;
    /**
     * Set through setHomework, which also fills defaults. Most cursor methods below read
     * homework.topics without a null check, so they throw until a homework with topics has been
     * set.
     */
    Homework homework;
    StudentHomework studentHomework;
    /**
     * The cursor is an index into homework.topics plus an index into that topic's questions.
     * nextQuestion, previousQuestion, setCurrentTopic, setQuestionIndex and restoreState write
     * these without range checks.
     */
    int topicIndex;
    int questionIndex;
    /**
     * Both lists are synchronized and are replaced by setHomework and setStudentHomework. Each
     * upload run clears them before it starts. progresses holds one fraction per enqueued upload,
     * at the index given to enqueueMediaUpload or enqueueObjectUpload.
     */
    List<BaseException> errors;
    List<Float> progresses;
    /**
     * Guard against overlapping upload runs. Every run method returns at once while it is true,
     * and sets it before enqueuing anything. Here only setHomework and setStudentHomework set it
     * back to false.
     */
    boolean processing;
    boolean hasUploadError;
    /**
     * Built only when a homework of type 16 is set. For any other homework the earlier value is
     * kept.
     */
    private QbQuestionBatch qbBatch;
    /** The cursor taken by saveState: topic index, then question index. */
    private int[] savedState;

    // -- static methods ----------
    static public HomeworkManager getInstance(Context context) {
        // Double-checked creation: the inner check stops a thread that waited on the lock from
        // building a second instance. The context is used only on the first call, and later
        // callers' arguments are ignored.
        if (instance == null) {
            synchronized (HomeworkManager.class) {
                if (instance == null) {
                    instance = new HomeworkManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Returns null until getInstance has run once.
     */
    static public HomeworkManager getCurrent() {
        return instance;
    }

    // -- constructor ----------
    public HomeworkManager(Context context) {
    }

    // -- member methods ----------
    public QbQuestionBatch getQbBatch() {
        return qbBatch;
    }

    public StudentHomework getStudentHomework() {
        return studentHomework;
    }

    /**
     * Reads studentHomework.id at once, so a null argument throws NullPointerException. Resetting
     * processing here also lets a new upload run start even if an earlier one has not reported
     * back.
     */
    public void setStudentHomework(StudentHomework studentHomework) {

        this.studentHomework = studentHomework;
        this.studentHomeworkId = studentHomework.id;
        errors = Collections.synchronizedList(new ArrayList<BaseException>());
        progresses = Collections.synchronizedList(new ArrayList<Float>());
        processing = false;
        hasUploadError = false;
    }

    public Homework getHomework() {
        return homework;
    }

    // 自动设置
    public void setHomework(Homework homework) {
        // The order matters: qbBatch is built before the cursor seeks to question 0. The answer
        // defaults below are filled before any caller can reach getAnswerCommentAudioPath, which
        // reads question.answer.id.
        this.homework = homework;
        // A type 16 homework must carry qbQuestionPackage, because the QbQuestionBatch constructor
        // walks its configuredQuestions without a null check.
        if (homework != null && homework.type == 16) {
            qbBatch = new QbQuestionBatch(homework);
        }
        if (homework != null && homework.topics != null && homework.topics.size() > 0) {
            // The first topic's questions list is read without a null check. If the first topic
            // has no questions, the cursor keeps its earlier values and does not move to the first
            // non-empty topic.
            if (homework.topics.get(0) != null && homework.topics.get(0).questions.size() > 0) {
                seekToQuestion(0);
            }
            for (Topic topic : homework.topics) {
                if (topic.questions != null) {
                    // Only topics with at least one shared-content group get their arrange blanks
                    // built. isArrangeable below treats these topics separately.
                    if (topic.questionSharedContents != null && topic.questionSharedContents.size() > 0) {
                        QuestionAnswerUtils.buildArrangeBlanks(topic);
                    }
                    for (Question question : topic.questions) {
                        // Every question gets an Answer object, so later calls such as
                        // getAnswerCommentAudioPath and toJudgeAnswer can read answer.id and
                        // answer.score without a null check.
                        if (question.answer == null) {
                            question.answer = new Answer();
                        }
                        // Empty or null foreign and native texts are replaced with fixed
                        // placeholder strings. From then on the fields are never empty for
                        // display.
                        if (StringUtils.isEmpty(question.foreignText)) {
                            question.foreignText = "暂无原文";
                        }
                        if (StringUtils.isEmpty(question.nativeText)) {
                            question.nativeText = "暂无翻译";
                        }
                    }
                }
            }
        }

        // A new homework drops any progress, errors and running flag left by an earlier upload
        // run.
        progresses = Collections.synchronizedList(new ArrayList<Float>());
        errors = Collections.synchronizedList(new ArrayList<BaseException>());
        processing = false;
        hasUploadError = false;
    }

    /**
     * setHomework runs before setStudentHomework, so the cursor and defaults exist first. A
     * response whose studentHomework is null throws inside setStudentHomework after the homework
     * is already set.
     */
    public void loadHomeworkInfo(HwInfoResponse hwDetailResponse) {
        if (hwDetailResponse == null) { return; }
        setHomework(hwDetailResponse.homework);
        setStudentHomework(hwDetailResponse.studentHomework);
    }

    public void startSubmit(final AccountApiClient apiClient,
                            final boolean isDraft,
                            final ProgressListener listener) {

        // This Handler is bound to the main looper, so it can be created on any thread. The other
        // runs use new Handler(), which binds to the calling thread's looper and throws
        // RuntimeException on a thread without one.
        final Handler handler = new Handler(Looper.getMainLooper());

        // The upload work runs off the calling thread. startSubmit returns as soon as the thread
        // is started.
        new Thread(new MediaUploadTask(this, handler, listener, apiClient, isDraft)).start();

    }

    /**
     * 收集题目的作答录音、评语录音以及题干和选项中的音视频
     */
    void collectMediaUrls(Set<String> mediaUrls, QBQuestion question) {
        // 作答录音
        if (!StorageUtils.isListEmpty(question.getStudentAnswers())) {
            // Both the answer's recording and its comment recording are added when non-empty.
            // Because mediaUrls is a Set, a URL met twice is kept once.
            for (QBStudentAnswer studentAnswer : question.getStudentAnswers()) {
                if (StringUtils.isNotEmpty(studentAnswer.mediaUrl)) {
                    mediaUrls.add(studentAnswer.mediaUrl);
                }
                if (StringUtils.isNotEmpty(studentAnswer.commentUrl)) {
                    mediaUrls.add(studentAnswer.commentUrl);
                }
            }
        }

        // 题目中的音/视频
        List<MediaItem> mediaItems = new ArrayList<>();
        // question.getContent() is dereferenced twice without a check, so every question passed in
        // must have content, though stem and selection may each be null.
        QuestionStem stem = question.getContent().getStem();
        QBQuestionSelection selection = question.getContent().getSelection();
        if (stem != null) {
            // All stem items are gathered first, then one media item per selection item. The
            // filter below therefore treats stem and option media alike.
            mediaItems.addAll(stem.getItems());
        }
        if (selection != null) {
            for (QuestionSelectionItem item : selection.getItems()) {
                mediaItems.add(item.getMediaItem());
            }
        }
        // Only items of type 4 add their audio URL, and only items of type 5 add their video URL.
        // All other item types are ignored even if they carry URLs.
        for (MediaItem item : mediaItems) {
            if (item.getType() == 4 && StringUtils.isNotEmpty(item.getAudioUrl())) {
                mediaUrls.add(item.getAudioUrl());
            }
            if (item.getType() == 5 && StringUtils.isNotEmpty(item.getVideoUrl())) {
                mediaUrls.add(item.getVideoUrl());
            }
        }
    }

    public void preloadImages(final Homework homework,
                              final Context context,
                              final ResponseListener listener) {

        // Bound to the calling thread's looper, so preloadImages must be called on a thread that
        // has one, such as the UI thread.
        final Handler handler = new Handler();
        // The semaphore starts with no permits. Each preload gets it through its
        // ImageLoadListener, and the waiter thread receives the number of preloads started, so
        // both sides must agree on that count.
        final Semaphore semaphore = new Semaphore(0);

        int count = 0;

        hasUploadError = false;

        if (homework != null && homework.topics != null && homework.topics.size() > 0) {
            for (final Topic topic : homework.topics) {
                if (StringUtils.isNotEmpty(topic.imgUrl)) {
                    // The context must be an Activity, or the cast throws ClassCastException. The
                    // cast is only reached when some topic has an image URL.
                    Activity atv = (Activity) context;
                    // Returning here means no waiter thread is started, so the listener is never
                    // called for this attempt. Any preloads started for earlier topics keep
                    // running.
                    if (atv.isFinishing()) {
                        return;
                    }
                    // Activity.isDestroyed exists only from API 17, so older devices rely on the
                    // isFinishing check alone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (atv.isDestroyed()) {
                            return;
                        }
                    }
                    // Only topics with a non-empty imgUrl are counted. For example, four topics of
                    // which two have images give count 2 and two preloads.
                    count++;
                    Glide.with(context)
                            .load(toLocalPath(topic.imgUrl))
                            .listener(new ImageLoadListener(this, semaphore))
                            .preload();
                }
            }
        }

        // count may be 0 when no topic has an image. The waiter is started either way.
        final int cnt = count;
        new Thread(new RequestCountWaiter(this, cnt, semaphore, handler, listener)).start();

    }

    /**
     * getCurrentQuestion is evaluated twice and throws if no homework is set. The result is the
     * local download path for the answer's mediaUrl.
     */
    public String getCurrentAnswerMediaPath() {
        if (getCurrentQuestion() != null && getCurrentQuestion().answer != null) {
            return toLocalPath(getCurrentQuestion().answer.mediaUrl);
        }

        return null;
    }

    /**
     * Gives the download location of the current question's audioUrl through GlobalSettings,
     * whether or not the file exists yet.
     */
    public String getQuestionAudioPath() {
        if (getCurrentQuestion() != null) {
            return toLocalPath(getCurrentQuestion().audioUrl);
        }

        return null;
    }

    public int getTopicCount() {
        // Returns 0 rather than throwing when no homework or topic list is set.
        if (homework == null || homework.topics == null) { return 0; }
        return homework.topics.size();
    }

    public Topic getTopic(int topicIndex) {
        // Returns null for a missing or empty topic list. Otherwise the index is not checked, and
        // an out-of-range index throws IndexOutOfBoundsException.
        if (homework == null || homework.topics == null || homework.topics.size() == 0) { return null; }
        return homework.topics.get(topicIndex);
    }

    @SuppressLint("UseValueOf")
    public boolean isArrangeable() {
        // The allowed-type sets are rebuilt on every call. Changing which homework, topic,
        // question or answer types can be arranged only means editing these add calls.
        Set<Integer> arrangeHomeworkTypes = new HashSet<>();
        arrangeHomeworkTypes.add(1);
        arrangeHomeworkTypes.add(3);
        arrangeHomeworkTypes.add(4);
        arrangeHomeworkTypes.add(5);
        arrangeHomeworkTypes.add(6);
        arrangeHomeworkTypes.add(9);
        arrangeHomeworkTypes.add(10);
        arrangeHomeworkTypes.add(11);
        arrangeHomeworkTypes.add(8);
        arrangeHomeworkTypes.add(7);
        arrangeHomeworkTypes.add(13);
        arrangeHomeworkTypes.add(16);
        arrangeHomeworkTypes.add(19);

        Set<Integer> arrangeTopicTypes = new HashSet<>();
        arrangeTopicTypes.add(1);
        arrangeTopicTypes.add(2);
        arrangeTopicTypes.add(3);
        arrangeTopicTypes.add(4);
        arrangeTopicTypes.add(5);
        arrangeTopicTypes.add(6);
        arrangeTopicTypes.add(7);
        arrangeTopicTypes.add(8);
        arrangeTopicTypes.add(9);
        arrangeTopicTypes.add(10);
        arrangeTopicTypes.add(11);
        arrangeTopicTypes.add(12);
        arrangeTopicTypes.add(13);
        arrangeTopicTypes.add(14);

        Set<Integer> arrangeQuestionTypes = new HashSet<>();
        arrangeQuestionTypes.add(1);
        arrangeQuestionTypes.add(2);
        arrangeQuestionTypes.add(3);
        arrangeQuestionTypes.add(4);
        arrangeQuestionTypes.add(5);
        arrangeQuestionTypes.add(6);
        arrangeQuestionTypes.add(7);
        arrangeQuestionTypes.add(8);
        arrangeQuestionTypes.add(9);
        arrangeQuestionTypes.add(11);
        arrangeQuestionTypes.add(12);

        Set<Integer> arrangeAnswerTypes = new HashSet<>();
        arrangeAnswerTypes.add(1);
        arrangeAnswerTypes.add(2);
        arrangeAnswerTypes.add(3);
        arrangeAnswerTypes.add(4);
        arrangeAnswerTypes.add(5);
        arrangeAnswerTypes.add(6);
        arrangeAnswerTypes.add(7);
        arrangeAnswerTypes.add(8);

        // The null check comes after the sets are built, so a null homework still pays for their
        // creation.
        if (homework == null) {
            Log.d("HomeworkManager", "homework null");
            return false;
        }

        // Each failed check logs the offending value under the tag HomeworkManager before
        // returning false, which is the only trace of why arranging was refused.
        if (!arrangeHomeworkTypes.contains(new Integer(homework.type))) {
            Log.d("HomeworkManager", "homework type: " + homework.type);
            return false;
        }

        // homework.topics and each topic's questions are iterated without null checks. A homework
        // with an allowed type and no topics returns true.
        for (Topic topic : homework.topics) {
            // Topics with shared contents skip the topic-type and answer-type checks entirely.
            // They pass only with exactly one group and every question of type 11.
            if (topic.questionSharedContents != null && topic.questionSharedContents.size() > 0) {
                // 只支持一组共享内容，且其中的题目类型必须为 11
                if (topic.questionSharedContents.size() > 1) {
                    Log.d("HomeworkManager", "arrange topic size: " + topic.questionSharedContents.size());
                    return false;
                }

                for (Question question: topic.questions) {
                    if (question.type != 11) {
                        Log.d("HomeworkManager", "arrange question: " + question.type);
                        return false;
                    }
                }
            }
            else {
                // Other topics must have an allowed type, and each of their questions needs both
                // an allowed question type and an allowed answer type. For example, a question of
                // type 10 fails, because 10 is missing from the question set.
                if (!arrangeTopicTypes.contains(new Integer(topic.type))) {
                    Log.d("HomeworkManager", "topic type: " + topic.type);
                    return false;
                }

                for (Question question : topic.questions) {

                    if (!arrangeQuestionTypes.contains(new Integer(question.type))) {
                        Log.d("HomeworkManager", "question type: " + question.type);
                        return false;
                    }

                    if (!arrangeAnswerTypes.contains(new Integer(question.answerType))) {
                        Log.d("HomeworkManager", "answer type: " + question.answerType);
                        return false;
                    }

                }
            }
        }

        // Reached only when every topic has passed.
        return true;
    }

    public int getQuestionCount() {
        int cnt = 0;
        if (homework != null) {
            if (homework.topics != null) {
                for (Topic topic : homework.topics) {
                    // Each topic's questions list is read without a null check, unlike
                    // getAllQuestions and getQuestion, which skip null lists.
                    cnt += topic.questions.size();
                }
            }
        }

        return cnt;
    }

    public Topic getCurrentTopic() {
        return homework.topics.get(topicIndex);
    }

    /** 获取全部题目 */
    public List<Question> getAllQuestions() {
        // The returned list is new, but the Question objects in it are the same ones held by the
        // homework. Edits to them show in every other method.
        List<Question> list = new ArrayList<>();
        if (homework == null || homework.topics == null) {
            return list;
        }
        List<Topic> topics = homework.topics;
        for (int i = 0; i < topics.size(); i++) {
            Topic topic = topics.get(i);
            if (topic.questions != null && topic.questions.size() > 0) {
                list.addAll(topic.questions);
            }
        }
        return list;
    }

    /**
     * Out-of-range indexes are clamped to the first or last question instead of throwing. With no
     * questions the clamp gives -1, and the method returns null.
     */
    public Question getQuestion(int globalIndex) {
        if (homework == null) {
            return null;
        }
        if (globalIndex < 0) {
            globalIndex = 0;
        }

        if (globalIndex > getQuestionCount() - 1) {
            globalIndex = getQuestionCount() - 1;
        }

        int count = 0;

        List<Topic> topics = homework.topics;
        for (int i = 0; i < topics.size(); i++) {
            Topic topic = topics.get(i);
            if (topic.questions == null || topic.questions.size() <= 0) {
                continue;
            }
            // Walks the topics while adding up earlier sizes. For topics holding 2, 0 and 3
            // questions, index 3 passes the first (count 2), skips the empty second, then returns
            // question 1 of the third.
            if (topic.questions.size() + count > globalIndex) {
                if (topic.questions == null || topic.questions.size() == 0) {
                    return null;
                }
                return topic.questions.get(globalIndex - count);
            }
            else {
                count += topic.questions.size();
            }
        }

        return null;
    }

    public Question findQuestionById(int questionId) {
        if (homework == null) {
            return null;
        }
        if (homework.topics == null || homework.topics.size() <= 0) {
            return null;
        }
        // Returns the first question with a matching id in topic order. Topics with null or empty
        // question lists are skipped.
        for (Topic t: homework.topics) {
            if (t.questions == null || t.questions.size() <= 0) {
                continue;
            }
            for (Question q: t.questions) {
                if (questionId == q.id) {
                    return q;
                }
            }
        }

        return null;
    }

    public ArrayList<Integer> getTopicIds() {
        if (homework == null) {
            return null;
        }
        ArrayList<Integer> topicIds = new ArrayList<>();
        // homework.topics must be non-null here. The ids keep topic order.
        for (Topic t : homework.topics) {
            topicIds.add(t.id);
        }
        return topicIds;
    }

    public ArrayList<Integer> getSelectedQuestionIds() {
        if (homework == null) {
            return null;
        }
        ArrayList<Integer> questionIdList = new ArrayList<>();
        // Includes every question whose isUnSelected flag is false, in the global order of
        // getAllQuestions.
        for (Question q : getAllQuestions()) {
            if (!q.isUnSelected) {
                questionIdList.add(q.id);
            }
        }
        return questionIdList;
    }

    public Integer getCurrentTopicIndex() {
        if (homework == null) {
            return null;
        }
        // Clamps and also writes the clamped value back into topicIndex. With an empty topic list
        // the second clamp sets it to -1, and -1 is returned.
        if (topicIndex < 0) {
            topicIndex = 0;
        }
        if (topicIndex > (homework.topics.size() - 1)) {
            topicIndex = homework.topics.size() - 1;
        }
        return topicIndex;
    }

    /** 找到题目所在的大题 */
    public Topic findTopicOf(Question question) {
        if (homework == null) {
            return null;
        }
        // Matches on id, not object identity, so a copy of a question still finds its topic. A
        // null question throws NullPointerException.
        for (Topic topic: homework.topics) {
            if (topic.questions == null || topic.questions.size() <= 0) {
                continue;
            }
            for (Question q: topic.questions) {
                if (q.id == question.id) {
                    return topic;
                }
            }
        }
        return null;
    }

    public Question getCurrentQuestion() {
        // Throws if no homework is set or topicIndex is out of range. questionIndex is used as-is,
        // so it must lie within the current topic.
        Topic topic = getCurrentTopic();
        if (topic.questions != null && topic.questions.size() > 0) {
            return topic.questions.get(questionIndex);
        }

        return null;
    }

    public Integer getScore() {
        // Throws when no student homework is set. A null result means the homework has no score,
        // which is the case isScored tests.
        return getStudentHomework().score;
    }

    /**
     * goToHead true puts the cursor on the topic's first question. Otherwise it goes to the last
     * question: a topic with 4 questions gives questionIndex 3. For an empty topic with goToHead
     * false, the old questionIndex is kept.
     */
    public void setCurrentTopic(int topicIdx, boolean goToHead) {
        topicIndex = topicIdx;
        Topic t = homework.topics.get(topicIdx);
        if (goToHead) {
            questionIndex = 0;
        }
        else {
            if (t.questions != null && t.questions.size() > 0) {
                questionIndex = t.questions.size() - 1;
            }

        }
    }

    public boolean isFirstTopic() {
        return topicIndex == 0;
    }

    public boolean isLastTopic() {
        // Uses >=, so a topicIndex already past the end also counts as the last topic.
        return topicIndex >= homework.topics.size() - 1;
    }

    public boolean isLastQuestion() {
        // 后面单元没有题目
        if (topicIndex < homework.topics.size() - 1) {
            for (int i = topicIndex + 1; i < homework.topics.size(); i++) {
                if (homework.topics.get(i).questions != null && homework.topics.get(i).questions.size() > 0) {
                    return false;
                }
            }
        }

        Topic topic = getCurrentTopic();
        // For example, topics holding 3 and 0 questions at topicIndex 0 and questionIndex 2 give
        // true, because the empty later topic has nothing to reach.
        return topic.questions == null || questionIndex >= topic.questions.size() - 1;
    }

    public boolean isFirstQuestion() {
        // True only at topic 0 and question 0. Empty leading topics are not taken into account.
        return topicIndex == 0 && questionIndex == 0;
    }

    /**
     * No bounds check: on a topic's last question it moves to index 0 of the next topic even when
     * that topic is empty or does not exist. Check isLastQuestion before calling.
     */
    public void nextQuestion() {
        Topic topic = getCurrentTopic();
        if ((questionIndex >= topic.questions.size() - 1)) {
            topicIndex ++;
            questionIndex = 0;
        }
        else {
            questionIndex ++;
        }
    }

    public void previousQuestion() {
        // From question 0 of topic 0, topicIndex becomes -1 and getCurrentTopic throws, so check
        // isFirstQuestion first. An empty previous topic is not skipped, and the cursor lands on
        // its index 0.
        if (questionIndex == 0) {
            topicIndex --;
            Topic topic = getCurrentTopic();
            if (topic.questions.size() > 0) {
                questionIndex = topic.questions.size() - 1;
            }
            else {
                questionIndex = 0;
            }
        }
        else {
            questionIndex--;
        }
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        // Not range-checked. getCurrentQuestion throws if the value lies outside the current
        // topic.
        this.questionIndex = questionIndex;
    }

    /**
     * The inverse of seekToQuestion: the sizes of all earlier topics plus questionIndex. For
     * topics holding 2, 0 and 3 questions at topicIndex 2 and questionIndex 1, the result is 2 + 0
     * + 1 = 3.
     */
    public int getGlobalQuestionIndex() {
        if (homework == null) { return 0; }

        int cnt = 0;
        List<Topic> topics = homework.topics;
        for (int i = 0; i < topicIndex; i++) {
            cnt += topics.get(i).questions.size();
        }
        return cnt + questionIndex;
    }

    public void seekToQuestion(int idx) {
        // Clamps like getQuestion but needs a non-null homework, and does not skip null question
        // lists. With no questions the index clamps to -1, and the first topic is chosen with
        // questionIndex -1.
        if (idx < 0) {
            idx = 0;
        }

        if (idx > getQuestionCount() - 1) {
            idx = getQuestionCount() - 1;
        }

        int count = 0;

        for (int i = 0; i < homework.topics.size(); i++) {
            Topic topic = homework.topics.get(i);
            // An empty topic never satisfies this test, because size plus count equals count,
            // which is already at or below idx. Empty topics are therefore passed over.
            if (topic.questions.size() + count > idx) {
                topicIndex = i;
                questionIndex = idx - count;
                break;
            }
            else {
                count += topic.questions.size();
            }
        }
    }

    /**
     * Keeps the cursor (topic and question index) so that restoreState can put it back.
     */
    public void saveState() {
        // A new array is taken each time, so later cursor moves do not change a saved state.
        savedState = new int[]{topicIndex, questionIndex};
    }

    public int[] getSavedState() {
        // Null until saveState has been called once.
        return savedState;
    }

    public void restoreState(int[] state) {
        // Expects the two-element array from getSavedState, with topic first. A null array throws,
        // and the values are not range-checked.
        topicIndex = state[0];
        questionIndex = state[1];
    }

    public void locateQuestion(Question question) {
        if (homework != null) {
            // The labeled break stops both loops at the first topic and question with a matching
            // id. If no question matches, the cursor is left unchanged.
            LOOP_OUT:
            for (int i = 0; i < homework.topics.size(); i++) {
                Topic topic = homework.topics.get(i);
                for (int j = 0; j < topic.questions.size(); j++) {
                    if (topic.questions.get(j).id == question.id) {
                        topicIndex = i;
                        questionIndex = j;
                        break LOOP_OUT;
                    }
                }
            }
        }
    }

    public int getTopicIconRes() {
        // -1 means no icon. It is returned when the homework or student homework is missing, or
        // when the type matches no case.
        int resId = -1;
        if (homework == null || studentHomework == null) { return resId; }

        // A student homework in mode 1 gets one fixed icon whatever the homework type.
        if (studentHomework.mode == 1) {
            resId = R.drawable.ic_trainear;
        }
        else {
            switch (homework.type) {
                case 9:
                case 10:
                case 1:
                    resId = R.drawable.ic_gendu;
                    break;

                case 6:
                    resId = R.drawable.ic_clickread;
                    break;

                case 3:
                case 5:
                    resId = R.drawable.ic_video_record;
                    break;

                case 13:
                case 19:
                    resId = R.drawable.ic_miniclass;
                    break;

                case 4:
                    resId = R.drawable.ic_peiyin;
                    break;

                case 11:
                    resId = R.drawable.ic_choice;
                    break;

                case 16:
                    resId = R.drawable.icon_culling_b;
                    break;
            }
        }

        return resId;
    }

    public boolean isScored() {
        return studentHomework.score != null;
    }

    public void submitHomeworkFiles(final Homework homework,
                                    final Byte status,
                                    final List<Integer> topicIds,
                                    final List<Integer> questionIdList,
                                    final String title,
                                    final String hwDesc,
                                    final List<String> audioUrlList,
                                    final Integer fullScore,
                                    final HwConfig hwConfig,
                                    final List<Integer> classIds,
                                    final Long deadline,
                                    final AccountApiClient apiClient,
                                    final AliyunManager aliyunManager,
                                    final ProgressListener listener) {

        // All later steps depend on this guard and on resetting the shared lists below. The
        // progress slots added afterwards start at index 0 and line up with the idx given to each
        // upload.
        if (processing) {
            return;
        }

        progresses.clear();
        errors.clear();
        processing = true;
        hasUploadError = false;

        final Semaphore smp = new Semaphore(0);

        int cnt = 0;

        final List<MediaFileData> audioDataList = new ArrayList<>();
        if (audioUrlList != null && audioUrlList.size() > 0) {
            for (int i = 0; i < audioUrlList.size(); i++) {
                String url = audioUrlList.get(i);
                // Missing files are skipped silently here. Unlike submitContentFiles, they add
                // nothing to errors.
                if (!new File(url).exists()) {
                    continue;
                }
                final MediaFileData audioData = new MediaFileData();
                // progresses gets its slot before the upload is enqueued, so the slot exists when
                // progress for idx cnt - 1 arrives. For files a, missing, c: a gets idx 0 and
                // nativeSequence 0, and c gets idx 1 and nativeSequence 2.
                cnt++;
                progresses.add(0f);
                enqueueMediaUpload(aliyunManager, smp, url, i, audioData, listener, cnt - 1);
                // audioDataList follows upload order. The waiter reads these MediaFileData
                // objects, which are filled once their uploads report back.
                audioDataList.add(audioData);
            }
        }

        final Handler handler = new Handler();

        final int cnt2 = cnt;

        // The waiter gets the upload count cnt2 and the shared semaphore, and all other arguments
        // are passed through unchanged. With cnt2 at 0, no upload was enqueued.
        new Thread(new HomeworkSubmitWaiter(this, cnt2, smp, handler, listener, audioDataList, apiClient, homework,
                status, topicIds, questionIdList, title, hwDesc, fullScore, hwConfig, classIds, deadline)).start();

    }

    public void submitTopicMedia(final Homework homework,
                                 final Byte submitType,
                                 final String title,
                                 final Integer lessonId,
                                 final String hwDesc,
                                 final List<String> audioUrlList,
                                 final Integer fullScore,
                                 final HwConfig hwConfig,
                                 final List<Integer> classIds,
                                 final Long deadline,
                                 final AccountApiClient apiClient,
                                 final AliyunManager aliyunManager,
                                 final ProgressListener listener) {

        if (processing) {
            return;
        }

        progresses.clear();
        errors.clear();
        processing = true;
        hasUploadError = false;

        final Semaphore smp = new Semaphore(0);

        int cnt = 0;

        // Keyed by local path, so a file named twice, for example by two questions, is uploaded
        // once and shares one MediaFileData.
        final Map<String, MediaFileData> localToData = new HashMap<>();
        if (audioUrlList != null && audioUrlList.size() > 0) {
            for (int i = 0; i < audioUrlList.size(); i++) {
                String url = audioUrlList.get(i);
                if (!new File(url).exists()) {
                    continue;
                }
                final MediaFileData audioData = new MediaFileData();
                localToData.put(url, audioData);
            }
        }

        List<Topic> topics = homework.topics;
        for (int i = 0; i < topics.size(); i++) {
            Topic topic = topics.get(i);
            // Every topic is stamped with lessonId before any upload starts.
            topic.lessonId = lessonId;
            // A topic's local image and each question's local audio go into the same map as the
            // audioUrlList files.
            if (StringUtils.isNotEmpty(topic.localImagePath)) {
                MediaFileData urlData = new MediaFileData();
                localToData.put(topic.localImagePath, urlData);
            }

            ArrayList<Question> questions = topic.questions;
            if (questions != null && questions.size() > 0) {
                for (int j = 0; j < questions.size(); j++) {
                    Question quest = questions.get(j);
                    if (StringUtils.isNotEmpty(quest.localAudioPath)) {
                        MediaFileData questAudioData = new MediaFileData();
                        localToData.put(quest.localAudioPath, questAudioData);
                    }
                }
            }
        }

        int topicIdx = 0;
        // The map is a HashMap, so the iteration order, and with it the topicIdx passed as
        // nativeSequence, follows hashing rather than topic or question order. Results are found
        // by local path through localToData.
        Iterator<String> it = localToData.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            cnt++;
            progresses.add(0f);
            enqueueMediaUpload(aliyunManager, smp, key, topicIdx, localToData.get(key), listener, cnt - 1);
            topicIdx++;
        }

        final Handler handler = new Handler();

        final int cnt2 = cnt;

        // Besides the upload count and semaphore, the waiter gets the topics, already stamped with
        // lessonId, and the path-to-data map, so it can look up each uploaded file by its local
        // path.
        new Thread(new HomeworkSaveWaiter(this, cnt2, smp, handler, listener, apiClient, homework, submitType,
                topics, title, hwDesc, audioUrlList, localToData, fullScore, hwConfig, deadline, classIds)).start();
    }

    public void submitStudentFiles(final Byte homeworkType,
                                   final Byte reportType,
                                   final String title,
                                   final String hwDesc,
                                   final List<String> imageUrlList,
                                   final String videoUrl,
                                   final List<String> mediaLocalIds,
                                   final Integer fullScore,
                                   final HwConfig hwConfig,
                                   final List<Integer> classIds,
                                   final Long deadline,
                                   final AccountApiClient apiClient,
                                   final AliyunManager aliyunManager,
                                   final ProgressListener listener) {

        if (processing) {
            return;
        }

        progresses.clear();
        errors.clear();
        processing = true;
        hasUploadError = false;

        final Semaphore smp = new Semaphore(0);

        final List<MediaFileData> reportUrlDataList = new ArrayList<>();
        final List<MediaFileData> audioDataList = new ArrayList<>();
        final MediaFileData reportAudioUrlData = new MediaFileData();

        int cnt = 0;

        // Results of imageUrlList uploads are collected in audioDataList, in upload order. Missing
        // files are skipped without an error.
        if (imageUrlList != null && imageUrlList.size() > 0) {
            for (int i = 0; i < imageUrlList.size(); i++) {
                String url = imageUrlList.get(i);
                if (!new File(url).exists()) {
                    continue;
                }
                final MediaFileData audioData = new MediaFileData();
                cnt++;
                progresses.add(0f);
                enqueueMediaUpload(aliyunManager, smp, url, i, audioData, listener, cnt - 1);
                audioDataList.add(audioData);
            }
        }

        // homework_type=5
        if (homeworkType == 5 && new File(videoUrl).exists()) {
            final String originPath = videoUrl;
            final String filePath = originPath;
            cnt++;
            progresses.add(0f);
            // The video result goes into reportAudioUrlData, which stays unfilled when there is no
            // video. It is passed to the waiter either way.
            enqueueMediaUpload(aliyunManager,smp, filePath, 0, reportAudioUrlData, listener, cnt - 1);

        }

        // Results of mediaLocalIds uploads are collected in reportUrlDataList. idx still counts on
        // from the earlier uploads, so every file keeps its own progress slot.
        if (mediaLocalIds != null && mediaLocalIds.size() > 0) {
            for (int i = 0; i < mediaLocalIds.size(); i++) {
                String url = mediaLocalIds.get(i);
                if (!new File(url).exists()) {
                    continue;
                }
                final MediaFileData commentUrlData = new MediaFileData();
                cnt++;
                progresses.add(0f);
                enqueueMediaUpload(aliyunManager, smp, url, i, commentUrlData, listener, cnt -1);
                reportUrlDataList.add(commentUrlData);
            }
        }

        final Handler handler = new Handler();

        final int cnt2 = cnt;

        new Thread(new MediaPublishWaitTask(this, cnt2, smp, handler, listener, audioDataList,
                reportUrlDataList, apiClient, homeworkType, reportType,
                title, hwDesc, reportAudioUrlData, fullScore, hwConfig, classIds, deadline)).start();

    }

    public void submitContentFiles(final Byte homeworkType,
                                   final Byte contentType,
                                   final String title,
                                   final String hwDesc,
                                   final byte submitMode,
                                   final List<String> coverUrls,
                                   final List<String> localCovers,
                                   final TopicContents contents,
                                   final List<String> audioUrlList,
                                   final Integer fullScore,
                                   final HwConfig hwConfig,
                                   final List<Integer> classIds,
                                   final Long deadline,
                                   final AccountApiClient apiClient,
                                   final AliyunManager aliyunManager,
                                   final ProgressListener listener) {

        if (processing) {
            return;
        }

        progresses.clear();
        errors.clear();
        processing = true;
        hasUploadError = false;

        final Semaphore smp = new Semaphore(0);

        int cnt = 0;

        final List<MediaFileData> reportUrlDataList = new ArrayList<>();
        final List<MediaFileData> imageUrlDataList = new ArrayList<>();
        final List<MediaFileData> contentsDataList = new ArrayList<>();

        if (localCovers != null && localCovers.size() > 0) {
            for (int i = 0; i < localCovers.size(); i++) {
                String url = localCovers.get(i);
                // Unlike the other runs, a missing file here is recorded as error 3456 and sets
                // hasUploadError, but the run goes on with the remaining files.
                if (!new File(url).exists()) {
                    errors.add(new BaseException(3456, "文件上传失败"));
                    hasUploadError = true;
                    continue;
                }
                final MediaFileData videoUrlData = new MediaFileData();
                cnt++;
                progresses.add(0f);
                enqueueMediaUpload(aliyunManager, smp, url, i, videoUrlData, listener, cnt - 1);
                // Files from localCovers are collected in reportUrlDataList. Files from
                // audioUrlList go to imageUrlDataList below.
                reportUrlDataList.add(videoUrlData);
            }
        }

        if (audioUrlList != null && audioUrlList.size() > 0) {
            for (int i = 0; i < audioUrlList.size(); i++) {
                String url = audioUrlList.get(i);
                if (!new File(url).exists()) {
                    errors.add(new BaseException(3456, "文件上传失败"));
                    hasUploadError = true;
                    continue;
                }
                final MediaFileData imageUrlData = new MediaFileData();
                cnt++;
                progresses.add(0f);
                enqueueMediaUpload(aliyunManager, smp, url, i, imageUrlData, listener, cnt - 1);
                imageUrlDataList.add(imageUrlData);
            }
        }

        // contents must be non-null. Its list may be null or empty, which StorageUtils.isListEmpty
        // covers.
        final ArrayList<TopicContent> topicContentList = contents.contents;
        if (!StorageUtils.isListEmpty(topicContentList)) {
            for (int i = 0; i < topicContentList.size(); i++) {
                String filePath = "";
                TopicContent content = topicContentList.get(i);
                // Type 1 entries are text: they upload nothing and are passed on with their text
                // and position i as nativeSequence.
                if (content.type == 1) {
                    MediaFileData mediaFileData = new MediaFileData();
                    mediaFileData.mediaType = content.type;
                    mediaFileData.text = content.text;
                    mediaFileData.nativeSequence = i;
                    contentsDataList.add(mediaFileData);
                    continue;
                }
                else {
                    // Types 2, 3 and 4 upload the entry's imageUrl, audioUrl and videoUrl. Any
                    // other type leaves filePath as the empty string it started with.
                    switch (content.type) {
                        case 2:
                            filePath = content.imageUrl;
                            break;
                        case 3:
                            filePath = content.audioUrl;
                            break;
                        case 4:
                            filePath = content.videoUrl;
                            break;
                    }
                    if (!new File(filePath).exists()) {
                        errors.add(new BaseException(3456, "文件上传失败"));
                        hasUploadError = true;
                        continue;
                    }
                    // contentsDataList keeps content order across text and uploaded entries. An
                    // entry whose file is missing is left out and shows only as an error.
                    MediaFileData dataContent = new MediaFileData();
                    dataContent.mediaType = content.type;
                    cnt++;
                    progresses.add(0f);
                    enqueueMediaUpload(aliyunManager, smp, filePath, i, dataContent, listener, cnt - 1);
                    contentsDataList.add(dataContent);
                }
            }
        }

        final Handler handler = new Handler();

        final int cnt2 = cnt;

        // The waiter receives three result lists: cover uploads, audioUrlList uploads and the
        // content entries in content order. It also gets submitMode and the remote coverUrls
        // passed to this method.
        new Thread(new MediaPublishWithExtrasWaitTask(this, cnt2, smp, handler, listener, reportUrlDataList, imageUrlDataList, contentsDataList, apiClient,
                homeworkType, contentType, title, hwDesc, submitMode, coverUrls,
                fullScore, hwConfig, classIds, deadline)).start();

    }

    public void uploadTopicChanges(final Topic oldTopic,
                                   final Topic newTopic,
                                   final AccountApiClient apiClient,
                                   final AliyunManager aliyunManager,
                                   final ProgressListener listener) {

        if (processing) {
            return;
        }

        progresses.clear();
        errors.clear();
        processing = true;
        hasUploadError = false;

        int cnt = 0;

        final Semaphore smp = new Semaphore(0);

        List<Question> oldQuestions = oldTopic.questions;
        List<Question> newQuestions = newTopic.questions;

        ArrayList<Question> addedQuestions = new ArrayList<>();
        ArrayList<Question> deletedQuestions = new ArrayList<>();
        ArrayList<Question> modifiedQuestions = new ArrayList<>();

        HashMap<String, MediaFileData> localToData = new HashMap<>();

        // topic是否改变
        if ((!StringUtils.equals(oldTopic.localImagePath, newTopic.localImagePath)) || (!StringUtils.equals(oldTopic.foreignTitle, newTopic.foreignTitle))) {
            if (!StringUtils.equals(oldTopic.localImagePath, newTopic.localImagePath)) {
                // topic的图片改变了
                MediaFileData urlData = new MediaFileData();
                localToData.put(newTopic.localImagePath, urlData);
            }
        }

        // 比较已知的问题修改和新增
        for (int i = 0; i < newQuestions.size(); i++) {
            Question qNew = newQuestions.get(i);

            // 查找id是否在oldQuestions中存在
            Question qOld = null;
            for (int j = 0; j < oldQuestions.size(); j++) {
                if (qNew.id == oldQuestions.get(j).id) {
                    qOld = oldQuestions.get(j);
                    break;
                }
            }

            // A question whose id is not in the old topic counts as added, and its localAudioPath
            // is queued.
            if (qOld == null) {
                // 新Topic里面加的
                localToData.put(qNew.localAudioPath, new MediaFileData());
                addedQuestions.add(qNew);
                continue;
            }

            // 查询该问题是否有修改
            if (!StringUtils.equals(qOld.localAudioPath, qNew.localAudioPath)
                    || !StringUtils.equals(qOld.foreignText, qNew.foreignText)
                    || !StringUtils.equals(qOld.nativeText, qNew.nativeText)) {

                // 有修改
                if (!StringUtils.equals(qOld.localAudioPath, qNew.localAudioPath)) {
                    localToData.put(qNew.localAudioPath, new MediaFileData());
                }

                modifiedQuestions.add(qNew);
            }
        }

        // 查询删除了哪些问题
        for (int i = 0; i < oldQuestions.size(); i++) {
            Question qOld = oldQuestions.get(i);

            boolean isExisted = false;
            for (int j = 0; j < newQuestions.size(); j++) {
                if (newQuestions.get(j).id == qOld.id) {
                    isExisted = true;
                    break;
                }
            }

            if (!isExisted) {
                // 已经被删除
                deletedQuestions.add(qOld);
                continue;
            }
        }

        int topicIdx = 0;
        // As in submitTopicMedia, nativeSequence follows HashMap order. The waiter finds each
        // result in localToData by local path.
        Iterator<String> it = localToData.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            cnt++;
            progresses.add(0f);
            enqueueMediaUpload(aliyunManager, smp, key, topicIdx, localToData.get(key), listener, cnt - 1);
            topicIdx++;
        }

        final Handler handler = new Handler();

        final int cnt2 = cnt;

        new Thread(new TopicSubmitWaitTask(this, cnt2, smp, handler, listener, apiClient, oldTopic, newTopic,
                addedQuestions, modifiedQuestions, deletedQuestions, localToData)).start();

    }

    public void uploadTopics(final List<Topic> topics,
                             final AccountApiClient apiClient,
                             final AliyunManager aliyunManager,
                             final ProgressListener listener) {

        if (processing) {
            return;
        }

        progresses.clear();
        errors.clear();
        processing = true;
        hasUploadError = false;

        int cnt = 0;

        final Semaphore smp = new Semaphore(0);

        final HashMap<String, MediaFileData> localToData = new HashMap<>();

        // Collects the same media as submitTopicMedia but sets no lessonId, takes no extra audio
        // list, and applies no existence check before enqueuing.
        for (int i = 0; i < topics.size(); i++) {
            Topic topic = topics.get(i);
            if (StringUtils.isNotEmpty(topic.localImagePath)) {
                MediaFileData urlData = new MediaFileData();
                localToData.put(topic.localImagePath, urlData);
            }

            ArrayList<Question> questions = topic.questions;
            if (questions != null && questions.size() > 0) {
                for (int j = 0; j < questions.size(); j++) {
                    Question quest = questions.get(j);
                    if (StringUtils.isNotEmpty(quest.localAudioPath)) {
                        MediaFileData questAudioData = new MediaFileData();
                        localToData.put(quest.localAudioPath, questAudioData);
                    }
                }
            }
        }

        int topicIdx = 0;
        Iterator<String> it = localToData.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            cnt++;
            progresses.add(0f);
            enqueueMediaUpload(aliyunManager, smp, key, topicIdx, localToData.get(key), listener, cnt - 1);
            topicIdx++;
        }

        final Handler handler = new Handler();

        final int cnt2 = cnt;

        new Thread(new ListSubmitWaitTask(this, cnt2, smp, handler,
                listener, apiClient, topics, localToData)).start();

    }

    public void uploadAnswerAudios(final AccountApiClient apiClient,
                                   final AliyunManager aliyunManager,
                                   final ProgressListener listener) {

        if (processing) {
            return;
        }

        // Only studentHomework is checked. homework and its topics are iterated below without a
        // check, so a missing homework throws after processing has been set.
        if (studentHomework == null) {
            return;
        }

        progresses.clear();
        errors.clear();
        processing = true;
        hasUploadError = false;

        int cnt = 0;

        final Semaphore smp = new Semaphore(0);

        final List<MediaFileData> audioUrlDataList = new ArrayList<>();
        final List<JudgeAnswer> answers = new ArrayList<>();

        for (Topic topic : homework.topics) {
            for (Question question : topic.questions) {

                // Type 12 questions turn every entry of answerList into a JudgeAnswer. All of them
                // share one comment recording, whose path comes from question.answer.id.
                if (question.type == 12) {
                    // 类型 12 的题目有多个作答，共用一条评语录音
                    List<JudgeAnswer> multiAnswers = new ArrayList<>();
                    for (Answer answer : question.answerList) {
                        multiAnswers.add(toJudgeAnswer(answer, question));
                    }

                    String answerAudioPath = getAnswerCommentAudioPath(question);
                    File ansFile = new File(answerAudioPath);
                    if (ansFile.exists()) {
                        cnt++;
                        progresses.add(0f);
                        // The whole list is given to the object upload with the field name
                        // audioName. length and deleteAudio are then set on every entry through
                        // CommonUtils.setFieldValue.
                        enqueueObjectUpload(aliyunManager, smp, multiAnswers, "audioName", answerAudioPath, listener, cnt - 1);
                        CommonUtils.setFieldValue(multiAnswers, "length",
                                AudioPlayerManager.getMediaDuration(answerAudioPath));
                        CommonUtils.setFieldValue(multiAnswers, "deleteAudio", false);
                    }
                    else {
                        CommonUtils.setFieldValue(multiAnswers, "deleteAudio", true);
                    }

                    answers.addAll(multiAnswers);
                }
                else {
                    JudgeAnswer judgeAnswer = toJudgeAnswer(question.answer, question);
                    String answerAudioPath = getAnswerCommentAudioPath(question);
                    File ansFile = new File(answerAudioPath);
                    // A comment recording is uploaded only if its local file exists. Otherwise
                    // deleteAudio marks the answer's comment audio for removal.
                    if (ansFile.exists()) {
                        cnt++;
                        progresses.add(0f);
                        enqueueObjectUpload(aliyunManager, smp, judgeAnswer, "audioName", answerAudioPath, listener, cnt - 1);
                        judgeAnswer.length = AudioPlayerManager.getMediaDuration(answerAudioPath);
                        judgeAnswer.deleteAudio = false;

                    }
                    else {
                        judgeAnswer.deleteAudio = true;
                    }
                    answers.add(judgeAnswer);
                }
            }
        }

        // audioNameList and lengthList are replaced with empty lists before any upload starts.
        // This happens only when there are native audio files to upload.
        if (studentHomework.nativeAudioNameList != null && studentHomework.nativeAudioNameList.size() > 0) {
            studentHomework.audioNameList = new ArrayList<>();
            studentHomework.lengthList = new ArrayList<>();
            for (int i = 0; i < studentHomework.nativeAudioNameList.size(); i++) {
                String url = studentHomework.nativeAudioNameList.get(i);
                File file = new File(url);
                if (!file.exists()) {
                    continue;
                }
                MediaFileData mediaFileData = new MediaFileData();
                cnt++;
                progresses.add(0f);
                enqueueMediaUpload(aliyunManager, smp, url, i, mediaFileData, listener, cnt - 1);
                audioUrlDataList.add(mediaFileData);
            }
        }

        final Handler handler = new Handler();

        final int cnt2 = cnt;

        // The two empty lists are new instances passed to the waiter beside the native audio
        // results and the answers.
        new Thread(new FileListUploadWaiter(this, cnt2, smp, handler, audioUrlDataList, new ArrayList<>(), new ArrayList<>(),
                listener, apiClient, answers)).start();
    }

    private JudgeAnswer toJudgeAnswer(Answer answer, Question question) {
        JudgeAnswer judgeAnswer = new JudgeAnswer();
        // An answer id of 0 triggers a resubmit request, except for mode 1 homework or type 19.
        // The JudgeAnswer is still built, and its studentAnswerId is 0.
        if (answer.id == 0 && homework.mode != 1 && homework.type != 19) {
            HomeworkRequestManager.getInstance().submitAnswerAgain(homework.id, studentHomework.id, question.id, "AnswerId is 0 from client when judge");
        }
        judgeAnswer.studentAnswerId = answer.id;
        // The teacher's score wins, then the suggested score. If both are null, the score keeps
        // JudgeAnswer's default.
        if (answer.score != null) {
            judgeAnswer.score = answer.score;
        }
        else if (answer.suggestScore != null) {
            judgeAnswer.score = answer.suggestScore;
        }
        judgeAnswer.comment = answer.comment;
        judgeAnswer.markTypes = question.markTypes;
        return judgeAnswer;
    }

    public void submitRejectAnswers(final long homeworkId,
                                    final String audioUrl,
                                    final String audioName,
                                    final AccountApiClient apiClient,
                                    final AliyunManager aliyunManager,
                                    final ProgressListener listener) {

        if (processing) {
            return;
        }

        // Both homework and studentHomework must be set. A null topic list just means only the
        // report audio below is considered.
        if (studentHomework == null || homework == null) {
            return;
        }

        progresses.clear();
        errors.clear();
        processing = true;
        hasUploadError = false;

        int cnt = 0;

        final Semaphore smp = new Semaphore(0);

        final List<RejectAnswer> rejectAnswers = new ArrayList<>();
        final MediaFileData reportAudioUrlData = new MediaFileData();

        if (homework.topics != null) {
            for (Topic topic : homework.topics) {
                for (Question question : topic.questions) {

                    if (question.type == 12) {
                        // 类型 12 的题目有多个作答，共用一条评语录音
                        List<RejectAnswer> multiAnswers = new ArrayList<>();
                        for (Answer answer : question.answerList) {
                            multiAnswers.add(toRejectAnswer(answer, question));
                        }

                        String answerAudioPath = getAnswerCommentAudioPath(question);
                        File ansFile = new File(answerAudioPath);
                        if (ansFile.exists()) {
                            cnt++;
                            progresses.add(0f);
                            enqueueObjectUpload(aliyunManager, smp, multiAnswers, "audioName", answerAudioPath, listener, cnt - 1);
                            CommonUtils.setFieldValue(multiAnswers, "length",
                                    AudioPlayerManager.getMediaDuration(answerAudioPath));
                            CommonUtils.setFieldValue(multiAnswers, "deleteAudio", false);
                        }
                        else {
                            CommonUtils.setFieldValue(multiAnswers, "deleteAudio", true);
                        }

                        rejectAnswers.addAll(multiAnswers);
                    }
                    else {
                        // Questions other than type 12 without an answer are skipped, which
                        // uploadAnswerAudios does not do.
                        if (question.answer != null) {
                            RejectAnswer rejectAnswer = toRejectAnswer(question.answer, question);
                            String answerAudioPath = getAnswerCommentAudioPath(question);
                            File ansFile = new File(answerAudioPath);
                            if (ansFile.exists()) {
                                cnt++;
                                progresses.add(0f);
                                enqueueObjectUpload(aliyunManager, smp, rejectAnswer, "audioName", answerAudioPath, listener, cnt - 1);
                                rejectAnswer.length = AudioPlayerManager.getMediaDuration(answerAudioPath);
                                rejectAnswer.deleteAudio = false;
                            }
                            else {
                                rejectAnswer.deleteAudio = true;
                            }
                            rejectAnswers.add(rejectAnswer);
                        }
                    }
                }
            }
        }

        // audioUrl must be non-null, or new File throws. When the file is missing,
        // reportAudioUrlData stays unfilled and is still passed on.
        File file = new File(audioUrl);
        if (file.exists()) {
            cnt++;
            progresses.add(0f);
            enqueueMediaUpload(aliyunManager, smp, audioUrl, 0, reportAudioUrlData, listener, cnt - 1);
        }
        final Handler handler = new Handler();
        // cnt is captured directly here. It is not reassigned after this point, so lambda and
        // inner-class capture rules are satisfied.
        new Thread(new ExamUploadWaiter(this, cnt, smp, handler,
                listener, apiClient, homeworkId, audioName, reportAudioUrlData, rejectAnswers)).start();
    }

    private RejectAnswer toRejectAnswer(Answer answer, Question question) {
        RejectAnswer rejectAnswer = new RejectAnswer();
        // Same resubmit rule as toJudgeAnswer, but without the type 19 exception. No score is
        // copied.
        if (answer.id == 0 && homework.mode != 1) {
            HomeworkRequestManager.getInstance().submitAnswerAgain(homework.id, studentHomework.id, question.id, "AnswerId is 0 from client when reject");
        }
        rejectAnswer.studentAnswerId = answer.id;
        rejectAnswer.comment = answer.comment;
        rejectAnswer.markTypes = question.markTypes;
        return rejectAnswer;
    }

    private void enqueueObjectUpload(final AliyunManager aliyunManager,
                                     final Semaphore smp,
                                     final Object object,
                                     final String objectName,
                                     final String originPath,
                                     final ProgressListener listener,
                                     final int idx) {

        // Only requests an upload token. The listener holds the progress slot idx, the target
        // object, its field name and the semaphore, so the upload finishes later, off this call.
        aliyunManager.fetchUploadToken(originPath, new OssFileUploadListener(this, idx, listener, object, objectName, smp));

    }

    private void enqueueMediaUpload(final AliyunManager aliyunManager,
                                    final Semaphore smp,
                                    final String originPath,
                                    final int nativeSequence,
                                    final MediaFileData mediaData,
                                    final ProgressListener listener,
                                    final int idx) {

        // Like enqueueObjectUpload, but the result goes into mediaData, and nativeSequence carries
        // the file's position in its source list.
        aliyunManager.fetchUploadToken(originPath, new OssMediaFileUploadListener(this, idx, listener, mediaData,
                originPath, nativeSequence,  smp));

    }

    /**
     * Uploads the video at path to OSS and stores its server name in hw.mediaName before the
     * listener hears of success. Progress and completion come on the calling thread.
     */
    public void uploadVideo(AliyunManager aliyunManager, final CustomHomework hw, String path, final ProgressListener listener) {
        // The server file name is stored in hw.mediaName before onComplete(true) runs. This upload
        // is not tracked by processing, progresses or errors.
        aliyunManager.fetchUploadToken(path, new ProgressResponseListener<AliyunOssResponse>() {
            @Override
            public void onProgress(float progress) {
                listener.onProgress(progress);
            }

            @Override
            public void onSuccess(AliyunOssResponse response) {
                hw.mediaName = response.fileName;
                listener.onComplete(true, new ArrayList<BaseException>());
            }

            @Override
            public void onFailure(BaseException exception, Throwable throwable) {
                List<BaseException> uploadErrors = new ArrayList<>();
                // A failure with no BaseException still calls onComplete(false) with an empty
                // error list.
                if (exception != null) uploadErrors.add(exception);
                listener.onComplete(false, uploadErrors);
            }
        });
    }

    public String getTopicImagePath() {
        // These paths use fixed file names, so each new capture overwrites the previous file of
        // the same kind.
        return GlobalSettings.getHwUploadDir() + "img_hw_topic.jpg";
    }

    public String getTopicVideoPath() {
        return GlobalSettings.getHwUploadDir() + "mp4_hw_topic.mp4";
    }

    public String getMicroLessonCoverPath() {
        return GlobalSettings.getHwUploadDir() + "img_hw_microlession_coverimg.jpg";
    }

    public String getTopicTempVideoPath() {
        return GlobalSettings.getHwUploadDir() + "mp4_hw_topic_temp.mp4";
    }

    public String getTempAudioPath(int topicIndex, int questIndex) {
        // For student homework 42, topic 1 and question 3 this gives "42_1_3.aac" in the downloads
        // upload directory. Before setStudentHomework the id is null and the name starts with
        // "null".
        return GlobalSettings.getHwUploadDirOnDownloads() + studentHomeworkId + "_" + topicIndex + "_" + questIndex + ".aac";
    }

    public String getCommentAudioPath() {
        // Throws when no student homework is set.
        return GlobalSettings.getHwUploadDir() + "hw_cmt_" + studentHomework.id + ".aac";
    }

    public String getAnswerCommentAudioPath(Question question) {
        // Needs both studentHomework and question.answer. setHomework guarantees the answer
        // object, and the recording is named after the answer id.
        return GlobalSettings.getHwUploadDir() + "answer_cmt_" + studentHomework.id + "_" + question.answer.id + ".aac";
    }

    public String getPublishAudioPath() {
        return GlobalSettings.getHwUploadDirOnDownloads() + "hw_publish.aac";
    }

    public String getDescAudioPath() {
        return GlobalSettings.getHwUploadDirOnDownloads() + "hw_desc_.aac";
    }

    public String toLocalPath(String originPath) {
        // Maps a remote URL to the location GlobalSettings uses for its download.
        return GlobalSettings.getDownloadPath(originPath);
    }

    public String appendTimestamp(String filePath) {
        // Inserts the current milliseconds before the last dot, so "a/b.aac" becomes
        // "a/b<millis>.aac". A path without a dot makes insert(-1) throw
        // StringIndexOutOfBoundsException.
        int pos = filePath.lastIndexOf(".");
        StringBuilder builder = new StringBuilder(filePath);
        builder.insert(pos, System.currentTimeMillis());
        return builder.toString();
    }

    /**
     * An inner class: its runs read and write the outer processing, errors, progresses and
     * studentHomework, so batch runs and outer runs block each other through the same guard.
     */
    public class QbQuestionBatch {

        /** The manager whose upload state (processing, errors, progresses) the batch shares. */
        final HomeworkManager owner = HomeworkManager.this;

        /** 作业对象 */
        private Homework homework;

        private List<QBQuestion> questions;

        public QbQuestionBatch(Homework homework) {
            this.homework = homework;
            questions = new ArrayList<>();
            // Keeps one question per configured question, in package order.
            for (ConfiguredQuestion configuredQuestion : homework.qbQuestionPackage.configuredQuestions) {
                questions.add(configuredQuestion.getQuestion());
            }
        }

        public List<QBQuestion> getQuestions() {
            return this.questions;
        }

        public List<Long> getQuestionIds() {
            List<Long> questionIds = new ArrayList<>();
            for (int i = 0; i < questions.size(); i ++) {
                questionIds.add(questions.get(i).getId());
            }
            return questionIds;
        }

        /**
         * Counts answerable questions at any depth. The upload methods below look only one level
         * into composite questions.
         */
        public int countAnswerableQuestions() {
            return countAnswerable(questions);
        }

        private int countAnswerable(List<QBQuestion> questions) {
            int count = 0;
            for (int i = 0; i < questions.size(); i++) {
                QBQuestion qbQuestion = questions.get(i);
                // A question counts itself if answerable, and its sub-questions are counted
                // recursively either way. A non-answerable composite with three answerable
                // sub-questions counts 3.
                if (qbQuestion.isCanAnswerOfQuestion()) {
                    count++;
                }

                List<QBQuestion> subQuestions = qbQuestion.getSubQuestions();
                if (!StorageUtils.isListEmpty(subQuestions)) {
                    count += countAnswerable(subQuestions);
                }
            }

            return count;
        }

        public void submitQbFiles(final Homework homework,
                                  final Byte status,
                                  final List<Integer> topicIds,
                                  final List<Long> questionIdList,
                                  final String title,
                                  final String hwDesc,
                                  final List<String> audioUrlList,
                                  final Integer fullScore,
                                  final HwConfig hwConfig,
                                  final List<Integer> classIds,
                                  final Long deadline,
                                  final AccountApiClient apiClient,
                                  final AliyunManager aliyunManager,
                                  final ProgressListener listener) {

            // Same flow as submitHomeworkFiles, but question ids are Long and the waiter receives
            // this batch.
            if (processing) {
                return;
            }

            progresses.clear();
            errors.clear();
            processing = true;
            hasUploadError = false;

            final Semaphore smp = new Semaphore(0);

            int cnt = 0;

            final List<MediaFileData> audioDataList = new ArrayList<>();
            if (audioUrlList != null && audioUrlList.size() > 0) {
                for (int i = 0; i < audioUrlList.size(); i++) {
                    String url = audioUrlList.get(i);
                    if (!new File(url).exists()) {
                        continue;
                    }
                    final MediaFileData audioData = new MediaFileData();
                    cnt++;
                    progresses.add(0f);
                    // Calls the outer enqueueMediaUpload, so progress lands in the outer
                    // progresses list at slot cnt - 1.
                    enqueueMediaUpload(aliyunManager, smp, url, i, audioData, listener, cnt - 1);
                    audioDataList.add(audioData);
                }
            }

            final Handler handler = new Handler();

            final int cnt2 = cnt;

            new Thread(new HomeworkSubmitWaitTask(this, cnt2, smp, handler, listener, audioDataList, apiClient, homework,
                    status, topicIds, questionIdList, title, hwDesc, fullScore, hwConfig, classIds, deadline)).start();

        }

        /**
         * 提交作答录音
         */
        public void uploadQbAudios(final AccountApiClient apiClient,
                                   final AliyunManager aliyunManager,
                                   final ProgressListener listener) {

            if (processing) {
                return;
            }

            // Only studentHomework is checked. The questions come from the batch, and no comment
            // recordings are uploaded for them.
            if (studentHomework == null) {
                return;
            }

            progresses.clear();
            errors.clear();
            processing = true;
            hasUploadError = false;

            int cnt = 0;

            final Semaphore smp = new Semaphore(0);

            // 修改提交audioName
            final List<MediaFileData> audioUrlDataList = new ArrayList<>();
            // 提交作答内容
            final List<JudgeAnswer> answers = new ArrayList<>();

            for (int k = 0; k < questions.size(); k++) {
                QBQuestion qbQuestion = questions.get(k);
                // Answerable questions use their first student answer, so an empty answer list
                // throws. deleteAudio is set true for every JudgeAnswer built here.
                if (qbQuestion.isCanAnswerOfQuestion()) {
                    JudgeAnswer judgeAnswer = toJudgeAnswer(qbQuestion.getStudentAnswers().get(0), qbQuestion);
                    judgeAnswer.deleteAudio = true;
                    answers.add(judgeAnswer);
                }
                else {
                    // 复合题：只处理一层子题
                    List<QBQuestion> subQuestions = qbQuestion.getSubQuestions();
                    if (!StorageUtils.isListEmpty(subQuestions)) {
                        for (int i = 0; i < subQuestions.size(); i++) {
                            QBQuestion subQbQuestion = subQuestions.get(i);
                            JudgeAnswer judgeAnswer = toJudgeAnswer(subQbQuestion.getStudentAnswers().get(0), subQbQuestion);
                            judgeAnswer.deleteAudio = true;
                            answers.add(judgeAnswer);
                        }

                    }
                }
            }

            if (studentHomework.nativeAudioNameList != null && studentHomework.nativeAudioNameList.size() > 0) {
                studentHomework.audioNameList = new ArrayList<>();
                studentHomework.lengthList = new ArrayList<>();
                for (int i = 0; i < studentHomework.nativeAudioNameList.size(); i++) {
                    String url = studentHomework.nativeAudioNameList.get(i);
                    File file = new File(url);
                    if (!file.exists()) {
                        continue;
                    }
                    MediaFileData mediaFileData = new MediaFileData();
                    cnt++;
                    progresses.add(0f);
                    enqueueMediaUpload(aliyunManager, smp, url, i, mediaFileData, listener, cnt - 1);
                    audioUrlDataList.add(mediaFileData);
                }
            }

            final Handler handler = new Handler();

            final int cnt2 = cnt;

            // Same argument shape as the outer FileListUploadWaiter: native audio results, two new
            // empty lists, and the answers.
            new Thread(new AnswerUploadWaitTask(this, cnt2, smp, handler, audioUrlDataList, new ArrayList<>(), new ArrayList<>(),
                    listener, apiClient, answers)).start();

        }

        private JudgeAnswer toJudgeAnswer(QBStudentAnswer qbStudentAnswer, QBQuestion qbQuestion) {
            JudgeAnswer judgeAnswer = new JudgeAnswer();
            // The resubmit request fires only for answerable questions with answer id 0. Unlike
            // the outer version, no suggested score or mark types are copied.
            if (qbQuestion.isCanAnswerOfQuestion() && qbStudentAnswer.id == 0) {
                HomeworkRequestManager.getInstance().submitAnswerAgain(homework.id, studentHomework.id, qbQuestion.getId(), "AnswerId is 0 from client when judge");
            }
            judgeAnswer.studentAnswerId = qbStudentAnswer.id;
            if (qbStudentAnswer.score != null) {
                judgeAnswer.score = qbStudentAnswer.score;
            }
            judgeAnswer.comment = qbStudentAnswer.comment;
            return judgeAnswer;
        }

        public void submitQbRejects(final long homeworkId,
                                    final String audioUrl,
                                    final String audioName,
                                    final AccountApiClient apiClient,
                                    final AliyunManager aliyunManager,
                                    final ProgressListener listener) {

            if (processing) {
                return;
            }

            if (studentHomework == null || homework == null) {
                return;
            }

            progresses.clear();
            errors.clear();
            processing = true;
            hasUploadError = false;

            int cnt = 0;

            final Semaphore smp = new Semaphore(0);

            final List<RejectAnswer> rejectAnswers = new ArrayList<>();
            final MediaFileData reportAudioUrlData = new MediaFileData();

             // Mirrors uploadQbAudios: the first answer of each answerable question, otherwise one
             // level of sub-questions, always with deleteAudio true.
             for (int k = 0; k < questions.size(); k++) {
                QBQuestion qbQuestion = questions.get(k);
                if (qbQuestion.isCanAnswerOfQuestion()) {
                    RejectAnswer rejectAnswer = toRejectAnswer(qbQuestion.getStudentAnswers().get(0), qbQuestion);
                    rejectAnswer.deleteAudio = true;
                    rejectAnswers.add(rejectAnswer);
                }
                else {
                    // 复合题：只处理一层子题
                    List<QBQuestion> subQuestions = qbQuestion.getSubQuestions();
                    if (!StorageUtils.isListEmpty(subQuestions)) {
                        for (int i = 0; i < subQuestions.size(); i++) {
                            QBQuestion subQbQuestion = subQuestions.get(i);
                            RejectAnswer rejectAnswer = toRejectAnswer(subQbQuestion.getStudentAnswers().get(0), subQbQuestion);
                            rejectAnswer.deleteAudio = true;
                            rejectAnswers.add(rejectAnswer);
                        }

                    }
                }
             }
            File file = new File(audioUrl);
            if (file.exists()) {
                cnt++;
                progresses.add(0f);
                enqueueMediaUpload(aliyunManager, smp, audioUrl, 0, reportAudioUrlData, listener, cnt - 1);
            }
            final Handler handler = new Handler();
            // The report audio result travels with the reject answers even when nothing was
            // uploaded and cnt is 0.
            new Thread(new MediaUploadWaitTask(this, cnt, smp, handler,
                    listener, apiClient, homeworkId, audioName, reportAudioUrlData, rejectAnswers)).start();
        }

        private RejectAnswer toRejectAnswer(QBStudentAnswer qbStudentAnswer, QBQuestion qbQuestion) {
            RejectAnswer rejectAnswer = new RejectAnswer();
            // Reports id 0 only for answerable questions. Only the answer id and comment are
            // copied.
            if (qbQuestion.isCanAnswerOfQuestion() && qbStudentAnswer.id == 0) {
                HomeworkRequestManager.getInstance().submitAnswerAgain(homework.id, studentHomework.id, qbQuestion.getId(), "AnswerId is 0 from client when reject");
            }
            rejectAnswer.studentAnswerId = qbStudentAnswer.id;
            rejectAnswer.comment = qbStudentAnswer.comment;
            return rejectAnswer;
        }

    }


    public double convertIflyScore(Double score) {
        // Divides the score by 5, maps it through the homework's Bezier control points, and scales
        // back by 5, so input and output share one 0–5 scale. A null score throws on unboxing.
        return BezierEasing.bezierY(score / 5.0, homework.iflyScoreMapX1, homework.iflyScoreMapX2, homework.iflyScoreMapY1, homework.iflyScoreMapY2) * 5.0;
    }

    /**
     * onProgress carries a fraction of total work. onComplete reports overall success with the
     * errors collected during the run.
     */
    public interface ProgressListener {
        void onProgress(float progress);
        void onComplete(boolean success, List<BaseException> errors);
    }

    void reportProgress(int cnt, float progress, int idx, final ProgressListener listener) {

        if (listener != null) {
            // The fraction is (finished items + current item's progress) / idx. For example, cnt
            // 2, progress 0.5 and idx 4 give 0.625. Exceptions thrown by the listener are
            // swallowed.
            float actual = (cnt + progress) / idx;
            try {
                listener.onProgress(actual);
            } catch (Exception e) { }
        }

    }

    // -- private methods ----------
    void updateProgress(int idx, float progress, final ProgressListener listener) {

        // Locks the synchronized list itself, which is also its internal lock. The set and the
        // summing loop therefore see one consistent state even while other threads update their
        // slots.
        synchronized(progresses) {

            try {
                // Throws IndexOutOfBoundsException, caught below, when idx has no slot, for
                // example after a new run has cleared the list. For slots [1.0, 0.5, 0], the
                // listener gets 1.5 / 3 = 0.5.
                progresses.set(idx, progress);

                if (listener != null) {
                    float total = 0;
                    for (float p : progresses) {
                        total += p;
                    }

                    listener.onProgress(total / progresses.size());

                }

            } catch (Exception e) { e.printStackTrace(); }

        }

    }

/**
 * Starts playback of the current question's audio and returns playFile's result. It prefers the
 * downloaded copy of audioUrl and falls back to localAudioPath, and returns false when neither
 * file exists.
 */
public boolean hasPlayableAudio() {

    boolean playResult = false;
    Question question = getCurrentQuestion();
    if (question != null) {
        String path = GlobalSettings.getDownloadPath(question.audioUrl);
        if (FileUtils.isFileExists(path)) {
            playResult = AudioPlayerManager.getInstance(Utils.getApp()).playFile(path);
        }
        else if (FileUtils.isFileExists(question.localAudioPath)) {
            playResult = AudioPlayerManager.getInstance(Utils.getApp()).playFile(question.localAudioPath);
        }

    }

    return playResult;

}

public void copyFile(String source, String target) {

    try {

        // Each stream is closed in its own finally block, so the input is closed even if opening
        // the output fails. An existing target is overwritten, and an IOException is only printed,
        // never passed to the caller.
        FileInputStream fis = new FileInputStream(new File(source));
        try {
            FileOutputStream fos = new FileOutputStream(new File(target));
            try {
                byte[] buf = new byte[1024];
                int i;
                while ((i = fis.read(buf)) != -1) {
                    fos.write(buf, 0, i);
                }
            } finally {
                fos.close();
            }
        } finally {
            fis.close();
        }

    } catch (IOException e) {
        e.printStackTrace();
    }

}


}
