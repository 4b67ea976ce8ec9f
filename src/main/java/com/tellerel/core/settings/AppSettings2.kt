/*
 * Holds app settings as properties of a singleton. Each setting is a private Preference, built
 * from a key and a default value, plus a public property delegated to it, so reads and writes go
 * through that Preference. The type of the default fixes the type of the property, and the keys
 * come from SettingKeys or from string literals. A few plain fields sit alongside and are never
 * passed to a Preference. All stores are created once, in declaration order, when the object is
 * first used.
 */
package com.tellerel.core.settings

import com.gushenge.atools.util.Preference
import com.tellerel.core.MyApplication

/**
 * 持久化的设置项
 */

object AppSettings2 {

    private val uidStore = Preference(SettingKeys.code5, "")
    var uid: String by uidStore
    private val gidStore = Preference(SettingKeys.code9, "")
    var gid: String by gidStore
    private val subStore = Preference(SettingKeys.code6, "")
    var sub: String by subStore
    private val indexStore = Preference(SettingKeys.code7, "")
    var index: String by indexStore
    private val earnStore = Preference(SettingKeys.codeEarn, "")
    var earn: String by earnStore
    private val ifUseStore = Preference(SettingKeys.code0, 0)
    var ifUse: Int by ifUseStore
    /**
     * Plain constant with no Preference behind it, so it is always 0 and is never stored.
     */
    val reserved: Int = 0
    /**
     * The default is an Int, so config is typed Int, and the literal is used exactly as written.
     */
    private val configStore = Preference(SettingKeys.code8, 0xff87)
    var config: Int by configStore
    private val statusBarColorStore = Preference(SettingKeys.code10, 1)
    var statusBarColor: Int by statusBarColorStore
    private val selectNetworkStore = Preference(SettingKeys.code11, false)
    var selectNetwork: Boolean by selectNetworkStore
    private val selectDeleteFileStore = Preference(SettingKeys.code12, true)
    var selectDeleteFile: Boolean by selectDeleteFileStore
    private val selectDownloadNumberStore = Preference(SettingKeys.code2, 1)
    var selectDownloadNumber: Int by selectDownloadNumberStore
    /**
     * The default is worked out when the object initialises, so MyApplication.instance must
     * already exist by then; if getExternalFilesDir returns null, the safe call gives null and
     * toString turns it into the text "null".
     */
    private val downloadDirStore = Preference(SettingKeys.code1, MyApplication.instance.getExternalFilesDir(AppSettings.downloadDirType)?.path.toString())
    /**
     * Declared val, so this property has no setter even though the store behind it is built the
     * same way as the others.
     */
    val downloadDir: String by downloadDirStore

    /**
     * 以下三项只保存在内存中，不持久化
     */
    var cachedFlag = false

    var cachedCount = 0

    var cachedEnabled = false
    private val usernameStore = Preference(SettingKeys.code3, "")
    var username: String by usernameStore
    private val passwordStore = Preference(SettingKeys.code4, "")
    var password: String by passwordStore
    private val openInstallStore = Preference(SettingKeys.code13, false)
    var openInstall: Boolean by openInstallStore
    /**
     * From here on the keys are string literals rather than SettingKeys constants, carrying on the
     * numbering after code13 and then switching to named keys such as oaid.
     */
    private val surePactStore = Preference("14", false)
    var surePact: Boolean by surePactStore
    private val packageNameStore = Preference("15", "")
    var packageName: String by packageNameStore
    private val gameUrlStore = Preference("16", "")
    var gameUrl: String by gameUrlStore
    private val oneKeyLoginStore = Preference("17", false)
    var oneKeyLogin: Boolean by oneKeyLoginStore
    private val sortStore = Preference("18", 0)
    var sort: Int by sortStore
    private val videoHiddenStore = Preference("19", true)
    var videoHidden: Boolean by videoHiddenStore
    private val showDanmukuStore = Preference("20", true)
    var showDanmuku: Boolean by showDanmukuStore
    private val sortPosStore = Preference("21", 0)
    var sortPos: Int by sortPosStore
    private val qqLoginStore = Preference("22", false)
    var qqLogin: Boolean by qqLoginStore
    private val wxLoginStore = Preference("23", false)
    var wxLogin: Boolean by wxLoginStore
    private val hasUrlStore = Preference("24", false)
    var hasUrl: Boolean by hasUrlStore
    private val oaidStore = Preference("oaid", "")
    var oaid: String by oaidStore
    private val grayStore = Preference("gray", false)
    var gray: Boolean by grayStore
    private val zhuanjinindexStore = Preference("zhuanjinindex", 0)
    var zhuanjinindex: Int by zhuanjinindexStore
    private val juliangIdStore = Preference("juliang_id", "")
    var juliang_id: String by juliangIdStore
}
