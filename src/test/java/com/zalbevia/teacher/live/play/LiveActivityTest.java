/*
 * Three tests on the live list screen, all fed the same ROOMS page: how rooms are laid out in
 * rows, how 我的直播 leads an uncertified teacher into certification, and how tapping another
 * teacher's room opens its player. Each test stubs only the paths it reaches. Each waits for a
 * started activity or for shown text before reading the next screen.
 */
package com.zalbevia.teacher.live.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import backend.SchoolServer;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.live.ProtocolActivity;
import com.zalbevia.teacher.response.TeacherInfoResponse;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.util.StorageUtils;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

public class LiveActivityTest extends AppTestCase {

    /**
     * Three rooms: two of Ms Li with status 1, and one of Mr Wu with status 3 and a
     * recordVideoLength of 90.
     */
    private static final String ROOMS = "{\"totalCount\":3,\"liverooms\":["
            + "{\"id\":1,\"title\":\"Phonics\",\"status\":1,\"teacher\":{\"id\":3,\"name\":\"Ms Li\"}},"
            + "{\"id\":2,\"title\":\"Grammar\",\"status\":3,\"recordVideoLength\":90,\"teacher\":{\"id\":4,\"name\":\"Mr Wu\"}},"
            + "{\"id\":3,\"title\":\"Reading\",\"status\":1,\"teacher\":{\"id\":3,\"name\":\"Ms Li\"}}]}";

    @Test
    public void loadsRoomsFromServerAndShowsThem() throws Exception {
        login();
        answer("teacher/liveroom/more/list", ROOMS);
        LiveActivity activity = start(LiveActivity.class, new Intent(app, LiveActivity.class));
        // adapter.getCount counts rows, so waiting for it to rise above zero means the reply has
        // been parsed.
        await(() -> activity.adapter.getCount() > 0);

        SchoolServer.Request request = request("teacher/liveroom/more/list");
        assertEquals("1", String.valueOf(request.params.get("pageNumber")));
        // getLiveRoomCount counts rooms and gives 3, while each row holds up to two rooms, as the
        // two getView calls show.
        assertEquals(3, activity.adapter.getLiveRoomCount());
        // Building rows through getView with no convert view checks the adapter's binding without
        // relying on the ListView's layout.
        View firstRow = activity.adapter.getView(0, null, activity.listView);
        assertEquals("Grammar", ((TextView) firstRow.findViewById(R.id.item_live2)
                .findViewById(R.id.item_live_title)).getText().toString());
        View lastRow = activity.adapter.getView(1, null, activity.listView);
        assertEquals("Reading", ((TextView) lastRow.findViewById(R.id.item_live1)
                .findViewById(R.id.item_live_title)).getText().toString());
        // Reading fills the first slot of the second row; with three rooms, that row's second slot
        // has nothing to show and is kept invisible.
        assertEquals(View.INVISIBLE, lastRow.findViewById(R.id.item_live2).getVisibility());
        // The hint view is gone once rooms are shown.
        assertEquals(View.GONE, activity.dataHintView.getVisibility());
    }

    /** A teacher not yet certified taps 我的直播: cert/check refuses (100214), the agreement opens, and 下一步 starts cert/init. */
    @Test
    public void myLiveOfANewTeacherLeadsToCertification() throws Exception {
        login();
        answer("teacher/liveroom/more/list", ROOMS);
        // The .400 key gives cert/check an error reply carrying code 100214 and a message.
        answer("teacher/cert/check.400", "{\"code\":100214,\"message\":\"请先完成实名认证\"}");
        answer("teacher/cert/agreement", "{\"url\":\"http://127.0.0.1:1/agreement.html\"}");
        answer("teacher/cert/init", "{\"bizNo\":\"biz-1\",\"url\":\"http://127.0.0.1:1/zhima\"}");
        LiveActivity live = start(LiveActivity.class, new Intent(app, LiveActivity.class));

        tap(screen(live), "我的直播");
        request("teacher/cert/check");
        await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Activity protocol = next();
        assertTrue(protocol instanceof ProtocolActivity);
        request("teacher/cert/agreement");
        await(() -> find(screen(protocol), "我已阅读并同意认证协议") != null);

        // 下一步 does nothing until the agreement is ticked
        tap(screen(protocol), "下一步");
        // A condition that never holds makes await run its whole wait, which gives a wrongly sent
        // cert/init time to show up before the null check.
        await(() -> false);
        assertEquals(null, server.first("teacher/cert/init"));
        tap(screen(protocol), "我已阅读并同意认证协议");
        shot(screen(protocol), "live_certification");
        tap(screen(protocol), "下一步");
        assertEquals("ttlx_teacher://zhima", String.valueOf(request("teacher/cert/init").params.get("scheme")));
    }

    /** A room of another teacher opens its player from liveroom/detail, which signs in to the room's chat. */
    @Test
    public void roomInTheListOpensItsPlayer() throws Exception {
        login();
        // Stores teacher 7, so the rooms of teachers 3 and 4 belong to someone else.
        TeacherManager.getInstance(app).setTeacherInfo(StorageUtils.fromJson("{\"teacher\":{\"id\":7,\"name\":\"王老师\"}}", TeacherInfoResponse.class));
        // Gives the app an active, connected Wi-Fi network before the room is opened.
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        answer("teacher/liveroom/more/list", ROOMS);
        answer("teacher/liveroom/detail", "{\"liveroom\":{\"id\":1,\"title\":\"Phonics\",\"status\":1,\"chatroomId\":\"room-1\","
                + "\"liveFlvUrl\":\"http://127.0.0.1:1/live/1.flv\",\"teacher\":{\"id\":3,\"name\":\"Ms Li\"}}}");
        answer("teacher/chatroom/login/info", "{\"identifier\":\"t7\",\"userSig\":\"sig-7\"}");
        LiveActivity live = start(LiveActivity.class, new Intent(app, LiveActivity.class));
        await(() -> find(screen(live), "Phonics") != null);

        // The cover image is found through the title's parent, which is the view holding that
        // room's slot.
        tap(((View) find(screen(live), "Phonics").getParent()).findViewById(R.id.item_live_cover));
        assertEquals("1", String.valueOf(request("teacher/liveroom/detail").params.get("id")));
        await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Activity player = next();
        assertTrue(player instanceof LivePlayerActivity);
        request("teacher/chatroom/login/info");
        // As above, a wait that never succeeds gives the player time to finish the chat sign-in
        // before its views are read.
        await(() -> false);
        assertNotNull(find(screen(player), "Ms Li"));
        assertNotNull(find(screen(player), "发言"));
        shot(screen(player), "live_player");
    }
}
