/*
 * Drives a scan from a homework's React page through to the result that goes back to that page. A
 * tiny TensorFlow graph and its label file are served from the stub data folder. The page calls
 * the scanner module through the React instance, and the scan screen that opens gets camera frames
 * fed by hand through the shadow camera. A grey frame must produce no result, and a red frame must
 * select item A and close the screen. The YuvImage shadow supplies the NV21-to-JPEG step that the
 * frames pass through.
 */
package com.zalbevia.teacher.VAPPSdk.classifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.content.Intent;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactContext;
import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.GlobalNavigationActivity;
import com.zalbevia.util.StorageUtils;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.tensorflow.Graph;
import org.tensorflow.op.Ops;
import org.tensorflow.op.core.Placeholder;
import org.tensorflow.types.TFloat32;

@Config(shadows = ArRecognizeActivityTest.ShadowJpegYuvImage.class)
public class ArRecognizeActivityTest extends AppTestCase {

    /** The camera's frame to JPEG step, which Robolectric's graphics leave out: NV21 to pixels, then Bitmap.compress. */
    @Implements(YuvImage.class)
    public static class ShadowJpegYuvImage {
        /**
         * This is the YuvImage being compressed, and its data, width and height are read from it.
         */
        @RealObject
        YuvImage yuv;

        @Implementation
        protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
            byte[] data = yuv.getYuvData();
            int width = yuv.getWidth(), height = yuv.getHeight();
            int[] pixels = new int[rect.width() * rect.height()];
            for (int y = 0; y < rect.height(); y++) {
                for (int x = 0; x < rect.width(); x++) {
                    int px = rect.left + x, py = rect.top + y;
                    // The byte is masked with & 0xFF because Java bytes are signed, and values
                    // over 127 would otherwise turn negative.
                    int luma = data[py * width + px] & 0xFF;
                    int uv = width * height + (py / 2) * width + (px / 2) * 2;
                    int v = (data[uv] & 0xFF) - 128, u = (data[uv + 1] & 0xFF) - 128;
                    int r = clamp(luma + 1.402f * v), g = clamp(luma - 0.344f * u - 0.714f * v), b = clamp(luma + 1.772f * u);
                    // Alpha is forced to 0xFF, and each channel already lies in 0 to 255 after
                    // clamp.
                    pixels[y * rect.width() + x] = 0xFF000000 | (r << 16) | (g << 8) | b;
                }
            }
            return Bitmap.createBitmap(pixels, rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }

        /**
         * Rounds first, then clamps, so for example 255.4 becomes 255 and −3.2 becomes 0.
         */
        private static int clamp(float value) {
            return Math.max(0, Math.min(255, Math.round(value)));
        }
    }

