// Stand-in for RongCloud IMKit's CameraInputProvider (not served by any registry): the camera entry of the extension panel.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public class CameraInputProvider extends InputProvider.ExtendProvider {
    public CameraInputProvider(RongContext context) {
        super(context);
    }
}
