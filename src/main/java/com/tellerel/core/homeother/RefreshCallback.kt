/*
 * Wraps a lambda as a SwipeRefreshLayout listener, running it on each pull-to-refresh.
 */
package com.tellerel.core.homeother

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshCallback(private val callback: () -> Unit): SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        callback()
    }
}
