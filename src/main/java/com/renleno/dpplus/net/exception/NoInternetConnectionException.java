package com.renleno.dpplus.net.exception;

import java.io.IOException;

/**
 * Thrown by ApiClient's interceptor when the device has no active network.
 */
public class NoInternetConnectionException extends IOException {
    public NoInternetConnectionException() {
        super("No internet connection");
    }
}
