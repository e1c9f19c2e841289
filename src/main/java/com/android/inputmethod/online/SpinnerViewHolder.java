/*
 * Holds the TextView of one spinner view: getView fills text, getDropDownView fills dropDownText.
 */
package com.android.inputmethod.online;

import android.widget.TextView;

final class SpinnerViewHolder {

    TextView dropDownText;

    TextView text;

    final CategorySpinnerAdapter adapter;

    private SpinnerViewHolder(CategorySpinnerAdapter spinnerAdapter) {
        adapter = spinnerAdapter;
    }

    /**
     * The byte argument is ignored.
     */
    SpinnerViewHolder(CategorySpinnerAdapter spinnerAdapter, byte marker) {
        this(spinnerAdapter);
    }

}
