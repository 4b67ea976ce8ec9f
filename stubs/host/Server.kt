// Stand-in for the portal's backend: answers each endpoint the app calls from a JSON data file, on loopback.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.tellerel.core.base.ApiUrls
import java.io.File
import java.math.BigInteger
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.security.MessageDigest

/** Data from the file named by the system property stub.data (default stubs/data.json). */
object Server {
    val requests = mutableListOf<Map<String, String>>()
    private lateinit var data: JsonObject
    private val usedTokens = mutableSetOf<String>()
    private var server: HttpServer? = null

    @Synchronized
    fun start() {
        if (server != null) return
        data = JsonParser.parseString(File(System.getProperty("stub.data") ?: "stubs/data.json").readText()).asJsonObject
        server = HttpServer.create(InetSocketAddress("127.0.0.1", URI(ApiUrls.BASEURLV1).port), 0).apply {
            createContext("/") { exchange ->
                val form = form(exchange.requestURI.rawQuery) + form(exchange.requestBody.reader().readText())
                val body = answer(form).toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun form(text: String?) = text.orEmpty().split("&").filter { "=" in it }
        .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    private fun md5(text: String) = BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toByteArray())).toString(16).padStart(32, '0')

    private fun reply(code: Int, message: String, data: JsonElement? = null) = JsonObject().apply {
        addProperty("code", code)
        addProperty("message", message)
        add("data", data)
    }

    private fun JsonElement?.objects() = (this?.asJsonArray ?: JsonArray()).map { it.asJsonObject }

    private fun find(list: List<JsonObject>, id: String?) = list.firstOrNull { it["id"].asString == id }

    @Synchronized
    private fun answer(f: Map<String, String>): String {
        requests += f
        val types = data["types"].asJsonObject
        val section = types[f["type"]]?.asJsonObject
        val all = data["games"].objects()
        fun games(key: String, from: JsonObject? = section) = JsonArray().apply { from?.get(key)?.asJsonArray?.forEach { id -> add(find(all, id.asString)) } }
        fun obj(vararg pairs: Pair<String, JsonElement?>) = JsonObject().apply { pairs.forEach { add(it.first, it.second ?: JsonArray()) } }
        return when {
            f["ac"] == "game" -> "<h1>${find(all, f["id"])?.get("name")?.asString}</h1>"
            f["ac"] == "news" -> "<h1>${find(types.entrySet().flatMap { it.value.asJsonObject["news"].objects() }, f["id"])?.get("title")?.asString}</h1>"
            f["sign"] != md5(f["uid"] + f["t"]) -> reply(0, "签名错误")
            f["ac"] == "homeOther" -> {
                val list = all.filter { game -> game["navs"].asJsonArray.any { it.asString == f["type"] } }
                val size = data["pageSize"].asInt
                val page = JsonArray().apply { list.drop((f["p"]!!.toInt() - 1) * size).take(size).forEach(::add) }
                if (page.isEmpty) reply(0, "暂无数据") else reply(1, "", page).apply { addProperty("max_p", (list.size + size - 1) / size) }
            }
            f["ac"] == "receiveFuli" -> {
                val fuli = find(types.entrySet().flatMap { it.value.asJsonObject["fuli"].objects() }, f["id"])
                val stock = fuli?.get("stock")?.asInt ?: 0
                if (stock > 0) reply(1, "领取成功").also { fuli!!.addProperty("stock", stock - 1) } else reply(0, "已领完")
            }
            f["ac"] == "saoyisao" -> when (val token = f["token"].orEmpty()) {
                "" -> reply(0, "缺少token")
                !in data["tokens"].asJsonArray.map { it.asString }, in usedTokens -> reply(0, "二维码已失效")
                else -> reply(1, "登录成功").also { usedTokens += token }
            }
            section == null -> reply(0, "暂无数据")
            else -> when (f["ac"]) {
                "bannerNews" -> reply(1, "", obj("banner" to section["banner"], "news" to section["news"]))
                "renqi" -> reply(1, "", obj("renqi" to games("renqi"), "xinyou" to games("xinyou")))
                "renqiGames" -> reply(1, "", JsonArray().apply {
                    section["groups"].objects().forEach { add(obj("title" to it["title"], "list" to games("games", it))) }
                })
                else -> reply(1, "", section[f["ac"]] ?: JsonArray())
            }
        }.toString()
    }
}
