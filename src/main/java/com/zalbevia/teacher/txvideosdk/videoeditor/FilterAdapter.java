/*
 * Lists filter preview images, where each item is an Integer drawable resource id. A tap makes the
 * owning panel select that filter, and if the panel has a filter listener, it receives the panel's
 * bitmap for that position. Item views are inflated only when no recycled view is offered.
 */
package com.zalbevia.teacher.txvideosdk.videoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.zalbevia.teacher.R;

import java.util.List;

class FilterAdapter extends ArrayAdapter<Integer> {
    final EditPannel pannel;

    FilterAdapter(EditPannel pannel, Context context, int resource, List<Integer> objects) {
        super(context, resource, objects);
        this.pannel = pannel;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if(itemView == null)
        {
            itemView = LayoutInflater.from(getContext()).inflate(R.layout.filter_layout, null);
        }
        ImageView iv = (ImageView) itemView.findViewById(R.id.filter_image);
        // Only the first filter turns its tint overlay visible. A layout without the tint view is
        // handled by the null check.
        if (position == 0) {
            ImageView selectView = (ImageView) itemView.findViewById(R.id.filter_image_tint);
            if (selectView != null) {
                selectView.setVisibility(View.VISIBLE);
            }
        }
        // The position is kept on the image view itself, so the click handler reads it back from
        // the view it receives.
        iv.setTag(position);
        iv.setImageDrawable(pannel.getResources().getDrawable(getItem(position)));
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                // Selection is updated on the panel before the listener is told. The bitmap is
                // fetched only when a listener exists.
                pannel.selectFilter(pos);
                if (pannel.filterListener != null) {
                    Bitmap bmp = pannel.getFilterBitmap(pos);
                    pannel.filterListener.onFilterChanged(bmp);
                }
            }
        });
        return itemView;
    }
}
