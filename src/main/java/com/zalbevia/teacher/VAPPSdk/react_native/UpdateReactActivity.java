/*
 * Checks for a newer JavaScript bundle before opening the React Native screen. On start it asks
 * the server for the latest update log. If the offered version is newer than the one saved in
 * preferences, a dialog lets the user download it or skip. Downloading replaces the bundle
 * directory with the unpacked archive and records the bundle's path and version. Every outcome,
 * including errors and a skipped update, ends in gotoRNPage, which forwards the original open
 * parameters to ReactPageActivity and closes this screen.
 */
package com.zalbevia.teacher.VAPPSdk.react_native;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.zalbevia.network.BaseException;
import com.zalbevia.network.DownloadListener;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.VAPPSdk.vo.VAppParams;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.response.RNUpdateLogResponse;
import com.zalbevia.util.DialogUtils;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.ToastUtil;

import org.apache.commons.lang.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class UpdateReactActivity extends BaseActivity {
    public static final String INTENT_OPEN_PARAMS = "INTENT_OPEN_PARAMS";

    public static void Start(Context context, VAppParams openParams) {
        if ("prod".equals("prod")) {
            Intent intent = new Intent(context, UpdateReactActivity.class);
            intent.putExtra(INTENT_OPEN_PARAMS, StorageUtils.toJson(openParams));
            context.startActivity(intent);
        } else {
            ReactPageActivity.Start(context, openParams);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_react);

        // The overlay stays up until the check returns. Every branch hides it except the no-update
        // branch, which leaves straight away.
        showLoading(null, STYLE_TRANSPARENT.intValue());
        networkManager.loadRnUpdateLog("1.0.0", "QuestionBankRN", new ResponseListener<RNUpdateLogResponse>() {
            @Override
            public void onSuccess(final RNUpdateLogResponse response) {
                String currentVersion = StorageUtils.getString(mActivity, "com_tiantian_student_perpetual", "RN_JS_VERSION");
                // An update is offered only when the log has a non-empty version that is newer
                // than the saved one, or when no version is saved (null). For example, saved
                // "1.2.9" against offered "1.2.10" compares 10 with 9, so the update is offered.
                if (response.rnUpdateLog != null && StringUtils.isNotEmpty(response.rnUpdateLog.version) && (currentVersion == null || compareVersions(response.rnUpdateLog.version, currentVersion) > 0)) {
                    hideLoading();
                    DialogUtils.showConfirmDialog(mActivity, response.rnUpdateLog.desc,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    updateJsBundle(response);
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gotoRNPage();
                                }
                            }
                    );
                } else {
                    gotoRNPage();
                }
            }

            @Override
            public void onFailure(BaseException e, Throwable throwable) {
                // A failed check never blocks the user; the page opens with the bundle already in
                // place.
                hideLoading();
                gotoRNPage();
                networkManager.handleError(e, throwable);
            }
        });

    }

    final void gotoRNPage() {
        // The extra is already JSON, so it is passed on as a string without re-serializing.
        // Finishing removes this screen from the back stack.
        String openParams = getIntent().getStringExtra(INTENT_OPEN_PARAMS);
        ReactPageActivity.Start(mActivity, openParams);
        finish();
    }

    /**
     * Compares dot-separated versions piece by piece and returns the sign of the first difference,
     * padding the shorter version with "0". So "1.0" equals "1", and "2.1" beats "2.0.9" at the
     * second piece.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i].trim() : "0";
            String sb = i < pb.length ? pb[i].trim() : "0";
            int c;
            try {
                c = Long.valueOf(sa).compareTo(Long.valueOf(sb));
            } catch (NumberFormatException e) {
                c = sa.compareTo(sb);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }


    final void updateJsBundle(final RNUpdateLogResponse response) {
        showLoading(null, STYLE_TRANSPARENT.intValue());
        // The archive is saved to a path derived from its URL. Progress is ignored, so only the
        // overlay shows while it loads.
        networkManager.downloadFile(response.rnUpdateLog.url, GlobalSettings.getDownloadPath(response.rnUpdateLog.url), true, new DownloadListener() {
            @Override
            public void onSuccess(final File file) {
                ThreadUtils.getCachedPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Back up the current bundle, unpack the new one and drop the backup on success
                            FileUtils.move(GlobalSettings.getJsBundleDir(), GlobalSettings.getJsBundleTempDir());
                            List<File> outputFiles = ZipUtils.unzipFile(file, new File(GlobalSettings.getJsBundleDir()));
                            // The first unpacked entry becomes the bundle path. The version is
                            // saved only after unzipping succeeds, so a failed unpack keeps the
                            // old version and the update is offered again next time.
                            StorageUtils.putString(mActivity, "com_tiantian_student_perpetual", "RN_JS_PATH", outputFiles.get(0).getAbsolutePath());
                            StorageUtils.putString(mActivity, "com_tiantian_student_perpetual", "RN_JS_VERSION", response.rnUpdateLog.version);
                            FileUtils.deleteFilesInDir(GlobalSettings.getJsBundleTempDir());
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Puts the backed-up directory back so the page still has the previous
                            // bundle.
                            FileUtils.move(GlobalSettings.getJsBundleTempDir(), GlobalSettings.getJsBundleDir());
                            ToastUtil.showShort(e.getMessage());
                        }

                        // Runs after both success and failure, returning to the UI thread to hide
                        // the overlay and open the page.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                gotoRNPage();
                            }
                        });
                    }
                });

            }

            @Override
            public void onFailure(BaseException e, Throwable throwable) {
                hideLoading();
                gotoRNPage();
                networkManager.handleError(e, throwable);
            }

            @Override
            public void onProgress(float progress) {
            }
        });
    }
}
