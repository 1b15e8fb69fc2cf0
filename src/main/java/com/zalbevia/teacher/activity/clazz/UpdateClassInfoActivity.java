/*
 * Screen for editing a class's name. The caller serializes the class to JSON in an intent extra,
 * and the screen parses it back, pre-fills the field and wires a save button whose handler submits
 * the update.
 */
package com.zalbevia.teacher.activity.clazz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.response.vo.Clazz;
import com.zalbevia.util.StorageUtils;

public class UpdateClassInfoActivity extends BaseActivity {

    Clazz clazz;
    private TextView saveButton;
    EditText infoEdit;

    /**
     * The class travels as a JSON string under the CLAZZ key, which initViews reads back.
     */
    public static void start(Activity activity, Clazz clazz){
        Intent intent = new Intent(activity, UpdateClassInfoActivity.class);
        intent.putExtra("CLAZZ", StorageUtils.toJson(clazz));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updateclassinfo);
        initViews();

    }

    public void initViews(){
        infoEdit = (EditText)findViewById(R.id.updateclassinfo_info);
        // The class is parsed before setupInfo runs, because setupInfo reads the class name.
        clazz = StorageUtils.fromJson(getIntent().getStringExtra("CLAZZ"),Clazz.class);
        addBackBtn();
        saveButton = getRightTextView();
        saveButton.setText("保存");
        setupInfo();
        // Tapping the root layout outside the field hides the keyboard.
        findViewById(R.id.root).setOnClickListener(new HideKeyboardClickListener(this));
    }

    public void setupInfo(){
        setTitle("班级名称");
        infoEdit.setVisibility(View.VISIBLE);
        if(clazz.info != null) {
            infoEdit.setText(clazz.info);
            // Places the cursor after the existing name, for example at index 5 for a
            // five-character name.
            infoEdit.setSelection(clazz.info.length());
        }
        saveButton.setOnClickListener(new SubmitClassInfoClickListener(this));
    }
}
