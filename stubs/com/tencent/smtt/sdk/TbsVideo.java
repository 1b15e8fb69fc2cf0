// Stand-in for X5's TbsVideo (not served by any registry): there is no TBS player, so callers use their own path.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class TbsVideo {
    private TbsVideo() {
    }

    /** Always false: the TBS video player is not here. */
    public static boolean canUseTbsPlayer(Context context) {
        return false;
    }

    /** Hands the video to whatever app views videos. */
    public static boolean openVideo(Context context, String url, Bundle extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*");
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
