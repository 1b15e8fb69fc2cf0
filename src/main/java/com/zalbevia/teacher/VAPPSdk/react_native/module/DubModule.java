package com.zalbevia.teacher.VAPPSdk.react_native.module;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import android.graphics.Bitmap;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.zalbevia.teacher.VAPPSdk.vo.request.DubVideoRequest;
import com.zalbevia.teacher.VAPPSdk.vo.response.DubVideoResponse;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.util.StorageUtils;

import java.util.UUID;

/**
 * 配音
 */
public class DubModule extends BaseRNModule implements LifecycleEventListener {

    public DubModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    public String getName() {
        return "ttlx_global_dub";
    }

    @ReactMethod
    public void generateDubVideo(String request, final Callback callback) {

        // A request that fails to parse gets the failure reply at the end of the method.
        final DubVideoRequest dubVideoRequest = StorageUtils.fromJson(request, DubVideoRequest.class);
        if (dubVideoRequest != null) {
            if (dubVideoRequest.srcVideoPath == null || !dubVideoRequest.srcVideoPath.startsWith("file://")) {
                invokeCallback(callback, new DubVideoResponse(-1, "srcVideoPath必须以 file:// 开头", null));
                return;
            }
            final String transactionId = UUID.randomUUID().toString();
            final String dubPath = getLocalDubPath(transactionId);
            // strip the "file://" prefix
            final String videoPath = dubVideoRequest.srcVideoPath.substring(7);
            // Paths are rewritten in place while being checked, so a bad later item returns after
            // earlier items have already lost their prefix.
            for (Question item : dubVideoRequest.audioItemList) {
                if (item.answerFilePath == null || !item.answerFilePath.startsWith("file://")) {
                    invokeCallback(callback, new DubVideoResponse(-1, "answerFilePath必须以 file:// 开头", null));
                    return;
                }
                item.answerFilePath = item.answerFilePath.substring(7);
            }
            // JS gets the id at once; the outcome arrives only as a dubVideoComplete or
            // dubVideoFail event carrying the same id.
            invokeCallback(callback, new DubVideoResponse(transactionId));
            sendEvent("ttlx::dubVideoStart", new DubVideoResponse(transactionId));
            ThreadUtils.getCachedPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Each recording is copied to a sibling ".aac" file, e.g. "/r/a.m4a" to
                        // "/r/a.m4a.aac", and then rewritten from that copy at the item's
                        // speedRate, so the original recording is replaced. The copy is deleted
                        // afterwards.
                        for (Question item : dubVideoRequest.audioItemList) {//录音加速
                            String accPath = item.answerFilePath + ".aac";
                            CommonUtils.copyFile(item.answerFilePath, accPath);
                            AudioPlayerManager.getInstance(getReactApplicationContext()).changeAudioSpeed(accPath, item.answerFilePath, (float) item.dubConfig.speedRate);//加速
                            FileUtils.delete(accPath);
                        }

                        // Composes the video only after every recording has had its speed changed,
                        // since it reads the rewritten files.
                        AudioPlayerManager.getInstance(getReactApplicationContext()).composeVideo(videoPath, dubPath, dubVideoRequest.audioItemList);//录音合并
                        Bitmap dubCover = AudioPlayerManager.extractFrame(dubPath);
                        String coverPic = getLocalDubCoverPath(transactionId);
                        // The cover is a frame taken from the composed output, not from the source
                        // video.
                        boolean isCoverSaved = ImageUtils.save(dubCover, coverPic, Bitmap.CompressFormat.JPEG);
                        if (isCoverSaved) {
                            sendEvent("ttlx::dubVideoComplete", new DubVideoResponse(transactionId, dubPath, AudioPlayerManager.getMediaDuration(dubPath), coverPic));
                        } else {
                            // Throwing sends a failed cover save through the same fail event as
                            // any other error.
                            throw new Exception("生成配音封面失败");
                        }
                    } catch (Exception e) {
                        // Exceptions without a message fall back to a generic failure text.
                        String errorMsg = StringUtils.isEmpty(e.getMessage()) ? "生成配音失败" : e.getMessage();
                        sendEvent("ttlx::dubVideoFail", new DubVideoResponse(-1, errorMsg, transactionId));
                    }
                }
            });

        } else {
            invokeCallback(callback, new DubVideoResponse(-1, "生成配音失败", null));
        }
    }

    /**
     * Both the output and cover paths create the dub directory first, so the writer never needs
     * to.
     */
    private String getLocalDubPath(String originId) {
        String path = getVAppDubDirectory();
        FileUtils.createOrExistsDir(path);
        return path + originId + ".mp4";
    }

    final String getLocalDubCoverPath(String originId) {
        String path = getVAppDubDirectory();
        FileUtils.createOrExistsDir(path);
        return path + originId + ".jpg";
    }

    /**
     * Removes the files inside the dub directory, including outputs that earlier jobs already
     * reported as complete.
     */
    public void clearDubCache() {
        FileUtils.deleteFilesInDir(getVAppDubDirectory());
    }

    private String getVAppDubDirectory() {
        return GlobalSettings.getCacheDir() + "vapp/dub/";
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
        clearDubCache();
    }
}
