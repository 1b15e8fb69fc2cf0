/*
 * Response for a recognition result: an image path or Base64 bitmap string, the chosen selection
 * item, and a recogId that links it to its request. The constructors that take arguments pass
 * signature, code and message unchanged to BaseVappResponse and set recogId.
 */
package com.zalbevia.teacher.VAPPSdk.vo.response;

import com.zalbevia.teacher.VAPPSdk.classifier.SelectionItem;

public class RecogResultEvent extends BaseVappResponse {

    public String recogImgPath;

    public String recogBitmapBase64Str;

    public SelectionItem selectionItem;

    public String recogId;

    public RecogResultEvent() {
    }

    public RecogResultEvent(String signature, String _recogId) {
        super(signature);
        recogId = _recogId;
    }

    public RecogResultEvent(String _recogId) {
        super();
        recogId = _recogId;
    }

    public RecogResultEvent(String signature, int code, String message, String _recogId) {
        super(signature, code, message);
        recogId = _recogId;
    }
}
