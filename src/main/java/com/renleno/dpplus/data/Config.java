/*
 * Builds the app's folder paths on external storage by appending fixed folder names to the storage
 * root; each derived path ends in a slash, so a file name can be appended directly.
 */
package com.renleno.dpplus.data;

import android.os.Environment;

/**
 * Basically interfaces that contains constant
 */

public interface Config {
    String FOLDER_APP = "/DpPlus/";
    String FOLDER_CONTENT = "/app-content/";
    String FOLDER_BACK = "/backgrounds/";
    String FOLDER_FRAME = "/frames/";

    String PATH_SD = Environment.getExternalStorageDirectory().getAbsolutePath();
    String PATH_APP = PATH_SD + FOLDER_APP;
    String PATH_CONTENT = PATH_APP + FOLDER_CONTENT;
    String PATH_BACK = PATH_CONTENT + FOLDER_BACK;
    String PATH_FRAME = PATH_CONTENT + FOLDER_FRAME;


}
