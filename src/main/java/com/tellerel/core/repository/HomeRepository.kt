/*
 * Every request is a form POST built by form, which adds uid, a timestamp t in seconds, member_id
 * and a sign from AppSettings2 and AppUtils. load adds the type field and unwraps Data.data, while
 * send parses the answer and filters it by code. The public functions differ only in endpoint and
 * in the parser's generic type.
 */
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
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

/**
 * The home tab's requests; each hands its result, or null when the answer's code is not 1, to the
 * callback on the main thread.
 */
object HomeRepository {
    private fun form(url: String) = RxHttp.postForm(url)
        .add("uid", AppSettings2.uid)
        .add("t", AppUtils.timestamp())
        .add("member_id", AppSettings2.sub)
        .add("sign", AppUtils.httpSign(AppSettings2.uid))

    /**
     * Each caller passes an anonymous SimpleParser subclass, which keeps the full generic type so
     * nested types such as Data<ArrayList<Nav>> can be parsed.
     */
    private fun <R : Code> send(request: RxHttp, type: SimpleParser<R>, callback: (R?) -> Unit) {
        // takeIf turns any code other than 1 into null, so a refused answer and its message reach
        // the callback only as null.
        MainScope().launch { callback(request.toParser(type).await().takeIf { it.code == 1 }) }
    }

    /**
     * A null answer and an answer whose data is null both give the callback null, so callers
     * cannot tell them apart.
     */
    private fun <T> load(url: String, type: Int, token: SimpleParser<Data<T>>, callback: (T?) -> Unit) =
        send(form(url).add("type", type), token) { callback(it?.data) }

    fun loadBannerNews(type: Int, callback: (BannerNews?) -> Unit) =
        load(ApiConfig.bannerNews, type, object : SimpleParser<Data<BannerNews>>() {}, callback)

    fun loadNavs(type: Int, callback: (ArrayList<Nav>?) -> Unit) =
        load(ApiConfig.navs, type, object : SimpleParser<Data<ArrayList<Nav>>>() {}, callback)

    fun loadFuli(type: Int, callback: (ArrayList<HomeFuliBean>?) -> Unit) =
        load(ApiConfig.fuli, type, object : SimpleParser<Data<ArrayList<HomeFuliBean>>>() {}, callback)

    fun loadRenqi(type: Int, callback: (RenqiXinyou?) -> Unit) =
        load(ApiConfig.renqi, type, object : SimpleParser<Data<RenqiXinyou>>() {}, callback)

    fun loadRenqiGames(type: Int, callback: (ArrayList<GameGroup>?) -> Unit) =
        load(ApiConfig.renqiGames, type, object : SimpleParser<Data<ArrayList<GameGroup>>>() {}, callback)

    fun loadFenlei(type: Int, callback: (ArrayList<HomeFenleiBean>?) -> Unit) =
        load(ApiConfig.fenlei, type, object : SimpleParser<Data<ArrayList<HomeFenleiBean>>>() {}, callback)

    /**
     * Sends id instead of type and hands the whole Code to the callback, so on code 1 the caller
     * also gets the message.
     */
    fun receiveFuli(id: String, callback: (Code?) -> Unit) =
        send(form(ApiConfig.receiveFuli).add("id", id), object : SimpleParser<Code>() {}, callback)
}
