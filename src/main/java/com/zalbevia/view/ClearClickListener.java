/*
 * Empties the dialog's input field when the clear icon is tapped.
 */
package com.zalbevia.view;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

    final ConfirmTextDialog owner;

    ClearClickListener(ConfirmTextDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The text change also reaches ConfirmTextWatcher, which then hides this clear icon and
        // recolors the confirm button.
        owner.editText.setText("");
    }
}
