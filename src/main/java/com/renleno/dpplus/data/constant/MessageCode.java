/*
 * Annotation type whose string constants are the codes that ApiResponse.message_code is marked
 * with.
 */
package com.renleno.dpplus.data.constant;

public @interface MessageCode {
    String recordFound = "recordFound";
    String invalid = "invalid";
    String noRecord = "noRecord";
}
