/*
 * Plain holder for one background record with snake_case fields; a default Gson instance, like the
 * one GsonProvider builds, maps JSON keys of exactly these names, so renaming a field changes the
 * key it reads.
 */
package com.renleno.dpplus.data.model;

public class ApiBackground {
    private int background_id;
    private String file_path;
    private String background_file;

    public int getBackground_id() {
        return background_id;
    }

    public void setBackground_id(int background_id) {
        this.background_id = background_id;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getBackground_file() {
        return background_file;
    }

    public void setBackground_file(String background_file) {
        this.background_file = background_file;
    }
}
