/*
 * Gson reads a JSON object of string URLs into this holder, one field per key, with each
 * snake_case key such as barebone_js mapped to a camelCase field.
 */
package org.elnetec.android.models.vimeo

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String defaulting to "". When all parameters have defaults, Kotlin
 * adds a no-argument constructor, which Gson can use, so absent keys read as "" while a JSON null
 * still yields null. Callers should therefore check for both before using a URL. Renaming a field
 * is safe, but changing a SerializedName value stops that key from being read.
 */
data class Urls(
	@field:SerializedName("css")
	val css: String? = "",

	@field:SerializedName("barebone_js")
	val bareboneJs: String? = "",

	@field:SerializedName("js")
	val js: String? = "",

	@field:SerializedName("chromeless_css")
	val chromelessCss: String? = "",

	@field:SerializedName("fresnel_manifest_url")
	val fresnelManifestUrl: String? = "",

	@field:SerializedName("player_telemetry_url")
	val playerTelemetryUrl: String? = "",

	@field:SerializedName("chromeless_js")
	val chromelessJs: String? = "",

	@field:SerializedName("proxy")
	val proxy: String? = "",

	@field:SerializedName("fresnel")
	val fresnel: String? = "",

	@field:SerializedName("vuid_js")
	val vuidJs: String? = "",

	@field:SerializedName("test_imp")
	val testImp: String? = "",

	@field:SerializedName("mux_url")
	val muxUrl: String? = "",

	@field:SerializedName("fresnel_chunk_url")
	val fresnelChunkUrl: String? = "",

	@field:SerializedName("js_base")
	val jsBase: String? = "",

	@field:SerializedName("three_js")
	val threeJs: String? = "",

	@field:SerializedName("fresnel_mimir_inputs_url")
	val fresnelMimirInputsUrl: String? = ""
)
