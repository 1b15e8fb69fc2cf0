// Stand-in for Tencent's TEduBoard SDK (not served by any registry): a local drawing board (brush, undo, clear, background image) with no sync and no H5/PPT files.
package com.tencent.teduboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TEduBoardController {
    /** Error code of this stand-in for a request it cannot carry out. */
    public static final int ERROR_UNSUPPORTED = -1;
    private static final String DEFAULT_FILE = "#DEFAULT";
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<TEduBoardCallback> callbacks = new CopyOnWriteArrayList<>();
    private final BoardView board;
    private int boards;

    public TEduBoardController(Context context) {
        board = new BoardView(context);
    }

    /** Starts the board; the callbacks hear onTEBInit and, with nothing to sync, onTEBHistroyDataSyncCompleted. */
    public void init(TEduBoardAuthParam authParam, int classId, TEduBoardInitParam initParam) {
        // Only brushColor is read here; authParam, classId and the ratio are ignored, whereas the
        // SDK uses them to sign in, join the class's board and shape it.
        if (initParam != null && initParam.brushColor != null) {
            board.brushColor = initParam.brushColor.toArgb();
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                for (TEduBoardCallback callback : callbacks) {
                    callback.onTEBInit();
                    callback.onTEBHistroyDataSyncCompleted();
                }
            }
        });
    }

    public void addCallback(TEduBoardCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(TEduBoardCallback callback) {
        callbacks.remove(callback);
    }

    public View getBoardRenderView() {
        return board;
    }

    /**
     * A fixed text, not the SDK's version number.
     */
    public String getVersion() {
        return "local stand-in";
    }

    public void setDrawEnable(boolean enable) {
        board.drawEnable = enable;
    }

    public void setBrushColor(TEduBoardColor color) {
        board.brushColor = color.toArgb();
    }

    /**
     * No onTEBUndoStatusChanged is sent, which the SDK fires as undo becomes possible or not.
     */
    public void undo() {
        if (!board.strokes.isEmpty()) {
            board.strokes.remove(board.strokes.size() - 1);
            board.colors.remove(board.colors.size() - 1);
            board.invalidate();
        }
    }

    /** Clears the strokes; with clearBackground, the background image too. */
    public void clear(boolean clearBackground) {
        board.strokes.clear();
        board.colors.clear();
        if (clearBackground) {
            board.background = null;
        }
        board.invalidate();
    }

    /** Page steps belong to PPT files, which this board does not have. */
    public void prevStep() {
    }

    /** Page steps belong to PPT files, which this board does not have. */
    public void nextStep() {
    }

    /** Shows a local image file behind the strokes; the callbacks hear onTEBSetBackgroundImage, or onTEBError if it cannot be read. */
    public void setBackgroundImage(final String path, int mode) {
        // Only a local file path can be read, decoded on the calling thread; the SDK also takes a
        // URL. The mode argument is ignored: the image is always stretched to fill the whole view.
        final Bitmap bitmap = BitmapFactory.decodeFile(path);
        board.background = bitmap;
        board.invalidate();
        main.post(new Runnable() {
            @Override
            public void run() {
                for (TEduBoardCallback callback : callbacks) {
                    if (bitmap != null) {
                        callback.onTEBSetBackgroundImage(path);
                    } else {
                        callback.onTEBError(ERROR_UNSUPPORTED, "Cannot read image " + path);
                    }
                }
            }
        });
    }

    /** Starts a new empty page (the earlier page is not kept); the callbacks hear onTEBAddBoard. Returns its id. */
    public String addBoard(String url) {
        final String boardId = "board-" + (++boards);
        // Earlier strokes and background are dropped rather than kept on a page the SDK could go
        // back to.
        clear(true);
        main.post(new Runnable() {
            @Override
            public void run() {
                for (TEduBoardCallback callback : callbacks) {
                    callback.onTEBAddBoard(boardId, DEFAULT_FILE);
                }
            }
        });
        return boardId;
    }

    /** The board's one file. */
    public List<TEduBoardFileInfo> getFileInfoList() {
        List<TEduBoardFileInfo> files = new ArrayList<>();
        TEduBoardFileInfo file = new TEduBoardFileInfo();
        file.fileId = DEFAULT_FILE;
        files.add(file);
        return files;
    }

    /**
     * An empty body that sends no onTEBSwitchFile, whereas the SDK shows the given file.
     */
    public void switchFile(String fileId) {
    }

    /** H5 PPT files cannot be shown here: the callbacks hear onTEBError; returns null. */
    public String addH5PPTFile(final String url) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (TEduBoardCallback callback : callbacks) {
                    callback.onTEBError(ERROR_UNSUPPORTED, "H5 PPT files are not supported: " + url);
                }
            }
        });
        return null;
    }

    private static final class BoardView extends View {
        final List<Path> strokes = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boolean drawEnable = true;
        int brushColor = Color.RED;
        Bitmap background;

        BoardView(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!drawEnable) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    Path path = new Path();
                    path.moveTo(event.getX(), event.getY());
                    strokes.add(path);
                    colors.add(brushColor);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!strokes.isEmpty()) {
                        strokes.get(strokes.size() - 1).lineTo(event.getX(), event.getY());
                    }
                    break;
                default:
                    break;
            }
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (background != null) {
                canvas.drawBitmap(background, null, new Rect(0, 0, getWidth(), getHeight()), null);
            }
            for (int n = 0; n < strokes.size(); n++) {
                paint.setColor(colors.get(n));
                canvas.drawPath(strokes.get(n), paint);
            }
        }
    }

    public static class TEduBoardColor {
        public int red, green, blue, alpha;

        /** From 0xRRGGBB, fully opaque. */
        public TEduBoardColor(int rgb) {
            this((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF, 255);
        }

        public TEduBoardColor(int red, int green, int blue, int alpha) {
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.alpha = alpha;
        }

        int toArgb() {
            return Color.argb(alpha, red, green, blue);
        }
    }

    public static class TEduBoardAuthParam {
        public long sdkAppId;
        public String userId, userSig;

        public TEduBoardAuthParam(long sdkAppId, String userId, String userSig) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
        }
    }

    public static class TEduBoardInitParam {
        /** Width:height of the board, e.g. "16:9". */
        public String ratio = "16:9";
        public TEduBoardColor brushColor;
    }

    public static class TEduBoardFileInfo {
        public String fileId;
        /** Where the file was loaded from; the default file has none. */
        public String downloadUrl;
    }

    public interface TEduBoardCallback {
        void onTEBError(int code, String msg);

        void onTEBWarning(int code, String msg);

        void onTEBInit();

        void onTEBHistroyDataSyncCompleted();

        void onTEBSyncData(String data);

        void onTEBImageStatusChanged(String boardId, String url, int status);

        void onTEBAddBoard(String boardId, String fileId);

        void onTEBDeleteBoard(String boardId, String fileId);

        void onTEBGotoBoard(String boardId, String fileId);

        void onTEBAddFile(String fileId);

        void onTEBDeleteFile(String fileId);

        void onTEBSwitchFile(String fileId);

        void onTEBAddH5PPTFile(String fileId);

        void onTEBUndoStatusChanged(boolean canUndo);

        void onTEBRedoStatusChanged(boolean canRedo);

        void onTEBFileUploadProgress(String path, int currentBytes, int totalBytes, int uploadSpeed);

        void onTEBFileUploadStatus(String path, int status, String msg);

        void onTEBSetBackgroundImage(String url);

        void onTEBBackgroundH5StatusChanged(String boardId, String url, int status);
    }
}
