/*
 * Result handler for adding a student. On success it posts a class-change event, shows a text and
 * closes the add screen. On failure it reports the error and leaves the screen open, so the input
 * can be submitted again.
 */
package com.zalbevia.teacher.activity.clazz;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

class StudentAddCallback implements ResponseListener<BaseResponse>{
        final StudentAddActivity activity;
        StudentAddCallback(StudentAddActivity a){
            activity = a;
        }

        @Override
        public void onSuccess(BaseResponse response) {
            EventBusManager.getInstance().post(new EventMessages.ClazzChangeEvent());
            activity.showText("添加成功");
            activity.finish();
        }

        @Override
        public void onFailure(BaseException exception, Throwable throwable) {
            activity.networkManager.handleError(exception,throwable);
        }
    }
