package com.tellerel.core.base

object ApiUrls {
    /** The server, from the system property api.base. */
    val BASEURLV1: String = System.getProperty("api.base") ?: "http://127.0.0.1:8790"
}
