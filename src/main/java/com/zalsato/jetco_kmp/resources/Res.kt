/*
 * Gives the module's resource namespace: empty nested objects for each resource kind, plus two
 * helpers that prefix a relative path with the module's composeResources folder before reading its
 * bytes or resolving its URI.
 */
package com.zalsato.jetco_kmp.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.readResourceBytes
import org.jetbrains.compose.resources.getResourceUri

@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
object Res {
    object drawable {}
    object string {}
    object array {}
    object plurals {}
    object font {}

    /**
     * Path is appended unchanged after the trailing slash, so "font/a.ttf" reads
     * composeResources/com.zalsato.jetco_kmp.resources/font/a.ttf.
     */
    suspend fun readBytes(path: String): ByteArray =
        readResourceBytes("composeResources/com.zalsato.jetco_kmp.resources/" + path)

    /**
     * Uses the same prefix as readBytes, so a given path names the same file in both calls.
     */
    fun getUri(path: String): String =
        getResourceUri("composeResources/com.zalsato.jetco_kmp.resources/" + path)
}
