/*
 * Shows the class and lesson choices for publishing homework in one list. Each SelectItem's type
 * picks its row: 1 is a class, 2 is a lesson and 3 is the add-unit button. Taps go through
 * ItemClickListener, which flips isChecked on the item's Clazz or Lesson. The two getters read
 * those flags back to collect the chosen classes and lesson.
 */
package com.zalbevia.teacher.adapter.clazz;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.publishhw.MixPublishActivity;
import com.zalbevia.teacher.response.vo.Clazz;
import com.zalbevia.teacher.response.vo.Lesson;

import java.util.ArrayList;
import java.util.List;

public class PublishSelectAdapter extends BaseQuickAdapter<PublishSelectAdapter.SelectItem, BaseViewHolder> {
    /**
     * AddUnitClickListener reads this for its fragment manager and uses it as the dialog callback.
     */
    MixPublishActivity activity;
    View.OnClickListener itemClickListener;

    public PublishSelectAdapter(MixPublishActivity activity, int layoutResId, List<PublishSelectAdapter.SelectItem> data) {
        super(layoutResId,data);
        this.activity = activity;
        itemClickListener = new ItemClickListener(this);
    }

    /**
     * Collects the checked classes in list order. Returns an empty list when none is checked.
     */
    public ArrayList<Clazz> getSelectedClazzes(){
        ArrayList<Clazz> clazzes = new ArrayList<>();
        for(int i=0;i<mData.size();i++) {
            SelectItem selectItem = (SelectItem) getItem(i);
            if(selectItem.type==1 && selectItem.clazz.isChecked){
                clazzes.add(selectItem.clazz);
            }
        }
        return clazzes;
    }

    /**
     * Returns the first checked lesson, or null if none is checked. Taps through ItemClickListener
     * leave only one lesson checked.
     */
    public Lesson getSelectedLesson(){
        for(SelectItem selectItem:mData){
            if(selectItem.type==2 && selectItem.lesson.isChecked){
                return selectItem.lesson;
            }
        }
        return null;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectItem item) {
        // setGone shows a view when its flag is true, so a type 3 row hides the selector and shows
        // only the add-unit button.
        if(item.type==3){
            helper.setGone(R.id.im_select_container, false);
            helper.setGone(R.id.im_addLesson_container,true);
            helper.getView(R.id.im_addLesson_btn).setOnClickListener(new AddUnitClickListener(this));
        }else{
            helper.setGone(R.id.im_select_container, true);
            helper.setGone(R.id.im_addLesson_container,false);
            TextView tv = (TextView) helper.getView(R.id.im_select);
            tv.setOnClickListener(itemClickListener);
            // The tag tells the shared ItemClickListener which item this view belongs to.
            tv.setTag(item);
            if(item.type==1){
                // With a grade, its name is prefixed. For example, grade info "G1", class info
                // "C2" and 30 students give "G1C2 (30人)".
                if(item.clazz.grade!=null){
                    tv.setText(item.clazz.grade.info + item.clazz.info + " (" + item.clazz.studentCount + "人)");
                }else{
                    tv.setText(item.clazz.info+" ("+item.clazz.studentCount+"人)");
                }
                // A checked row gets white text and the selected state. An unchecked row gets the
                // dark color and is deselected, which also clears any state left on a recycled
                // view.
                if(item.clazz.isChecked) {
                    tv.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                    tv.setSelected(true);
                }else{
                    tv.setTextColor(ContextCompat.getColor(mContext,R.color.black_c));
                    tv.setSelected(false);
                }
                // Class rows never show the footer, while lesson rows follow showFooter.
                helper.setGone(R.id.im_select_footer,false);
            }else if(item.type==2){
                tv.setText(item.lesson.info);
                if(item.lesson.isChecked) {
                    tv.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                    tv.setSelected(true);
                }else{
                    tv.setTextColor(ContextCompat.getColor(mContext,R.color.black_c));
                    tv.setSelected(false);
                }
                helper.setGone(R.id.im_select_footer,item.showFooter);
            }
        }
    }



    /**
     * One row of the publish list. The typed constructors set only the field that matches type.
     */
    public static class SelectItem{
        public byte type;
        public Clazz clazz;
        public Lesson lesson;
        public boolean showFooter;

        /**
         * Leaves type at 0 and the other fields unset, for the caller to fill.
         */
        public SelectItem(){

        }

        public SelectItem(byte type, Lesson lesson, boolean showFooter) {
            this.type = type;
            this.lesson = lesson;
            this.showFooter = showFooter;
        }

        public SelectItem(byte type, Clazz clazz) {
            this.type = type;
            this.clazz = clazz;
        }

        public SelectItem(byte type) {
            this.type = type;
        }
    }
}
