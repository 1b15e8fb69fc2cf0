package com.zalbevia.teacher.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.zalbevia.teacher.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Router for deep links (ttlx_teacher://PAGE?key=value) and for intents that name the page in the
 * "page" extra. The params come from the link's query and the intent's extras; the page's Open*
 * task runs on the handler. The screen has no view of its own and closes once it is covered.
 */
public class GlobalNavigationActivity extends BaseActivity {

    public static final String EXTRA_PAGE = "page";

    Handler handler;

    Map<String, String> params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading overlay needs a RelativeLayout with id root.
        RelativeLayout root = new RelativeLayout(this);
        root.setId(R.id.root);
        setContentView(root);

        this.handler = new Handler();
        this.params = new HashMap<>();
        String page = readParams(getIntent());
        // While a homework, live or web page is open, a link does not take the user away from it.
        if (page == null || !enableNavigation()) {
            finish();
            return;
        }
        Runnable task = createTask(page);
        if (task == null) {
            showText("暂不支持该页面，请升级客户端");
            finish();
            return;
        }
        this.handler.post(task);
    }

    /**
     * Fills params from the link's query and the string extras, and returns the page: the link's
     * host, else the "page" extra.
     */
    private String readParams(Intent intent) {
        String page = null;
        Uri data = intent.getData();
        if (data != null) {
            page = data.getHost();
            for (String key : data.getQueryParameterNames()) {
                params.put(key, data.getQueryParameter(key));
            }
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value != null) {
                    params.put(key, String.valueOf(value));
                }
            }
        }
        if (page == null) {
            page = params.get(EXTRA_PAGE);
        }
        return page;
    }

    private Runnable createTask(String page) {
        switch (page) {
            case "announcementList":
                return new OpenAnnouncementListTask(this);
            case "announcement":
                return new OpenAnnouncementTask(this);
            case "classInfo":
                return new OpenClassInfoTask(this);
            case "classHwList":
                return new OpenClazzHwListTask(this);
            case "classHw":
                return new OpenClassHwTask(this);
            case "studentHw":
                return new OpenStudentHwTask(this);
            case "eventList":
                return new OpenEventListTask(this);
            case "event":
                return new OpenEventTask(this);
            case "task":
                return new OpenTaskDetailTask(this);
            case "liveList":
                return new OpenLiveTask(this);
            case "watchLive":
                return new WatchLiveTask(this);
            case "classLive":
                return new OpenClassLiveTask(this);
            case "messageList":
                return new OpenMessageListTask(this);
            case "profile":
                return new OpenPersonalProfileTask(this);
            case "myAlbumList":
                return new OpenMyAlbumListTask(this);
            case "myQuestionList":
                return new OpenMyQuestionListTask(this);
            case "web":
                return new OpenWebPageTask(this, params.get("url"), params.get("title"));
            case "vapp":
                return new RequestVAppConfigTask(this);
            default:
                return null;
        }
    }

    /** Loads the announcement, then AnnouncementInfoCallback opens its detail. */
    final void loadEvent(Integer announcementId) {
        showLoading(null, LoadingStyle.STYLE_TRANSPARENT.intValue());
        networkManager.loadAnnouncementInfo(announcementId.intValue(), new AnnouncementInfoCallback(this));
    }

    /** Loads the class homework, then ClassHwInfoCallback opens it. */
    final void loadClassHw(Integer classHwId) {
        showLoading(null, LoadingStyle.STYLE_TRANSPARENT.intValue());
        networkManager.loadClassHwInfo(classHwId.intValue(), new ClassHwInfoCallback(this));
    }

    /** Loads the student homework, then HwInfoCallback opens it. */
    final void loadStudentHw(int studentHwId) {
        showLoading(null, LoadingStyle.STYLE_TRANSPARENT.intValue());
        networkManager.loadStudentHwInfo(studentHwId, new HwInfoCallback(this));
    }

    /** Loads the event, then EventDetailCallback opens the screen for its rule type. */
    final void loadLiveDetail(Integer eventId) {
        showLoading(null, LoadingStyle.STYLE_TRANSPARENT.intValue());
        networkManager.loadEventDetail(eventId.longValue(), new EventDetailCallback(this));
    }

    /**
     * The opened screen covers this one, which then closes, so back leads to the screen below.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (!isFinishing()) {
            finish();
        }
    }
}
