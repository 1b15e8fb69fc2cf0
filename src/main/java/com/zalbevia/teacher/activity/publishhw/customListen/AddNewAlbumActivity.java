/*
 * Screen for naming a lesson: in mode 0 it creates one in a book, otherwise it renames an existing
 * lesson. The two launchers pack the mode into the intent, plus either a book id or the lesson as
 * JSON. onCreate reads these extras before it builds the views. The save button gets a
 * SaveAlbumClickListener, and createAlbum and updateAlbum send the trimmed name through
 * networkManager.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.response.vo.Lesson;
import com.zalbevia.util.StorageUtils;

import org.apache.commons.lang.StringUtils;

public class AddNewAlbumActivity extends BaseActivity {

    // 0表示新建，1表示编辑
    public byte mode;
    /**
     * lesson is set only outside mode 0, parsed from the intent's JSON; bookId is set only in mode
     * 0.
     */
    private Lesson lesson;
    private int bookId;

    EditText nameEditText;
    ImageView deleteTextButton;

    /**
     * Call this with a non-zero mode, because readIntentExtras reads the lesson only when mode is
     * not 0.
     */
    public static void startEdit(Context context, byte mode, Lesson lesson) {
        Intent intent = new Intent(context, AddNewAlbumActivity.class);
        intent.putExtra("intent_paramz_mode", mode);
        intent.putExtra("intent_paramz_lesson", StorageUtils.toJson(lesson));
        context.startActivity(intent);
    }

    /**
     * Call this with mode 0, the only mode in which readIntentExtras reads the book id.
     */
    public static void startCreate(Context context, byte mode, int bookId) {
        Intent intent = new Intent(context, AddNewAlbumActivity.class);
        intent.putExtra("intent_paramz_mode", mode);
        intent.putExtra("intent_paramz_bookid", bookId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_album);

        // Extras are read first because initHeader, reached from initViews, branches on mode and
        // reads lesson.info.
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // A missing mode extra defaults to 0, which means create; a missing book id defaults to 0.
        mode = intent.getByteExtra("intent_paramz_mode", (byte) 0);
        if (mode == 0) {
            bookId = intent.getIntExtra("intent_paramz_bookid", 0);
        } else {
            lesson = StorageUtils.fromJson(intent.getStringExtra("intent_paramz_lesson"), Lesson.class);
        }
    }

    private void initViews() {
        nameEditText = findViewById(R.id.album_name_et);
        deleteTextButton = findViewById(R.id.delete_text_iv);

        nameEditText.addTextChangedListener(new AlbumNameTextWatcher(this));
        deleteTextButton.setOnClickListener(new ClearTextClickListener(this));

        initHeader();
    }

    private void initHeader() {
        if (mode == 0) {
            setTitle("新建单元");
            nameEditText.setText("");
        } else {
            setTitle("编辑单元信息");
            nameEditText.setText(lesson.info);
            // This places the cursor after the existing name.
            nameEditText.setSelection(lesson.info.length());
        }
        getRightTextView().setText("保存");
        getRightTextView().setTextColor(ContextCompat.getColor(mActivity, R.color.blue_c));
        getRightTextView().setOnClickListener(new SaveAlbumClickListener(this));
        addBackBtn();
    }

    /**
     * Saves the new name of the lesson being edited (book/lesson/update). It is
     * called for modes other than 0, the only ones in which lesson is read from the intent.
     */
    final void updateAlbum() {
        // trim makes a name of only spaces count as empty, so it is rejected.
        String name = nameEditText.getText().toString().trim();
        if (StringUtils.isEmpty(name))
            showText("请输入单元名称");
        else {
            showLoading("", STYLE_TRANSPARENT);
            // The new name goes to the callback as well as to the request.
            networkManager.updateBookLesson(lesson.id, name, new SaveAlbumCallback(this, name));
        }
    }

    /**
     * Creates a lesson in the book (book/lesson/create). It is called for mode 0,
     * the only one in which bookId is read from the intent.
     */
    final void createAlbum() {
        String name = nameEditText.getText().toString().trim();
        if (StringUtils.isEmpty(name))
            showText("请输入单元名称");
        else {
            showLoading("", STYLE_TRANSPARENT);
            networkManager.createBookLesson(bookId, name, new CreateAlbumCallback(this));
        }
    }
}
