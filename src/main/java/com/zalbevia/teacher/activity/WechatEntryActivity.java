/*
 * Receives WeChat SDK callbacks after a share. onCreate builds the API with the app id and hands
 * it the launching intent, which leads to onReq or onResp; both finish the activity afterwards.
 * The share info being reported arrives by sticky event. onResp posts a ShareInfoStateEvent with
 * state 0 on success, or -1 with a failure message otherwise.
 */
package com.zalbevia.teacher.activity;

import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.response.ShareInfoResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微信分享回调
 */
public class WechatEntryActivity extends BaseActivity implements
        IWXAPIEventHandler {

    private IWXAPI wxApi;

    // 已分享的信息
    private ShareInfoResponse shareInfo;

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(EventMessages.ShareInfoEvent event) {
        // Events without share info are left sticky and are not consumed.
        if (event.shareInfo != null) {
            shareInfo = event.shareInfo;
            // 收到分享消息之后，remove Share事件
            EventBusManager.getInstance().getEventBus().removeStickyEvent(event);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_entity);

        wxApi = WXAPIFactory.createWXAPI(this, GlobalSettings.getWechatAppId(this), false);
        // handleIntent dispatches the intent's request or response to this handler's onReq or
        // onResp.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests are only echoed as text; finish runs even when req is null.
        if (req != null)
            showText("" + req);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                showText("分享成功");
                // shareInfo is whatever the sticky event supplied, or null if none arrived, and it
                // is posted as is.
                EventBusManager.getInstance().post(new EventMessages.ShareInfoStateEvent(shareInfo, 0, null));
            } else {
                EventBusManager.getInstance().post(new EventMessages.ShareInfoStateEvent(shareInfo, -1, "分享失败"));
                Log.d("WXEntryActivity", "" + resp);
                // The SDK's error string is preferred, with the numeric code as a fallback.
                if (resp.errStr != null)
                    showText("分享失败," + resp.errStr);
                else
                    showText("分享失败:" + resp.errCode);

            }
        } else {
            showText("分享失败");
        }

        finish();
    }
}
