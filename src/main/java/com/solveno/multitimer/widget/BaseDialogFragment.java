/*
 * Abstract DialogFragment base whose onDestroyView only calls the superclass version.
 */
package com.solveno.multitimer.widget;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
