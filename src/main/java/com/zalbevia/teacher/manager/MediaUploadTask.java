/*
 * Fetches each media file a homework refers to into local storage and reports one overall result.
 * It refuses to start while the owner is processing; otherwise it resets the owner's flags and
 * lists, gathers the URLs of the student homework, homework, topics, questions, answers,
 * selections and question-bank questions into a set, and starts one download per distinct URL.
 * Each download's MediaUrlListener releases a permit on a semaphore that starts at zero, and an
 * UploadCountWaiter thread waits for that many permits before posting the completion to the
 * handler.
 */
package com.zalbevia.teacher.manager;

import android.os.Handler;

import com.zalbevia.teacher.response.vo.Answer;
import com.zalbevia.teacher.response.vo.MediaData;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.QuestionSelection;
import com.zalbevia.teacher.response.vo.Topic;
import com.zalbevia.teacher.response.vo.TopicContent;
import com.zalbevia.teacher.response.vo.qb_question.structures.ConfiguredQuestion;
import com.zalbevia.teacher.response.vo.qb_question.vo.QBQuestion;
import com.zalbevia.util.StorageUtils;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.apache.commons.lang.StringUtils;

class MediaUploadTask implements Runnable {
    final HomeworkManager owner;
    final Handler handler;
    final AccountApiClient uploader;
    final HomeworkManager.ProgressListener callback;
    /**
     * Passed unchanged to every download started by this run.
     */
    final boolean overwrite;

    MediaUploadTask(HomeworkManager manager, Handler handler, HomeworkManager.ProgressListener callback, AccountApiClient uploader, boolean overwrite) {
        this.owner = manager;
        this.handler = handler;
        this.callback = callback;
        this.uploader = uploader;
        this.overwrite = overwrite;
    }

