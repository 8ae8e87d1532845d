/*
 * Hands out a fresh Gson with default settings on every call, so callers share no instance.
 */
package com.renleno.dpplus.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonProvider {

    public static Gson getGson(){
        return new GsonBuilder().create();
    }

}
