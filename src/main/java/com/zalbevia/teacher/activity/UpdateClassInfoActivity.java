/*
 * Edits one piece of a class's information. start passes a page type and the Clazz as JSON, and
 * initViews decodes both, with the type defaulting to 0, and adds the back and save buttons. Only
 * type 0 opens the name editor, which prefills clazz.info and attaches SaveClickListener. For any
 * other type this class gives the save button no click listener and leaves the editor as the
 * layout sets it. RootClickListener covers the whole page root.
 */
package com.zalbevia.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Clazz;
import com.zalbevia.util.StorageUtils;

/**
 * 修改班级信息Activity
 */
public class UpdateClassInfoActivity extends BaseActivity {

    Clazz clazz;

    EditText infoEdit;

    private TextView rightButton;
    private int pageType;

    public static void start(Activity activity, Clazz clazz,int pageType){
        Intent i = new Intent(activity,UpdateClassInfoActivity.class);
        i.putExtra("INTENT_TYPE",pageType);
        i.putExtra("CLAZZ",StorageUtils.toJson(clazz));
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updateclassinfo);
        initViews();
    }


    public void initViews(){
        infoEdit = (EditText)findViewById(R.id.updateclassinfo_info);
        // Defaults to 0, the name editor, when the extra is absent.
        this.pageType = getIntent().getIntExtra("INTENT_TYPE", 0);
        this.clazz = StorageUtils.fromJson(getIntent().getStringExtra("CLAZZ"),Clazz.class);
        addBackBtn();

        rightButton = getRightButton();
        rightButton.setText("保存");
        if(pageType == 0){
            showNameEditor();
        }
        // Listens on the page root, which covers taps outside the editor.
        findViewById(R.id.root).setOnClickListener(new RootClickListener(this));
    }

    public void showNameEditor() {
        setHeaderTitle("班级名称");
        infoEdit.setVisibility(View.VISIBLE);
        // The prefill is gated on the teacher name, but it reads clazz.info. clazz.info must
        // also be non-null; otherwise the editor stays empty.
        if (teacherManager.getTeacherInfo().teacher.name != null && clazz.info != null) {
            infoEdit.setText(clazz.info);
            // Puts the cursor after the prefilled text.
            infoEdit.setSelection(clazz.info.length());
        }
        // The save listener is attached only here, so the save button has one only on the name
        // editor page.
        rightButton.setOnClickListener(new SaveClickListener(this));
    }



}
