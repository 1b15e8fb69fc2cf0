package com.zalbevia.view.decoration;

/**
 * GridSpacingItemDecoration under the name its caller uses here.
 */
public class GridSpacingDecoration extends GridSpacingItemDecoration {

    public GridSpacingDecoration(int spanCount, int spacingDp, int headerCount, int footerCount) {
        super(spanCount, spacingDp, headerCount, footerCount);
    }
}
