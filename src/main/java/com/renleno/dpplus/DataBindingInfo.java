/*
 * Declares an empty public class with no fields, methods or constructor of its own.
 */
package com.renleno.dpplus;

public class DataBindingInfo {
}
