/*
 * Collects a teacher's profile before the first save and sends it. The start method packs the
 * given values into a Teacher, and onCreate restores it as the draft (infoDelivery) and wires the
 * views. Gender and birthday live in the sex and calendar fields. refreshItems copies sex into the
 * draft and redraws gender, birthday and the submit state. Typed text reaches the draft through
 * PersonalInfoTextWatcher and readInputs. A camera or gallery result ends in uploadPortrait, and
 * submitInfo sends the draft with PersonalInfoCallback. The listener and callback classes reach
 * back into these package-visible fields and methods.
 */
package com.zalbevia.teacher.activity.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.Teacher;
import com.zalbevia.util.DatePickerUtils;
import com.zalbevia.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;

/**
 * Completes the profile after the first login: portrait, name, alias, gender and birthday. The
 * draft is kept as PERFECT_TEMP_INFO until it is saved, so a restart comes back here.
 */
public class PersonalInformationActivity extends BaseActivity {

    /**
     * Packs the arguments into a fresh Teacher and passes it as JSON under INTENT_TEACHER, the
     * only extra onCreate reads. A null sex or birthday stays null here, and onCreate supplies
     * defaults for it.
     */
    public static void start(Context context, String mobile, String name, String portraitUrl, Byte sex, Long birthday, String alias) {
        Teacher draft = new Teacher();
        draft.mobile = mobile;
        draft.name = name;
        draft.portraitUrl = portraitUrl;
        draft.sex = sex;
        draft.birthday = birthday;
        draft.alias = alias;
        Intent intent = new Intent(context, PersonalInformationActivity.class);
        intent.putExtra("INTENT_TEACHER", StorageUtils.toJson(draft));
        context.startActivity(intent);
    }

    /**
     * The draft shared with the listeners and callbacks; readInputs and refreshItems write into
     * it, and submitInfo sends its name, alias and birthday.
     */
    Teacher infoDelivery;
    String mobile;
    /**
     * Kept as int and copied into the draft as a byte by every refreshItems call, so a change here
     * shows up only after refreshItems runs.
     */
    int sex;
    /**
     * Holds the date the birthday text and picker show; without a stored birthday it starts at the
     * current time, but nothing is shown until the draft's birthday is set.
     */
    Calendar calendar;
    ImageView portraitView;
    EditText nameEditText;
    EditText aliasEditText;
    TextView genderText;
    TextView birthdayText;
    View submitButton;
    NumberPicker yearPicker;
    NumberPicker monthPicker;
    NumberPicker dayPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        // If the extra yields no object, a blank Teacher is used so the field reads below never
        // hit null.
        infoDelivery = StorageUtils.fromJson(getIntent().getStringExtra("INTENT_TEACHER"), Teacher.class);
        if (infoDelivery == null) {
            infoDelivery = new Teacher();
        }
        mobile = infoDelivery.mobile;
        sex = infoDelivery.sex != null ? infoDelivery.sex : Teacher.SEX_MALE;
        calendar = Calendar.getInstance();
        if (infoDelivery.birthday != null) {
            calendar.setTimeInMillis(infoDelivery.birthday);
        }
        // Stored once here, with the values from the intent, before any edit.
        StorageUtils.putObject(this, "com_tiantian_teacher", "PERFECT_TEMP_INFO", infoDelivery);

        portraitView = (ImageView) findViewById(R.id.personal_portrait);
        portraitView.setOnClickListener(new AvatarPickClickListener(this));
        if (infoDelivery.portraitUrl != null) {
            ImageManager.getCachedInstance().displayAvatar(infoDelivery.portraitUrl, portraitView);
        }

        nameEditText = (EditText) findViewById(R.id.personal_name);
        nameEditText.setText(infoDelivery.name);
        // The text is filled before the watcher is added. Otherwise readInputs would run now, and
        // its refreshItems would use genderText and submitButton, which are still null until they
        // are found further down.
        nameEditText.addTextChangedListener(new PersonalInfoTextWatcher(this));
        aliasEditText = (EditText) findViewById(R.id.personal_alias);
        aliasEditText.setText(infoDelivery.alias);
        aliasEditText.addTextChangedListener(new PersonalInfoTextWatcher(this));

        GenderBirthdayClickListener genderBirthdayListener = new GenderBirthdayClickListener(this);
        // Both layouts lead to the same GenderBirthdayClickListener; the gender layout reaches it
        // through ClickListenerWrapper.
        findViewById(R.id.personal_gender_layout).setOnClickListener(new ClickListenerWrapper(this, genderBirthdayListener));
        findViewById(R.id.birthday_layout).setOnClickListener(genderBirthdayListener);
        genderText = (TextView) findViewById(R.id.personal_gender_text);
        birthdayText = (TextView) findViewById(R.id.personal_birthday_text);

