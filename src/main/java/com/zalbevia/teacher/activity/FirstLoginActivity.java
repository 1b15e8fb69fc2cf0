/*
 * Collects optional first-login profile data: name, alias, sex, birthday and a portrait taken with
 * the camera or picked from the album. onCreate wires each widget to a small listener class that
 * receives this activity. The fields name, engName, sex, birthday and portraitUploaded hold the
 * state that enableConfirm and submitProfile read. onActivityResult puts the chosen picture at the
 * cached portrait path. submitProfile sends the non-empty fields through networkManager, and
 * FirstLoginSaveCallback handles the reply.
 */
package com.zalbevia.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.ImageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The older first-login profile form, opened by LoginActivity for a teacher whose info is
 * unfinished. Every field is optional: with nothing entered, confirm goes straight home.
 */
public class FirstLoginActivity extends BaseActivity {

    /**
     * No extras are passed, so every field starts empty: sex and birthday null and
     * portraitUploaded false.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, FirstLoginActivity.class));
    }

    /**
     * The entered name and alias are shown in these labels while their input is not focused.
     */
    TextView nameText;
    TextView engNameText;
    String name;
    String engName;
    /**
     * Null until a sex is chosen; while null it does not activate confirm and is sent as null on
     * save.
     */
    Integer sex;
    /**
     * Null until a birthday is picked; submitProfile passes it to updateTeacherInfo unchanged,
     * null included.
     */
    Long birthday;
    /**
     * Set only after a picture was written to the portrait path and shown; by itself it can make
     * confirm active with no text entered.
     */
    boolean portraitUploaded;
    View sexLine;
    View birthLine;
    View birthContainer;
    TimePickerView datePicker;
    private ImageView portraitView;
    private View confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_login);

        View root = findViewById(R.id.root);
        root.setOnTouchListener(new FirstLoginTouchListener(this, root));

        portraitView = (ImageView) findViewById(R.id.firstlogin_portrait);
        portraitView.setOnClickListener(new FirstLoginAvatarClickListener(this));

        nameText = (TextView) findViewById(R.id.firstlogin_name_text);
        EditText nameInput = (EditText) findViewById(R.id.firstlogin_name_input);
        View nameLine = findViewById(R.id.firstlogin_name_line);
        // The name row and the alias row use the same two listener classes, each given its own
        // label, underline and input.
        nameInput.setOnFocusChangeListener(new FirstLoginFocusListener(this, nameText, nameLine));
        nameInput.setOnKeyListener(new FirstLoginEnterKeyListener(this, nameText, nameInput));

        engNameText = (TextView) findViewById(R.id.firstlogin_engname_text);
        EditText engNameInput = (EditText) findViewById(R.id.firstlogin_engname_input);
        View engNameLine = findViewById(R.id.firstlogin_engname_line);
        engNameInput.setOnFocusChangeListener(new FirstLoginFocusListener(this, engNameText, engNameLine));
        engNameInput.setOnKeyListener(new FirstLoginEnterKeyListener(this, engNameText, engNameInput));

        findViewById(R.id.firstlogin_sex_container).setOnClickListener(new FirstLoginGenderClickListener(this));
        sexLine = findViewById(R.id.firstlogin_sex_line);
        birthContainer = findViewById(R.id.firstlogin_birth_container);
        birthContainer.setOnClickListener(new FirstLoginDatePickerListener(this));
        birthLine = findViewById(R.id.firstlogin_birth_line);
        // Built once and reused for every birthday pick; the chosen date goes to
        // FirstLoginBirthdayPickListener.
        datePicker = new TimePickerView(this, new FirstLoginBirthdayPickListener(this));

        findViewById(R.id.firstlogin_skip_btn).setOnClickListener(new FirstLoginSkipListener(this));
        confirmButton = findViewById(R.id.firstlogin_confirm_btn);
        confirmButton.setOnClickListener(new FirstLoginSubmitListener(this));
        // Runs once at creation so the confirm button's selected state matches the fields before
        // any input.
        enableConfirm();
    }

    /**
     * Marks confirm as active once any field holds something to save.
     */
    final void enableConfirm() {
        // True as soon as any one of the five sources holds something; for example, only a picked
        // birthday gives true. The name checks read the labels, not the name and engName fields.
        confirmButton.setSelected(portraitUploaded || nameText.getText().length() > 0
                || engNameText.getText().length() > 0 || sex != null || birthday != null);
    }

    /**
     * Saves the entered fields; empty ones are left out. FirstLoginSaveCallback goes home.
     */
    final void submitProfile() {
        // Empty strings become null and sex is narrowed to a byte, so each untouched field reaches
        // updateTeacherInfo as null; for example, name "" and sex 1 send null and (byte) 1.
        networkManager.updateTeacherInfo(TextUtils.isEmpty(name) ? null : name,
                TextUtils.isEmpty(engName) ? null : engName,
                sex == null ? null : sex.byteValue(), birthday, new FirstLoginSaveCallback(this));
    }

    /**
     * 1001 is the camera, which wrote the portrait file itself; 1002 is an album pick, copied
     * there as JPEG. The portrait is uploaded on confirm.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or album returns a code other than RESULT_OK, and then nothing
        // changes.
        if (resultCode != RESULT_OK) {
            return;
        }
        String portraitPath = ImageManager.getCachedInstance().getPortraitPath();
        // An album result without data falls through to the else-if; since 1002 is not 1001, it
        // returns there.
        if (requestCode == 1002 && data != null) {
            Uri selectImage = data.getData();
            try {
                // The picked image is decoded in full and written again, so after a successful
                // album pick the portrait path holds a JPEG at quality 90.
                Bitmap b = MediaStore.Images.Media.getBitmap(getContentResolver(), selectImage);
                FileOutputStream out = new FileOutputStream(new File(portraitPath));
                try {
                    b.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                } finally {
                    out.close();
                }
                b.recycle();
            } catch (IOException e) {
                // The message says that getting the picture failed; the previous portrait, flag
                // and button state stay as they were.
                showText("获取图片失败");
                return;
            }
        } else if (requestCode != 1001) {
            return;
        }
        // The camera and the album branch both end here, and the preview is read back from the
        // file, not from the picked bitmap.
        portraitView.setImageBitmap(BitmapFactory.decodeFile(portraitPath));
        portraitUploaded = true;
        enableConfirm();
    }
}
