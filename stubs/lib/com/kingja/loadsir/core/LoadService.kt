// Stand-in for LoadSir's LoadService: wraps a content view and shows an error message over it.
package com.kingja.loadsir.core

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

class LoadService(content: View) {
    val loadLayout = FrameLayout(content.context)
    val errorView = TextView(content.context).apply { setBackgroundColor(0xFFFFE0E0.toInt()); visibility = View.GONE }

    init {
        loadLayout.addView(content)
        loadLayout.addView(errorView, FrameLayout.LayoutParams(-1, -2))
    }

    fun showSuccess() {
        errorView.visibility = View.GONE
    }

    fun showError(message: String) {
        errorView.text = message
        errorView.visibility = View.VISIBLE
    }
}
