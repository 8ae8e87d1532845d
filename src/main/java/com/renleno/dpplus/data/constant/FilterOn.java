/*
 * Which layer a filter targets: the foreground, the background, or both.
 */
package com.renleno.dpplus.data.constant;

public enum FilterOn {
    FOREGROUND,
    BACKGROUND,
    BOTH
}
