/*
 * Exposes to React Native, under the module name "ttlx_global_common", a share method, a toast
 * method and a method that saves a video's first frame. Results return through JS callbacks, and
 * share outcomes also arrive later as "ttlx::shareResult" events. The module registers itself on
 * the app event bus: once from the constructor through the UI thread, and again on each host
 * resume, with a flag to avoid registering twice. It unregisters on host destroy. While
 * registered, share-state events from the native share flow are forwarded to JS, matched by the
 * shareId that share generated.
 */
package com.zalbevia.teacher.VAPPSdk.react_native.module;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.zalbevia.teacher.VAPPSdk.vo.request.GetMediaMetaDataRequest;
import com.zalbevia.teacher.VAPPSdk.vo.request.ShareRequest;
import com.zalbevia.teacher.VAPPSdk.vo.request.ToastRequest;
import com.zalbevia.teacher.VAPPSdk.vo.response.BaseVappResponse;
import com.zalbevia.teacher.VAPPSdk.vo.response.ShareResponse;
import com.zalbevia.teacher.VAPPSdk.vo.response.VideoFirstFrameResponse;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.response.ShareInfoResponse;
import com.zalbevia.util.ShareHelper;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.ToastUtil;

import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;

public class CommonModule extends BaseRNModule implements LifecycleEventListener {

    /**
     * True while this instance is on the event bus; onHostDestroy resets it so that the next
     * resume registers again.
     */
    private boolean mEventBusRegistered;

