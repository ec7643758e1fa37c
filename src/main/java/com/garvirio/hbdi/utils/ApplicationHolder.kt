/*
 * Holds the Application weakly so helpers without a Context, such as PrefGateway, can reach it.
 */
package com.garvirio.hbdi.utils

import android.app.Application
import java.lang.ref.WeakReference

object ApplicationHolder {

    private lateinit var applicationReference: WeakReference<Application>

    fun setApplication(application: Application) {
        applicationReference = WeakReference(application)
    }

    /**
     * Throws unless setApplication ran first and the Application is still reachable.
     */
    fun getApplication(): Application = applicationReference.get()!!
}
