package com.renleno.dpplus.listener;

/**
 * Callback for a chosen value together with a second value.
 */
public interface OnSelectionListener2<A, B> {
    void onSelected(A a, B b);
}
