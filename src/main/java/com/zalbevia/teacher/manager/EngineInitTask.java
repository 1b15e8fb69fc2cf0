/*
 * Creates the Chivox engine on a background thread by extracting the provision resource, building
 * a config JSON with credentials, cloud server and provision path, and storing the resulting
 * engine handle and a new AIRecorder on the manager.
 */
package com.zalbevia.teacher.manager;

import android.util.Log;

import com.chivox.AIEngine;
import com.chivox.AIEngineHelper;
import com.chivox.AIRecorder;
import com.zalbevia.teacher.response.vo.chisheng.Cfg;
import com.zalbevia.teacher.response.vo.chisheng.Cloud;
import com.zalbevia.util.StorageUtils;

class EngineInitTask implements Runnable {

    final ChivoxEvalManager manager;

    EngineInitTask(ChivoxEvalManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // The returned provision path goes into the config below.
        String provisionPath = AIEngineHelper.extractResourceOnce(manager.context, "aiengine.provision", false);
        Log.d("EvalChivoxManager", "provisionPath:" + provisionPath);
        Cfg chisheng_config = new Cfg();
        chisheng_config.appKey = "YOUR_CHIVOX_APP_KEY";
        chisheng_config.secretKey = "YOUR_CHIVOX_SECRET_KEY";
        chisheng_config.cloud = new Cloud();
        chisheng_config.cloud.server = "ws://cloud.chivox.com";
        chisheng_config.provision = provisionPath;
        manager.engineHandle = AIEngine.aiengine_new(StorageUtils.toJson(chisheng_config), manager.context);
        // Assigned last, so a non-null recorder in startEvaluation means the handle assignment has
        // already run.
        manager.recorder = new AIRecorder();
    }

}
