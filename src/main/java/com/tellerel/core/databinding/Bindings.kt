/*
 * Each binding holds the views of one layout, found by id. The !! makes a missing id fail while
 * the binding is built, not at first use. HomeItemNew1Binding inflates its own layout, while
 * FragHomeotherBinding binds a view that is already inflated. HomeGameItemBinding extends
 * ViewDataBinding so that DataBinderMapperImpl can return it.
 */
package com.tellerel.core.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tellerel.core.R
import com.tellerel.core.beans.Renqi
import com.tellerel.core.utils.ImageLoader

// Bindings written by hand for the layouts of the same names.

class HomeItemNew1Binding(val root: View, val recyclerView: RecyclerView) {
    companion object {
        /**
         * Inflating with a null parent drops the layout params of the layout's root.
         */
        fun inflate(inflater: LayoutInflater) = inflater.inflate(R.layout.home_item_new1, null).let {
            HomeItemNew1Binding(it, it.findViewById(R.id.recyclerView)!!)
        }
    }
}

class FragHomeotherBinding(val root: View, val title: TextView, val recyclerView: RecyclerView, val swipe: SwipeRefreshLayout) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragHomeotherBinding(
            view, view.findViewById(R.id.title)!!, view.findViewById(R.id.recyclerView)!!, view.findViewById(R.id.swipe)!!
        )
    }
}

/**
 * No component and zero observed fields are passed, which fits the no-op change, variable and
 * binding methods below.
 */
class HomeGameItemBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    val con1: View = root.findViewById(R.id.con1)!!
    val frag: FrameLayout = root.findViewById(R.id.frag)!!
    val bigImg: ImageView = root.findViewById(R.id.bigImg)!!
    val videoPlayer: VideoView = root.findViewById(R.id.videoPlayer)!!
    val name: TextView = root.findViewById(R.id.name)!!
    val icon: ImageView = root.findViewById(R.id.icon)!!
    val name2: TextView = root.findViewById(R.id.name2)!!
    val tvInfo: TextView = root.findViewById(R.id.tvInfo)!!
    val rvBiaoqian: RecyclerView = root.findViewById(R.id.rvBiaoqian)!!
    val zkBg: View = root.findViewById(R.id.zkBg)!!
    val ivZK: ImageView = root.findViewById(R.id.ivZK)!!
    val zhekou: TextView = root.findViewById(R.id.zhekou)!!

    var games: Renqi? = null
        set(value) {
            field = value
            name.text = value?.name
            ImageLoader.load(icon, value?.icon)
        }

    init {
        // Tags root with this binding so the data binding library can find the binding from the
        // view.
        setRootTag(root)
    }

    override fun onFieldChange(localFieldId: Int, field: Any?, fieldId: Int) = false

    override fun setVariable(variableId: Int, value: Any?) = false

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false
}
