/*
 * Click handler that empties the text field wrapped by a MobileEditText by setting its text to an
 * empty string.
 */
package com.zalbevia.view;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {

    final MobileEditText editText;

    ClearTextClickListener(MobileEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.editText.setText("");
    }
}
