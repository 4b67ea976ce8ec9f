package com.tellerel.core.scan

import com.tellerel.core.base.ApiUrls
import com.tellerel.core.beans.Code
import com.tellerel.core.settings.AppSettings2
import com.tellerel.core.utils.AppUtils
import h.f0
import h.i.j.x
import h.i.k.e_2

/**
 * The listener runs only when the response code is 1; any other code shows the server message as a
 * toast.
 */
suspend fun scanToken(token: String, listener: () -> Unit) {
    val e = x.D(ApiUrls.BASEURLV1 + "/?ct=app2022&ac=saoyisao")
        .C0("uid", AppSettings2.uid)
        .C0("t", AppUtils.timestamp())
        .C0("token", token)
        .C0("member_id", AppSettings2.sub)
        .C0("sign", AppUtils.httpSign(AppSettings2.uid))
    val request = e.f0<Code>(ScanResponseType())
    val code = request.e()
    if (code.code == 1) {
        listener()
    } else {
        AppUtils.toast(code.message)
    }
}

private class ScanResponseType : e_2<Code>()
