// Stand-in for uCrop's AspectRatio (not served by any registry): a named crop ratio x:y.
package com.yalantis.ucrop.model;

public class AspectRatio {
    private final String title;
    private final float x, y;

    public AspectRatio(String title, float x, float y) {
        this.title = title;
        this.x = x;
        this.y = y;
    }

    public float getAspectRatioX() {
        return x;
    }

    public float getAspectRatioY() {
        return y;
    }
}
