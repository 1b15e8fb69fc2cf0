/*
 * Tile click handler for SelectStudentDialog that toggles the tapped user in selectedStudents
 * until the selection is submitted. Selecting sets the avatar border to #1ABAFF and deselecting
 * restores the msg_bg_color border; after each toggle the confirm button fill becomes #12B7F5 when
 * anything is selected, else #B3E6F9. Once submitted is set, clicks are ignored.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz.question;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.IMUser;
import com.zalbevia.util.StorageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

class StudentItemClickListener implements View.OnClickListener {
    final SelectStudentDialog owner;

    StudentItemClickListener(SelectStudentDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View v) {
        if( !owner.submitted ){
            IMUser selectedUser = (IMUser) v.getTag();
            // Membership decides the toggle, so a second tap on the same tile removes that user
            // again.
            if( owner.selectedStudents.contains( selectedUser ) ){
                owner.selectedStudents.remove( selectedUser );
                CircleImageView ivHeader = v.findViewById( R.id.iiss_circleImageView );
                ivHeader.setBorderColor( ContextCompat.getColor( owner.activity, R.color.msg_bg_color ));
            }else{
                owner.selectedStudents.add( selectedUser );
                CircleImageView ivHeader = v.findViewById( R.id.iiss_circleImageView );
                ivHeader.setBorderColor( Color.parseColor( "#1ABAFF" ) );
            }
            owner.confirmButton.setSolidColor(
                    StorageUtils.isListEmpty( owner.selectedStudents ) ? Color.parseColor( "#B3E6F9" ) : Color.parseColor( "#12B7F5" ) );
        }
    }
}
