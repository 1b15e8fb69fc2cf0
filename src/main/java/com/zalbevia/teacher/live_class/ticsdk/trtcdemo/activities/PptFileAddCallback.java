/*
 * Reacts to a PPT chosen in PptSelectDialog. If a loaded board file has the same download URL, it
 * switches to that file; otherwise it adds the URL as a new H5 PPT file, so the same deck is not
 * loaded twice.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import com.tencent.teduboard.TEduBoardController;
import com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog.PptSelectDialog;
import com.zalbevia.util.StorageUtils;

import java.util.List;

class PptFileAddCallback implements PptSelectDialog.PptSelectListener {

    final BoardAddMenuListener owner;

    PptFileAddCallback(BoardAddMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPptSelected(String pptUrl) {

        final List<TEduBoardController.TEduBoardFileInfo> fileInfoList = owner.activity.boardController.getFileInfoList();
        if (!StorageUtils.isListEmpty(fileInfoList)) {
            for (final TEduBoardController.TEduBoardFileInfo boardFileInfo : fileInfoList) {
                // The first file whose downloadUrl equals the selection wins, and the method
                // returns without adding anything.
                if (pptUrl.equals(boardFileInfo.downloadUrl)) {
                    owner.activity.boardController.switchFile(boardFileInfo.fileId);
                    return;
                }
            }
        }
        owner.activity.boardController.addH5PPTFile(pptUrl);
    }
}
