// Stand-in for RxHttp's toParser and await: sends the form with OkHttp off the main thread, parses with Gson.
package rxhttp

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

private val client = OkHttpClient()

class IAwait<T>(private val request: RxHttp, private val parser: SimpleParser<T>) {
    /** A failed request answers as code 0 with the failure's message. */
    suspend fun await(): T = withContext(Dispatchers.IO) {
        // Failures become a code-0 reply, unlike RxHttp, which throws.
        val body = runCatching {
            client.newCall(Request.Builder().url(request.url).post(request.form.build()).build()).execute().use { it.body!!.string() }
        }.getOrElse { Gson().toJson(mapOf("code" to 0, "message" to it.toString())) }
        Gson().fromJson<T>(body, parser.type)
    }
}

fun <T> RxHttp.toParser(parser: SimpleParser<T>) = IAwait(this, parser)
