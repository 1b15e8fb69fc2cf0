/*
 * Routes taps on grid items by their integer tag: tags 0 to 2 come from the resource grid and 3
 * and 4 from the service grid, each opening its own screen. A tag outside 0 to 4 does nothing.
 */
package com.zalbevia.teacher.activity.tab;

import android.view.View;

import com.zalbevia.teacher.activity.AboutActivity;
import com.zalbevia.teacher.activity.PersonalProfileActivity;
import com.zalbevia.teacher.activity.event.EventListActivity;
import com.zalbevia.teacher.activity.publishhw.customListen.MyAlbumListActivity;
import com.zalbevia.teacher.activity.questionBank.dispaly.MyQuestionListActivity;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.TeacherInfoResponse;
import com.zalbevia.util.BadgeManager;

class TabMeItemClickListener implements View.OnClickListener {
    final TabMeFragment fragment;

    TabMeItemClickListener(final TabMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch ((Integer) view.getTag()) {
            case 0:
                //自制课本
                TeacherInfoResponse teacherInfo = TeacherManager.getInstance(fragment.activity).getTeacherInfo();
                if (teacherInfo != null) {
                    if (teacherInfo.organization != null) {
                        MyAlbumListActivity.start(fragment.activity);
                    } else {
                        fragment.showText("您还没有加入学校，素材库暂不可用");
                    }
                }
                break;
            case 1:
                //我的活动
                BadgeManager.consumeBadges((byte) 16);
                EventListActivity.start(fragment.activity);
                break;
            case 2:
                //我的题库
                MyQuestionListActivity.start(fragment.activity);
                break;
            case 3:
                PersonalProfileActivity.start(fragment.activity);
                break;
            case 4:
                AboutActivity.start(fragment.activity);
                break;
        }
    }
}
