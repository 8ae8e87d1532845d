/*
 * A selectable photo frame, backed either by drawable resources or by file names, with an int type
 * telling which. Each of the two constructors fills one set of fields and leaves the other at 0 or
 * null. filesCompleted checks whether a file-backed frame has all three of its files.
 */
package com.renleno.dpplus.data.model;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import java.io.Serializable;

public class Frame implements Serializable {

    /**
     * Type codes; of these, only TYPE_FILE changes the result of filesCompleted.
     */
    public static final int TYPE_DEFAULT = 5;
    public static final int TYPE_SEARCH = 6;
    public static final int TYPE_TRENDING = 7;
    public static final int TYPE_FILE = 8;

    private int frameId;

    @DrawableRes
    private int frameRes;

    @DrawableRes
    private int maskRes;

    @DrawableRes
    private int previewRes;

    private String frameFile;

    private String maskFile;

    private String previewFile;

    private int type;


    /**
     * Resource-backed form: the three file name fields stay null.
     */
    public Frame(int type, int frameId, @DrawableRes int frameRes, @DrawableRes int maskRes, @DrawableRes int previewRes){
        this.type = type;
        this.frameId = frameId;
        this.frameRes = frameRes;
        this.maskRes = maskRes;
        this.previewRes = previewRes;
    }

    /**
     * File-backed form: the three resource ids stay 0.
     */
    public Frame(int type, int frameId, String frameFile, String maskFile, String previewFile){
        this.type = type;
        this.frameId = frameId;
        this.frameFile = frameFile;
        this.maskFile = maskFile;
        this.previewFile = previewFile;
    }

    public int getFrameId() {
        return frameId;
    }

    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFrameFile() {
        return frameFile;
    }

    public void setFrameFile(String frameFile) {
        this.frameFile = frameFile;
    }

    public String getMaskFile() {
        return maskFile;
    }

    public void setMaskFile(String maskFile) {
        this.maskFile = maskFile;
    }

    public String getPreviewFile() {
        return previewFile;
    }

    public void setPreviewFile(String previewFile) {
        this.previewFile = previewFile;
    }

    public int getFrameRes() {
        return frameRes;
    }

    public void setFrameRes(int frameRes) {
        this.frameRes = frameRes;
    }

    public int getMaskRes() {
        return maskRes;
    }

    public void setMaskRes(int maskRes) {
        this.maskRes = maskRes;
    }

    public int getPreviewRes() {
        return previewRes;
    }

    public void setPreviewRes(int previewRes) {
        this.previewRes = previewRes;
    }

    /**
     * Any type other than TYPE_FILE counts as complete. For TYPE_FILE, all three names must be
     * non-empty: with preview and frame set but mask null, the result is false.
     */
    public boolean filesCompleted(){
        if(type != TYPE_FILE || (!TextUtils.isEmpty(previewFile) && !TextUtils.isEmpty(frameFile) && !TextUtils.isEmpty(maskFile)))
            return true;
        return false;
    }
}
