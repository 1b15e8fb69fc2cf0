/*
 * Supplies member avatars to a RecyclerView. setMembers replaces the list, can leave out one user
 * id, and notifies the view. Each row inflates the avatar layout and loads the member's face url
 * through MediaUtils, with img_boy as the default resource.
 */
package com.zalbevia.teacher.live.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.live.chat.MemberInfo;
import com.zalbevia.teacher.txvideosdk.common.MediaUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class LiveMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context context;
    ArrayList<MemberInfo> members;

    public LiveMemberAdapter(Context context){
        this.context = context;
        members = new ArrayList<>();
    }
    // Sets the members, leaving out the one whose user id is given
    public void setMembers(List<MemberInfo> members, String mineUserId){
        // A null list is ignored, so the members already shown stay in place.
        if(members != null){
            // An empty or null id skips filtering. For example, members A, B and C with id B
            // become A and C. Every entry that matches the id is dropped, not just the first one.
            if(StringUtils.isNotEmpty(mineUserId)){
                List<MemberInfo> nList = new ArrayList<MemberInfo>();
                for(MemberInfo member:members){
                    // Calling equals on mineUserId means a member whose userId is null is kept
                    // without throwing.
                    if(!mineUserId.equals(member.userId))
                        nList.add(member);
                }
                this.members = (ArrayList<MemberInfo>)nList;
                notifyDataSetChanged();
            }else{
                // The caller's list is stored by reference and shared with this adapter. The cast
                // requires the caller to pass an ArrayList.
                this.members = (ArrayList<MemberInfo>)members;
                notifyDataSetChanged();
            }

        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_user_avatar,parent,false);
        return new AvatarViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AvatarViewHolder vh = (AvatarViewHolder)holder;
        MemberInfo member = members.get(position);
        MediaUtils.loadImage(context, vh.avatarView, member.faceUrl, R.drawable.img_boy);

    }

    @Override
    public int getItemCount() {
        // Reports zero rows while members is null.
        return members != null ? members.size() : 0;
    }


    private class AvatarViewHolder extends RecyclerView.ViewHolder{
        ImageView avatarView;
        public AvatarViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView)itemView.findViewById(R.id.iv_avatar);
        }
    }
}
