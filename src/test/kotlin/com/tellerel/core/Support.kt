package com.tellerel.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tellerel.core.activities.MainActivity
import com.tellerel.core.fragments.HomeItemNew1Fragment
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import stubs.Launcher.Companion.settle
import stubs.Server

fun launchHome(): ActivityController<MainActivity> {
    Server.start()
    // setup() drives the activity to resumed, and then the code waits for the home data and the
    // rows.
    return Robolectric.buildActivity(MainActivity::class.java).setup().also { settleHome(it.get()) }
}

/**
 * Throws if no home fragment is attached.
 */
fun home(activity: MainActivity) = activity.supportFragmentManager.fragments.first { it is HomeItemNew1Fragment } as HomeItemNew1Fragment

/** Waits until the home tab has loaded its last section (categories) and laid out its rows. */
fun settleHome(activity: MainActivity) = settle {
    home(activity).items.lastOrNull()?.type == 6 && activity.findViewById<RecyclerView>(R.id.recyclerView)!!.childCount > 0
}

/** The home row at position, scrolled into view. */
fun MainActivity.row(position: Int): View {
    val list = findViewById<RecyclerView>(R.id.recyclerView)!!
    // Rows off screen have no holder, so the list scrolls first and the looper runs until layout
    // binds one.
    list.scrollToPosition(position)
    settle { list.findViewHolderForAdapterPosition(position) != null }
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}
