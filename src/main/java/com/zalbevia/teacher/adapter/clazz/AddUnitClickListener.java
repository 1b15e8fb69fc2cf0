/*
 * Opens a text-entry dialog for naming a new unit, with title, hint and a 40-character limit, and
 * makes the adapter's publishing activity its callback.
 */
package com.zalbevia.teacher.adapter.clazz;

import android.os.Bundle;
import android.view.View;

import com.zalbevia.view.ConfirmTextDialog;

class AddUnitClickListener implements View.OnClickListener {
    final PublishSelectAdapter adapter;

    AddUnitClickListener(PublishSelectAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putString("ARG_TITLE","新建单元");
        args.putString("ARG_HINT_TEXT","请输入单元名称");
        args.putInt("ARG_MAX_LENGTH", 40);
        ConfirmTextDialog instance = ConfirmTextDialog.newInstance(adapter.activity.getSupportFragmentManager(), args);
        // The callback is set after the dialog is created, and it goes to the adapter's
        // MixPublishActivity rather than to this listener.
        instance.setCallback(adapter.activity);
    }
}
