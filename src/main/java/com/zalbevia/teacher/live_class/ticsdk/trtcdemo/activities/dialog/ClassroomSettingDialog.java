/*
 * Lets the teacher change live-classroom settings from a full-window panel anchored to the right
 * edge. newInstance packs a ClassroomConfig into the fragment arguments as JSON and shows the
 * dialog at once. onCreateDialog reads the config back and builds the window, and initViews sets
 * each radio group from it. Small listener classes in this package hold a reference to the dialog
 * and read its package-private fields when the user acts. Those fields are activity, dialog,
 * config and listener, and every change reaches the outside only through ClassroomSettingListener.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.response.vo.ClassroomConfig;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.ToastUtil;

public class ClassroomSettingDialog extends DialogFragment {

    /**
     * Shows the dialog right away and returns it, so the caller sets the listener afterwards. This
     * still works because the click and check handlers read owner.listener at event time. For any
     * context that is not a BaseActivity it shows a toast, shows nothing and returns null.
     */
    public static ClassroomSettingDialog newInstance(Context context, ClassroomConfig config) {
        if (context instanceof BaseActivity) {
            ClassroomSettingDialog dialog = new ClassroomSettingDialog();
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_CLASSROOM_CONFIG", StorageUtils.toJson(config));
            dialog.setArguments(bundle);
            dialog.show(((BaseActivity) context).getSupportFragmentManager(), "");
            return dialog;
        }
        ToastUtil.showShort("context must instance of BaseActivity!");
        return null;
    }


    /**
     * These fields are package-private so the separate listener classes can reach the host
     * activity, the built Dialog, the decoded config and the callback.
     */
    BaseActivity activity;
    Dialog dialog;
    ClassroomConfig config;
    ClassroomSettingListener listener;

    public void setListener(ClassroomSettingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a BaseActivity; newInstance only
        // ever shows the dialog through a BaseActivity's fragment manager.
        activity = (BaseActivity) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The config is decoded from the arguments on every dialog creation, so the panel always
        // reflects the values the caller passed in.
        config = StorageUtils.fromJson(getArguments().getString("INTENT_CLASSROOM_CONFIG"), ClassroomConfig.class);
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_im_live_setting);
        Window window = dialog.getWindow();
        // The window is right-gravity but MATCH_PARENT in both directions, so the root view covers
        // the screen and a tap on it dismisses the panel.
        window.setGravity(Gravity.RIGHT);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        initViews();
        return dialog;
    }

    private void initViews() {
        dialog.findViewById(R.id.root).setOnClickListener(new DismissClickListener(this));
        dialog.findViewById(R.id.diis_refresh_btn).setOnClickListener(new RefreshClickListener(this));

        RadioGroup teacherVideoConfigLl = (RadioGroup) dialog.findViewById(R.id.dils_teacher_videoconfig_ll);
        // A level of 1 selects "high"; any other value selects "fluent". The check is made before
        // the change listener is attached, so this initial selection sends no callback to the
        // listener.
        teacherVideoConfigLl.check(config.teacherVideoResolutionLevel == 1 ? R.id.dils_teacher_videoconfig_high : R.id.dils_teacher_videoconfig_fluent);
        teacherVideoConfigLl.setOnCheckedChangeListener(new TeacherVideoConfigListener(this));

        RadioGroup studentVideoConfigLl = (RadioGroup) dialog.findViewById(R.id.dils_student_videoconfig_ll);
        studentVideoConfigLl.check(config.studentVideoResolutionLevel == 1 ? R.id.dils_student_videoconfig_high : R.id.dils_student_videoconfig_fluent);
        studentVideoConfigLl.setOnCheckedChangeListener(new StudentVideoConfigListener(this));

        RadioGroup videoPlayLl = (RadioGroup) dialog.findViewById(R.id.dils_student_videoplay_ll);
        // Levels 1, 2 and 3 each select one option. Any other value leaves the group with nothing
        // checked, so the user's first choice always fires a change.
        switch (config.videoVisibleLevel) {
            case 1:
                videoPlayLl.check(R.id.dils_student_videoplay_show);
                break;
            case 2:
                videoPlayLl.check(R.id.dils_student_videoplay_show_onwall);
                break;
            case 3:
                videoPlayLl.check(R.id.dils_student_videoplay_hide);
                break;
            default:
                break;
        }
        videoPlayLl.setOnCheckedChangeListener(new StudentVideoPlayListener(this));

        // No initial state is set here, so neither mic option is checked until the user picks one.
        RadioGroup micControlGroup = (RadioGroup) dialog.findViewById(R.id.dils_student_mic_control_ll);
        micControlGroup.setOnCheckedChangeListener(new StudentMicListener(this));

        ImageView mirrorView = (ImageView) dialog.findViewById(R.id.mirror_control_iv);
        // The mirror state comes from stored preferences rather than from the config, and defaults
        // to true (selected) when nothing has been stored yet.
        mirrorView.setSelected(StorageUtils.getBoolean(activity, "com_tiantian_student_perpetual", "LIVE_SETTING_MIRROR", true));
        mirrorView.setOnClickListener(new MirrorControlClickListener(this, mirrorView));
    }


    /**
     * Resolution levels sent here are 1 for high and 2 for fluent. Visible levels are 1, 2 or 3,
     * matching the three options in the play group.
     */
    public interface ClassroomSettingListener {
        void onTeacherVideoConfigChanged(byte resolutionLevel);

        void onStudentVideoConfigChanged(byte resolutionLevel);

        void onStudentVideoPlayChanged(byte visibleLevel);

        void onStudentMicChanged(boolean open);

        void onMirrorChanged(boolean mirror);

        void onRefresh();
    }
}
