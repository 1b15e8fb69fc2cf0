/*
 * Handles the name entered in the new-book dialog. An empty name, or one equal to the info of a
 * loaded book, only shows a toast. Any other name shows the loading overlay and sends createBook,
 * with BookDetailCallback handling the reply.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.util.ToastUtil;
import com.zalbevia.view.ConfirmTextDialog;

class BookNameInputCallback implements ConfirmTextDialog.ConfirmCallback {

    final CreateBookClickListener owner;

    BookNameInputCallback(CreateBookClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCodeConfirmed(int code) {

    }

    @Override
    public void onTextConfirmed(String text) {
        if (!"".equals(text)) {
            //检查重复
            for (int i = 0; i < owner.activity.books.size(); i++) {
                if (owner.activity.books.get(i).info.equals(text)) {
                    ToastUtil.showShort("题集名称重复，请重新输入");
                    return;
                }
            }

            owner.activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
            owner.activity.networkManager.createBook((byte)14,text,new BookDetailCallback(this));
        } else {
            ToastUtil.showShort("题集名不能为空");
        }
    }
}
