/*
 * Builds each endpoint by appending an ac value to the base URL's ct=app2022 query. gameUrl and
 * newsBaseUrl end in "&id=" so that callers can append an id, as in gameUrl + "7".
 */
package com.tellerel.core.settings

import com.tellerel.core.base.ApiUrls

object ApiConfig {
    private val api = ApiUrls.BASEURLV1 + "/?ct=app2022&ac="
    val homeOther = api + "homeOther"
    val bannerNews = api + "bannerNews"
    val navs = api + "navs"
    val fuli = api + "fuli"
    val renqi = api + "renqi"
    val renqiGames = api + "renqiGames"
    val fenlei = api + "fenlei"
    val receiveFuli = api + "receiveFuli"
    val gameUrl = api + "game&id="
    val newsBaseUrl = api + "news&id="
}
