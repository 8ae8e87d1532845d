/*
 * Two dialog modes, search and trending, with no other data attached.
 */
package com.renleno.dpplus.data.constant;

public enum DialogType {
    SEARCH, TRENDING
}
