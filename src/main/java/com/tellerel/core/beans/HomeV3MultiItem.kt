package com.tellerel.core.beans

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of the home list; style is the adapter view type, so it decides which fields a row uses.
 */
data class HomeV3MultiItem(
    var banner: ArrayList<BannerX> = arrayListOf(),
    var news: ArrayList<New> = arrayListOf(),
    var navs: ArrayList<Nav> = arrayListOf(),
    var fuli: ArrayList<HomeFuliBean> = arrayListOf(),
    var style: Int = 0,
    var fenlei: ArrayList<HomeFenleiBean> = arrayListOf(),
    var games: Renqi = Renqi(),
    var title: String = "",
    val list: ArrayList<Renqi> = arrayListOf(),
    val index: Int = -1,
) : MultiItemEntity {
    /**
     * Rows keep the default style 0 unless set, so they all share one view type.
     */
    override fun getItemType(): Int {
        return style
    }
}
