/*
 * Plays or stops a student's recording when the reading text is tapped, downloading it through the
 * fragment's client first.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.readresult;

import android.view.View;

import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.util.ViewUtils;

class AudioPlayListener implements View.OnClickListener {

    final ReadResultDialogFragment fragment;

    AudioPlayListener(ReadResultDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Acts only in auto-evaluate mode. On auto-evaluated questions it acts only when a row
        // other than 0 is selected, because row 0 is then the synthesized average row.
        if (fragment.autoEvaluate && (!fragment.quiz.textReadQuestion.questions.get(fragment.questionIndex).enableAutoEvaluation || fragment.selectedIndex != 0)) {
            String audioUrl = fragment.readInfos.get(fragment.selectedIndex).textReadSolution.audioUrl;
            // A second tap while the same file is playing stops it instead of downloading it
            // again.
            if (fragment.audioPlayer.isPlayingPath(GlobalSettings.getDownloadPath(audioUrl))) {
                fragment.audioPlayer.stopPlayback();
            } else {
                ViewUtils.showLoading(fragment.rootLayout, "", ViewUtils.LOADING_TRANSPARENT.intValue());
                fragment.quizManager.downloadFile(audioUrl, GlobalSettings.getDownloadPath(audioUrl), false, new AudioDownloadCallback(this, audioUrl));
            }
        }
    }
}
