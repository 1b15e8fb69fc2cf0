/*
 * Loads a label list and a frozen TensorFlow graph once in create, then classifies bitmaps in
 * recognizeImage with one session run per call; close frees the session and graph. create fills
 * the settings, reads the labels line by line, imports the GraphDef and opens a Session, and it
 * frees whatever it built if a read fails. recognizeImage scales and normalises the pixels into a
 * 1×size×size×3 float tensor, fetches the output vector and pairs each value with the label at the
 * same index.
 */
package com.zalbevia.teacher.VAPPSdk.classifier;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import org.tensorflow.Graph;
import org.tensorflow.Result;
import org.tensorflow.Session;
import org.tensorflow.ndarray.Shape;
import org.tensorflow.ndarray.buffer.DataBuffers;
import org.tensorflow.proto.GraphDef;
import org.tensorflow.types.TFloat32;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Classifies a camera frame with a frozen TensorFlow graph: the frame is scaled to inputSize,
 * each pixel's red, green and blue normalised as (value - imageMean) / imageStd, fed to inputName,
 * and outputName gives one confidence a label, in the order of the label file's lines.
 */
public class TensorFlowImageClassifier implements Classifier {

    /** Model and label paths in the assets start with this; other paths are files. */
    private static final String ASSET_PREFIX = "file:///android_asset/";

    String modelPath;
    String labelPath;
    int inputSize;
    int imageMean;
    float imageStd;
    String inputName;
    String outputName;

    /**
     * Label i names output i; lines are kept in file order, and blank lines become empty labels.
     */
    List<String> labels = new ArrayList<>();
    /**
     * Both stay null until create reaches them, so close checks each one and can run after a
     * partial create.
     */
    Graph graph;
    Session session;

    public static Classifier create(AssetManager assetManager, String modelFilename, String labelFilename, int inputSize,
                                    int imageMean, float imageStd, String inputName, String outputName) {
        TensorFlowImageClassifier classifier = new TensorFlowImageClassifier();
        classifier.modelPath = modelFilename;
        classifier.labelPath = labelFilename;
        classifier.inputSize = inputSize;
        classifier.imageMean = imageMean;
        classifier.imageStd = imageStd;
        classifier.inputName = inputName;
        classifier.outputName = outputName;
        try {
            // Labels are read first, so a missing label file fails before any graph is allocated.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(open(assetManager, labelFilename), "UTF-8"))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    classifier.labels.add(line);
                }
            }
            classifier.graph = new Graph();
            try (InputStream model = open(assetManager, modelFilename)) {
                // The whole model is read into memory, because the GraphDef is parsed from a byte
                // array.
                classifier.graph.importGraphDef(GraphDef.parseFrom(readAll(model)));
            }
            classifier.session = new Session(classifier.graph);
        } catch (IOException e) {
            // Frees whichever of the graph and session already exists, then rethrows the error
            // unchecked, so the caller gets no classifier at all.
            classifier.close();
            throw new RuntimeException("Problem reading model or labels: " + modelFilename + ", " + labelFilename, e);
        }
        return classifier;
    }

    /** One recognition a label, the most confident first. */
    @Override
    public List<Recognition> recognizeImage(Bitmap bitmap) {
        // Scaling with filtering happens when either side differs, and the aspect ratio is not
        // kept: a 640×480 frame with inputSize 224 becomes 224×224.
        if (bitmap.getWidth() != inputSize || bitmap.getHeight() != inputSize) {
            bitmap = Bitmap.createScaledBitmap(bitmap, inputSize, inputSize, true);
        }
        int[] pixels = new int[inputSize * inputSize];
        // A stride of inputSize reads the pixels row by row as packed ARGB ints, one int per
        // pixel.
        bitmap.getPixels(pixels, 0, inputSize, 0, 0, inputSize, inputSize);
        // Three floats per pixel, interleaved red, green, blue, which is the layout of the [1,
        // size, size, 3] shape built below.
        float[] values = new float[inputSize * inputSize * 3];
        for (int i = 0; i < pixels.length; i++) {
            // Bits 16–23 hold red, 8–15 green and 0–7 blue, and alpha is dropped. With imageMean
            // 128 and imageStd 128, a red of 255 gives (255 - 128) / 128 ≈ 0.99 and a red of 0
            // gives -1.0.
            values[i * 3] = (((pixels[i] >> 16) & 0xFF) - imageMean) / imageStd;
            values[i * 3 + 1] = (((pixels[i] >> 8) & 0xFF) - imageMean) / imageStd;
            values[i * 3 + 2] = ((pixels[i] & 0xFF) - imageMean) / imageStd;
        }
        float[] outputs;
        // The input and result tensors are both closed at the end of this block, which is why the
        // output is copied into a Java array inside it.
        try (TFloat32 input = TFloat32.tensorOf(Shape.of(1, inputSize, inputSize, 3), DataBuffers.of(values));
             Result result = session.runner().feed(inputName, input).fetch(outputName).run()) {
            TFloat32 output = (TFloat32) result.get(0);
            // The array length follows the output tensor's element count, not the label count.
            outputs = new float[(int) output.size()];
            output.copyTo(DataBuffers.of(outputs, false, false));
        }
        List<Recognition> recognitions = new ArrayList<>();
        for (int i = 0; i < outputs.length; i++) {
            // Outputs past the end of the label list get the title "unknown", and labels past the
            // outputs are ignored.
            recognitions.add(new Recognition(i < labels.size() ? labels.get(i) : "unknown", outputs[i]));
        }
        // The arguments are swapped to sort by descending confidence, e.g. 0.9, 0.3, 0.1.
        Collections.sort(recognitions, new Comparator<Recognition>() {
            @Override
            public int compare(Recognition a, Recognition b) {
                return Float.compare(b.getConfidence(), a.getConfidence());
            }
        });
        return recognitions;
    }

    /**
     * No statistics are kept, so the flag has no effect.
     */
    @Override
    public void enableStatLogging(boolean debug) {
    }

    @Override
    public String getStatString() {
        // No statistics exist to report.
        return "";
    }

    @Override
    public void close() {
        if (session != null) {
            session.close();
        }
        if (graph != null) {
            graph.close();
        }
    }

    private static InputStream open(AssetManager assetManager, String path) throws IOException {
        if (path.startsWith(ASSET_PREFIX)) {
            return assetManager.open(path.substring(ASSET_PREFIX.length()));
        }
        return new FileInputStream(path);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        // Copies only the n bytes filled on each read, and it stops when read returns 0 or -1.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
