/*
 * Runs a camera preview, crops sampled frames to the on-screen scan area, and classifies them with
 * a TensorFlow model until a label that matches one of the request's selection items reaches its
 * confidence threshold. onCreate decodes the request passed by Start, builds label-to-item and
 * label-to-threshold maps, and creates the classifier. The surface callbacks open and release the
 * camera and turn the scan view's position into fractions of its parent. onPreviewFrame converts,
 * rotates, clips and scales a frame on the camera thread, then hands classification to a pooled
 * thread guarded by the recognizing flag. On a match, recogSucceed stops further frames, the main
 * thread plays a success animation, and the result event is posted 300 ms after finish is called;
 * leaving earlier posts a cancel event instead.
 */
package com.zalbevia.teacher.VAPPSdk.classifier;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.VAPPSdk.vo.BaseVAPPEvent;
import com.zalbevia.teacher.VAPPSdk.vo.request.ArRecogRequest;
import com.zalbevia.teacher.VAPPSdk.vo.response.BaseVappResponse;
import com.zalbevia.teacher.VAPPSdk.vo.response.RecogResultEvent;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.GlobalSettings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;
import net.soulwolf.widget.ratiolayout.widget.RatioRelativeLayout;

/**
 * Activity to run AR scan
 */
public class ArRecognizeActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    /**
     * Intent extra key for the plain-string recognition id, which is echoed back in every result
     * or cancel event.
     */
    public static final String INTENT_RECOG_ID = "INTENT_RECOG_ID"; // 识别任务的ID

    /**
     * Intent extra key for the request, stored as JSON rather than as a Parcelable.
     */
    public static final String INTENT_RECOG_REQUEST = "INTENT_RECOG_REQUEST"; // 识别请求

    /**
     * 开启该页面
     */
    public static void Start(Context context, String recogId, ArRecogRequest request) {
        Intent intent = new Intent(context,ArRecognizeActivity.class);
        intent.putExtra(INTENT_RECOG_ID, recogId);
        // The request travels as a JSON string, and onCreate rebuilds it with
        // StorageUtils.fromJson using the same key.
        intent.putExtra(INTENT_RECOG_REQUEST, StorageUtils.toJson(request));
        context.startActivity(intent);
    }

    ArRecogRequest recogRequest;

    String recogId;

    CvModel cvModel;

    /**
     * Keyed by SelectionItem.text, which must equal a model label for checkResult to find the
     * item; when two items share a text, the later one wins.
     */
    Map<String, SelectionItem> selectionItemMap;// 每个标签对应的选项信息

    /**
     * Label to minimum confidence (LabelData.recogRatio); checkResult compares each recognition
     * against this value.
     */
    Map<String, Float> confidenceMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ar_recognize);
        recogId = getIntent().getStringExtra(INTENT_RECOG_ID);
        // The request, its cvModel and both lists are dereferenced directly below, so the extra
        // must decode to a complete request.
        recogRequest = StorageUtils.fromJson(getIntent().getStringExtra(INTENT_RECOG_REQUEST), ArRecogRequest.class);
        cvModel = recogRequest.cvModel;
        selectionItemMap = new HashMap<>();

        confidenceMap = new HashMap<>();

        // Fills the lookup maps once, so per-frame checks are hash lookups instead of list scans.
        for (SelectionItem si : recogRequest.selectionItemList) {
            selectionItemMap.put(si.text, si);
        }
        for (LabelData data : cvModel.labelDataList) {
            confidenceMap.put(data.label, data.recogRatio);
        }

        findViewById(R.id.aar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        // 包括识别题目的标题
        ((TextView) findViewById(R.id.aar_title_tv)).setText(recogRequest.title);
        tipTV = (TextView) findViewById(R.id.aar_tip_text);
        lottieAnimationView = (LottieAnimationView) findViewById(R.id.aar_lottie_anim);

        view = findViewById(R.id.aar_clip_view);//扫描区
        ratioRelativeLayout = (RatioRelativeLayout) findViewById(R.id.aar_ratio_rl); // 父布局

        coverIV = (ImageView) findViewById(R.id.aar_cover_img);

        surfaceView = (SurfaceView) findViewById(R.id.aar_surfaceview);//相机显示界面
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // The classifier is built once from the model's asset paths, input size, normalisation
        // values and layer names, and it is shared by every pooled task.
        surfaceHolder.setFormat(PixelFormat.RGBA_8888);
        //初始化
        classifier = (TensorFlowImageClassifier) TensorFlowImageClassifier.create(getAssets(),
                cvModel.tfModelPath,
                cvModel.tfLabelPath,
                cvModel.inputSize,
                cvModel.imageMean,
                cvModel.imageStd,
                cvModel.inputName,
                cvModel.outputName);


    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Does nothing after a successful recognition, so a back press during the success animation is
     * ignored and only the animation-end path closes the screen.
     */
    final void handleBack() {
        if (!recogSucceed) {
            sendEvent("ttlx::recogCancel", new RecogResultEvent(recogId));
            finish();
        }
    }

    //region 相机区==============================================================================
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Camera camera;

    //打开相机
    private void startPreview() {
        // Any camera that is still held is released first, because Camera.open throws when this
        // process already has the camera open.
        releaseCamera();
        camera = getCamera();
        // Routes every preview frame to onPreviewFrame.
        camera.setPreviewCallback(this);

        // An autoFocus failure is logged and cancelled, and the preview still starts.
        try {
            camera.autoFocus(null);
        } catch (Exception e) {
            android.util.Log.d("MediaManager error", e.getMessage() + e);
            camera.cancelAutoFocus();
        }
        try {
            camera.setDisplayOrientation(90);//竖屏显示
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The empty catch absorbs the NullPointerException raised when no camera is open yet, so the
     * first startPreview can call this unconditionally.
     */
    final void releaseCamera() {
        try {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        } catch (Exception e) {
        }
    }

    private Camera getCamera() {
        Camera camera = Camera.open();//默认打开后置摄像头
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();//支持的摄像头尺寸
        // Asks for the size closest to 1440x1080, which is a 0.75 height-to-width ratio; the
        // result is also kept in a field for surfaceChanged.
        optimalPreviewSize = getOptimalSize(supportedPreviewSizes, 1440, 1080);
        camera.setDisplayOrientation(90);//竖屏显示
        android.util.Log.d("MediaManager", "optimal width:" + optimalPreviewSize.width + ",optimal height:" + optimalPreviewSize.height);
        parameters.setPreviewSize(optimalPreviewSize.width, optimalPreviewSize.height);
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();//设置最佳的对焦方式
        // Continuous-video focus is set only when the device lists it; otherwise the default focus
        // mode stays.
        if (supportedFocusModes != null && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);//视频自动对焦
        }
        try {
            camera.autoFocus(null);
        } catch (Exception e) {
            android.util.Log.d("MediaManager error", e.getMessage() + e);
            camera.cancelAutoFocus();
        }
        camera.setParameters(parameters);
        return camera;

    }

    //选择最佳的摄像头尺寸
    Camera.Size optimalPreviewSize;

    /**
     * Picks a preview size by aspect ratio first and then by height. Sizes whose height/width
     * ratio differs from height/width by more than 0.1 are skipped, and among the rest the one
     * whose height is closest to the target wins. Example with target 1440x1080 (ratio 0.75):
     * 1920x1080 has ratio 0.5625 and is skipped, while 1280x960 has ratio 0.75 and a height
     * difference of 120. If no size passes the ratio test, a second pass picks by height alone.
     */
    private Camera.Size getOptimalSize(List<Camera.Size> supportedSizes,
                                       int width, final int height) {
        Camera.Size optimalSize = null;
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) height / width;

        if (supportedSizes == null) return null;

        double minDiff = Double.MAX_VALUE;
        int targetHeight = height;

        // Try to find an size match aspect ratio and size
        for (Camera.Size size : supportedSizes) {
            android.util.Log.d("MediaManager", "width:" + size.width + ",height:" + size.height);
            double ratio = (double) size.height / size.width;

            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;

            // The comparison uses <=, so on equal height difference a later size in the list
            // replaces an earlier one.
            if (Math.abs(size.height - targetHeight) <= minDiff && Math.abs(size.width - width) <= Double.MAX_VALUE) {
                optimalSize = size;

                minDiff = Math.abs(size.height - targetHeight);
                width = Math.abs(size.width - width);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {

            // Resets the best difference so the ratio-free pass starts fresh.
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : supportedSizes) {
                if (Math.abs(size.height - targetHeight) <= minDiff && Math.abs(size.width - width) <= Double.MAX_VALUE) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                    width = Math.abs(size.width - width);
                }
            }
        }
        return optimalSize;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d("taggggggggggg", "surfaceCreated");
        // The camera is opened only once a drawing surface exists, since setPreviewDisplay needs a
        // valid holder.
        startPreview();

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d("taggggggggggg", "surfaceCreated");

        try {
            if (optimalPreviewSize != null) {
                // Width and height are swapped because the preview is rotated 90 degrees for
                // portrait; a 1280x960 preview sizes the layout to 960:1280.
                ratioRelativeLayout.setRatio(RatioDatumMode.DATUM_WIDTH, optimalPreviewSize.height, optimalPreviewSize.width);
                float sx = view.getX();
                float sy = view.getY();
                float pw = ratioRelativeLayout.getWidth();
                float ph = ratioRelativeLayout.getHeight();
                // Stores the scan view's position and size as fractions of the parent. For
                // example, x=108 in a 1080-wide parent gives pX=0.1, and onPreviewFrame applies
                // the same fractions to the rotated frame.
                pX = sx / pw;
                pY = sy / ph;
                pWidth = view.getWidth() * 1.0f / pw;
                pHeight = view.getHeight() * 1.0f / ph;
            }
        } catch (RuntimeException ex) {
            showText("您的手机暂不支持录像");
            finish();
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d("taggggggggggg", "surfaceChanged");
        // Frees the camera whenever the surface goes away, so it is reopened in the next
        // surfaceCreated.
        releaseCamera();
    }

    /**
     * 图像识别相关区域=======================================================================================================
     **/
    TensorFlowImageClassifier classifier;

    /**
     * Volatile because it is written on a pool thread and read on both the camera and main
     * threads.
     */
    volatile boolean recogSucceed;//是否已识别成功

    /**
     * Set while a classification task is running, so only one task uses the classifier at a time.
     */
    final AtomicBoolean recognizing = new AtomicBoolean(false);

    RatioRelativeLayout ratioRelativeLayout;

    View view;//扫描区域

    TextView tipTV;// 提示信息

    LottieAnimationView lottieAnimationView;

    ImageView coverIV;
    /**
     * Fractions from 0 to 1 of the parent layout; they stay 0 until surfaceChanged has run.
     */
    float pX;
    float pY;
    float pWidth;
    float pHeight;


    @Override
    public void onPreviewFrame(final byte[] bytes, Camera camera) {

        // Frames for which ViewUtils.isFastClickWithin(300L) returns true are dropped before any
        // conversion work.
        if (ViewUtils.isFastClickWithin(300L)) {
            return;
        }
        if (recogSucceed) {
            return;
        }
        try {
            Camera.Size previewSize = camera.getParameters().getPreviewSize();

            // Preview frames arrive as NV21 and are encoded to JPEG at quality 80 so that
            // BitmapFactory can decode them.
            YuvImage yuvImage = new YuvImage(bytes, ImageFormat.NV21, previewSize.width, previewSize.height, null);
            if (yuvImage != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                yuvImage.compressToJpeg(new Rect(0, 0, previewSize.width, previewSize.height), 80, baos);

                byte[] rawImage = baos.toByteArray();
                // Rotates 90 degrees about the centre to match the portrait display; a 1280x960
                // frame becomes 960x1280, which is the frame the scan-area fractions were measured
                // against.
                final Bitmap bitmap = ImageUtils.rotate(BitmapFactory.decodeByteArray(rawImage, 0, baos.size()), 90, 0.5f, 0.5f, true);
                Log.d("taggggggggggg", "biimap size: " + bitmap.getWidth() + "-" + bitmap.getHeight());

                // Crops to the scan area; with a 960-wide bitmap and pX=0.1, the crop starts at
                // x=96.
                Bitmap bitmap2 = ImageUtils.clip(bitmap, (int) (pX * bitmap.getWidth()), (int) (pY * bitmap.getHeight()), (int) (pWidth * bitmap.getWidth()), (int) (pHeight * bitmap.getHeight()), false);
                // Stretched to a square of the model's input size whatever the crop's aspect ratio
                // is.
                final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap2, cvModel.inputSize, cvModel.inputSize, true);

                // Lets the pool thread post UI work back to the main thread.
                final Handler handler = new Handler(Looper.getMainLooper());
                ThreadUtils.getCachedPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Only one task classifies at a time; a frame arriving meanwhile is dropped.
                        if (!recognizing.compareAndSet(false, true)) {
                            return;
                        }
                        try {
                            // Checked again because another task may have succeeded while this one
                            // was waiting in the pool.
                            if (recogSucceed) {
                                return;
                            }
                            final List<Recognition> resultList = classifier.recognizeImage(scaledBitmap);
                            for (Recognition result : resultList) {
                                // checkResult writes a JPEG and encodes Base64 on this pool
                                // thread, not on the UI thread.
                                final RecogResultEvent event = checkResult(result, scaledBitmap);
                                if (event != null) {
                                    // Set before posting, so the camera thread stops converting
                                    // frames while the animation is pending.
                                    recogSucceed = true;
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            lottieAnimationView.setAnimation("right.json");
                                            lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                                                @Override
                                                public void onAnimationStart(Animator animation) {
                                                    lottieAnimationView.setVisibility(View.VISIBLE);
                                                    coverIV.setVisibility(View.VISIBLE);

                                                    // The cover shows the full rotated frame, not the
                                                    // cropped square that was classified.
                                                    coverIV.setImageBitmap(bitmap);
                                                    tipTV.setText("识别成功");
                                                    releaseCamera();
                                                }

                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    // The result event is posted 300 ms later through
                                                    // the main handler, after finish has been called.
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            sendEvent("ttlx::recogResult", event);
                                                        }
                                                    }, 300L);
                                                    finish();

                                                }

                                                @Override
                                                public void onAnimationCancel(Animator animation) {
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animator animation) {
                                                }
                                            });
                                            lottieAnimationView.playAnimation();

                                        }
                                    });

                                    // Only the first qualifying recognition, in the order the
                                    // classifier returns them, produces an event.
                                    break;
                                }
                            }
                        } finally {
                            // Cleared in finally so that an exception or an early return never
                            // leaves classification blocked.
                            recognizing.set(false);
                        }
                    }
                });


                baos.close();
            }

        } catch (Exception e) {
            // A failing frame is logged and dropped; the next frame tries again.
            Log.e("SysArRecognizeActivity", "Error:" + e.getMessage());
        }

    }

    /**
     * Returns an event only when the recognition's title is a selection item's text and its
     * confidence is at least that label's threshold. For example, with a threshold of 0.8, a
     * confidence of 0.85 yields an event and 0.79 yields null. The image is saved under recogId,
     * so repeated runs overwrite the same file.
     */
    final RecogResultEvent checkResult(Recognition result, Bitmap bitmap) {
        SelectionItem item;
        if ((item = selectionItemMap.get(result.getTitle())) != null && result.getConfidence() >= confidenceMap.get(result.getTitle())) {
            RecogResultEvent event = new RecogResultEvent();
            event.recogId = recogId;
            event.selectionItem = item;
            String dstFilePath = getDownloadPath(recogId, "jpg");
            ImageUtils.save(bitmap, dstFilePath, Bitmap.CompressFormat.JPEG);
            event.recogImgPath = "file://" + dstFilePath;
            event.recogBitmapBase64Str = encodeBitmap(bitmap);
            return event;
        }
        return null;
    }

    /**
     * Encodes the bitmap as a quality-100 JPEG in Base64; Base64.DEFAULT inserts line breaks, and
     * any failure leaves the result as an empty string.
     */
    private String encodeBitmap(Bitmap bitmap) {
        String bitmapBase64Str = "";
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            byte[] bitmapBytes = out.toByteArray();
            bitmapBase64Str = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
        } catch (Exception e) {

        }
        return bitmapBase64Str;
    }

    /**
     * Builds the path under the app cache directory and creates the directory if it is missing.
     */
    private String getDownloadPath(String fileName, String extension) {
        String downloadDir = GlobalSettings.getCacheDir() + "vapp/scanner/";
        FileUtils.createOrExistsDir(downloadDir);
        return downloadDir + fileName + "." + extension;
    }

    /**
     * Wraps the response with its event name and posts it through the shared event bus.
     */
    final void sendEvent(String eventName, BaseVappResponse response) {
        EventBusManager.getInstance().post(new BaseVAPPEvent(eventName, response));
    }

}
