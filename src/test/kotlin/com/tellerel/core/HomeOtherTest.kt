/*
 * Opens HomeOtherFragment through NavigationUtils against the stub Server and checks its paging,
 * refresh and error handling. pages lists the p parameter of each homeOther request for type 101,
 * showing which pages were asked for and in what order. refresh calls the SwipeRefreshLayout's
 * listener directly, as a pull gesture would.
 */
package com.tellerel.core

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.tellerel.core.adapters.RenqiAdapter
import com.tellerel.core.beans.Nav
import com.tellerel.core.homeother.HomeOtherFragment
import com.tellerel.core.utils.NavigationUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.Launcher.Companion.settle
import stubs.Server

@RunWith(RobolectricTestRunner::class)
class HomeOtherTest {
    private fun open(nav: Nav): HomeOtherFragment {
        val activity = launchHome().get()
        NavigationUtils.navigate(activity, nav)
        settle { activity.supportFragmentManager.findFragmentById(android.R.id.content) is HomeOtherFragment }
        return activity.supportFragmentManager.findFragmentById(android.R.id.content) as HomeOtherFragment
    }

    private fun HomeOtherFragment.adapter() = db.recyclerView.adapter as RenqiAdapter
    private fun pages() = Server.requests.filter { it["ac"] == "homeOther" && it["type"] == "101" }.map { it["p"] }

    private fun HomeOtherFragment.refresh() {
        // mListener is private in SwipeRefreshLayout. Reading it by reflection lets the test call
        // onRefresh without a gesture, since setting isRefreshing in code does not call the
        // listener.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(db.swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun pagesToTheEndAndRefreshes() {
        Server.requests.clear()
        val fragment = open(Nav(type = 101, name = "排行榜"))
        settle { fragment.adapter().data.size == 8 }
        // For type 101 the title stays hidden, even though the Nav has a name.
        assertEquals(View.GONE, fragment.db.title.visibility)
        // Scrolling to the end loads page 2 (16 items) and then page 3 (20 items), after which
        // load-more reports End.
        for (size in listOf(16, 20)) {
            fragment.db.recyclerView.scrollToPosition(fragment.adapter().itemCount - 1)
            settle { fragment.adapter().data.size == size }
            settle { fragment.adapter().loadMoreModule.loadMoreStatus != LoadMoreStatus.Loading }
        }
        assertEquals(LoadMoreStatus.End, fragment.adapter().loadMoreModule.loadMoreStatus)
        // A further scroll past End must send no request, so pages stays "1", "2", "3".
        fragment.db.recyclerView.scrollToPosition(fragment.adapter().itemCount - 1)
        repeat(10) { settle { true } }
        assertEquals(listOf("1", "2", "3"), pages())
        // isRefreshing is set first, as a gesture would set it. After the reload asks for page 1
        // again and goes back to 8 items, it must be false.
        fragment.db.swipe.isRefreshing = true
        fragment.refresh()
        settle { fragment.adapter().data.size == 8 }
        assertEquals(listOf("1", "2", "3", "1"), pages())
        assertFalse(fragment.db.swipe.isRefreshing)
    }

    @Test
    fun refusedAnswerShowsItsMessageAndKeepsTheList() {
        // Type 10001 gets a refused answer. The error view shows "暂无数据" while the title shows and
        // holds the Nav's name.
        val refused = open(Nav(type = 10001, name = "精选"))
        settle { refused.loadService.errorView.isShown }
        assertEquals("精选", refused.db.title.text.toString())
        assertEquals("暂无数据", refused.loadService.errorView.text.toString())
        assertEquals(View.VISIBLE, refused.db.title.visibility)

        val fragment = open(Nav(type = 101))
        settle { fragment.adapter().data.size == 8 }
        // Forcing page 9 makes loadData ask for a page the server refuses. The error view appears,
        // but the 8 loaded items stay.
        fragment.page = 9
        fragment.loadData()
        settle { fragment.loadService.errorView.isShown }
        assertEquals(8, fragment.adapter().data.size)
        // A refresh hides the error view and reloads the same 8 items.
        fragment.refresh()
        settle { !fragment.loadService.errorView.isShown }
        assertEquals(8, fragment.adapter().data.size)
        // a failed load-more is retried for the same page
        Server.stop()
        fragment.db.recyclerView.scrollToPosition(fragment.adapter().itemCount - 1)
        settle { fragment.adapter().loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        Server.start()
        fragment.adapter().loadMoreModule.loadMoreToLoading()
        settle { fragment.adapter().data.size == 16 }
    }
}
