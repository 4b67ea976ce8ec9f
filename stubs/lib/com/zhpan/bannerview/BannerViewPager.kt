// Stand-in for the BannerViewPager library: a looping ViewPager2 with page clicks.
package com.zhpan.bannerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var pages: List<T> = listOf()
    var click: ((View, Int) -> Unit)? = null

    abstract fun createView(parent: ViewGroup): View

    abstract fun bindData(view: View, data: T, position: Int)

    override fun getItemCount() = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(createView(parent)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindData(holder.itemView, pages[position], position)
        holder.itemView.setOnClickListener { click?.invoke(it, position) }
    }
}

class BannerViewPager<T>(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val pager = ViewPager2(context).also { addView(it, LayoutParams(-1, -1)) }
    private var adapter: BaseBannerAdapter<T>? = null
    private var interval = 3000L
    private val looks = IntArray(4)
    private val loop = object : Runnable {
        override fun run() {
            val count = pager.adapter?.itemCount ?: 0
            if (count > 1) pager.currentItem = (pager.currentItem + 1) % count
            postDelayed(this, interval)
        }
    }

    fun setAdapter(adapter: BaseBannerAdapter<T>) = apply { this.adapter = adapter }

    fun setOnPageClickListener(listener: (View, Int) -> Unit) = apply { adapter?.click = listener }

    fun setInterval(ms: Long) = apply { interval = ms }

    fun s0(value: Int) = apply { looks[0] = value }

    fun Y(value: Int) = apply { looks[1] = value }

    fun n0(value: Int) = apply { looks[2] = value }

    fun W(value: Int) = apply { looks[3] = value }

    fun create(list: List<T>) = apply {
        adapter?.let { it.pages = list; pager.adapter = it }
    }

    fun startLoop() {
        removeCallbacks(loop)
        postDelayed(loop, interval)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(loop)
        super.onDetachedFromWindow()
    }
}
