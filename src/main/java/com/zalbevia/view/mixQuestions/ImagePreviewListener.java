/*
 * Opens an ImagePreviewDialog for the question's single image when tapped. The image URL is
 * wrapped in a one-item list under INTENT_IMG_PATH_LIST, the same key TopicImageListener uses for
 * a list of several images.
 */
package com.zalbevia.view.mixQuestions;

import android.os.Bundle;
import android.view.View;

import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.view.ImagePreviewDialog;

import java.util.ArrayList;

class ImagePreviewListener implements View.OnClickListener {
    final QuestionContentView view;
    final Question question;

    ImagePreviewListener(QuestionContentView view, Question question) {
        this.view = view;
        this.question = question;
    }

    @Override
    public void onClick(View view) {
        // The preview dialog takes a list of paths, so the single URL goes into a one-element
        // list.
        ArrayList<String> list = new ArrayList<>();
        list.add(question.imageUrl);
        ImagePreviewDialog dialog = new ImagePreviewDialog();
        Bundle args = new Bundle();
        args.putStringArrayList("INTENT_IMG_PATH_LIST", list);
        dialog.setArguments(args);
        dialog.show(this.view.activity.getSupportFragmentManager(), "");
    }
}
