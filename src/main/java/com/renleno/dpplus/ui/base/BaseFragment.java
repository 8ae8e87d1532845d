package com.renleno.dpplus.ui.base;

import android.support.v4.app.Fragment;

/**
 * Base fragment for child fragments.
 */
public class BaseFragment extends Fragment {

}
