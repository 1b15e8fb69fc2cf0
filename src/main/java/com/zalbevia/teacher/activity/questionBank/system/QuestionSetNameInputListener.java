/*
 * Takes the name typed in the new-question-set dialog and sends a createBook request with it; the
 * code-confirm callback is left empty.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import com.zalbevia.view.ConfirmTextDialog;

class QuestionSetNameInputListener implements ConfirmTextDialog.ConfirmCallback {

    final AddQuestionSetClickListener owner;

    QuestionSetNameInputListener(AddQuestionSetClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCodeConfirmed(int requestCode) {}

    @Override
    public void onTextConfirmed(String text) {
        owner.activity.networkManager.createBook((byte) 14, text, new CreateBookCallback(this));
    }
}
