package com.tellerel.core.homeother

import androidx.lifecycle.viewModelScope
import com.tellerel.core.base.viewmodel.BaseViewModel
import com.tellerel.core.beans.Codes
import com.tellerel.core.beans.Renqi
import com.tellerel.core.settings.ApiConfig
import com.tellerel.core.settings.AppSettings2
import com.tellerel.core.utils.AppUtils
import h.f0
import h.i.j.x
import h.i.k.e_2
import kotlinx.coroutines.launch

class HomeOtherViewModel: BaseViewModel() {


    /**
     * The listener runs inside viewModelScope, so it is skipped if the ViewModel is cleared before
     * the response arrives.
     */
    fun fetchPage(p:Int,type:Int,listener: (Codes<Renqi>) -> Unit){
        viewModelScope.launch {
            val e = x.D(ApiConfig.homeOther)
                .C0("uid", AppSettings2.uid)
                .C0("t", AppUtils.timestamp())
                .C0("p", p)
                .C0("type", type)
                .C0("member_id", AppSettings2.sub)
                .C0("sign", AppUtils.httpSign(AppSettings2.uid))
            val listenSuspend = e.f0<Codes<Renqi>>(HomeOtherResponseType())
            listener(listenSuspend.e())
        }
    }

    /**
     * Subclass kept so the generic Codes<Renqi> type is available when the response is parsed.
     */
    private class HomeOtherResponseType : e_2<Codes<Renqi>>()
}
