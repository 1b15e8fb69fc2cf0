/*
 * Settings screen with four on/off switches, a password change row and a cache clearing row.
 * loadSwitchStates sets each switch's selected state from a stored boolean. Clicks go to listener
 * classes that receive this activity. The cache label is filled from
 * GlobalSettings.getDownloadDirHash.
 */
package com.zalbevia.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.util.StorageUtils;

public class SettingActivity extends BaseActivity {


    ImageView wifiLiveSwitch;

    ImageView videoCutSwitch;

    ImageView ipProxySwitch;
    ImageView httpsSwitch;

    private View modifyPswView;

    private RelativeLayout clearCacheLayout;
    TextView cacheSizeText;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        addBackBtn();//添加返回键
        setTitle("设置");//设置标题
        wifiLiveSwitch = (ImageView) findViewById(R.id.setting_4g_switchBtn);
        videoCutSwitch = (ImageView) findViewById(R.id.setting_cutVideo_handWare);
        ipProxySwitch = (ImageView) findViewById(R.id.setting_ip_proxy);
        modifyPswView = findViewById(R.id.modifypsw_rl);
        clearCacheLayout = (RelativeLayout) findViewById(R.id.clear_cache_rl);
        cacheSizeText = (TextView) findViewById(R.id.cache_size_tv);
        httpsSwitch = (ImageView) findViewById(R.id.setting_https);
        //添加点击响应
        wifiLiveSwitch.setOnClickListener(new WifiLiveClickListener(this));
        videoCutSwitch.setOnClickListener(new HardwareCutClickListener(this));
        ipProxySwitch.setOnClickListener(new IpProxyClickListener(this));
        httpsSwitch.setOnClickListener(new HttpsToggleClickListener(this));
        // The password row is wired to SendSmsCodeClickListener.
        modifyPswView.setOnClickListener(new SendSmsCodeClickListener(this));
        //读取设置信息
        loadSwitchStates();
        //显示缓存大小
        cacheSizeText.setText(GlobalSettings.getDownloadDirHash());
        //增加点击事件
        clearCacheLayout.setOnClickListener(new ClearCacheClickListener(this));
    }

    /**
     * All four flags come from one preference group and default to false when never stored. The
     * selected state is what each switch image shows, and each switch reads its own key; for
     * example, the video cut switch reads CONFIG_VIDEOCUT_HANDWARE.
     */
    final void loadSwitchStates() {
        boolean isWifiLive = StorageUtils.getBoolean(this, "com_tiantian_teacher_setting", "SETTING_WIFI_LIVE", false);
        wifiLiveSwitch.setSelected(isWifiLive);
        boolean isUseHwCodec = StorageUtils.getBoolean(this, "com_tiantian_teacher_setting", "CONFIG_VIDEOCUT_HANDWARE", false);
        videoCutSwitch.setSelected(isUseHwCodec);
        boolean isProxyChecked = StorageUtils.getBoolean(this, "com_tiantian_teacher_setting", "CONFIG_IP_PROXY", false);
        ipProxySwitch.setSelected(isProxyChecked);
        boolean useHttps = StorageUtils.getBoolean(this, "com_tiantian_teacher_setting", "CONFIG_HTTPS", false);
        httpsSwitch.setSelected(useHttps);
    }

}