    @Override
    public void run() {
        // A run already in progress is refused with a failure posted to the handler; the owner's
        // state is left alone, so the error list reported belongs to the running one.
        if (owner.processing) {
            handler.post(new UploadFailureRunnable(this));
            return;
        }


        // Zero initial permits make the waiter block until the listeners release one per started
        // download.
        final Semaphore w = new Semaphore(0);
        // Flags and lists are reset before any download starts, so this run's listeners never see
        // the errors or progress of an earlier run.
        owner.processing = true;
        owner.hasUploadError = false;
        owner.progresses.clear();
        owner.errors.clear();
        int count = 0;
        // A set, so a URL named in several places is fetched once; a cover URL also used as a
        // topic image gives a single download.
        final HashSet<String> m = new HashSet<>();

        if (owner.homework != null) {
            if (owner.studentHomework != null && owner.studentHomework.audioCmtDataList != null && owner.studentHomework.audioCmtDataList.size() > 0) {
                for (MediaData audio : owner.studentHomework.audioCmtDataList) {
                    // Null or empty URLs are skipped throughout, so they never add a download or a
                    // progress slot.
                    if (StringUtils.isNotEmpty(audio.mediaUrl)) {
                        m.add(audio.mediaUrl);
                    }
                }
            }

            if (StringUtils.isNotEmpty(owner.homework.coverUrl)) {
                m.add(owner.homework.coverUrl);
            }

            if (owner.homework.audioDescData != null && StringUtils.isNotEmpty(owner.homework.audioDescData.mediaUrl)) {
                m.add(owner.homework.audioDescData.mediaUrl);
            }

            if (owner.homework.audioDescDataList != null && owner.homework.audioDescDataList.size() > 0) {
                for (MediaData audio : owner.homework.audioDescDataList) {
                    if (StringUtils.isNotEmpty(audio.mediaUrl)) {
                        m.add(audio.mediaUrl);
                    }
                }
            }

            if (owner.homework.topics != null) {
                for (Topic t : owner.homework.topics) {
                    if (StringUtils.isNotEmpty(t.mediaUrl))
                        m.add(t.mediaUrl);

                    if (StringUtils.isNotEmpty(t.imgUrl))
                        m.add(t.imgUrl);

                    if (t.topicContents != null && t.topicContents.contents != null && t.topicContents.contents.size() > 0) {
                        for (TopicContent content : t.topicContents.contents) {
                            if (StringUtils.isNotEmpty(content.audioUrl)) {
                                m.add(content.audioUrl);
                            }
                            if (StringUtils.isNotEmpty(content.imageUrl)) {
                                m.add(content.imageUrl);
                            }
                            if (StringUtils.isNotEmpty(content.videoUrl)) {
                                m.add(content.videoUrl);
                            }
                        }
                    }


                    // Unlike the topic contents, the questions list is read without a null check,
                    // so each topic needs a non-null list here.
                    for (Question q : t.questions) {
                        if (StringUtils.isNotEmpty(q.audioUrl)) {
                            m.add(q.audioUrl);
                        }

                        if (q.answer != null) {
                            if (StringUtils.isNotEmpty(q.answer.mediaUrl)) {
                                m.add(q.answer.mediaUrl);
                            }
                            if (StringUtils.isNotEmpty(q.answer.commentUrl)) {
                                m.add(q.answer.commentUrl);
                            }
                        }
                        if (!StorageUtils.isListEmpty(q.answerList)) {
                            List<Answer> answerList = q.answerList;
                            for (int i = 0; i < answerList.size(); i++) {
                                Answer a = answerList.get(i);
                                if (StringUtils.isNotEmpty(a.mediaUrl)) {
                                    m.add(a.mediaUrl);
                                }
                                if (StringUtils.isNotEmpty(a.commentUrl)) {
                                    m.add(a.commentUrl);
                                }
                            }
                        }

                        if (q.questionSelections != null && q.questionSelections.selections != null && q.questionSelections.selections.size() > 0) {
                            for (QuestionSelection selection : q.questionSelections.selections) {
                                if (StringUtils.isNotEmpty(selection.audioUrl)) {
                                    m.add(selection.audioUrl);
                                }
                                if (StringUtils.isNotEmpty(selection.imageUrl)) {
                                    m.add(selection.imageUrl);
                                }
                            }
                        }
                    }

                }
            }

            // Question-bank questions and their sub-questions add their URLs through
            // owner.collectMediaUrls into the same set.
            if (owner.homework.qbQuestionPackage != null) {
                for (ConfiguredQuestion cq : owner.homework.qbQuestionPackage.configuredQuestions) {
                    QBQuestion q = cq.getQuestion();
                    owner.collectMediaUrls(m, q);

                    if (!StorageUtils.isListEmpty(q.getSubQuestions())) {
                        for (QBQuestion sq : q.getSubQuestions()) {
                            owner.collectMediaUrls(m, sq);
                        }
                    }
                }
            }


            // Each URL takes the next progress slot, starting at 0f, and passes that index to its
            // listener; with three URLs the slots are 0, 1 and 2 and count ends at 3. The set's
            // order decides which URL gets which slot.
            for (String url : m) {
                final int index = owner.progresses.size();
                owner.progresses.add(0f);
                count++;

                final MediaUrlListener listener = new MediaUrlListener(this, w, index, m);
                // The local target path is derived from the URL by owner.toLocalPath.
                uploader.downloadFileViaAltClient(url, owner.toLocalPath(url), overwrite, listener);
            }
            // The waiter runs on its own thread, so this method returns without blocking. Permits
            // released before it starts are kept by the semaphore, and with no URLs count is 0 and
            // completion is posted at once.
            new Thread(new UploadCountWaiter(this, count, w)).start();
        } else {
            // With no homework there is nothing to fetch: the run ends at once as refused, so that
            // a later run is not refused for ever.
            owner.processing = false;
            handler.post(new UploadFailureRunnable(this));
        }
    }
}
