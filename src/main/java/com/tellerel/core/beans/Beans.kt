/*
 * Plain data classes for the server's answers, with a default for every field so each can be built
 * empty. Code carries the answer's code and message. Data wraps one payload and Codes a list with
 * max_p, and both inherit code and message from Code.
 */
package com.tellerel.core.beans

import java.io.Serializable

class AppConfig {
    data class Data(val type: Int = 0)
}

data class BannerX(val gid: String = "", val image: String = "")

data class New(val id: String = "", val title: String = "")

/**
 * Serializable so a Nav can travel in a fragment's arguments, as in the "nav" argument the tests
 * read back.
 */
data class Nav(val type: Int = 0, val name: String = "", val icon: String = "") : Serializable

data class Renqi(
    val id: String = "", val name: String = "", val icon: String = "", val type: String = "",
    val point: String = "", val size: String = "", val name2: String = "", val zhekou: String = "",
    val biaoqian: ArrayList<String> = arrayListOf(), val video: String = "", val image: String = "",
)

data class HomeFuliBean(val id: String = "", val name: String = "")

data class HomeFenleiBean(val id: String = "", val icon: String = "", val name: String = "", val num: String = "", val image: String = "")

data class BannerNews(val banner: ArrayList<BannerX> = arrayListOf(), val news: ArrayList<New> = arrayListOf())

data class RenqiXinyou(val renqi: ArrayList<Renqi> = arrayListOf(), val xinyou: ArrayList<Renqi> = arrayListOf())

data class GameGroup(val title: String = "", val list: ArrayList<Renqi> = arrayListOf())

open class Code(val code: Int = 0, val message: String = "")

class Data<T>(val data: T? = null) : Code()

class Codes<T>(val data: ArrayList<T> = arrayListOf(), val max_p: Int = 0) : Code()
