package com.tellerel.core.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/** Calls onPrepare once the view exists and onLazyLoad on the first resume. */
abstract class BaseFragment : Fragment() {
    private var lazyLoaded = false

    open fun onPrepare() {}

    open fun onLazyLoad() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onPrepare()
    }

    override fun onResume() {
        super.onResume()
        // lazyLoaded belongs to the fragment, not the view. A view rebuilt after detach and attach
        // runs onPrepare again but never onLazyLoad.
        if (!lazyLoaded) {
            lazyLoaded = true
            onLazyLoad()
        }
    }
}
