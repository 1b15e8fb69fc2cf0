/*
 * Full-screen bottom dialog for picking which users answer a question. newInstance stores the user
 * list as JSON in the arguments; onCreateDialog parses it back, keeps users whose
 * questionSceneStatus is 3, builds a non-cancelable window and lays those users out as avatar
 * tiles in a five-column grid. StudentItemClickListener toggles tiles into selectedStudents,
 * SelectConfirmClickListener submits the selection and afterwards reports onClose, and
 * SelectCloseClickListener reports onClose before submission. Nothing here dismisses the dialog,
 * so the listener owns closing it.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz.question;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.IMUser;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.ToastUtil;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.view.RoundTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 开始问答后，选择指定学生
 */
public class SelectStudentDialog extends DialogFragment {

    BaseActivity activity;
    Dialog dialog;

    /**
     * Users from the parsed list with questionSceneStatus 3, in input order; only these get tiles.
     */
    List<IMUser> onlineStudents;
    /**
     * Users toggled on by tile clicks, holding the same instances used as tile tags; this list
     * itself is passed to onStudentsSelected.
     */
    List<IMUser> selectedStudents;
    List<IMUser> users;

    RoundTextView confirmButton;
    LayoutInflater inflater;
    SelectStudentListener listener;
    /**
     * Set by the confirm listener once a selection is sent; from then on tile clicks are ignored
     * and confirm means close.
     */
    boolean submitted;

    /**
     * Returns null after a toast when context is not a BaseActivity; the list travels as a JSON
     * string in the arguments rather than as objects.
     */
    public static SelectStudentDialog newInstance( Context context, List<IMUser> users ){
        if( context instanceof BaseActivity ){
            SelectStudentDialog dialog = new SelectStudentDialog();
            Bundle bundle = new Bundle();
            bundle.putString( "INTENT_IM_USERS", StorageUtils.toJson( users ) );
            dialog.setArguments( bundle );
            dialog.show( ( (BaseActivity) context ).getSupportFragmentManager(), "" );
            return dialog;
        }else{
            ToastUtil.showShort( "context must instance of BaseActivity!" );
            return null;
        }
    }

    public void setListener( SelectStudentListener listener ){
        this.listener = listener;
    }

    @Override
    public void onAttach( Context context ) {
        super.onAttach( context );
        activity = (BaseActivity) context;
    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState ) {

        users = StorageUtils.fromJsonList( getArguments().getString( "INTENT_IM_USERS" ), IMUser.class );
        onlineStudents = new ArrayList<>();
        for( IMUser user : users ){
            if( user.questionSceneStatus == 3 ){
                onlineStudents.add( user );
            }
        }

        selectedStudents = new ArrayList<>();
        dialog = new Dialog( activity, R.style.dialog );
        dialog.setContentView( R.layout.dialog_im_select_student );
        Window window = dialog.getWindow();
        window.setGravity( Gravity.BOTTOM );
        window.addFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT; //设置Diglog宽度为全屏
        params.height = WindowManager.LayoutParams.MATCH_PARENT; //设置Dialog高度
        window.setAttributes( params );
        // Not cancelable, and Back is swallowed by the key listener, so only the listener can
        // close this dialog.
        dialog.setCancelable( false );
        dialog.setOnKeyListener( new SelectKeyListener( SelectStudentDialog.this ) );

        inflater = LayoutInflater.from( activity );
        bindViews();
        return dialog;
    }

    private void bindViews(){
        dialog.findViewById( R.id.diss_close_btn ).setOnClickListener( new SelectCloseClickListener( SelectStudentDialog.this ) );
        confirmButton = (RoundTextView) dialog.findViewById( R.id.diss_confirm_btn );
        dialog.findViewById( R.id.diss_confirm_btn ).setOnClickListener( new SelectConfirmClickListener( SelectStudentDialog.this ) );

        GridLayout gridLayout = (GridLayout) dialog.findViewById( R.id.diss_gridlayout );
        gridLayout.setColumnCount( 5 );
        for( int i = 0; i < onlineStudents.size(); i++ ){
            IMUser user = onlineStudents.get( i );
            // Tile i goes to row i / 5 and column i % 5: the seventh user, i = 6, lands in row 1,
            // column 1.
            GridLayout.Spec rowSpec = GridLayout.spec( i / 5 );
            GridLayout.Spec columnSpec = GridLayout.spec( i % 5 );
            GridLayout.LayoutParams param = new GridLayout.LayoutParams( rowSpec, columnSpec );
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.width = ViewUtils.dipToPx( activity, 40 );
            // Every column but the last (i % 5 == 4) gets a 24 dp right gap, so rows carry no
            // trailing margin.
            if( i % 5 != 4 ){
                param.rightMargin = ConvertUtils.dp2px( 24 );
            }

            View studentView = inflater.inflate( R.layout.item_im_select_student, null );
            // The tag carries the user so the one shared click listener knows which tile was
            // tapped.
            studentView.setTag( user );
            CircleImageView ivHead = (CircleImageView) studentView.findViewById( R.id.iiss_circleImageView );
            TextView tvName = (TextView) studentView.findViewById( R.id.iiss_name_tv );
            ImageManager.getInstance( activity ).displayBoyAvatar( user.portraitUrl, ivHead );
            studentView.setOnClickListener( itemClickListener );
            tvName.setText( user.name );
            gridLayout.addView( studentView, param );
        }
    }

    /**
     * One listener serves every tile; this field is set when the fragment is constructed, before
     * onCreateDialog runs.
     */
    View.OnClickListener itemClickListener = new StudentItemClickListener( SelectStudentDialog.this );

    public interface SelectStudentListener {
        void onStudentsSelected( List<IMUser> imUserList );

        void onClose();
    }
}
