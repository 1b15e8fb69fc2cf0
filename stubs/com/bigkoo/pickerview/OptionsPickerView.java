// Stand-in for bigkoo Android-PickerView's OptionsPickerView (not served by any registry): its listener under the full name; the view itself is a_2.
package com.bigkoo.pickerview;

import android.view.View;

public final class OptionsPickerView {
    private OptionsPickerView() {
    }

    public interface OnOptionsSelectListener extends a_2.b_2 {
        void onOptionsSelect(int options1, int options2, int options3, View view);

        @Override
        default void a(int options1, int options2, int options3, View view) {
            onOptionsSelect(options1, options2, options3, view);
        }
    }
}
