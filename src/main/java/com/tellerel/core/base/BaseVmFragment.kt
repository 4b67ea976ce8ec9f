/*
 * Base fragment that creates a view model of type VM in onViewCreated, then runs initData,
 * initView and initListener in that order, and defers loadData until the fragment resumes.
 * onAttach casts the host to AppCompatActivity, so any other host throws. Each new view resets
 * loadPending, onResume queues a delayed load and onPause cancels it.
 */
package com.tellerel.core.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.tellerel.core.base.viewmodel.BaseViewModel
import com.tellerel.core.fragments.BaseFragment
import com.tellerel.core.utils.AppUtils

abstract class BaseVmFragment<VM : BaseViewModel> : BaseFragment() {

    lateinit var vm: VM
    lateinit var mActivity: AppCompatActivity
    private val handler = Handler()
    private var loadPending = true

    override fun onPrepare() {

    }

    abstract fun initView()

    abstract fun initData(savedInstanceState: Bundle?)

    open fun initListener() {}

    abstract fun loadData()

    /**
     * The provider is scoped to this fragment, so a new view within the same fragment gets the
     * existing instance of that class.
     */
    private fun createVm() = ViewModelProvider(this).get(AppUtils.getVmClazz(this))

    // Loads data once, 300 ms after the fragment is resumed in the STARTED state
    private fun scheduleDelayedLoad() {
        if (lifecycle.currentState == Lifecycle.State.STARTED && loadPending) {
            handler.postDelayed({
                loadData()
                // The flag is cleared only after loadData runs; onPause drops a load still
                // waiting, so the next resume queues it again.
                loadPending = false
            }, 300L)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onResume() {
        super.onResume()
        scheduleDelayedLoad()
    }

    override fun onPause() {
        super.onPause()
        // A null token removes every queued callback, including a load still waiting.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new view, as when the fragment returns from the back stack, loads data again on its
        // next resume.
        loadPending = true
        // vm is assigned before initData, so subclasses can use it from initData onward.
        vm = createVm()
        initData(savedInstanceState)//初始化数据
        initView()

        initListener()

    }
}
