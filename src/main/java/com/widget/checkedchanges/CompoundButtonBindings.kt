/*
 * Static entry for Java callers that returns the same observable as the checkedChanges extension.
 */
package com.widget.checkedchanges

import android.widget.CompoundButton
import com.jakewharton.rxbinding2.InitialValueObservable

object CompoundButtonBindings {

    @JvmStatic
    fun checkedChanges(button: CompoundButton): InitialValueObservable<Boolean> = button.checkedChanges()
}
