/*
 * Shows a single image from a Uri. start puts the Uri in the "uri" extra, and onCreate reads it
 * back, sets it on the ImageView and attaches an ImageClickListener built from this activity.
 */
package com.zalbevia.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.zalbevia.teacher.R;

public class RongIMImgActivity extends BaseActivity {

    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rongim_img);
        Uri uri = getIntent().getParcelableExtra("uri");
        imageView = (ImageView) findViewById(R.id.image);
        imageView.setImageURI(uri);
        imageView.setOnClickListener(new ImageClickListener(this));
    }

    public static void start(Activity context, Uri uri) {
        Intent i = new Intent(context, RongIMImgActivity.class);
        i.putExtra("uri", uri);
        context.startActivity(i);
    }
}
