package com.widget.checkedchanges

import android.widget.RadioGroup
import com.a.a.a_2

object RadioGroupBindings {

    @JvmStatic
    fun checkedChanges(group: RadioGroup): a_2<Int> = group.checkedChanges()
}