        submitButton = findViewById(R.id.personal_submit_btn);
        submitButton.setOnClickListener(new SubmitInfoClickListener(this));
        // Called last because it needs genderText, birthdayText and submitButton to be found.
        refreshItems();
    }

    /**
     * Takes the typed name and alias into the draft.
     */
    final void readInputs() {
        // Trimming makes a whitespace-only entry count as empty in the submit check.
        infoDelivery.name = nameEditText.getText().toString().trim();
        infoDelivery.alias = aliasEditText.getText().toString().trim();
        refreshItems();
    }

    /**
     * Shows gender and birthday from the draft; submit is active once name, alias and birthday are
     * set, as SubmitInfoClickListener requires.
     */
    final void refreshItems() {
        infoDelivery.sex = (byte) sex;
        genderText.setText(sex == Teacher.SEX_FEMALE ? "女" : "男");
        if (infoDelivery.birthday != null) {
            // The text comes from calendar, while the draft's birthday only decides whether
            // anything is shown, so the two have to be set together.
            birthdayText.setText(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
        } else {
            birthdayText.setText("");
        }
        // The button is only marked, not disabled, so it still takes clicks. Example: name "Li",
        // alias empty, birthday set gives false.
        submitButton.setSelected(StringUtils.isNotEmpty(infoDelivery.name)
                && StringUtils.isNotEmpty(infoDelivery.alias) && infoDelivery.birthday != null);
    }

    final void showBirthdayPicker() {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_birth_datepicker, null);
        // The pickers are kept in fields so other classes of this package can read the chosen date
        // from the activity.
        yearPicker = (NumberPicker) dialogLayout.findViewById(R.id.dialog_yearpicker);
        monthPicker = (NumberPicker) dialogLayout.findViewById(R.id.dialog_monthpicker);
        dayPicker = (NumberPicker) dialogLayout.findViewById(R.id.dialog_daypicker);
        // Calendar.MONTH is 0-based; the month picker runs 1..12.
        DatePickerUtils.bindDatePickers(yearPicker, 1920, 2030, calendar.get(Calendar.YEAR), 4, yearPicker, monthPicker, dayPicker);
        DatePickerUtils.bindDatePickers(monthPicker, 1, 12, calendar.get(Calendar.MONTH) + 1, 3, yearPicker, monthPicker, dayPicker);
        // The day range is built after year and month are bound, from their current picker values,
        // so this line must follow them.
        int maxDay = DatePickerUtils.getMaxDayOfMonth(yearPicker.getValue(), monthPicker.getValue());
        DatePickerUtils.bindDatePickers(dayPicker, 1, maxDay, calendar.get(Calendar.DAY_OF_MONTH), 2, yearPicker, monthPicker, dayPicker);
        dialogLayout.findViewById(R.id.dialog_confirmcancel_confirm).setOnClickListener(new BirthdayConfirmListener(this, dialog));
        dialogLayout.findViewById(R.id.dialog_confirmcancel_cancel).setOnClickListener(new BirthdayCancelListener(this, dialog));
        // Back does not close the dialog; only the confirm and cancel buttons, which get the
        // dialog, can.
        dialog.setCancelable(false);
        dialog.setContentView(dialogLayout);
        dialog.show();
    }

    final void submitInfo() {
        showLoading("正在提交", STYLE_TRANSPARENT);
        // The gender is sent from the sex field, not from the draft.
        networkManager.updateTeacherInfo(infoDelivery.name, infoDelivery.alias, (byte) sex, infoDelivery.birthday, new PersonalInfoCallback(this));
    }

    /**
     * Sends the code for changing the initial password; PersonalInfoVerifyCallback opens the code
     * page either way.
     */
    final void verifyMobile() {
        showLoading(null, STYLE_TRANSPARENT);
        networkManager.sendPasswordResetFastSms(mobile, new PersonalInfoVerifyCallback(this));
    }

    /**
     * 10001 is the camera, which wrote the portrait file itself; 10002 is a gallery pick, which is
     * copied there as JPEG first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery leaves the portrait unchanged and uploads nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 10001) {
            uploadPortrait();
        } else if (requestCode == 10002 && data != null) {
            Uri selectImage = data.getData();
            try {
                Bitmap b = MediaStore.Images.Media.getBitmap(getContentResolver(), selectImage);
                // The picked image overwrites the file the camera would write, so both request
                // codes reach uploadPortrait with the image at the same path.
                FileOutputStream out = new FileOutputStream(new File(ImageManager.getCachedInstance().getPortraitPath()));
                try {
                    b.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                } finally {
                    // Closed in finally so the stream is released even when compress or flush
                    // throws. The IOException is then caught below, a message is shown, and
                    // nothing is uploaded.
                    out.close();
                }
                // The bitmap is not used after it is written, so its memory is freed at once.
                b.recycle();
            } catch (IOException e) {
                showText("获取图片失败");
                return;
            }
            uploadPortrait();
        }
    }

    private void uploadPortrait() {
        // A resized copy is made from the portrait file first; the upload sends that copy, not the
        // original.
        ImageManager.getCachedInstance().saveResizedPortrait(ImageManager.getCachedInstance().getPortraitPath());
        showLoading("正在上传", STYLE_TRANSPARENT);
        networkManager.uploadPortrait(ImageManager.getCachedInstance().getResizedPortraitPath(), new PortraitUploadCallback(this));
    }
}
