// Stand-in for jzxiang TimePickerDialog's OnDateSetListener under its shrunk name (not served by any registry).
package com.jzxiang.pickerview.d;

import com.jzxiang.pickerview.b_2;

public interface a_2 {
    void a(b_2 dialog, long millis);
}
