// Stand-in for bigkoo Android-PickerView's OnTimeSelectListener (not served by any registry), under the listener package it has from 4.0 on (3.x had it inside TimePickerView).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View view);
}
