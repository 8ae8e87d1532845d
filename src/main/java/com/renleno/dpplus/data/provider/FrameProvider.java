/*
 * Builds a list of three Frame entries once, when the class is first loaded, and exposes it
 * through the static FRAMES field; the private constructor prevents any instance from being
 * created.
 */
package com.renleno.dpplus.data.provider;

import com.renleno.dpplus.R;
import com.renleno.dpplus.data.model.Frame;

import java.util.ArrayList;
import java.util.List;

public class FrameProvider {
    public static final List<Frame> FRAMES;

    static {
        FRAMES = new ArrayList<Frame>();

        FRAMES.add(new Frame(Frame.TYPE_DEFAULT, 0, 0, R.drawable.no_mask, R.drawable.ic_none_60dp));
        FRAMES.add(new Frame(Frame.TYPE_SEARCH, 0, 0, 0, R.drawable.ic_search_60dp));
        FRAMES.add(new Frame(Frame.TYPE_TRENDING, 0, 0, 0, R.drawable.ic_trending_60dp));

    }

    private FrameProvider() {
    }

}
