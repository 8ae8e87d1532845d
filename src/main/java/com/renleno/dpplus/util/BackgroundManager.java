/*
 * Builds a list of Background entries from the regular files in the directory at Config.PATH_BACK,
 * in the order FileUtils.sortByLastModified leaves them. loadBackgrounds returns this, so
 * creating, loading and getBackgrounds can be chained.
 */
package com.renleno.dpplus.util;

import com.renleno.dpplus.data.Config;
import com.renleno.dpplus.data.model.Background;

import java.io.File;
import java.util.ArrayList;

public class BackgroundManager {

    private ArrayList<Background> mBackgrounds;

    public BackgroundManager() {
        mBackgrounds = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so a second call lists each file twice; a missing or empty
     * directory leaves the list as it was.
     */
    public BackgroundManager loadBackgrounds() {
        File dir = new File(Config.PATH_BACK);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                FileUtils.sortByLastModified(files);
                for (File file : files) {
                    if (file.isFile()) {
                        mBackgrounds.add(new Background(8, file.getAbsolutePath()));
                    }
                }
            }
        }
        return this;
    }

    public ArrayList<Background> getBackgrounds() {
        return mBackgrounds;
    }
}
