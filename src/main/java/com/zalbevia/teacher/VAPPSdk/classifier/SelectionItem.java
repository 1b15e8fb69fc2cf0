/*
 * An answer choice; its text is matched against classifier labels.
 */
package com.zalbevia.teacher.VAPPSdk.classifier;

public class SelectionItem {
    public String id;
    public String text;
}
