/*
 * Shows a paged list for one Nav, loading pages through the view model and feeding them into the
 * adapter. The Nav travels in the arguments bundle, so the fragment has to be built with
 * newInstance before initView reads it back. The page field is the shared cursor: pull-to-refresh
 * resets it to 1 and load-more increments it, and both then call loadData. On success, page 1
 * replaces the list and later pages are appended.
 */
package com.tellerel.core.homeother

import android.os.Bundle
import com.tellerel.core.R
import com.tellerel.core.adapters.RenqiAdapter
import com.tellerel.core.base.BaseFragment
import com.tellerel.core.beans.Nav
import com.tellerel.core.databinding.FragHomeotherBinding
import com.tellerel.core.utils.AppUtils
import com.tellerel.core.utils.ToastUtils

class HomeOtherFragment :BaseFragment<HomeOtherViewModel,FragHomeotherBinding>(R.layout.frag_homeother){
    private var nav = Nav()
    var page = 1
    private val adapter = RenqiAdapter()
    companion object{
        fun newInstance(nav: Nav): HomeOtherFragment {
            val bundle = Bundle()
            bundle.putSerializable("nav",nav)
            val fragment = HomeOtherFragment()
            fragment.arguments = bundle

            return fragment
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        // The non-null cast throws if the arguments lack a Nav, which happens when the fragment is
        // not created through newInstance.
        nav = arguments?.getSerializable("nav")as Nav
        AppUtils.setVisible(db.title, nav.type > 10000)
        db.title.text=nav.name


        db.recyclerView.adapter=adapter
        adapter.loadMoreModule.setOnLoadMoreListener {
            // The counter moves forward before the request is made. A failed response in loadData
            // moves it back, so the same page is asked for again on the next try.
            page++
            loadData()
        }

        db.swipe.setOnRefreshListener(RefreshCallback {
            page=1
            loadData()
        })
    }

    override fun onFirstVisible() {
    }

    override fun loadData() {
        viewModel.fetchPage(
            page,
            nav.type
        ) { codes ->
            db.swipe.isRefreshing=false
            // A code of 0 means failure: the message is shown as an error and the list is left
            // unchanged. A failed later page steps the counter back and can be retried.
            if (codes.code == 0) {
                ToastUtils.showError(loadService,codes.message)
                // On page 1 nothing needs undoing, because the counter is not advanced for a
                // refresh.
                if (page > 1) {
                    page--
                    adapter.loadMoreModule.loadMoreFail()
                }
            } else {
                loadService.showSuccess()

                if (page == 1){
                    adapter.setNewInstance(codes.data)
                }else{
                    adapter.addData(codes.data)
                }
                // Last page reached: end load-more, otherwise just finish this load
                if(page >=codes.max_p){
                    adapter.loadMoreModule.loadMoreEnd(true)
                }else{
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
    }

    override fun onInvisible() {
    }

    override fun initObserver() {
    }
}
