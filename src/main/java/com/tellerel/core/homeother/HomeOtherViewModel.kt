/*
 * Fetches one page of the list for a type by posting a signed form request in viewModelScope. The
 * parsed Codes<Renqi> is passed to the caller's listener.
 */
package com.tellerel.core.homeother

import androidx.lifecycle.viewModelScope
import com.tellerel.core.base.viewmodel.BaseViewModel
import com.tellerel.core.beans.Codes
import com.tellerel.core.beans.Renqi
import com.tellerel.core.settings.ApiConfig
import com.tellerel.core.settings.AppSettings2
import com.tellerel.core.utils.AppUtils
import kotlinx.coroutines.launch
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

class HomeOtherViewModel: BaseViewModel() {


    fun fetchPage(p:Int,type:Int,listener: (Codes<Renqi>) -> Unit){
        viewModelScope.launch {
            val codes = RxHttp.postForm(ApiConfig.homeOther)
                .add("uid", AppSettings2.uid)
                .add("t", AppUtils.timestamp())
                .add("p", p)
                .add("type", type)
                .add("member_id", AppSettings2.sub)
                .add("sign", AppUtils.httpSign(AppSettings2.uid))
                .toParser<Codes<Renqi>>(HomeOtherResponseType())
                .await()
            // viewModelScope runs on the main dispatcher, so the listener can touch views. If
            // await throws, the listener is never called.
            listener(codes)
        }
    }

    /**
     * A concrete subclass keeps the Codes<Renqi> type argument in its superclass signature for the
     * parser.
     */
    private class HomeOtherResponseType : SimpleParser<Codes<Renqi>>()
}
