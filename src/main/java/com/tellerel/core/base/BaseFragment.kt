/*
 * Base for fragments that pair a layout with a binding class DB and a view model VM, both found
 * from the subclass's generic type arguments. onCreateView sets db and loadService. onViewCreated
 * then creates viewModel before initView and initObserver, so both may use all three.
 * onFirstVisible precedes loadData on the first resume, and onInvisible runs on every pause.
 */
package com.tellerel.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kingja.loadsir.core.LoadService
import com.tellerel.core.base.viewmodel.BaseViewModel
import com.tellerel.core.utils.AppUtils

/**
 * Inflates layoutId, binds it with DB's bind(View) and wraps it in loadService; loadData runs on
 * the first resume only.
 */
abstract class BaseFragment<VM : BaseViewModel, DB : Any>(private val layoutId: Int) : Fragment() {
    lateinit var db: DB
    lateinit var viewModel: VM
    lateinit var loadService: LoadService
    /**
     * Kept per fragment instance, so a view recreated for the same instance does not load again.
     */
    private var firstVisible = true

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initObserver()

    abstract fun onFirstVisible()

    abstract fun loadData()

    abstract fun onInvisible()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(layoutId, container, false)
        // DB comes from type argument 1 and must have a static bind(View), as FragHomeotherBinding
        // provides. typeArgument reads genericSuperclass, so the fragment must extend BaseFragment
        // directly with concrete type arguments.
        db = AppUtils.typeArgument<DB>(this, 1).getMethod("bind", View::class.java).invoke(null, view) as DB
        loadService = LoadService(view)
        // Returning loadLayout makes the LoadService wrapper the fragment's root, so loadService
        // can switch the content for its error view.
        return loadService.loadLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(AppUtils.getVmClazz(this))
        initView(savedInstanceState)
        initObserver()
    }

    override fun onResume() {
        super.onResume()
        if (firstVisible) {
            firstVisible = false
            onFirstVisible()
            loadData()
        }
    }

    override fun onPause() {
        super.onPause()
        onInvisible()
    }
}
