/*
 * Stores the running Application as MyApplication.instance and gives it to Preference as its
 * context when the process starts.
 */
package com.tellerel.core

import android.app.Application
import com.gushenge.atools.util.Preference

class MyApplication : Application() {
    companion object {
        lateinit var instance: MyApplication
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        Preference.context = this
    }
}
