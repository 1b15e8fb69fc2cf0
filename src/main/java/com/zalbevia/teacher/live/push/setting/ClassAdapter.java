/*
 * Backs a list in which each row is either a class or an area (organization) with a checked flag
 * that toggles. getView inflates a row or reuses one, binds it through bindItem and attaches a
 * ClassItemClickListener. That listener flips the flag, forwards the click to the optional
 * listener set by setOnItemClickListener, and repaints the row. The checked flags live on the
 * Clazz and Organization objects themselves. checkClazzes and checkOrganizations can therefore
 * preset them from server lists, and hasCheckedItem and the getChecked id queries read them back
 * in adapter order.
 */
package com.zalbevia.teacher.live.push.setting;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Clazz;
import com.zalbevia.teacher.response.vo.Organization;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级和地区的组合adapter
 *
 */
public class ClassAdapter extends ArrayAdapter<ClassAdapter.ClassItem>{

    private Context context;
    /**
     * Package-private so ClassItemClickListener can forward clicks to it; null means no outer
     * listener is told.
     */
    View.OnClickListener itemClickListener;
    public ClassAdapter( Context context , int resource , List<ClassItem> objects ) {
        super(context, resource, objects);
        this.context = context;
    }

    /**
     * 班级或地区项目
     *
     */
    public static class ClassItem {
        /**
         * One of clazz and organization is expected to be set: bindItem, hasCheckedItem and
         * ClassItemClickListener take a null clazz to mean organization is present and would throw
         * if both were null.
         */
        Clazz clazz;
        Organization organization;
    }


    @Override
    public View getView( int position , View convertView , ViewGroup viewGroup ) {
        ClassItem item = getItem(position);
        TextView view;
        View parentView;
        // The TextView is kept as the row's tag so a recycled row can skip findViewById.
        if (convertView == null) {
            parentView = LayoutInflater.from( context ).inflate(R.layout.item_select_class , null);
            view = (TextView) parentView.findViewById( R.id.textView );
            parentView.setTag(view);
        } else {
            view = (TextView) convertView.getTag();
            parentView = convertView;
        }
        // A fresh listener is attached on every bind because a recycled row may now show a
        // different item.
        view.setOnClickListener(new ClassItemClickListener( this, item, view ));
        this.bindItem(item,view);
        return parentView;
    }



    /**
     * Paints one row from its item's checked flag: selected state with white text when checked,
     * black_c text otherwise. ClassItemClickListener also calls it directly, so a click repaints
     * only that row.
     */
    final void bindItem(ClassItem item , TextView view) {
        if (item.clazz != null) {
            view.setSelected( item.clazz.isChecked );
            if (item.clazz.isChecked) {
                view.setTextColor( ContextCompat.getColor(context , R.color.white) );
            } else {
                view.setTextColor( ContextCompat.getColor(context , R.color.black_c));
            }
            // The class label is grade info (empty when grade is null), then class info, then the
            // student count. For example, grade "G1", info "A" and 30 students give "G1A（30人）".
            view.setText( ((item.clazz.grade != null)?item.clazz.grade.info:"") +  item.clazz.info+"（"+item.clazz.studentCount+"人）" );
        } else {
            view.setSelected( item.organization.isChecked );
            if (item.organization.isChecked) {
                view.setTextColor( ContextCompat.getColor(context , R.color.white) );
            } else {
                view.setTextColor( ContextCompat.getColor(context , R.color.black_c));
            }
            view.setText( item.organization.name );
        }
    }

    /**
     * 已经选中班级或者地区
     */
    public boolean hasCheckedItem() {
        // Returns at the first checked entry, so an empty adapter or one with nothing checked
        // gives false.
        for (int i = 0; i < this.getCount(); i++) {
            ClassItem item = this.getItem( i );
            if (item.clazz != null) {
                if(item.clazz.isChecked){
                    return true;
                }
            }else{
                if(item.organization.isChecked){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * adapter中班级选中时对应的班级id列表
     */
    public List<Integer> getCheckedClazzIds() {
        // Ids follow adapter order; organization rows and unchecked classes are skipped, so the
        // list may be empty.
        List<Integer> clazzIds = new ArrayList<Integer>();
        for (int i = 0; i < this.getCount(); i++) {
            ClassItem item = this.getItem( i );
            if (item.clazz != null && item.clazz.isChecked) {
                clazzIds.add(item.clazz.id);
            }
        }
        return clazzIds;
    }

    /**
     * adapter中地区选中时对应的地区Id列表
     */
    public List<Integer> getCheckedOrganizationIds() {
        List<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; i < this.getCount(); i++) {
            ClassItem item = this.getItem( i );
            if (item.organization != null && item.organization.isChecked) {
                ids.add(item.organization.id);
            }
        }
        return ids;
    }

    /**
     * 根据id显式列表中组织项目为已选择状态
     * @param visibilityOrganizations
     */
    public void checkOrganizations(List<Organization> visibilityOrganizations) {
        // Collects the wanted ids first; a null list would throw here with a NullPointerException.
        List<Integer> organizationIds = new ArrayList<Integer>();
        for (Organization organization : visibilityOrganizations) {
            organizationIds.add(organization.id);
        }
        for (int i = 0; i < this.getCount(); i++) {
            ClassItem item = this.getItem( i );
            // Only ever sets flags to true, so entries already checked but absent from the given
            // list stay checked.
            if (item.organization != null && organizationIds.contains( item.organization.id )) {
                item.organization.isChecked = true;
            }
        }
        // Redraws every row so the preset flags become visible.
        this.notifyDataSetChanged();
    }

    /**
     * 根据id显式列表中班级项目为已选择状态
     * @param clazzes
     */
    public void checkClazzes(List<Clazz> clazzes) {
        List<Integer> clazzIds = new ArrayList<Integer>();
        for (Clazz clazz : clazzes) {
            clazzIds.add(clazz.id);
        }
        for (int i = 0; i < this.getCount(); i++) {
            ClassItem item = this.getItem( i );
            // Matches by class id the same way checkOrganizations matches areas; contains compares
            // the boxed ids with equals.
            if (item.clazz != null && clazzIds.contains( item.clazz.id )) {
                item.clazz.isChecked = true;
            }
        }
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(View.OnClickListener listener){
        this.itemClickListener=listener;
    }

}
