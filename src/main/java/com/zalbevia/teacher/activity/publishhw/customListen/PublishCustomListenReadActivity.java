/*
 * Entry screen for publishing a custom listen-read exercise, with three shadowed cards for
 * creating new material, choosing from a book and opening shared school books. Each card gets its
 * own click listener in initViews, and nothing else happens here.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.view.ShadowRelativeLayout;

public class PublishCustomListenReadActivity extends BaseActivity {

    private ShadowRelativeLayout createExerciseLayout;
    private ShadowRelativeLayout chooseFromBookLayout;
    private ShadowRelativeLayout sameSchoolBookLayout;

    public static void start(Context context){
        context.startActivity(new Intent(context, PublishCustomListenReadActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_custom_listen_read);



        initViews();
    }

    private void initViews(){
        setTitle("发布自定义听读");
        addBackBtn();

        createExerciseLayout = (ShadowRelativeLayout) findViewById(R.id.create_exercise_srl);
        chooseFromBookLayout = (ShadowRelativeLayout) findViewById(R.id.choose_from_book_srl);
        sameSchoolBookLayout = (ShadowRelativeLayout) findViewById(R.id.same_school_book_srl);

        createExerciseLayout.setOnClickListener(new EditAlbumClickListener(this));
        //choose book entrance
        chooseFromBookLayout.setOnClickListener(new PublishClickListener(this));
        // Opens the school's shared material books.
        sameSchoolBookLayout.setOnClickListener(new OpenMaterialBookClickListener(this));
    }
}
