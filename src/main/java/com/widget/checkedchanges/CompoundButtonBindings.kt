package com.widget.checkedchanges

import android.widget.CompoundButton
import com.a.a.a_2

object CompoundButtonBindings {

    @JvmStatic
    fun checkedChanges(button: CompoundButton): a_2<Boolean> = button.checkedChanges()
}
