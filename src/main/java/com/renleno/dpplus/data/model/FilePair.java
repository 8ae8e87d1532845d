/*
 * Wraps a file with its modification time so a list can be sorted newest first.
 */
package com.renleno.dpplus.data.model;

import android.support.annotation.NonNull;

import java.io.File;

public class FilePair implements Comparable {

    public File file;
    public long lastModified;

    public FilePair(File file){
        this.file = file;
        // Read once here, so later changes to the file are not seen; a missing file gives 0.
        lastModified = file.lastModified();
    }

    // newest file first
    @Override
    public int compareTo(@NonNull Object o) {
        long otherLastModified = ((FilePair)o).lastModified;
        return ((this.lastModified > otherLastModified)? -1 : ((this.lastModified == otherLastModified)? 0 : 1));
    }
}
