/*
 * Runs AR recognition for JS under the "ttlx_global_scanner" module, and relays BaseVAPPEvent bus
 * events back out as JS events. recog() checks the request and API level, answers the callback
 * with a recog id and emits a start event. It then downloads the model and label files on a
 * background pool and, on the main thread, either opens ArRecognizeActivity or emits a failure
 * result. The activity receives the same recog id so its results can be matched.
 */
package com.zalbevia.teacher.VAPPSdk.react_native.module;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.zalbevia.teacher.VAPPSdk.classifier.ArRecognizeActivity;
import com.zalbevia.teacher.VAPPSdk.vo.BaseVAPPEvent;
import com.zalbevia.teacher.VAPPSdk.vo.request.ArRecogRequest;
import com.zalbevia.teacher.VAPPSdk.vo.response.BaseVappResponse;
import com.zalbevia.teacher.VAPPSdk.vo.response.RecogResultEvent;
import com.zalbevia.teacher.manager.AccountApiClient;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.util.StorageUtils;

import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class ScannerModule extends BaseRNModule implements LifecycleEventListener {

    public ScannerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addLifecycleEventListener(this);
        // Unlike the other modules, this one registers on the bus directly in the constructor.
        EventBusManager.getInstance().register(this);
    }

    /**
     * Any BaseVAPPEvent is sent to JS under its eventType; its data must be a BaseVappResponse or
     * the cast throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseVAPPEvent event) {
        sendEvent(event.eventType, (BaseVappResponse) event.data);
    }


    @Override
    public String getName() {
        return "ttlx_global_scanner";
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
        EventBusManager.getInstance().unregister(this);
    }

    @ReactMethod
    public void recog(String jsonString, Callback cb) {
        final ArRecogRequest request = StorageUtils.fromJson(jsonString, ArRecogRequest.class);
        if (request != null) {

            // Generated before the API-level check, so a rejected request creates an id that is
            // never used.
            final String recogId = UUID.randomUUID().toString();

            // Devices below API level 18 are refused through the callback, with no events sent.
            if (Build.VERSION.SDK_INT < 18) {
                invokeCallback(cb, new BaseVappResponse(-1, "系统版本过低，不支持识别"));
            } else {
                invokeCallback(cb, new RecogResultEvent(recogId));
                sendEvent("ttlx::recogStart", new RecogResultEvent(recogId));

                // Local paths are derived from each URL, so repeated requests for the same model
                // reuse the same files.
                final String pbPath = GlobalSettings.getDownloadPath(request.cvModel.tfModelUrl);
                final String txtPath = GlobalSettings.getDownloadPath(request.cvModel.tfLabelUrl);
                final Handler handler = new Handler(Looper.getMainLooper());
                final AccountApiClient networkManager = new AccountApiClient(getReactApplicationContext());
                // Both downloads run one after the other on the ThreadUtils single pool, passing a
                // null listener.
                ThreadUtils.getSinglePool().execute(new Runnable() {
                    @Override
                    public void run() {
                        networkManager.downloadFileViaAltClient(request.cvModel.tfModelUrl, pbPath, false, null);
                        networkManager.downloadFileViaAltClient(request.cvModel.tfLabelUrl, txtPath, false, null);

                        // The result is handled back on the main looper, because starting an
                        // activity and sending events happen there.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Only checks that both files exist, so files left at these paths
                                // by an earlier download also pass.
                                if (FileUtils.isFileExists(pbPath) && FileUtils.isFileExists(txtPath)) {
                                    request.cvModel.tfModelPath = pbPath;
                                    request.cvModel.tfLabelPath = txtPath;
                                    // The request is passed on with local paths filled in, and the
                                    // activity is started from the current activity.
                                    ArRecognizeActivity.Start(getCurrentActivity(), recogId, request);
                                } else {
                                    // A failed download is reported as a recogResult event with
                                    // code -1, carrying the request signature and recog id.
                                    sendEvent("ttlx::recogResult", new RecogResultEvent(request.__signature, -1, "下载失败", recogId));
                                }
                            }
                        });
                    }
                });

            }

        } else {
            // A JSON string that fails to parse gives null and only the "parameter error"
            // callback.
            invokeCallback(cb, new BaseVappResponse(-1, "参数错误"));
        }
    }

}
