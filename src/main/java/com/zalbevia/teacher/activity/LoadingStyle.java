package com.zalbevia.teacher.activity;

/**
 * The loading overlay styles that BaseActivity.showLoading takes.
 */
public final class LoadingStyle {

    public static final Integer STYLE_TRANSPARENT = BaseActivity.STYLE_TRANSPARENT;

    private LoadingStyle() {
    }
}
