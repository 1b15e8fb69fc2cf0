/*
 * Click handler for a banner item that opens the picture's linkUrl through an ACTION_VIEW intent.
 */
package com.zalbevia.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalbevia.teacher.response.vo.FocusPicture;

import org.apache.commons.lang.StringUtils;

class BannerLinkClickListener implements View.OnClickListener {
    final BannerView.BannerHolder holder;
    final FocusPicture picture;

    BannerLinkClickListener(BannerView.BannerHolder holder, FocusPicture picture) {
        this.holder = holder;
        this.picture = picture;
    }

    @Override
    public void onClick(View v) {
        // Null or empty links do nothing; the intent is started only if some activity resolves it,
        // which avoids ActivityNotFoundException for links nothing can open.
        if (!StringUtils.isEmpty(picture.linkUrl)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(picture.linkUrl));
            if (intent.resolveActivity(holder.context.getPackageManager()) != null) {
                holder.context.startActivity(intent);
            }
        }
    }
}
