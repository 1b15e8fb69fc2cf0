package com.zalbevia.teacher.manager.vo;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

/**
 * A frame animation running on an image view, with the resource to restore when it stops.
 */
public class Anim {
    public ImageView imageView;
    public AnimationDrawable animationDrawable;
    public int originResource;
    public int animResource;
}
