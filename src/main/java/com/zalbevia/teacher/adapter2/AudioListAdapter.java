/*
 * Lists audio URLs, each with a play icon and a 1-based index, and keeps the currently playing row
 * animated when views are recycled. AudioClickListener sets playingUrl when playback starts. Each
 * getView compares playingUrl with the row's URL, but only while the shared player reports that it
 * is playing.
 */
package com.zalbevia.teacher.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.AnimationManager;
import com.zalbevia.teacher.manager.AudioPlayerManager;

import java.util.List;

public class AudioListAdapter extends ArrayAdapter<String> {


    Context context;
    String playingUrl;
    List<String> items;

    public AudioListAdapter(Context context, int resource, List<String> items) {
        super(context, resource, items);
        this.items = items;
        this.context = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        String item = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hwcover_audio, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.playIcon = (ImageView) convertView.findViewById(R.id.item_hwcover_audio_playimg);
            holder.position = (TextView) convertView.findViewById(R.id.item_hwcover_audio_position);
        }
        // The holder is read back from the tag for both fresh and recycled views. On a fresh view
        // it was tagged before its fields were filled, which works because the tag holds that same
        // object.
        holder = (ViewHolder) convertView.getTag();

        // Every other row gets the still image, so a recycled view that was animating for another
        // URL is reset.
        if (AudioPlayerManager.getInstance(context).isPlaying() && playingUrl != null && playingUrl.equals(item)) {
            AnimationManager.getInstance().playFrameAnimation(holder.playIcon, R.drawable.img_questionaudio_n, R.drawable.anim_hwmix_question_audio);
        } else {
            holder.playIcon.setImageResource(R.drawable.img_questionaudio_n);
        }
        // A new listener is created on each bind because a recycled holder may now belong to a
        // different URL.
        holder.playIcon.setOnClickListener(new AudioClickListener(this, item, holder));
        holder.position.setText((position + 1) + "");
        // The index is hidden when the list has a single item; for example, three items show 1, 2
        // and 3.
        if (items.size() > 1) {
            holder.position.setVisibility(View.VISIBLE);
        } else {
            holder.position.setVisibility(View.GONE);
        }
        return convertView;
    }


    class ViewHolder {
        ImageView playIcon;
        TextView position;

        private ViewHolder() {}
    }
}
