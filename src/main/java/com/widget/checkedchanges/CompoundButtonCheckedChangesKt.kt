/*
 * Observes the button's checked state, emitting isChecked first and then each change.
 */
package com.widget.checkedchanges

import android.widget.CompoundButton
import com.jakewharton.rxbinding2.InitialValueObservable

fun CompoundButton.checkedChanges(): InitialValueObservable<Boolean> {
    return CompoundButtonCheckedObservable(this)
}
