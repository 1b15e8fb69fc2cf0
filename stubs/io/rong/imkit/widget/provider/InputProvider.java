// Stand-in for RongCloud IMKit's InputProvider (not served by any registry): an entry of the chat input's extension panel.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public abstract class InputProvider {
    protected InputProvider(RongContext context) {
    }

    public abstract static class ExtendProvider extends InputProvider {
        protected ExtendProvider(RongContext context) {
            super(context);
        }
    }
}
