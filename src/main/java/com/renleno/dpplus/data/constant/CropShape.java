/*
 * The two outline shapes a CropRatio can carry: circle or rectangle.
 */
package com.renleno.dpplus.data.constant;

public enum CropShape {
    CIRCLE,
    RECTANGLE
}
