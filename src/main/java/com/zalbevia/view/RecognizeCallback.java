/*
 * Receives voice-recognition events for one question row of the topic editor and applies them to
 * that row's question, its two text fields and its record view. Start, end, translate and error
 * events post loading and error Runnables onto the editor view's handler. The two success
 * callbacks instead hide loading and update the fields directly. On success, the recording path,
 * transcript and translation are stored in the question and then echoed into the fields.
 */
package com.zalbevia.view;

import android.widget.EditText;

import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.util.ToastUtil;
import com.zalbevia.util.VoiceRecognizer;

class RecognizeCallback implements VoiceRecognizer.ConvertListener {

    final EditTopicView.QuestionAdapter owner;
    final RecordView recordView;
    final Question question;
    final EditText foreignEdit;
    final EditText nativeEdit;

    RecognizeCallback(EditTopicView.QuestionAdapter owner, RecordView recordView, Question question, EditText foreignEdit, EditText nativeEdit) {
        this.owner = owner;
        this.recordView = recordView;
        this.question = question;
        this.foreignEdit = foreignEdit;
        this.nativeEdit = nativeEdit;
    }

    @Override
    public void onStartRecognize() {
        // Recording starts on the record view as soon as recognition begins.
        recordView.startRecording();
    }

    /**
     * The question is updated first and the fields are filled from it, so the model and the
     * EditTexts hold the same text.
     */
    @Override
    public void onSuccess(final String localAudioPath, String smartTranscript, String translation) {
        ((BaseActivity) owner.editTopicView.getContext()).hideLoading();
        question.localAudioPath = localAudioPath;
        question.foreignText = smartTranscript;
        question.nativeText = translation;
        foreignEdit.setText(question.foreignText);
        nativeEdit.setText(question.nativeText);
        recordView.showRecord(localAudioPath);
    }

    /**
     * A failed translation clears the native text rather than keeping an older value. The
     * concatenation with "" turns a null error into the text "null" for the toast.
     */
    @Override
    public void onSuccessWithTranslateFailed(String localAudioPath, String smartTranscript, String translateError) {
        ((BaseActivity) owner.editTopicView.getContext()).hideLoading();
        question.localAudioPath = localAudioPath;
        question.foreignText = smartTranscript;
        question.nativeText = "";
        foreignEdit.setText(question.foreignText);
        nativeEdit.setText(question.nativeText);
        recordView.showRecord(localAudioPath);
        ToastUtil.showShort(""+translateError);
    }

    @Override
    public void onStartConvert() {
        // Loading UI changes are posted to the editor's handler rather than run inline.
        owner.editTopicView.handler.post(new ShowRecordingLoadingRunnable(this));
    }

    @Override
    public void onEndConvert() {
        owner.editTopicView.handler.post(new HideLoadingRunnable(this));
    }

    @Override
    public void onStartTranslate() {
        owner.editTopicView.handler.post(new ShowTranslatingRunnable(this));
    }

    @Override
    public void onError(String description) {
        owner.editTopicView.handler.post(new RecognizeErrorRunnable(this, description));
    }


    @Override
    public void onRestartRecognize() {
        // A restart saves the recording to the current homework's publish audio path after it has
        // passed through addUuidToPath.
        recordView.saveRecording(owner.editTopicView.addUuidToPath(HomeworkManager.getCurrent().getPublishAudioPath()));
    }
}
