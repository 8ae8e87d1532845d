/*
 * Integer request codes: permission requests use the 30000 range and crop, capture and pick use
 * the 20000 range, all distinct.
 */
package com.renleno.dpplus.data.constant;

public interface RequestCode {

    int PERMISSION_WRITE_STORAGE = 30001;
    int PERMISSION_CAMERA = 30002;
    int PERMISSION_LOCATION = 30003;

    int CROP = 20001;
    int CAPTURE = 20002;
    int PICK = 20003;

}
