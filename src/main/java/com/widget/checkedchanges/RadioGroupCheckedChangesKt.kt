/*
 * Observes the group's checked id, emitting the current id first and then changes.
 */
package com.widget.checkedchanges

import android.widget.RadioGroup
import com.jakewharton.rxbinding2.InitialValueObservable

fun RadioGroup.checkedChanges(): InitialValueObservable<Int> {
    return RadioGroupCheckedObservable(this)
}
