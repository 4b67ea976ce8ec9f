package com.tellerel.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tellerel.core.beans.AppConfig
import com.tellerel.core.fragments.HomeItemNew1Fragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.Launcher.Companion.settle
import stubs.Launcher.Companion.texts
import stubs.Server

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    @Test
    fun showsSectionsInOrder() {
        val controller = launchHome()
        val activity = controller.get()
        // Row types top to bottom. Each type-8 row heads a section, and the type-6 categories row
        // comes last, which settleHome waits for.
        val rows = listOf(1, 3, 2, 4, 8, 5, 5, 5, 8, 5, 5, 8, 7, 8, 5, 5, 6)
        assertEquals(rows, home(activity).items.map { it.type })
        assertEquals(listOf("人气推荐", "新游首发", "腾讯游戏", "独立精选"), home(activity).items.filter { it.type == 8 }.map { it.title })
        // Row 16 is the last row, the type-6 categories row.
        assertEquals(listOf("# 角色", "# 策略", "# 休闲", "查看更多"), texts(activity.row(16)))
        // the first game of a list shows its video, else its image; the others are short rows
        val density = activity.resources.displayMetrics.density
        // Returns whether the video is shown and whether the image is shown, in that order.
        fun media(position: Int) = listOf(R.id.videoPlayer, R.id.bigImg).map { activity.row(position).findViewById<View>(it)!!.isShown }
        // 267 dp converted to px and truncated, so at density 2.0 it is 534 px.
        assertEquals((267 * density).toInt(), activity.row(5).height)
        assertEquals(listOf(true, false), media(5))
        assertEquals(listOf(false, true), media(9))
        assertEquals(listOf(false, false), media(6))
        assertEquals(listOf("星海远征", "开服送VIP", "角色扮演   评分 9.1   1.2G", "热门", "MMO", "5.5折"), texts(activity.row(5)))
        // a recycled game row shows the second name that the game before it hid
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        val holder = list.getChildViewHolder(activity.row(6))
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, 7)
        assertEquals("新手福利", texts(holder.itemView)[1])
        // coming back to the tab, even twice at once, loads it again without duplicating rows
        val loads = Server.requests.count { it["ac"] == "fenlei" }
        controller.pause().resume().pause().resume()
        // Two pause and resume cycles must give exactly two more category loads.
        settle { Server.requests.count { it["ac"] == "fenlei" } == loads + 2 }
        // Lets late answers land before the rows are counted, so a duplicate load would show up.
        repeat(20) { settle { true }; Thread.sleep(10) }
        settleHome(activity)
        // The same types as before means the reloads replaced the rows and did not append to them.
        assertEquals(rows, home(activity).items.map { it.type })
    }

    @Test
    fun emptySectionsSkipAndLongCategoryListsAreNotPadded() {
        val activity = launchHome().get()
        activity.show(HomeItemNew1Fragment(AppConfig.Data(type = 2)))
        settle { home(activity).titles.type == 2 && home(activity).items.lastOrNull()?.type == 6 }
        settleHome(activity)
        // With type 2, the sections that have no data get no rows.
        assertEquals(listOf(2, 8, 5, 5, 8, 7, 6), home(activity).items.map { it.type })
        // The categories list keeps its 8 items and gets no filler cells.
        assertEquals(8, (activity.row(6) as RecyclerView).adapter!!.itemCount)
        // a first game with neither video nor image gets the short row
        assertEquals((65 * activity.resources.displayMetrics.density).toInt(), activity.row(2).height)
        assertEquals(listOf("幻想物语", "角色扮演   评分 8.4   990M"), texts(activity.row(2)))
    }
}
