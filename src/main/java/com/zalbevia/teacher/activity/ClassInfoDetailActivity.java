/*
 * Shows a class's details, with a header of info rows above a student list, and handles changing
 * the class portrait. onCreate builds the header and footer views around the list and loads the
 * class by id. bindClazz fills the title, portrait and rows from the clazz field. A
 * ClazzRefreshEvent can replace that field directly, while a ClazzChangeEvent triggers a full
 * reload. onActivityResult uploads a new portrait from the camera or gallery, and rebinds the
 * header for any other request.
 */
package com.zalbevia.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.adapter.StudentAdapter;
import com.zalbevia.teacher.event.EventMessages.ClazzChangeEvent;
import com.zalbevia.teacher.event.EventMessages.ClazzRefreshEvent;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.Clazz;
import com.zalbevia.teacher.response.vo.Student;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassInfoDetailActivity extends BaseActivity {
    private View headerView;

    private View studentListContainer;
    TextView studentNumText;
    ImageView arrowView;

    private ListView studentListView;
    StudentAdapter adapter;

    private View footerView;


    private Button addStudentButton;

    /**
     * Read from the CLAZZ_ID extra, defaulting to 0, and used for every loadClassInfo request.
     */
    int clazzId;
    Clazz clazz;
    List<Student> students;

    public static void start(Activity activity, int clazzId) {
        Intent intent = new Intent(activity, ClassInfoDetailActivity.class);
        intent.putExtra("CLAZZ_ID", clazzId);
        activity.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClazzRefreshEvent event) {
        // An event without data is ignored, which keeps the current clazz and views.
        if (event.getData() != null) {
            clazz = event.getData();
            bindClazz();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClazzChangeEvent event) {
        // A change reloads from the network instead of binding any event data.
        loadStudents();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classinfodetail);
        clazzId = getIntent().getIntExtra("CLAZZ_ID", 0);
        initTitleBar();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Header and footer are inflated without a parent and added to the list before setAdapter,
        // which older Android versions require for addHeaderView.
        headerView = inflater.inflate(R.layout.header_classinfodetail, null);
        studentListContainer = headerView.findViewById(R.id.header_classinfodetail_student_list_container);
        studentNumText = (TextView) headerView.findViewById(R.id.header_classinfodetail_student_num);
        arrowView = (ImageView) headerView.findViewById(R.id.header_classinfodetail_arrow);
        studentListContainer.setOnClickListener(new StudentListToggleListener(this));
        footerView = inflater.inflate(R.layout.footer_classinfodetail, null);
        addStudentButton = (Button) footerView.findViewById(R.id.footer_classinfodetail_student_add_btn);
        addStudentButton.setOnClickListener(new AddStudentClickListener(this));
        studentListView = (ListView) findViewById(R.id.classinfodetail_student_list);
        studentListView.addHeaderView(headerView);
        studentListView.addFooterView(footerView);
        adapter = new StudentAdapter(this, 0, new ArrayList<Student>());
        studentListView.setAdapter(adapter);

        loadStudents();
    }

    private void loadStudents() {
        showLoading(null);
        networkManager.loadClassInfo(clazzId, new ClassInfoCallback(this));

    }

    /**
     * Dereferences clazz at once, so it must be loaded before this runs. A missing portrait URL
     * leaves the previous image in place, and the grade prefix is used only when both the grade
     * and its info are present.
     */
    final void bindClazz() {
        String title = clazz.info;
        if (clazz.grade != null && clazz.grade.info != null)
            title = clazz.grade.info + clazz.info;
        setTitleText(title);
        View portraitContainer = headerView.findViewById(R.id.header_classinfodetail_portrait);
        ImageView portraitImg = (ImageView) portraitContainer.findViewById(R.id.item_classinfo_portrait);
        if (clazz.portraitUrl != null) {
            ImageManager.getCachedInstance().displayPlainImage(clazz.portraitUrl, portraitImg);
        }
        portraitContainer.setOnClickListener(new PortraitClickListener(this));

        // The count row shows no data text, and the code row shows no mark and gets a null
        // listener.
        bindInfoRow(R.id.header_classinfodetail_name, "班级名称", clazz.info, true, new ClassNameClickListener(this));
        bindInfoRow(R.id.header_classinfodetail_count, "班级统计", "", true, new ClassCountClickListener(this));
        bindInfoRow(R.id.header_classinfodetail_code, "班级邀请码", clazz.invitationCode, false, null);

    }

    /**
     * Every row uses the same child ids, so the lookups are scoped to the row view found by id in
     * the header.
     */
    private void bindInfoRow(int id, String title, String data, boolean showMark, View.OnClickListener clickListener) {
        View view = headerView.findViewById(id);
        TextView titleText = (TextView) view.findViewById(R.id.item_classinfo_title);
        titleText.setText(title);
        TextView dataText = (TextView) view.findViewById(R.id.item_classinfo_data);
        dataText.setText(data);
        View mark = view.findViewById(R.id.item_classinfo_mark);
        if (showMark) {
            mark.setVisibility(View.VISIBLE);
        } else {
            mark.setVisibility(View.GONE);
        }
        view.setOnClickListener(clickListener);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 99001 is the camera request: the picture at the class portrait path is resized, and the
        // resized file is uploaded. RESULT_CANCELED only shows a toast, and other result codes do
        // nothing.
        if (requestCode == 99001) {
            if (resultCode == RESULT_CANCELED) {
                showToast("已经取消");
            }
            if (resultCode == RESULT_OK) {
                ImageManager.getCachedInstance().saveResizedClassPortrait(ImageManager.getCachedInstance().getClassPortraitPath());

                // show ProgressDialog
                showLoading("正在上传");

                networkManager.updateClassInfo(clazz.id, ImageManager.getCachedInstance().getResizedClassPortraitPath(), null,
                        new CameraPortraitUploadCallback(this));
            }
        } else if (requestCode == 99002) {
            // 从相册选取的图片先写入临时文件再上传
            if (resultCode == RESULT_OK) {
                // The gallery image is decoded and rewritten as JPEG at quality 90 to the class
                // portrait path, so the same resize and upload steps as in the camera case can
                // follow.
                Uri uri = intent.getData();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    FileOutputStream fos = new FileOutputStream(new File(ImageManager.getCachedInstance().getClassPortraitPath()));
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                        fos.flush();
                    } finally {
                        // Closing in finally releases the stream even when compress or flush
                        // throws; the bitmap is recycled only after a successful write.
                        fos.close();
                    }
                    bitmap.recycle();
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("获取图片失败");
                    return;
                }
                ImageManager.getCachedInstance().saveResizedClassPortrait(ImageManager.getCachedInstance().getClassPortraitPath());

                // show ProgressDialog
                showLoading("正在上传");

                networkManager.updateClassInfo(clazz.id, ImageManager.getCachedInstance().getResizedClassPortraitPath(), null,
                        new GalleryPortraitUploadCallback(this));
            }
        } else {
            // Any other request code only rebinds the header from the current clazz.
            bindClazz();
        }
    }


}
