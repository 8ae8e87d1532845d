package com.renleno.dpplus.listener;

/**
 * Callback for a single chosen value.
 */
public interface OnSelectionListener<T> {
    void onSelected(T t);
}