    public CommonModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addLifecycleEventListener(this);
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                registerEventBus();
            }
        });
    }

    /**
     * Does nothing when already registered, so the constructor's call and repeated onHostResume
     * calls leave a single subscription.
     */
    private void registerEventBus() {
        if (!mEventBusRegistered) {
            EventBusManager.getInstance().register(this);
            mEventBusRegistered = true;
        }
    }

    @Override
    public String getName() {
        return "ttlx_global_common";
    }

    /**
     * Forwards only events whose shareInfo is non-null and carries a non-empty shareId; the
     * emitted response has a null signature because it answers no single JS call.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.ShareInfoStateEvent event) {
        ShareInfoResponse shareResponse = event.shareInfo;
        if (shareResponse != null && org.apache.commons.lang.StringUtils.isNotEmpty(event.shareInfo.shareId)) {
            sendEvent("ttlx::shareResult", new ShareResponse(null, event.status, event.message, shareResponse.shareId));
        }
    }

    /**
     * An unparseable request or one without shareInfoResponse fails through the callback.
     * Otherwise the callback always gets status 0 with the new shareId before any share is
     * attempted, so every later failure is reported only as a "ttlx::shareResult" event.
     */
    @ReactMethod
    public void share(String request, Callback callback) {
        ShareRequest shareRequest = StorageUtils.fromJson(request, ShareRequest.class);
        if (shareRequest != null && shareRequest.shareInfoResponse != null) {

            // A fresh random id per call lets JS match later result events to this request.
            String shareId = UUID.randomUUID().toString();
            ShareInfoResponse vAppShareInfo = shareRequest.shareInfoResponse;
            vAppShareInfo.shareId = shareId;
            shareRequest.shareInfoResponse = vAppShareInfo;

            invokeCallback(callback, new ShareResponse(shareRequest.__signature, 0, null, shareId));

            // A null content type is treated like type 1, a link share, which needs
            // messageLinkUrl. shareType 1 goes to message and 2 to timeline; any other shareType
            // sends nothing and emits no event.
            if (shareRequest.shareContentType == null || shareRequest.shareContentType == 1) {
                if (StringUtils.isBlank(vAppShareInfo.messageLinkUrl)) {
                    sendEvent("ttlx::shareResult", new ShareResponse(shareRequest.__signature, -1, "分享失败", shareId));
                    return;
                }
                if (shareRequest.shareType == 1) {
                    ShareHelper.shareToMessage(getReactApplicationContext(), vAppShareInfo);
                } else if (shareRequest.shareType == 2) {
                    ShareHelper.shareToTimeline(getReactApplicationContext(), vAppShareInfo);
                }

            } else if (shareRequest.shareContentType == 2) {//shareContentType为2则分享vAppShareInfo里面的imageBitmapBase64Str属性
                // Content type 2 shares the base64 image instead of a link; a blank string fails
                // at once.
                if (StringUtils.isBlank(vAppShareInfo.imageBitmapBase64Str)) {
                    sendEvent("ttlx::shareResult", new ShareResponse(shareRequest.__signature, -1, "分享失败", shareId));
                    return;
                }

                // BitmapFactory.decodeByteArray returns null for bytes it cannot decode, and such
                // a bitmap then fails at the save check below.
                byte[] bitmapDecodeByte = Base64.decode(vAppShareInfo.imageBitmapBase64Str, Base64.DEFAULT);
                Bitmap bm = BitmapFactory.decodeByteArray(bitmapDecodeByte, 0, bitmapDecodeByte.length);
                String imagePath = getVAppMediaDir() + UUID.randomUUID().toString() + ".jpg";
                // The last argument stops ImageUtils from recycling the bitmap, which is still
                // needed as shareBitmap after saving.
                boolean isSaved = ImageUtils.save(bm, imagePath, Bitmap.CompressFormat.JPEG, false);
                if (!isSaved) {
                    sendEvent("ttlx::shareResult", new ShareResponse(shareRequest.__signature, -1, "分享失败", shareId));
                    return;
                }
                vAppShareInfo.shareBitmap = bm;
                vAppShareInfo.imagePath = imagePath;
                // Only shareType 1 targets a friend; every other value leaves this false.
                vAppShareInfo.isToFriend = shareRequest.shareType == 1;
                ShareHelper.shareToFriend(getReactApplicationContext(), vAppShareInfo);
            }

        } else {
            invokeCallback(callback, new BaseVappResponse(-1, "分享失败"));
        }
    }

    /**
     * Creates the cache subdirectory when absent on each call; the returned path ends in a slash
     * so file names can be appended directly.
     */
    private String getVAppMediaDir() {
        String path = GlobalSettings.getCacheDir() + "vapp/media/";
        FileUtils.createOrExistsDir(path);
        return path;
    }

    /**
     * length 1 shows a short toast and 2 a long one; other values show none. The callback reports
     * success even when the JSON fails to parse.
     */
    @ReactMethod
    public void showToast(String request, Callback callback) {
        ToastRequest toastRequest = StorageUtils.fromJson(request, ToastRequest.class);
        if (toastRequest != null) {
            if (toastRequest.length == 1) {
                ToastUtil.showShort(toastRequest.msg);
            } else if (toastRequest.length == 2) {
                ToastUtil.showLong(toastRequest.msg);
            }
        }
        invokeCallback(callback, new BaseVappResponse());
    }


    @ReactMethod
    public void getVideoCover(String request, Callback callback) {

        GetMediaMetaDataRequest metaDataRequest = StorageUtils.fromJson(request, GetMediaMetaDataRequest.class);
        if (metaDataRequest != null && StringUtils.isNotEmpty(metaDataRequest.mediaPath)) {
            if (!metaDataRequest.mediaPath.startsWith("file://")) {
                invokeCallback(callback, new BaseVappResponse(-1, "mediaPath必须以 file:// 开头"));
                return;
            }

            // strip the "file://" prefix
            Bitmap bitmap = AudioPlayerManager.extractFrame(metaDataRequest.mediaPath.substring(7));
            String picPath = getVAppMediaDir() + "frame_" + UUID.randomUUID().toString() + ".jpg";
            // Save errors are swallowed on purpose; success is decided only by whether the file
            // exists afterwards.
            try {
                if (bitmap != null) {
                    ImageUtils.save(bitmap, picPath, Bitmap.CompressFormat.JPEG);
                }
            } catch (Exception e) {

            }

            // A null frame and a failed save both leave no file, so both reach the failure reply.
            if (FileUtils.isFileExists(picPath)) {
                invokeCallback(callback, new VideoFirstFrameResponse(picPath));
            } else {
                invokeCallback(callback, new BaseVappResponse(-1, "获取视频第一帧失败"));
            }

        } else {
            invokeCallback(callback, new BaseVappResponse(-1, "mediaPath不能为空"));
        }
    }

    @Override
    public void onHostResume() {
        registerEventBus();
    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        // The flag is cleared so that a later onHostResume subscribes again.
        EventBusManager.getInstance().unregister(this);
        mEventBusRegistered = false;
    }
}
