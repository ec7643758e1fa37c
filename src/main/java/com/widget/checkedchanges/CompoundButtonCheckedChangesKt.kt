package com.widget.checkedchanges

import android.widget.CompoundButton
import com.a.a.a_2

/**
 * Each call returns a new observable wrapping this button; a separate instance is built every
 * time.
 */
fun CompoundButton.checkedChanges(): a_2<Boolean> {
    return CompoundButtonCheckedObservable(this)
}
