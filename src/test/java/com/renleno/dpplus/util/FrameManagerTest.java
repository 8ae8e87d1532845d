/*
 * Fills Config.PATH_FRAME with a mix of names and checks that FrameManager.loadFrames reports one
 * frame only: the file frame with id 12, the sole id whose mask, preview and frame files are all
 * regular files.
 */
package com.renleno.dpplus.util;

import static org.junit.Assert.assertEquals;

import com.renleno.dpplus.data.Config;
import com.renleno.dpplus.data.model.Frame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

/** FrameManager's grouping of the files in Config.PATH_FRAME into frames. */
@RunWith(RobolectricTestRunner.class)
public class FrameManagerTest {
    private final File dir = new File(Config.PATH_FRAME);

    @Before
    public void emptyDir() {
        // listFiles gives null when the folder is missing, so nothing is deleted and mkdirs then
        // creates it; emptying it keeps files from earlier runs from adding frames.
        File[] old = dir.listFiles();
        if (old != null) for (File f : old) f.delete();
        dir.mkdirs();
    }

    @Test
    public void groupsTheThreeFilesOfAnIdAndHidesIncompleteOrUnparsedSets() throws Exception {
        for (String name : new String[]{"mask_12.png", "preview_12.png", "frame_12.png", "preview_4.png", "frame_4.png",
                "other_4.png", "frame_x.png", "mask_.png", "readme", "preview_9.png", "mask_9.png"})
            touch(name);
        // Id 9 has mask and preview files but a folder named frame_9.png, id 4 lacks a mask, and
        // frame_x.png and mask_.png hold no number.
        new File(dir, "frame_9.png").mkdirs();

        List<Frame> frames = new FrameManager().loadFrames().getFrames();
        assertEquals(1, frames.size());
        Frame frame = frames.get(0);
        assertEquals(Frame.TYPE_FILE, frame.getType());
        assertEquals(12, frame.getFrameId());
        assertEquals("frame_12.png", frame.getFrameFile());
        assertEquals("mask_12.png", frame.getMaskFile());
        assertEquals("preview_12.png", frame.getPreviewFile());
    }

    private void touch(String name) throws Exception {
        new File(dir, name).createNewFile();
    }
}
