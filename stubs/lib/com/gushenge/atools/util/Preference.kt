// Stand-in for ATools' Preference delegate and view helpers.
package com.gushenge.atools.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class Preference<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {
    companion object {
        lateinit var context: Context
    }

    private val prefs get() = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
        is Int -> prefs.getInt(key, default)
        is Boolean -> prefs.getBoolean(key, default)
        else -> prefs.getString(key, default as String)
    } as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = prefs.edit()
        when (value) {
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value as String)
        }
        editor.apply()
    }
}

fun View.setHeight(px: Int) {
    layoutParams = layoutParams.apply { height = px }
}

fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(left, top, right, bottom)
    requestLayout()
}
