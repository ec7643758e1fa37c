/*
 * Bridges a CompoundButton's checked listener into an RxJava stream. On subscribe,
 * subscribeListener installs a CompoundButtonListener, and InitialValueObservable then emits the
 * current isChecked value. Later toggles are forwarded until disposal detaches the listener.
 */
package com.widget.checkedchanges

import android.widget.CompoundButton
import com.jakewharton.rxbinding2.InitialValueObservable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class CompoundButtonCheckedObservable(
    private val button: CompoundButton
) : InitialValueObservable<Boolean>() {

    override fun getInitialValue(): Boolean = value

    override fun subscribeListener(observer: Observer<in Boolean>) {
        // Off the main thread the observer gets an error and nothing is attached.
        if (!com.jakewharton.rxbinding2.internal.Preconditions.checkMainThread(observer)) {
            return
        }

        val listener = CompoundButtonListener(button, observer)
        observer.onSubscribe(listener)
        button.setOnCheckedChangeListener(listener)
    }

    protected val value: Boolean
        get() = button.isChecked

    private class CompoundButtonListener(
        private val button: CompoundButton, private val observer: Observer<in Boolean>
    ) : MainThreadDisposable(), CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
            // Drops events that arrive after dispose but before the listener is removed.
            if (!isDisposed) {
                observer.onNext(isChecked)
            }
        }

        override fun onDispose() {
            button.setOnCheckedChangeListener(null)
        }
    }
}
