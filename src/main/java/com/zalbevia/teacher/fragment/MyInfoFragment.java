/*
 * Shows and edits a teacher profile: the scroll view stays hidden until a TeacherInfoEvent carries
 * data, then each row is filled from the cached teacher info and editable rows get their own click
 * listener objects. A birthday is picked in a dialog of three linked number pickers that write
 * into birthCalendar, and submitBirthday sends it as epoch milliseconds. A new portrait arrives
 * through onActivityResult, either written to the portrait path by an earlier request or copied
 * there from a picked image, and is then uploaded.
 */
package com.zalbevia.teacher.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalbevia.util.DatePickerUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.event.EventMessages.TeacherInfoEvent;
import com.zalbevia.teacher.manager.ImageLoader;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.TeacherInfoResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MyInfoFragment extends BaseFragment {

    /**
     * Holds the date shown on the birth row, set by showInfo, edited by onBirthPicked and read by
     * submitBirthday.
     */
    Calendar birthCalendar;
    NumberPicker yearPicker, monthPicker, dayPicker;
    /**
     * Kept so showBirthPicker can inflate its dialog layout.
     */
    private LayoutInflater inflater;
    private ScrollView scrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        return inflater.inflate(R.layout.frag_myinfo, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        birthCalendar = Calendar.getInstance();
        scrollView = (ScrollView) getView().findViewById(R.id.myinfo_scroll);
        // Hidden until an event with data arrives.
        scrollView.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeacherInfoEvent event) {
        // An event without data hides the profile again.
        if (event.getData() != null) showInfo();
        else scrollView.setVisibility(View.GONE);
    }

    private void showInfo() {
        scrollView.setVisibility(View.VISIBLE);
        // Assumes the cached teacher info is loaded; teacher must not be null.
        TeacherInfoResponse response = TeacherManager.getCachedInstance().getTeacherInfo();

        View item = getView().findViewById(R.id.myinfo_portrait);
        ImageView imageView = (ImageView) item.findViewById(R.id.item_portrait_portrait);
        ImageManager.getCachedInstance().displayAvatar(response.teacher.portraitUrl, imageView);
        item.setOnClickListener(new PortraitClickListener(this));

        setItem(R.id.myinfo_name, "姓名", response.teacher.name, true, new NameClickListener(this));
        setItem(R.id.myinfo_foreignname, "英文名", response.teacher.alias, true, new ForeignNameClickListener(this));
        // A null or zero sex byte shows the first label, any other value the second.
        setItem(R.id.myinfo_gender, "性别",
                response.teacher.sex == null || response.teacher.sex.compareTo((byte) 0) == 0 ? "男" : "女",
                true, new GenderClickListener(this));
        // With no stored birthday the row and pickers start at the current date.
        if (response.teacher.birthday != null) birthCalendar.setTimeInMillis(response.teacher.birthday);
        else birthCalendar.setTimeInMillis(System.currentTimeMillis());
        setItem(R.id.myinfo_birth, "生日", new SimpleDateFormat("yyyy-MM-dd")
                .format(birthCalendar.getTime()), true, new BirthClickListener(this));
        // Account and school rows show no mark and get a null listener, so taps do nothing.
        setItem(R.id.myinfo_mobile, "账号", response.teacher.mobile, false, null);
        if (response.organization == null)
            setItem(R.id.myinfo_school, "学校", "您还没有添加学校 ", false, null);
        else setItem(R.id.myinfo_school, "学校", response.organization.name, false, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is RESULT_CANCELED and -1 is RESULT_OK; cancelling any request only shows a toast.
        if (resultCode == 0) showToast("已经取消");
        else if (requestCode == 99001) {
            if (resultCode == -1) {
                // The image already sits at the portrait path, so only the cache is cleared before
                // uploading.
                ImageLoader.getInstance().clearCache(ImageManager.getCachedInstance().getPortraitPath());
                uploadPortrait();
            }
        } else if (requestCode == 99002) {
            // Any result code other than 0 reaches this branch.
            Uri uri = data.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                // Overwrites the file at the portrait path, which uploadPortrait then sends.
                FileOutputStream out = new FileOutputStream(new File(ImageManager.getCachedInstance().getPortraitPath()));
                try {
                    // JPEG at quality 90; the finally block closes the stream even if compressing
                    // fails.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                } finally {
                    out.close();
                }
                bitmap.recycle();
            } catch (IOException e) {
                e.printStackTrace();
                showToast("获取图片失败");
                // Nothing is uploaded when reading or writing the image fails.
                return;
            }
            uploadPortrait();
        }
    }

    /**
     * Sets a row's title and value, shows the edit mark only when showMark is true, and a null
     * listener leaves the row doing nothing on tap.
     */
    private void setItem(int id, String title, String data, boolean showMark, View.OnClickListener listener) {
        View item = getView().findViewById(id);
        TextView textView = (TextView) item.findViewById(R.id.item_myinfo_title);
        textView.setText(title);
        textView = (TextView) item.findViewById(R.id.item_myinfo_data);
        textView.setText(data);
        View mark = item.findViewById(R.id.item_myinfo_mark);
        if (showMark) mark.setVisibility(View.VISIBLE);
        else mark.setVisibility(View.GONE);
        item.setOnClickListener(listener);
    }

    private void uploadPortrait() {
        // Clearing the cache makes the next load of the portrait path read the new image.
        ImageLoader.getInstance().clearCache(ImageManager.getCachedInstance().getPortraitPath());
        showLoadingDialog("正在上传");
        networkManager.uploadPortrait(ImageManager.getCachedInstance().getPortraitPath(), new PortraitUploadCallback(this));
    }

    final void submitBirthday() {
        long time = birthCalendar.getTime().getTime();
        showLoadingDialog("正在提交");
        // Null fields are passed for everything but the birthday; the callback also gets the
        // submitted time.
        networkManager.updateTeacherInfo(null, null, null, Long.valueOf(time), new BirthdaySubmitCallback(this, time));
    }

    final void showBirthPicker() {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        View layout = inflater.inflate(R.layout.dialog_birth_datepicker, null);
        initDatePickers(layout);
        layout.findViewById(R.id.dialog_confirm).setOnClickListener(new DatePickerConfirmListener(this, dialog));
        layout.findViewById(R.id.dialog_cancel).setOnClickListener(new DatePickerCancelListener(this, dialog));
        // Not cancelable, so only the confirm and cancel buttons close it.
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        dialog.show();
    }

    final void onBirthPicked() {
        // Pickers show months 1 to 12 while Calendar counts from 0, so picker month 3 becomes 2.
        // This only updates the shown text; submitBirthday sends it.
        birthCalendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        TextView text = (TextView) getView().findViewById(R.id.myinfo_birth).findViewById(R.id.item_myinfo_data);
        text.setText(sdf.format(birthCalendar.getTime()));
    }

    private void initDatePickers(View layout) {
        int year = birthCalendar.get(Calendar.YEAR);
        // Converted to 1 to 12 for the picker; onBirthPicked subtracts the 1 again.
        int month = birthCalendar.get(Calendar.MONTH) + 1;
        int day = birthCalendar.get(Calendar.DATE);
        yearPicker = (NumberPicker) layout.findViewById(R.id.dialog_yearpicker);
        monthPicker = (NumberPicker) layout.findViewById(R.id.dialog_monthpicker);
        dayPicker = (NumberPicker) layout.findViewById(R.id.dialog_daypicker);
        // Years run from 1800 to 2200; all three pickers are passed to each binding.
        DatePickerUtils.bindDatePickers(yearPicker, 1800, 2200, year, 4, yearPicker, monthPicker, dayPicker);
        DatePickerUtils.bindDatePickers(monthPicker, 1, 12, month, 3, yearPicker, monthPicker, dayPicker);
        // The day range's top is computed from the values just set on the year and month pickers,
        // so those two bindings must come first.
        DatePickerUtils.bindDatePickers(dayPicker, 1, DatePickerUtils.getMaxDayOfMonth(yearPicker.getValue(), monthPicker.getValue()), day, 2, yearPicker, monthPicker, dayPicker);
    }
}
