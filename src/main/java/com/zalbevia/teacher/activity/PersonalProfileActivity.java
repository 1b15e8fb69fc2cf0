/*
 * Shows the signed-in teacher's profile (portrait, name, alias, birthday, gender, mobile, school)
 * from the info object fetched from TeacherManager in onCreate, and attaches listener objects that
 * hold this activity to the editable rows. refreshInfo copies that object into the row views; it
 * runs at the end of bindItems and again whenever a TeacherInfoEvent arrives with data. A new
 * portrait comes back through onActivityResult under request code 1001 or 1002; both paths leave a
 * JPEG at the ImageManager portrait path and end in uploadPortrait. birthCalendar is shared state:
 * refreshInfo writes it, initDatePickers reads it to seed the pickers, and submitBirth sends its
 * millis to the server.
 */
package com.zalbevia.teacher.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.TeacherInfoResponse;
import com.zalbevia.util.DatePickerUtils;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PersonalProfileActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalProfileActivity.class);
        context.startActivity(intent);
    }

    /**
     * Events whose data is null are ignored, so the rows only redraw when the event carries info.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.TeacherInfoEvent event) {
        if (event.getData() != null) {
            refreshInfo();
        }
    }

    private ImageView portraitView;
    private TextView nameView;
    private TextView foreignNameView;
    private TextView birthView;
    private TextView genderView;
    private TextView mobileView;
    private TextView schoolView;

    private TeacherInfoResponse teacherInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalprofile);
        setTitle("个人资料");
        addBackBtn();
        // Captured once; refreshInfo dereferences teacherInfo.teacher with no null check, so this
        // call must return info that has a teacher.
        teacherInfo = TeacherManager.getInstance(PersonalProfileActivity.this).getTeacherInfo();
        // Must come before bindItems, because bindItems ends by calling refreshInfo, which writes
        // into birthCalendar and would throw on a null calendar.
        birthCalendar = Calendar.getInstance();
        bindItems();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Any cancelled result shows the cancelled toast, whatever the request code, and nothing
        // is uploaded.
        if (resultCode == RESULT_CANCELED) {
            showText("已经取消");
        } else {
            switch (requestCode) {
                case 1001:
                    if (resultCode == RESULT_OK) {
                        // For 1001 only RESULT_OK continues, and the image is read from the
                        // portrait path rather than from the returned intent.
                        ImageManager.getCachedInstance().saveResizedPortrait(ImageManager.getCachedInstance().getPortraitPath());
                        uploadPortrait();
                    }
                    break;
                case 1002:
                    // For 1002 the picked image arrives as a Uri in the returned intent and is
                    // read through the content resolver.
                    Uri selectImage = imageReturnedIntent.getData();
                    try {
                        Bitmap b = MediaStore.Images.Media.getBitmap(getContentResolver(), selectImage);
                        // Re-encoding the picked bitmap as a quality-90 JPEG over the portrait
                        // path leaves the image where uploadPortrait expects it, the same place
                        // the 1001 path uses.
                        FileOutputStream out = new FileOutputStream(new File(ImageManager.getCachedInstance().getPortraitPath()));
                        try {
                            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
                            out.flush();
                        } finally {
                            out.close();
                        }
                        b.recycle();
                    } catch (IOException e) {
                        e.printStackTrace();
                        showText("获取图片失败");
                        // Leaving the switch here skips uploadPortrait, so a failed read never
                        // uploads an old or partial file.
                        break;
                    }
                    uploadPortrait();
                    break;
            }
        }
    }

    /**
     * Every row uses the same child ids (item_myinfo_title, item_myinfo_data, item_myinfo_mark),
     * so each child must be looked up inside its own row container, not on the activity.
     */
    private void bindItems() {
        View itemPortrait = findViewById(R.id.myinfo_portrait);
        View itemName = findViewById(R.id.myinfo_name);
        View itemForeignName = findViewById(R.id.myinfo_foreignname);
        View itemBirth = findViewById(R.id.myinfo_birth);
        View itemGender = findViewById(R.id.myinfo_gender);
        View itemMobile = findViewById(R.id.myinfo_mobile);
        View itemSchool = findViewById(R.id.myinfo_school);

        portraitView = (ImageView) itemPortrait.findViewById(R.id.item_portrait_portrait);
        nameView = (TextView) itemName.findViewById(R.id.item_myinfo_data);
        foreignNameView = (TextView) itemForeignName.findViewById(R.id.item_myinfo_data);
        birthView = (TextView) itemBirth.findViewById(R.id.item_myinfo_data);
        genderView = (TextView) itemGender.findViewById(R.id.item_myinfo_data);
        mobileView = (TextView) itemMobile.findViewById(R.id.item_myinfo_data);
        schoolView = (TextView) itemSchool.findViewById(R.id.item_myinfo_data);

        itemPortrait.setOnClickListener(new AvatarPickClickListener(this));
        setupItem(itemName, "姓名", true, new OpenUpdateInfoZeroListener(this));
        setupItem(itemForeignName, "英文名", true, new OpenUpdateInfoTwoListener(this));
        setupItem(itemBirth, "生日", true, new PersonalProfileClickListener(this));
        setupItem(itemGender, "性别", true, new OpenUpdateInfoThreeListener(this));
        // Mobile and school rows get no mark and a null listener, so tapping them does nothing.
        setupItem(itemMobile, "账号", false, null);
        setupItem(itemSchool, "学校", false, null);

        refreshInfo();
    }

    final void refreshInfo() {
        if (teacherInfo.teacher.portraitUrl != null) {
            ImageManager.getCachedInstance().displayAvatar(teacherInfo.teacher.portraitUrl, portraitView);
        } else {
            portraitView.setImageResource(R.drawable.img_teacher);
        }

        nameView.setText(teacherInfo.teacher.name);

        foreignNameView.setText(teacherInfo.teacher.alias);

        // A null sex or a value of 0 shows male and any other value shows female; for example 1
        // shows "女".
        if (teacherInfo.teacher.sex != null && teacherInfo.teacher.sex.compareTo((byte) 0) != 0) {
            genderView.setText("女");
        } else {
            genderView.setText("男");
        }

        // With no stored birthday the calendar falls back to now, so the row and the picker dialog
        // both start at today's date.
        if (teacherInfo.teacher.birthday != null) {
            birthCalendar.setTimeInMillis(teacherInfo.teacher.birthday);
        } else {
            birthCalendar.setTimeInMillis(System.currentTimeMillis());
        }
        // Renders as year-month-day with padded fields, for example 1990-05-03.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time = sdf.format(birthCalendar.getTime());
        birthView.setText(time);

        mobileView.setText(teacherInfo.teacher.mobile);

        // A teacher without an organization gets a prompt to add a school instead of an empty row.
        if (teacherInfo.organization != null) {
            schoolView.setText(teacherInfo.organization.name);
        } else {
            schoolView.setText("您还没有添加学校");
        }


    }

    /**
     * needMark decides whether the row's mark view is shown or removed from layout; clickListener
     * may be null for rows that cannot be edited.
     */
    private void setupItem(View itemLayout, String title, boolean needMark, View.OnClickListener clickListener) {
        TextView titleView = (TextView) itemLayout.findViewById(R.id.item_myinfo_title);
        titleView.setText(title);

        View markView = itemLayout.findViewById(R.id.item_myinfo_mark);
        if (needMark)
            markView.setVisibility(View.VISIBLE);
        else
            markView.setVisibility(View.GONE);

        itemLayout.setOnClickListener(clickListener);

    }


    Calendar birthCalendar;

    /**
     * The dialog is made non-cancelable, so back presses and outside touches do not close it; it
     * closes only through the confirm and cancel listeners, which are given the dialog.
     */
    final void showBirthDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View dialogLayout = inflater.inflate(R.layout.dialog_birth_datepicker, null);
        initDatePickers(dialogLayout);
        dialogLayout.findViewById(R.id.dialog_confirmcancel_confirm).setOnClickListener(new BirthdayPickConfirmListener(this, dialog));
        dialogLayout.findViewById(R.id.dialog_confirmcancel_cancel).setOnClickListener(new BirthdayPickCancelListener(this, dialog));
        dialog.setCancelable(false);
        dialog.setContentView(dialogLayout);
        dialog.show();
    }

    NumberPicker yearPicker;
    NumberPicker monthPicker;
    NumberPicker dayPicker;

    /**
     * Calendar.MONTH is zero-based, so one is added for the picker; May is 4 in the calendar and
     * shows as 5. The day picker's maximum is computed from the values the year and month pickers
     * hold after binding, so those two must be bound first.
     */
    private void initDatePickers(View dialogLayout) {
        int year = birthCalendar.get(Calendar.YEAR);
        int month = birthCalendar.get(Calendar.MONTH) + 1;
        int day = birthCalendar.get(Calendar.DAY_OF_MONTH);
        yearPicker = (NumberPicker) dialogLayout.findViewById(R.id.dialog_yearpicker);
        monthPicker = (NumberPicker) dialogLayout.findViewById(R.id.dialog_monthpicker);
        dayPicker = (NumberPicker) dialogLayout.findViewById(R.id.dialog_daypicker);
        DatePickerUtils.bindDatePickers(yearPicker, 1920, 2030, year, 4, yearPicker, monthPicker, dayPicker);
        DatePickerUtils.bindDatePickers(monthPicker, 1, 12, month, 3, yearPicker, monthPicker, dayPicker);
        int maxDay = DatePickerUtils.getMaxDayOfMonth(yearPicker.getValue(), monthPicker.getValue());
        DatePickerUtils.bindDatePickers(dayPicker, 1, maxDay, day, 2, yearPicker, monthPicker, dayPicker);
    }

    /**
     * The millis come from birthCalendar, so the chosen date must already be written into it; the
     * three nulls leave the other teacher fields out of the update.
     */
    final void submitBirth() {
        long birthday = birthCalendar.getTime().getTime();
        showLoading("正在提交", STYLE_TRANSPARENT);
        networkManager.updateTeacherInfo(null, null, null, birthday, new BirthdayUpdateCallback(this, birthday));
    }

    /**
     * The portrait at the portrait path is resized into a separate file, and that resized file is
     * the one uploaded; the loading overlay is shown before the network call starts.
     */
    private void uploadPortrait() {
        ImageManager.getCachedInstance().saveResizedPortrait(ImageManager.getCachedInstance().getPortraitPath());
        showLoading("正在上传", STYLE_TRANSPARENT);
        networkManager.uploadPortrait(ImageManager.getCachedInstance().getResizedPortraitPath(), new PortraitUploadCallback(this));
    }


}
