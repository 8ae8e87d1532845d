/*
 * Response envelope: message_code holds a MessageCode string, and data stays as raw JSON for the
 * caller to convert.
 */
package com.renleno.dpplus.data.model;

import com.google.gson.JsonElement;
import com.renleno.dpplus.data.constant.MessageCode;

import java.io.Serializable;

public class ApiResponse implements Serializable {
    @MessageCode
    public String message_code;
    public JsonElement data;
}
