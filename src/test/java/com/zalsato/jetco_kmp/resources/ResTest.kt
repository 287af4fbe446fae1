/*
 * Checks that Res reads a bundled file by its relative path and gives it a URI under a
 * package-specific composeResources prefix.
 */
package com.zalsato.jetco_kmp.resources

import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ResTest {
    @Test
    fun readsBytesAndUriUnderTheResourcePrefix() {
        assertEquals("hello resources\n", runBlocking { Res.readBytes("files/sample.txt") }.decodeToString())
        val uri = Res.getUri("files/sample.txt")
        assertTrue(uri, uri.endsWith("composeResources/com.zalsato.jetco_kmp.resources/files/sample.txt"))
        // The URI must open as a URL and return the same contents.
        assertEquals("hello resources\n", URI(uri).toURL().readText())
    }
}
