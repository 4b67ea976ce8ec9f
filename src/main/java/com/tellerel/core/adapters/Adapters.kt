/*
 * Turns bean lists into rows for the home screen's views: a banner pager of cropped images, a
 * ListView of single-line news titles, and BaseQuickAdapter lists for the fuli, Renqi and tag
 * layouts. Images go through ImageLoader, which shows a grey placeholder before the fetched bitmap
 * arrives.
 */
package com.tellerel.core.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerel.core.R
import com.tellerel.core.beans.BannerX
import com.tellerel.core.beans.HomeFuliBean
import com.tellerel.core.beans.New
import com.tellerel.core.beans.Renqi
import com.tellerel.core.utils.ImageLoader
import com.zhpan.bannerview.BaseBannerAdapter

class BannerAdapter : BaseBannerAdapter<BannerX>() {
    override fun createView(parent: ViewGroup) = ImageView(parent.context).apply {
        // -1 is MATCH_PARENT for both sides, so each banner image fills its page.
        layoutParams = ViewGroup.LayoutParams(-1, -1)
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    /**
     * The cast holds because createView only ever returns an ImageView.
     */
    override fun bindData(view: View, data: BannerX, position: Int) = ImageLoader.load(view as ImageView, data.image)
}

/** News titles, one row of itemHeight pixels each. */
class NewsAdapter(private val activity: Activity, private val list: List<New>, private val itemHeight: Int) : BaseAdapter() {
    override fun getCount() = list.size

    override fun getItem(position: Int) = list[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row is reused as a TextView, since this adapter creates nothing else. A new
        // row gets the fixed itemHeight and a single line of text, so long titles are cut rather
        // than wrapped.
        val view = convertView as TextView? ?: TextView(activity).apply {
            layoutParams = ViewGroup.LayoutParams(-1, itemHeight)
            isSingleLine = true
        }
        view.text = list[position].title
        return view
    }
}

class FuliAdapter : BaseQuickAdapter<HomeFuliBean, BaseViewHolder>(R.layout.item_fuli) {
    init {
        // Registering getFuLi lets a child-click listener on this adapter react to taps on that
        // button rather than on the whole row.
        addChildClickViewIds(R.id.getFuLi)
    }

    override fun convert(holder: BaseViewHolder, item: HomeFuliBean) {
        holder.setText(R.id.tvName, item.name)
    }
}

/**
 * LoadMoreModule gives this adapter the loadMoreModule that pages in more items when the list is
 * scrolled to its end.
 */
class RenqiAdapter : BaseQuickAdapter<Renqi, BaseViewHolder>(R.layout.item_home_zhuan_game), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: Renqi) {
        ImageLoader.load(holder.getView(R.id.icon), item.icon)
        // The info line joins type and size with three spaces. For example, type "a" and size
        // "12M" give "a   12M".
        holder.setText(R.id.name, item.name).setText(R.id.tvInfo, "${item.type}   ${item.size}")
    }
}

/** Games as icon-and-name cells. */
class RenqiAdapter2(list: ArrayList<Renqi>) : BaseQuickAdapter<Renqi, BaseViewHolder>(R.layout.item_home_fun1, list) {
    override fun convert(holder: BaseViewHolder, item: Renqi) {
        ImageLoader.load(holder.getView(R.id.ivIcon), item.icon)
        holder.setText(R.id.tvText, item.name)
    }
}

class TagAdapter(tags: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tag, tags) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvTag, item)
    }
}
