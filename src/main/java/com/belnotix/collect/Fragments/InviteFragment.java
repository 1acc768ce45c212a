/*
 * A page fragment with no view or behaviour of its own.
 */
package com.belnotix.collect.Fragments;

import android.support.v4.app.Fragment;

public class InviteFragment extends Fragment {
}
