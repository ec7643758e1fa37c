/*
 * Static entry for Java callers that wraps the RadioGroup checkedChanges extension.
 */
package com.widget.checkedchanges

import android.widget.RadioGroup
import com.jakewharton.rxbinding2.InitialValueObservable

object RadioGroupBindings {

    @JvmStatic
    fun checkedChanges(group: RadioGroup): InitialValueObservable<Int> = group.checkedChanges()
}
