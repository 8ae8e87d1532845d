package com.renleno.dpplus.data.model;

import android.support.annotation.NonNull;

import java.io.File;

/**
 * Raw Comparable, so compareTo casts and throws ClassCastException for anything but a FilePair.
 */
public class FilePair implements Comparable {

    public File f;
    public long t;

    public FilePair(File f){
        this.f = f;
        // Timestamp is read once here; later changes to the file are not seen when sorting.
        t = f.lastModified();
    }

    // newest file first
    @Override
    public int compareTo(@NonNull Object o) {
        // Sorting a list of these puts the newest file first; equal times compare as 0.
        long mLastModified = ((FilePair)o).t;
        return ((this.t > mLastModified)? -1 : ((this.t == mLastModified)? 0 : 1));
    }
}
