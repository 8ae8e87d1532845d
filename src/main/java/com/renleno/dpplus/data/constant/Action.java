/*
 * String identifiers for three download events: one file done, all files done, and failure.
 */
package com.renleno.dpplus.data.constant;

public interface Action {

    String FILE_DOWNLOADED = "file-downloaded";

    String FILE_DOWNLOAD_COMPLETED = "file-download-completed";

    String FILE_DOWNLOAD_ERROR = "file-download-error";

}
