/*
 * Updates selection in the publish list on tap. Classes (type 1) can be selected several at a
 * time, lessons (type 2) only one at a time, and every row is redrawn afterwards.
 */
package com.zalbevia.teacher.adapter.clazz;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final PublishSelectAdapter adapter;

    ItemClickListener(PublishSelectAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        PublishSelectAdapter.SelectItem selectItem = (PublishSelectAdapter.SelectItem)v.getTag();
        if(selectItem.type==1){
            selectItem.clazz.isChecked = !selectItem.clazz.isChecked;
        }else if(selectItem.type==2){
            // Every lesson is cleared first, so only the tapped one ends up checked. Tapping an
            // already checked lesson keeps it checked.
            for(PublishSelectAdapter.SelectItem other:adapter.getData()){
                if(other.type==2) other.lesson.isChecked = false;
            }
            selectItem.lesson.isChecked = true;
        }
        adapter.notifyDataSetChanged();
    }
}
