/*
 * Posts a scanned token as a signed form request and runs the listener only when the response code
 * is 1. Any other code shows the server message as a toast. Being a suspend function, it must be
 * called from a coroutine, and a failed await throws before either branch runs.
 */
package com.tellerel.core.scan

import com.tellerel.core.base.ApiUrls
import com.tellerel.core.beans.Code
import com.tellerel.core.settings.AppSettings2
import com.tellerel.core.utils.AppUtils
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

suspend fun scanToken(token: String, listener: () -> Unit) {
    val code = RxHttp.postForm(ApiUrls.BASEURLV1 + "/?ct=app2022&ac=saoyisao")
        .add("uid", AppSettings2.uid)
        .add("t", AppUtils.timestamp())
        .add("token", token)
        .add("member_id", AppSettings2.sub)
        .add("sign", AppUtils.httpSign(AppSettings2.uid))
        .toParser<Code>(ScanResponseType())
        .await()
    if (code.code == 1) {
        listener()
    } else {
        AppUtils.toast(code.message)
    }
}

private class ScanResponseType : SimpleParser<Code>()
