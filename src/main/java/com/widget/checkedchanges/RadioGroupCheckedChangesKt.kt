package com.widget.checkedchanges

import android.widget.RadioGroup
import com.a.a.a_2

/**
 * Each call returns a new observable wrapping this group; a separate instance is built every time.
 */
fun RadioGroup.checkedChanges(): a_2<Int> {
    return RadioGroupCheckedObservable(this)
}
