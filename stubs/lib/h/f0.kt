// Stand-in for the HTTP client's call: sends the form with OkHttp off the main thread, parses with Gson.
package h

import com.google.gson.Gson
import h.i.j.x
import h.i.k.e_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

private val client = OkHttpClient()

class Call<T>(private val request: x, private val parser: e_2<T>) {
    /** A failed request answers as code 0 with the failure's message. */
    suspend fun e(): T = withContext(Dispatchers.IO) {
        val body = runCatching {
            client.newCall(Request.Builder().url(request.url).post(request.form.build()).build()).execute().use { it.body!!.string() }
        }.getOrElse { Gson().toJson(mapOf("code" to 0, "message" to it.toString())) }
        Gson().fromJson<T>(body, parser.type)
    }
}

fun <T> x.f0(parser: e_2<T>) = Call(this, parser)