    /**
     * A reading page calls the scanner as its script would; the scan screen classifies camera frames
     * with the downloaded model: a grey card (0.5 a label) stays under the 0.9 thresholds, a red one
     * passes "red card" and its item goes back to the page.
     */
    @Test
    public void scannerRecogOpensScanAndPicksTheItemOverItsThreshold() throws Exception {
        login();
        // The model and label addresses are built on the stub server's base address.
        String base = StorageUtils.getString(app, "com_tiantian_teacher_setting", "BASE_URL");
        serve("cv/cards.pb", cardModel());
        serve("cv/cards.txt", "red card\nblue card\n".getBytes("UTF-8"));
        answer("teacher/class/hw/info", "{\"classHomework\":{\"id\":21,\"classId\":5,\"type\":20,\"title\":\"Colours\"}}");
        Robolectric.buildActivity(GlobalNavigationActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ttlx_teacher://classHw?classHwId=21"))).setup();
        await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        next();
        ReactInstanceManager rn = ((ReactApplication) app).getReactNativeHost().getReactInstanceManager();
        List<String> events = new ArrayList<>();
        // Records the first two arguments of every call the native side makes into JavaScript, so
        // the events hold the event names and their payloads.
        rn.getCurrentReactContext().addJSListener(new ReactContext.JSListener() {
            @Override
            public void onCall(String module, String method, Object[] args) {
                events.add(args[0] + " " + args[1]);
            }
        });

        List<Object> answered = new ArrayList<>();
        rn.callMethod("ttlx_global_scanner", "recog", "{\"title\":\"找出红色卡片\",\"cvModel\":{\"tfModelUrl\":\"" + base + "cv/cards.pb\","
                + "\"tfLabelUrl\":\"" + base + "cv/cards.txt\",\"inputSize\":8,\"imageMean\":128,\"imageStd\":128,"
                + "\"inputName\":\"input\",\"outputName\":\"output\",\"labelDataList\":[{\"label\":\"red card\",\"recogRatio\":0.9},"
                + "{\"label\":\"blue card\",\"recogRatio\":0.9}]},\"selectionItemList\":[{\"id\":\"A\",\"text\":\"red card\"},"
                + "{\"id\":\"B\",\"text\":\"blue card\"}]}", (Callback) args -> answered.add(args[0]));
        // The scanner answers the page's call once, before the scan screen is started.
        assertEquals(1, answered.size());
        await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        ArRecognizeActivity scan = (ArRecognizeActivity) next();
        // the preview surface appears, and the camera opens on it
        SurfaceView surface = (SurfaceView) scan.findViewById(R.id.aar_surfaceview);
        // The fake surface holder does not fire its callbacks by itself, so they are called by
        // hand and the screen opens its camera on the surface.
        for (SurfaceHolder.Callback callback : Shadows.shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
            callback.surfaceChanged(surface.getHolder(), 0, surface.getWidth(), surface.getHeight());
        }
        assertTrue(texts(screen(scan)).contains("找出红色卡片"));
        android.hardware.Camera.Size size = scan.camera.getParameters().getPreviewSize();

        Shadows.shadowOf(scan.camera).invokePreviewCallback(nv21(size.width, size.height, 128, 128, 128));
        await(() -> false);
        assertTrue(events.toString(), events.toString().contains("ttlx::recogStart"));
        // A grey frame must not produce a result, although the scan has already started.
        assertTrue(events.toString(), !events.toString().contains("ttlx::recogResult"));

        Thread.sleep(350); // the screen takes one frame in 300 ms
        Shadows.shadowOf(scan.camera).invokePreviewCallback(nv21(size.width, size.height, 82, 90, 240));
        await(() -> texts(screen(scan)).contains("识别成功"));
        shot(screen(scan), "ar_recognized");
        await(() -> events.toString().contains("ttlx::recogResult"));
        // Item A is picked because its text matches the label red card, the one that passed.
        assertTrue(events.toString(), events.toString().contains("\"selectionItem\":{\"id\":\"A\",\"text\":\"red card\"}"));
        assertTrue(scan.isFinishing());
    }

    /** A frame of one colour as the camera gives it (NV21). */
    private static byte[] nv21(int width, int height, int y, int u, int v) {
        // One NV21 frame takes width × height × 3 / 2 bytes, for example 640 × 480 → 307200 luma
        // bytes plus 153600 chroma bytes. V is written before U, the order the shadow reads them
        // in.
        byte[] frame = new byte[width * height * 3 / 2];
        for (int i = 0; i < width * height; i++) frame[i] = (byte) y;
        for (int i = width * height; i < frame.length; i += 2) {
            frame[i] = (byte) v;
            frame[i + 1] = (byte) u;
        }
        return frame;
    }

    /** A frozen graph: the mean colour of the input, weighted towards red (first label) or blue (second). */
    private static byte[] cardModel() {
        try (Graph graph = new Graph()) {
            Ops tf = Ops.create(graph);
            Placeholder<TFloat32> input = tf.withName("input").placeholder(TFloat32.class);
            // The mean over axes 1 and 2 leaves one average per colour, and the 3×2 matrix turns
            // it into logits 6R − 6B and −6R + 6B. If each colour is taken as (value − 128) / 128,
            // grey gives 0 and 0, which softmax makes 0.5 each. Red (239, 15, 15) gives about 0.87
            // and −0.88, so the logits are about ±10.5 and red card scores nearly 1.0, above 0.9.
            tf.withName("output").nn.softmax(tf.linalg.matMul(tf.math.mean(input, tf.constant(new int[]{1, 2})),
                    tf.constant(new float[][]{{6, -6}, {0, 0}, {-6, 6}})));
            return graph.toGraphDef().toByteArray();
        }
    }

    private void serve(String path, byte[] content) throws Exception {
        // The file is written under the data folder at the requested path with .json appended, and
        // missing parent folders are created first.
        File file = new File(data, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
    }
}
