/*
 * Defines the string keys that AppSettings2 passes to its Preference stores, each a short numeric
 * string except codeEarn. Keys code0 to code9 and codeEarn are const, so they are inlined at
 * compile time, while code10 to code13 are ordinary vals read through the object at run time.
 */
package com.tellerel.core.settings

/**
 * 设置项的键
 */

object SettingKeys {
    /**
     * ifUse
     */
    const val code0 = "0"

    const val tagText = "a94hwan"

    /**
     * 下载目录
     */
    const val code1 = "1"

    /**
     * 2 下载数量
     */
    const val code2 = "2"

    /**
     * 3 用户账号
     */
    const val code3 = "3"

    /**
     * 4 用户密码
     */
    const val code4 = "4"

    /**
     * 5 用户id（uid）
     */
    const val code5 = "5"

    /**
     * 6 用户sub
     */
    const val code6 = "6"

    /**
     * 7 index
     */
    const val code7 = "7"

    /**
     * 8 config
     */
    const val code8 = "8"

    /**
     * 9 用户gid
     */
    const val code9 = "9"

    /**
     * 状态栏颜色
     */
    val code10 = "10"

    /**
     * 选择网络
     */
    val code11 = "11"

    /**
     * 下载完成删除文件
     */
    val code12 = "12"

    /**
     * openInstall
     */
    val code13 = "13"

    /**
     * 赚金币设置
     */
    const val codeEarn = "EARN"
}
