/*
 * Groups the regular files in Config.PATH_FRAME into Frame objects by the numeric id in their
 * names; each file fills one of a frame's preview, frame or mask names. loadFrames passes the
 * files, as FileUtils.sortByLastModified orders them, to addFile. addFile parses each name with
 * FrameFileInfo and either fills a slot of the Frame with that id or creates a new one. getFrames
 * returns only frames whose filesCompleted() is true.
 */
package com.renleno.dpplus.util;

import com.renleno.dpplus.data.Config;
import com.renleno.dpplus.data.model.Frame;

import java.io.File;
import java.util.ArrayList;

public class FrameManager {

    private ArrayList<Frame> mFrames;

    public FrameManager() {
        mFrames = new ArrayList<>();
    }

    public FrameManager loadFrames() {
        File dir = new File(Config.PATH_FRAME);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                FileUtils.sortByLastModified(files);
                for (File file : files) {
                    if (file.isFile()) {
                        addFile(file);
                    }
                }
            }
        }
        return this;
    }

    /**
     * A name that fails to parse keeps id 0 and is dropped; a later file with the same type and id
     * overwrites the earlier name in that slot.
     */
    private void addFile(File file) {
        FrameFileInfo info = new FrameFileInfo(file.getName());

        boolean isAdded = false;
        for (Frame frame : mFrames) {
            if ((frame.getFrameId() != 0) &&
                    (frame.getFrameId() == info.frameId)) {
                isAdded = true;
                if (info.fileType == FrameFileType.PREVIEW) {
                    frame.setPreviewFile(info.fullFileName);
                } else if (info.fileType == FrameFileType.MASK) {
                    frame.setMaskFile(info.fullFileName);
                } else if (info.fileType == FrameFileType.FRAME) {
                    frame.setFrameFile(info.fullFileName);
                }
            }
        }

        // A new Frame gets empty strings for the slots this file doesn't fill; an unrecognised
        // prefix with a valid id yields a frame with all three empty.
        if (!isAdded && (info.frameId != 0)) {
            String previewFile = "";
            String frameFile = "";
            String maskFile = "";

            if (info.fileType == FrameFileType.PREVIEW) {
                previewFile = info.fullFileName;
            } else if (info.fileType == FrameFileType.MASK) {
                maskFile = info.fullFileName;
            } else if (info.fileType == FrameFileType.FRAME) {
                frameFile = info.fullFileName;
            }

            mFrames.add(new Frame(Frame.TYPE_FILE, info.frameId, frameFile, maskFile, previewFile));
        }
    }

    public ArrayList<Frame> getFrames() {
        // Builds a new list on each call, holding the same Frame objects kept here.
        ArrayList<Frame> completeFrames = new ArrayList<>();
        for (int i = 0; i < mFrames.size(); i++) {
            Frame frame = mFrames.get(i);
            if (frame.filesCompleted()) {
                completeFrames.add(frame);
            }
        }

        return completeFrames;
    }

    private enum FrameFileType { FRAME, MASK, PREVIEW }

    private class FrameFileInfo {
        private String fullFileName;
        private String fileName;
        private String extension;
        private FrameFileType fileType;
        private int frameId;

        /**
         * Expects names like mask_12.png, which splits on the dot and underscore into type MASK
         * and id 12. A name with no dot or underscore, or a non-numeric id, throws inside the try
         * and leaves frameId at 0. fullFileName is the bare name, not the path.
         */
        FrameFileInfo(String fullFileName) {
            this.fullFileName = fullFileName;
            try {
                String[] nameAndExtension = fullFileName.split("\\.");
                fileName = nameAndExtension[0];
                extension = nameAndExtension[1];

                String[] typeAndId = fileName.split("_");
                String fileType = typeAndId[0];
                String frameId = typeAndId[1];

                if (fileType.equals("frame")) {
                    this.fileType = FrameFileType.FRAME;
                } else if (fileType.equals("mask")) {
                    this.fileType = FrameFileType.MASK;
                } else if (fileType.equals("preview")) {
                    this.fileType = FrameFileType.PREVIEW;
                }

                this.frameId = Integer.parseInt(frameId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
