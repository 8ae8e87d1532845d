/*
 * Three horizontal text alignments: center, left and right.
 */
package com.renleno.dpplus.data.constant;

public enum TextAlignment {
    CENTER, LEFT, RIGHT
}
