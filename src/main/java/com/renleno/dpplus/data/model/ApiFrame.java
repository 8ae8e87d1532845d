/*
 * Plain holder for one frame record: an id, a path, and file names for the mask, preview and frame
 * images. Under default Gson settings the field names are the JSON keys, so they must match the
 * data exactly; any string left unset stays null and the id stays 0.
 */
package com.renleno.dpplus.data.model;

public class ApiFrame {
    private int frame_id;
    private String file_path;
    private String mask_file;
    private String preview_file;
    private String frame_file;

    public int getFrame_id() {
        return frame_id;
    }

    public void setFrame_id(int frame_id) {
        this.frame_id = frame_id;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getMask_file() {
        return mask_file;
    }

    public void setMask_file(String mask_file) {
        this.mask_file = mask_file;
    }

    public String getPreview_file() {
        return preview_file;
    }

    public void setPreview_file(String preview_file) {
        this.preview_file = preview_file;
    }

    public String getFrame_file() {
        return frame_file;
    }

    public void setFrame_file(String frame_file) {
        this.frame_file = frame_file;
    }
}
