/*
 * Confirm-button handler for SelectStudentDialog with two stages. Before submission, a click with
 * at least one selected student sends the list to onStudentsSelected, sets submitted, hides the
 * close button and relabels the button and title for the answering stage; with nothing selected
 * the click does nothing. After submission the same button reports onClose instead.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz.question;

import android.view.View;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.util.StorageUtils;

class SelectConfirmClickListener implements View.OnClickListener {
    final SelectStudentDialog owner;

    SelectConfirmClickListener(SelectStudentDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick( View v ) {
        if( owner.submitted ){
            //完成回调
            if( owner.listener != null ){
                owner.listener.onClose();
            }
        }else if( !StorageUtils.isListEmpty( owner.selectedStudents ) ){
            //选择学生回调
            if( owner.listener != null ){
                owner.listener.onStudentsSelected( owner.selectedStudents );
            }
            owner.submitted = true;
            owner.dialog.findViewById( R.id.diss_close_btn ).setVisibility( View.GONE );
            ( (TextView) owner.dialog.findViewById( R.id.diss_confirm_btn ) ).setText( "结束回答" );
            ( (TextView) owner.dialog.findViewById( R.id.diss_title ) ).setText( "学生回答中" );
        }
    }
}
