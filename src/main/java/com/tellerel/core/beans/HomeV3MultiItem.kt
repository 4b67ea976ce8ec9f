package com.tellerel.core.beans

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of the home list; type is the adapter view type, so it decides which fields a row uses.
 */
data class HomeV3MultiItem(
    var banner: ArrayList<BannerX> = arrayListOf(),
    var news: ArrayList<New> = arrayListOf(),
    var navs: ArrayList<Nav> = arrayListOf(),
    var fuli: ArrayList<HomeFuliBean> = arrayListOf(),
    var type: Int = 0,
    var fenlei: ArrayList<HomeFenleiBean> = arrayListOf(),
    var games: Renqi = Renqi(),
    var title: String = "",
    val list: ArrayList<Renqi> = arrayListOf(),
    val index: Int = -1,
) : MultiItemEntity {
    override val itemType: Int
        get() = type
}
