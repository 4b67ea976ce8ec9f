/*
 * Checks that scanToken posts the token together with the stored uid and sub, runs its listener
 * only when the stub server accepts the token, and otherwise leaves the server's message as the
 * latest toast.
 */
package com.tellerel.core

import com.tellerel.core.scan.scanToken
import com.tellerel.core.settings.AppSettings2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.Server

@RunWith(RobolectricTestRunner::class)
class ScanTokenTest {
    @Test
    fun runsTheListenerOnlyForATokenTheServerAccepts() {
        Server.start()
        AppSettings2.uid = "u7"
        AppSettings2.sub = "s7"
        var runs = 0
        runBlocking { scanToken("scan-ok-2") { runs++ } }
        assertEquals(1, runs)
        assertNull(ShadowToast.getTextOfLatestToast())
        val sent = Server.requests.last()
        assertEquals(listOf("saoyisao", "u7", "s7", "scan-ok-2"), listOf(sent["ac"], sent["uid"], sent["member_id"], sent["token"]))
        // The server marks an accepted token as used, so a second scan of the same token is
        // refused.
        runBlocking { scanToken("scan-ok-2") { runs++ } }
        assertEquals("二维码已失效", ShadowToast.getTextOfLatestToast())
        runBlocking { scanToken("") { runs++ } }
        assertEquals("缺少token", ShadowToast.getTextOfLatestToast())
        // The count is still 1, because neither refusal may run the listener.
        assertEquals(1, runs)
    }
}
