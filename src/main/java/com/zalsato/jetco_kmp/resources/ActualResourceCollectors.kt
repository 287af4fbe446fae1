/*
 * Keeps one string-keyed registry for each resource kind (drawable, string, string array, plural
 * and font) and exposes each on Res as a read-only Map. Each backing map is a private MutableMap
 * built lazily on first read. Each getter returns that same instance typed as Map, so callers
 * cannot add entries through it but do see any entry put into the backing map.
 */
package com.zalsato.jetco_kmp.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

@OptIn(InternalResourceApi::class)
private val drawableResources: MutableMap<String, DrawableResource> by lazy {
    mutableMapOf<String, DrawableResource>()
}

/**
 * The getter hands out the live backing map rather than a copy, so two reads return the same
 * object.
 */
val Res.allDrawableResources: Map<String, DrawableResource>
    get() = drawableResources

@OptIn(InternalResourceApi::class)
private val stringResources: MutableMap<String, StringResource> by lazy {
    mutableMapOf<String, StringResource>()
}

val Res.allStringResources: Map<String, StringResource>
    get() = stringResources


@OptIn(InternalResourceApi::class)
private val stringArrayResources: MutableMap<String, StringArrayResource> by lazy {
    mutableMapOf<String, StringArrayResource>()
}

val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = stringArrayResources


@OptIn(InternalResourceApi::class)
private val pluralStringResources: MutableMap<String, PluralStringResource> by lazy {
    mutableMapOf<String, PluralStringResource>()
}

val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = pluralStringResources


@OptIn(InternalResourceApi::class)
private val fontResources: MutableMap<String, FontResource> by lazy {
    mutableMapOf<String, FontResource>()
}

val Res.allFontResources: Map<String, FontResource>
    get() = fontResources
