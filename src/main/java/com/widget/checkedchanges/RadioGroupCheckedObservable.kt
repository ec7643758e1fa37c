/*
 * Bridges a RadioGroup's checked listener into an RxJava stream of button ids. subscribeListener
 * attaches a RadioGroupListener, and InitialValueObservable emits the current checked id. The
 * listener forwards later ids until disposal clears the group's listener.
 */
package com.widget.checkedchanges

import android.widget.RadioGroup
import com.jakewharton.rxbinding2.InitialValueObservable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class RadioGroupCheckedObservable(
    private val group: RadioGroup
) : InitialValueObservable<Int>() {

    override fun getInitialValue(): Int = value

    override fun subscribeListener(observer: Observer<in Int>) {
        if (!com.jakewharton.rxbinding2.internal.Preconditions.checkMainThread(observer)) {
            return
        }
        val listener = RadioGroupListener(group, observer)
        group.setOnCheckedChangeListener(listener)
        observer.onSubscribe(listener)
    }

    /**
     * Android reports -1 when no button is checked.
     */
    protected val value: Int
        get() = group.checkedRadioButtonId

    private class RadioGroupListener(
        private val group: RadioGroup, private val observer: Observer<in Int>
    ) : MainThreadDisposable(), RadioGroup.OnCheckedChangeListener {

        // Only distinct checked ids are emitted
        private var lastCheckedId = -1

        override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
            // lastCheckedId starts at -1, so callbacks 5, 5, -1 emit 5 and then -1, while a first
            // clear to -1 emits nothing.
            if (!isDisposed && checkedId != lastCheckedId) {
                lastCheckedId = checkedId
                observer.onNext(checkedId)
            }
        }

        override fun onDispose() {
            group.setOnCheckedChangeListener(null)
        }
    }
}
