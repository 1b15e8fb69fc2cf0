/*
 * Recognition request holding the candidate selection items, the CvModel to use and a title.
 */
package com.zalbevia.teacher.VAPPSdk.vo.request;

import com.zalbevia.teacher.VAPPSdk.classifier.CvModel;
import com.zalbevia.teacher.VAPPSdk.classifier.SelectionItem;

import java.util.List;

public class ArRecogRequest extends BaseVappRequest {
    public List<SelectionItem> selectionItemList;

    public CvModel cvModel;

    public String title;
}
