/*
 * Checks AppSettings2 against the "settings" SharedPreferences: its defaults on a fresh store,
 * that its setters write under their keys, and that values written straight to the file are read
 * back.
 */
package com.tellerel.core

import android.content.Context
import android.os.Environment
import com.tellerel.core.settings.AppSettings2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppSettings2Test {
    @Test
    fun keepsValuesInThePreferencesWithTheDeclaredDefaults() {
        assertEquals(listOf(0xff87, 1, 1, 0), listOf(AppSettings2.config, AppSettings2.statusBarColor, AppSettings2.selectDownloadNumber, AppSettings2.sort))
        assertEquals(listOf(true, false, true), listOf(AppSettings2.selectDeleteFile, AppSettings2.selectNetwork, AppSettings2.videoHidden))
        assertEquals("", AppSettings2.uid)
        // Only the end of downloadDir is compared, matching AppSettings.downloadDirType.
        assertTrue(AppSettings2.downloadDir.endsWith(Environment.DIRECTORY_DOWNLOADS))
        AppSettings2.uid = "42"
        AppSettings2.sort = 7
        AppSettings2.gray = true
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
        assertEquals("42", prefs.getString("5", null))
        assertEquals(7, prefs.getInt("18", 0))
        assertTrue(prefs.getBoolean("gray", false))
        // commit writes synchronously, so the reads that follow see the new values.
        prefs.edit().putInt("8", 3).putString("6", "sub").commit()
        assertEquals(3 to "sub", AppSettings2.config to AppSettings2.sub)
    }
}
