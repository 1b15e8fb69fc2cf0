/*
 * Expandable list that measures its full height so it can sit inside a ScrollView. It replaces the
 * height spec with a very large AT_MOST limit, so every group and child is measured and none are
 * cut off.
 */
package com.zalbevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 在scrollview中嵌套expandlistview时，会出现只能显示group，而无法显示child的问题。而
 * 且此时的expandlistview的高度是可以扩展的，即他的高度会随着子项目的增加越来越高，这
 * 也正是它出现bug的原因，所以也要重写它的onMeasure()方法，让它的高度只能是一个很大的
 * 数，而不能动态计算，这样就可以实现在scrollview中呈现expandlistview应有的样子
 */
public class NestedExpandListView extends ExpandableListView {
    public NestedExpandListView(Context context) {
        super(context);
    }

    public NestedExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedExpandListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits, since
        // the top two bits hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The exception is rethrown unchanged, so the try block has no effect on behavior.
        try
        {
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
        catch (Exception e)
        {
            throw e;
        }
    }
}
