/*
 * Holds binding-variable id constants; the only one is _all, with id 0.
 */
package com.renleno.dpplus;

public class BR {
  public static final int _all = 0;
}
