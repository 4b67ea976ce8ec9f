/*
 * Launches the home screen against the stub Server, taps its rows and checks which intent or
 * fragment each tap produces. row(n) picks a home row, cell(row, index) picks a child of a
 * RecyclerView row, and started reads the next started activity. The second test checks that
 * receiving fuli needs a stored uid. It then expects the first answer to start nothing and the
 * next to open TaskEarnActivity on tab 0.
 */
package com.tellerel.core

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.tellerel.core.activities.BrowserActivity
import com.tellerel.core.activities.MainActivity
import com.tellerel.core.activities.TaskEarnActivity
import com.tellerel.core.beans.Nav
import com.tellerel.core.homeother.HomeOtherFragment
import com.tellerel.core.settings.ApiConfig
import com.tellerel.core.settings.AppSettings
import com.tellerel.core.settings.AppSettings2
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.Launcher.Companion.settle
import stubs.Server

@RunWith(RobolectricTestRunner::class)
class HomeActionsTest {
    private fun MainActivity.started() = shadowOf(this).nextStartedActivity
    private fun MainActivity.cell(row: Int, index: Int) = (row(row) as RecyclerView).getChildAt(index)
    private fun MainActivity.shown() = supportFragmentManager.findFragmentById(android.R.id.content)

    @Test
    fun tapsOpenGamesNewsNavsAndCategories() {
        val activity = launchHome().get()
        ((activity.row(0) as BannerViewPager<*>).pager.getChildAt(0) as RecyclerView).getChildAt(0).performClick()
        // The first banner page, a child of the pager's inner RecyclerView, is expected to open
        // the game with id 1.
        assertEquals(ApiConfig.gameUrl + "1", activity.started().getStringExtra(AppSettings.urlKey))
        // Row 5 is clickable as a whole and opens the same game.
        activity.row(5).performClick()
        assertEquals(ApiConfig.gameUrl + "1", activity.started().getStringExtra(AppSettings.urlKey))
        activity.cell(12, 1).performClick()
        assertEquals(ApiConfig.gameUrl + "7", activity.started().getStringExtra(AppSettings.urlKey))

        // News taps go through the ListView's item click, which performItemClick calls directly.
        val news = activity.row(2) as ListView
        news.performItemClick(news.getChildAt(0), 0, 0)
        val intent = activity.started()
        assertEquals("资讯详情", intent.getStringExtra(AppSettings.titleKey))
        assertEquals(ApiConfig.newsBaseUrl + "31", intent.getStringExtra(AppSettings.urlKey))
        // Feeds the captured intent to a real BrowserActivity to check that it sets the title and
        // loads the URL in its WebView, the only child of content.
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().get()
        assertEquals("资讯详情", browser.title)
        assertEquals(ApiConfig.newsBaseUrl + "31", shadowOf(browser.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView).lastLoadedUrl)

        // The first cell of row 1 opens a category screen whose Nav type, read back from the
        // fragment's "nav" argument, is 101.
        activity.cell(1, 0).performClick()
        settle { activity.shown() is HomeOtherFragment }
        assertEquals(101, (activity.shown()!!.arguments!!.getSerializable("nav") as Nav).type)
        activity.onBackPressedDispatcher.onBackPressed()
        // The test settles back to home before the next tap.
        settleHome(activity)

        // The fourth cell of row 16 stores sort 0 and sortPos 4 in AppSettings2, and Back then
        // returns to home.
        activity.cell(16, 3).performClick()
        assertEquals(0 to 4, AppSettings2.sort to AppSettings2.sortPos)
        activity.onBackPressedDispatcher.onBackPressed()
        settleHome(activity)
        // The second cell stores sort 6 and sortPos 2. The screen it opens uses the stored sort as
        // its Nav type, as MainActivity.showCategory builds it.
        activity.cell(16, 1).performClick()
        assertEquals(6 to 2, AppSettings2.sort to AppSettings2.sortPos)
        settle { activity.shown() is HomeOtherFragment }
        assertEquals(6, (activity.shown()!!.arguments!!.getSerializable("nav") as Nav).type)
    }

    @Test
    fun receivingWelfareNeedsLoginThenFollowsTheServer() {
        val activity = launchHome().get()
        // Taps the getFuLi button inside the first cell of row 3, the id that FuliAdapter
        // registers for child clicks.
        fun receive() = activity.cell(3, 0).findViewById<View>(R.id.getFuLi)!!.performClick()
        fun received() = Server.requests.filter { it["ac"] == "receiveFuli" }
        receive()
        // With no uid, checkLogin's toast appears and no request is sent.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        assertEquals(0, received().size)
        AppSettings2.uid = "u1"
        receive()
        settle { received().size == 1 }
        // Extra settling gives any follow-up to the first answer time to start an activity, so the
        // check that none started means something.
        repeat(20) { settle { true }; Thread.sleep(10) }
        assertEquals("41", received()[0]["id"])
        assertNull(shadowOf(activity).peekNextStartedActivity())
        // The same tap a second time is expected to open TaskEarnActivity on tab 0.
        receive()
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        val task = activity.started()
        assertEquals(TaskEarnActivity::class.java.name to 0, task.component!!.className to task.getIntExtra("tab", -1))
    }
}
