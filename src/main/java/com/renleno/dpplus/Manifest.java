/*
 * Exposes this package's messaging permission name as a compile-time string constant.
 */
package com.renleno.dpplus;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.renleno.dpplus.permission.C2D_MESSAGE";
  }
}
