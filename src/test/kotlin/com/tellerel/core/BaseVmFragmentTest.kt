/*
 * Runs a ProbeFragment inside MainActivity on Robolectric's paused main looper to time
 * BaseVmFragment's loading. ProbeFragment counts loadData calls. The test expects vm and mActivity
 * to be set once the fragment is shown, one load 300 ms after resume, none on a later pause and
 * resume, and a second after detach and attach.
 */
package com.tellerel.core

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tellerel.core.activities.MainActivity
import com.tellerel.core.base.BaseVmFragment
import com.tellerel.core.base.viewmodel.BaseViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class ProbeViewModel : BaseViewModel()

class ProbeFragment : BaseVmFragment<ProbeViewModel>() {
    var loads = 0

    /**
     * A bare View is enough, since the test looks only at the view model, the activity and the
     * load count.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = View(requireContext())

    override fun initView() {}

    override fun initData(savedInstanceState: Bundle?) {}

    override fun loadData() {
        loads++
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseVmFragmentTest {
    @Test
    fun createsItsViewModelAndLoadsOnce300msAfterResume() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val looper = shadowOf(Looper.getMainLooper())
        val probe = ProbeFragment()
        controller.get().show(probe)
        looper.idle()
        assertTrue(probe.vm is ProbeViewModel)
        assertSame(controller.get(), probe.mActivity)
        // 299 ms and then 1 ms more pin the delay at exactly 300 ms: no load at 299, one at 300.
        looper.idleFor(Duration.ofMillis(299))
        assertEquals(0, probe.loads)
        looper.idleFor(Duration.ofMillis(1))
        assertEquals(1, probe.loads)
        // Pausing and resuming keep the same view, so the count must stay at 1.
        controller.pause().resume()
        looper.idleFor(Duration.ofMillis(400))
        assertEquals(1, probe.loads)
        // Detaching and attaching destroy and recreate the fragment's view, which the test expects
        // to schedule a second load.
        controller.get().supportFragmentManager.beginTransaction().detach(probe).commitNow()
        controller.get().supportFragmentManager.beginTransaction().attach(probe).commitNow()
        looper.idleFor(Duration.ofMillis(400))
        assertEquals(2, probe.loads)
    }
}
