package com.tellerel.core.uis

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/** A list that moves on to its next row every three seconds while it is shown. */
class AutoScrollView(context: Context, attrs: AttributeSet? = null) : ListView(context, attrs) {
    private val step = object : Runnable {
        override fun run() {
            // After the last row the list wraps to row 0. A list of 0 or 1 rows does not move but
            // keeps rescheduling.
            if (count > 1) smoothScrollToPosition((firstVisiblePosition + 1) % count)
            postDelayed(this, 3000)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        postDelayed(step, 3000)
    }

    override fun onDetachedFromWindow() {
        // Removed on detach, so no step runs while the view is off the window.
        removeCallbacks(step)
        super.onDetachedFromWindow()
    }
}
