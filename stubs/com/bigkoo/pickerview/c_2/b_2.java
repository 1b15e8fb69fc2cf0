// Stand-in for bigkoo Android-PickerView's OnTimeSelectListener under its shrunk name (not served by any registry).
package com.bigkoo.pickerview.c_2;

import android.view.View;

import java.util.Date;

public interface b_2 {
    void a(Date date, View view);
}
