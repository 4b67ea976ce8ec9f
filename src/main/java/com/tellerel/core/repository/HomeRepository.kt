package com.tellerel.core.repository

import com.tellerel.core.beans.BannerNews
import com.tellerel.core.beans.Code
import com.tellerel.core.beans.Data
import com.tellerel.core.beans.GameGroup
import com.tellerel.core.beans.HomeFenleiBean
import com.tellerel.core.beans.HomeFuliBean
import com.tellerel.core.beans.Nav
import com.tellerel.core.beans.RenqiXinyou
import com.tellerel.core.settings.ApiConfig
import com.tellerel.core.settings.AppSettings2
import com.tellerel.core.utils.AppUtils
import h.f0
import h.i.j.x
import h.i.k.e_2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The home tab's requests; each hands its result, or null when the answer's code is not 1, to the
 * callback on the main thread.
 */
object HomeRepository {
    private fun form(url: String) = x.D(url)
        .C0("uid", AppSettings2.uid)
        .C0("t", AppUtils.timestamp())
        .C0("member_id", AppSettings2.sub)
        .C0("sign", AppUtils.httpSign(AppSettings2.uid))

    private fun <R : Code> send(request: x, type: e_2<R>, callback: (R?) -> Unit) {
        MainScope().launch { callback(request.f0(type).e().takeIf { it.code == 1 }) }
    }

    private fun <T> load(url: String, type: Int, token: e_2<Data<T>>, callback: (T?) -> Unit) =
        send(form(url).C0("type", type), token) { callback(it?.data) }

    fun loadBannerNews(type: Int, callback: (BannerNews?) -> Unit) =
        load(ApiConfig.bannerNews, type, object : e_2<Data<BannerNews>>() {}, callback)

    fun loadNavs(type: Int, callback: (ArrayList<Nav>?) -> Unit) =
        load(ApiConfig.navs, type, object : e_2<Data<ArrayList<Nav>>>() {}, callback)

    fun loadFuli(type: Int, callback: (ArrayList<HomeFuliBean>?) -> Unit) =
        load(ApiConfig.fuli, type, object : e_2<Data<ArrayList<HomeFuliBean>>>() {}, callback)

    fun loadRenqi(type: Int, callback: (RenqiXinyou?) -> Unit) =
        load(ApiConfig.renqi, type, object : e_2<Data<RenqiXinyou>>() {}, callback)

    fun loadRenqiGames(type: Int, callback: (ArrayList<GameGroup>?) -> Unit) =
        load(ApiConfig.renqiGames, type, object : e_2<Data<ArrayList<GameGroup>>>() {}, callback)

    fun loadFenlei(type: Int, callback: (ArrayList<HomeFenleiBean>?) -> Unit) =
        load(ApiConfig.fenlei, type, object : e_2<Data<ArrayList<HomeFenleiBean>>>() {}, callback)

    fun receiveFuli(id: String, callback: (Code?) -> Unit) =
        send(form(ApiConfig.receiveFuli).C0("id", id), object : e_2<Code>() {}, callback)
}
