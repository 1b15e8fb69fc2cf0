/*
 * Manages one class. A header with portrait, name and invite code sits above a list of students
 * whose rows carry a delete control, and there is an add-student button. loadData fetches the
 * class info through ClassManageLoadCallback, and refreshHeader draws the header from the clazz
 * field, which must be set before it runs. Portrait images returned to onActivityResult are
 * resized and uploaded with the class id. A ClazzRefreshEvent redraws only the header, while a
 * ClazzChangeEvent reloads from the server.
 */
package com.zalbevia.teacher.activity.clazz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.ClassInfoResponse;
import com.zalbevia.teacher.response.vo.Clazz;
import com.zalbevia.teacher.response.vo.Student;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ClassManageActivity extends BaseActivity {

    ClassInfoResponse response;
    List<Student> students;
    /**
     * This is the class shown in the header. A ClazzRefreshEvent replaces it, and refreshHeader
     * and both portrait uploads read it, so it must be non-null there.
     */
    Clazz clazz;
    /**
     * Comes from the CLAZZ_ID extra and is 0 if absent; every load sends it.
     */
    int classId;
    StudentAdapter adapter;

    View headerView;
    ListView listView;
    View portraitContainer;
    ImageView portraitView;
    View nameContainer;
    TextView nameValue;
    View inviteContainer;
    TextView inviteValue;
    TextView addStudentButton;

    public static void start(Context context, int clazzId) {
        Intent intent = new Intent(context, ClassManageActivity.class);
        intent.putExtra("CLAZZ_ID", clazzId);
        context.startActivity(intent);
    }

    @Subscribe
    public void onEventMainThread(EventMessages.ClazzRefreshEvent event) {
        // Events without data are ignored, so this handler never draws a null class.
        if (event.getData() != null) {
            clazz = event.getData();
            refreshHeader();
        }
    }

    @Subscribe
    public void onEventMainThread(EventMessages.ClazzChangeEvent event) {
        // Any class change reloads the class info from the server.
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classmanage);
        // Read before loadData, which sends it.
        classId = getIntent().getIntExtra("CLAZZ_ID", 0);
        initBar();
        initList();

        addStudentButton = (TextView) findViewById(R.id.classmanage_add_student);
        addStudentButton.setOnClickListener(new AddStudentClickListener(this));
        loadData();
    }

    private void initBar() {
        addBackBtn();
        setTitle("管理");
    }

    private void initList() {
        listView = (ListView) findViewById(R.id.classmanage_list);
        // The header is added before setAdapter, because older ListView versions reject
        // addHeaderView after an adapter is set.
        initHeader();
        adapter = new StudentAdapter(this, R.layout.item_managestudent, new ArrayList<Student>());
        listView.setAdapter(adapter);
        listView.setDivider(null);
    }

    private void initHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.header_classmanage, null);
        // The three header rows reuse one row layout, so each id is looked up inside its own
        // container rather than in the whole header.
        portraitContainer = headerView.findViewById(R.id.classmanage_portraitcontainer);
        portraitView = (ImageView) portraitContainer.findViewById(R.id.item_classmanage_portrait);
        ImageView imageView = (ImageView) portraitContainer.findViewById(R.id.item_manage_leftimg);
        imageView.setImageResource(R.drawable.ic_headportrait);
        portraitContainer.setOnClickListener(new PortraitPickClickListener(this));

        nameContainer = headerView.findViewById(R.id.classmanage_namecontainer);
        ((TextView) nameContainer.findViewById(R.id.item_manage_lefttext)).setText("班级名称");
        nameValue = (TextView) nameContainer.findViewById(R.id.item_classmange_value);
        imageView = (ImageView) nameContainer.findViewById(R.id.item_manage_leftimg);
        imageView.setImageResource(R.drawable.ic_name);
        nameContainer.setOnClickListener(new EditClassInfoClickListener(this));

        inviteContainer = headerView.findViewById(R.id.classmanage_invitecode_container);
        // The invite row only displays a value: its arrow is made INVISIBLE, which keeps its
        // space, and no click listener is set.
        inviteContainer.findViewById(R.id.item_manage_right_arrow).setVisibility(View.INVISIBLE);
        ((TextView) inviteContainer.findViewById(R.id.item_manage_lefttext)).setText("邀请码");
        inviteValue = (TextView) inviteContainer.findViewById(R.id.item_classmange_value);
        imageView = (ImageView) inviteContainer.findViewById(R.id.item_manage_leftimg);
        imageView.setImageResource(R.drawable.ic_invitation);
        listView.addHeaderView(headerView);
    }

    final void loadData() {
        showLoading(null);
        networkManager.loadClassInfo(classId, new ClassManageLoadCallback(this));
    }

    final void refreshHeader() {
        // A null portraitUrl falls back to the default class image.
        if (clazz.portraitUrl != null) {
            ImageManager.getCachedInstance().displayAvatar(clazz.portraitUrl, portraitView);
        } else {
            portraitView.setImageResource(R.drawable.img_classdefaultgraph);
        }
        nameValue.setText(clazz.info);
        if (clazz.invitationCode != null) {
            // Appending "" turns the code into a String; a null code leaves the previous text
            // shown.
            inviteValue.setText(clazz.invitationCode + "");
        }
    }

    final void confirmDelete(final Student student) {
        // Confirming runs DeleteStudentClickListener for this student; null is passed as the
        // cancel action.
        showConfirmCancelDialog("确定删除吗？", new DeleteStudentClickListener(this, student), null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 9001 the image is expected at the class portrait path already: a cancel
        // shows a toast, and success resizes that file and uploads the resized copy for clazz.id.
        if (requestCode == 9001) {
            if (resultCode == Activity.RESULT_CANCELED) {
                showText("已经取消");
            }
            if (resultCode == Activity.RESULT_OK) {
                ImageManager.getCachedInstance().saveResizedClassPortrait(ImageManager.getCachedInstance().getClassPortraitPath());
                showLoading("正在上传", BaseActivity.STYLE_TRANSPARENT);
                networkManager.updateClassInfo(clazz.id, ImageManager.getCachedInstance().getResizedClassPortraitPath(), null, new PortraitUpdateCallback(this));
            }
        } else if (requestCode == 9002) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                Bitmap bitmap = null;
                FileOutputStream stream = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    stream = new FileOutputStream(new File(ImageManager.getCachedInstance().getClassPortraitPath()));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                    stream.flush();
                    stream.close();
                    // The stream is closed and the bitmap recycled before the upload, which reads
                    // the file back from disk.
                    bitmap.recycle();
                } catch (IOException e) {
                    // On an IOException the stream is closed if it was opened, a toast is shown
                    // and the method returns, so no upload starts.
                    e.printStackTrace();
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    showText("获取图片失败");
                    return;
                }
                ImageManager.getCachedInstance().saveResizedClassPortrait(ImageManager.getCachedInstance().getClassPortraitPath());
                showLoading("正在上传", BaseActivity.STYLE_TRANSPARENT);
                // Same steps as for 9001, but the result goes to PortraitUploadCallback instead of
                // PortraitUpdateCallback.
                networkManager.updateClassInfo(clazz.id, ImageManager.getCachedInstance().getResizedClassPortraitPath(), null, new PortraitUploadCallback(this));
            }
        } else {
            // Any other request code just redraws the header, which needs clazz to be set.
            refreshHeader();
        }
    }

    /**
     * Binds Student rows with an avatar, name, masked phone and a delete control. The list passed
     * in is held both here and by ArrayAdapter, and the count and item overrides read this field.
     */
    class StudentAdapter extends ArrayAdapter {

        final ClassManageActivity activity = ClassManageActivity.this;
        Context context;
        List<Student> students;

        public StudentAdapter(Context context, int resource, List<Student> objects) {
            super(context, resource, objects);
            this.context = context;
            this.students = objects;
        }

        @Override
        public int getCount() {
            return students.size();
        }

        @Override
        public Object getItem(int position) {
            return students.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids do not tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // New rows are inflated once and their views cached in a ViewHolder tag; recycled rows
            // reuse that tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_managestudent, null);
                holder.portrait = (ImageView) convertView.findViewById(R.id.item_managestu_portrait);
                holder.name = (TextView) convertView.findViewById(R.id.item_managestu_name);
                holder.phone = (TextView) convertView.findViewById(R.id.item_managestu_phone);
                holder.deleteButton = convertView.findViewById(R.id.item_managestu_del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final Student student = students.get(position);
            // Each bound field is set again on every call, because a recycled row may have shown
            // another student.
            ImageManager.getInstance(context).displayBoyAvatar(student.portraitUrl, holder.portrait);

            holder.name.setText(student.name);
            // hide the middle digits of the mobile number
            holder.phone.setText(student.mobile.substring(0, 3) + "****" + student.mobile.substring(7));
            // A fresh listener on each bind ties the button to this row's current student.
            holder.deleteButton.setOnClickListener(new StudentOptionClickListener(this, student));
            return convertView;
        }

        class ViewHolder {
            ImageView portrait;
            TextView name;
            TextView phone;
            View deleteButton;
        }
    }
}
