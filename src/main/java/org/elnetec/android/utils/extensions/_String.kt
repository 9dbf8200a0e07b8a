/*
 * String helpers that rewrite URL prefixes case-insensitively, or strip HTML through a Jsoup
 * allowlist and let Html.fromHtml decode what remains into plain text.
 */
package org.elnetec.android.utils.extensions

import android.text.Html
import org.jsoup.Jsoup
import org.jsoup.safety.Whitelist

fun String.removeCdnUrl(): String = replace("//cdn-assets.example", "https://www.media-portal.example/", ignoreCase = true)

fun String.rewriteToHttps(): String = replace("http://", "https://", ignoreCase = true)

fun String.cleanHtmlBasic(): String = Html.fromHtml(Jsoup.clean(this, Whitelist.basic()) ?: "").toString()

/**
 * Whitelist.none removes every tag, leaving only text and entities.
 */
fun String.cleanHtmlNone(): String = Html.fromHtml(Jsoup.clean(this, Whitelist.none()) ?: "").toString()
