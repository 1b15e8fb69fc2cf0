/*
 * Handles a tap on one class or area row: flips that item's checked flag, tells the adapter's
 * outer listener, then repaints only this TextView through bindItem.
 */
package com.zalbevia.teacher.live.push.setting;

import android.view.View;
import android.widget.TextView;

class ClassItemClickListener implements View.OnClickListener {
    final ClassAdapter adapter;
    final ClassAdapter.ClassItem item;
    final TextView textView;

    ClassItemClickListener(ClassAdapter adapter, ClassAdapter.ClassItem item , TextView textView) {
        this.adapter = adapter;
        this.item = item;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        if (item.clazz != null) {
            item.clazz.isChecked = !item.clazz.isChecked;
        } else {
            item.organization.isChecked = !item.organization.isChecked;
        }
        // The flag is flipped before this call, so the outer listener already sees the new state.
        if(adapter.itemClickListener!=null){
            adapter.itemClickListener.onClick(v);
        }
        adapter.bindItem(item,textView);
    }
}
