/*
 * Click handler that asks the landscape classroom activity to request a PK, passing the battle id
 * held in the classroom's current interaction status.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

class BattleClickListener implements View.OnClickListener {

    final TICClassMainLandScopeActivity activity;

    BattleClickListener(TICClassMainLandScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestPk(activity.classroom.interactStatus.battleId);
    }
}
