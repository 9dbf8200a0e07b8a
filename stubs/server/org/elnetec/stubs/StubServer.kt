/*
 * Stand-in for the three servers the app talks to, run on this machine (http://127.0.0.1:8089):
 * - the WordPress REST API: /project/wp-json/wp/v2/posts and /categories, paged by per_page and page,
 *   ordered by order, cut to _fields, with the X-WP-Total and X-WP-TotalPages headers;
 * - the radio API under /radio/api/v2/: the songs played (a loop over the song list that started at
 *   midnight UTC), the requestable songs (search, offset, limit), the jingle blocks, and song
 *   requests (refused while the same song was requested less than its track_timeout ago); every
 *   answer carries a Date header; /stream is an endless WAV tone;
 * - the Vimeo player config: /vimeo/video/{id}/config, whose progressive file is /media/video.mp4.
 * Answers are computed from stub-data.json and the request. Started by the tests, or alone (README).
 */
package org.elnetec.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Executors
import kotlin.math.PI
import kotlin.math.ceil
import kotlin.math.sin

object StubServer {
    const val PORT = 8089
    private const val HOST = "http://127.0.0.1:$PORT"
    private const val DAY = 86_400_000L
    private const val SAMPLE_RATE = 8000

    private var server: HttpServer? = null
    private val data: JsonObject by lazy { JsonParser.parseString(String(resource("stub-data.json"))).asJsonObject }
    private val songs: List<JsonObject> by lazy { data["songs"].asJsonArray.map { it.asJsonObject } }
    private val lastRequests = HashMap<Int, Long>()
    private var requestCount = 0

    @JvmStatic
    fun main(args: Array<String>) {
        start()
        println("Stub servers listening on $HOST")
        Thread.currentThread().join()
    }

    /**
     * Starts the server once; when the port is already served (by an earlier start in this JVM
     * under another class loader), that server is used.
     */
    @Synchronized
    fun start() {
        if (server != null) return
        val http = try {
            HttpServer.create(InetSocketAddress("127.0.0.1", PORT), 0)
        } catch (e: java.net.BindException) {
            return
        }
        server = http.apply {
            route("/project/wp-json/wp/v2/posts") { wordpress(it, "posts") }
            route("/project/wp-json/wp/v2/categories") { wordpress(it, "categories") }
            route("/radio/api/v2/history/") { history(it) }
            route("/radio/api/v2/music/") { music(it) }
            route("/radio/api/v2/jingles/blocks/") { send(it, 200, data["jingleBlocks"]) }
            route("/radio/api/v2/requests/") { request(it) }
            route("/stream") { stream(it) }
            route("/vimeo/video/") { vimeo(it) }
            route("/media/") { media(it) }
            executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
            start()
        }
    }

    private fun HttpServer.route(path: String, handler: (HttpExchange) -> Unit) {
        createContext(path) { exchange ->
            try {
                exchange.responseHeaders.add("Date", httpDate(System.currentTimeMillis()))
                handler(exchange)
            } catch (e: IOException) {
                // The client went away.
            } finally {
                exchange.close()
            }
        }
    }

    private fun wordpress(exchange: HttpExchange, kind: String) {
        val query = query(exchange)
        val perPage = query["per_page"]?.toInt() ?: 10
        val page = query["page"]?.toInt() ?: 1
        val sorted = data[kind].asJsonArray.map { it.asJsonObject }
            .sortedBy { if (kind == "posts") it["date"].asString else it["name"].asString }
        // Without order=desc the items come oldest first by date for posts and A to Z by name for
        // categories, unlike WordPress, which returns posts newest first unless order=asc is
        // given.
        val items = if (query["order"] == "desc") sorted.reversed() else sorted
        val pages = maxOf(1, ceil(items.size / perPage.toDouble()).toInt())
        if (perPage !in 1..100 || page !in 1..pages) {
            send(exchange, 400, JsonObject().apply { addProperty("code", "rest_invalid_param") })
            return
        }
        val fields = query["_fields"]?.split(",")
        val result = JsonArray()
        items.drop((page - 1) * perPage).take(perPage).forEach { item ->
            result.add(if (fields == null) item else JsonObject().apply {
                // Only top-level keys are picked, so a dotted field such as title.rendered matches
                // nothing here, whereas WordPress's _fields also selects nested fields that way.
                fields.forEach { field -> item[field]?.let { add(field, it) } }
            })
        }
        exchange.responseHeaders.add("X-WP-Total", items.size.toString())
        exchange.responseHeaders.add("X-WP-TotalPages", pages.toString())
        send(exchange, 200, result)
    }

    /**
     * The songs played so far today, newest first: the first one is playing now. They play in
     * list order, one after another, from midnight UTC.
     */
    fun playedSongs(now: Long, count: Int): List<JsonObject> {
        val loop = songs.sumOf { it["length"].asLong }
        var index = 0
        var start = now - (now % DAY) % loop
        while (start + songs[index]["length"].asLong <= now) {
            start += songs[index]["length"].asLong
            index++
        }
        val played = mutableListOf<JsonObject>()
        repeat(count) {
            played.add(songJson(songs[index]).apply { addProperty("ts", start) })
            index = (index + songs.size - 1) % songs.size
            start -= songs[index]["length"].asLong
        }
        return played
    }

    private fun history(exchange: HttpExchange) {
        val played = playedSongs(System.currentTimeMillis(), 10)
        send(exchange, 200, songPage(played.size, played))
    }

    private fun music(exchange: HttpExchange) {
        val query = query(exchange)
        val search = query["search"]?.lowercase()
        val found = songs.filter {
            search == null || it["title"].asString.lowercase().contains(search) ||
                    it["author"].asString.lowercase().contains(search)
        }
        val offset = query["offset"]?.toInt() ?: 0
        val limit = query["limit"]?.toInt() ?: 50
        send(exchange, 200, songPage(found.size, found.drop(offset).take(limit).map { songJson(it) }))
    }

    /**
     * A request for a song already requested less than track_timeout milliseconds ago is refused
     * (ip_blocked); an unknown song is not found.
     */
    private fun request(exchange: HttpExchange) {
        val body = JsonParser.parseString(String(exchange.requestBody.readBytes())).asJsonObject
        val musicId = body["music_id"]?.takeIf { !it.isJsonNull }?.asInt
        val song = songs.firstOrNull { it["id"].asInt == musicId }
        if (song == null || musicId == null) {
            send(exchange, 404, JsonObject().apply { addProperty("detail", "Not found.") })
            return
        }
        val now = System.currentTimeMillis()
        val timeout = body["track_timeout"]?.asString?.toLongOrNull() ?: 0L
        val blocked = synchronized(lastRequests) {
            val last = lastRequests[musicId]
            (last != null && now - last < timeout).also { if (!it) lastRequests[musicId] = now }
        }
        send(exchange, 200, JsonObject().apply {
            addProperty("id", ++requestCount)
            addProperty("dttm", now)
            add("all_music", songJson(song))
            add("person", body["person"])
            add("message", body["message"])
            addProperty("src_ip", exchange.remoteAddress.address.hostAddress)
            addProperty("server", 1)
            addProperty("ip_blocked", blocked)
        })
    }

    private fun vimeo(exchange: HttpExchange) {
        val id = exchange.requestURI.path.removePrefix("/vimeo/video/").removeSuffix("/config")
        if (id.toIntOrNull() == null) {
            send(exchange, 404, JsonObject())
            return
        }
        val progressive = JsonObject().apply {
            addProperty("profile", 165)
            addProperty("mime", "video/mp4")
            addProperty("width", 160)
            addProperty("height", 90)
            addProperty("quality", "90p")
            addProperty("url", "$HOST/media/video.mp4?video=$id")
        }
        val files = JsonObject().apply { add("progressive", JsonArray().apply { add(progressive) }) }
        send(exchange, 200, JsonObject().apply {
            add("request", JsonObject().apply { add("files", files) })
            add("video", JsonObject().apply { addProperty("id", id.toInt()) })
        })
    }

    private fun media(exchange: HttpExchange) {
        val name = exchange.requestURI.path.removePrefix("/media/")
        when {
            name == "cover.png" -> sendBytes(exchange, "image/png", resource("cover.png"))
            name.endsWith(".mp4") -> sendBytes(exchange, "video/mp4", resource("video.mp4"))
            name.startsWith("audio/") && name.endsWith(".wav") -> {
                val track = name.removePrefix("audio/").removeSuffix(".wav").toIntOrNull() ?: 1
                val pcm = tone(220.0 + 40 * track, 0, SAMPLE_RATE * 3)
                sendBytes(exchange, "audio/wav", wavHeader(pcm.size.toLong()) + pcm)
            }
            else -> send(exchange, 404, JsonObject())
        }
    }

    /**
     * An endless 8 kHz mono tone, sent at about the pace it plays; it ends when the listener goes
     * away, or after an hour.
     */
    private fun stream(exchange: HttpExchange) {
        exchange.responseHeaders.add("Content-Type", "audio/wav")
        exchange.sendResponseHeaders(200, 0)
        exchange.responseBody.use { out ->
            out.write(wavHeader(0xFFFFFFFFL - 36))
            var sample = 0
            val end = System.currentTimeMillis() + 3_600_000
            while (System.currentTimeMillis() < end) {
                out.write(tone(330.0, sample, SAMPLE_RATE / 2))
                out.flush()
                sample += SAMPLE_RATE / 2
                Thread.sleep(400)
            }
        }
    }

    private fun songJson(song: JsonObject): JsonObject = JsonObject().apply {
        listOf("id", "title", "author", "album", "length").forEach { add(it, song[it]) }
        val cover = if (song["cover"].asBoolean) "$HOST/media/cover.png" else "$HOST/media/nocover.png"
        listOf("img_url", "img_medium_url", "img_large_url", "tag_image").forEach { addProperty(it, cover) }
        addProperty("requestable", true)
        addProperty("server", 1)
    }

    private fun songPage(count: Int, results: List<JsonObject>) = JsonObject().apply {
        addProperty("count", count)
        add("results", JsonArray().apply { results.forEach { add(it) } })
    }

    private fun tone(frequency: Double, from: Int, samples: Int): ByteArray {
        val buffer = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        for (i in from until from + samples) {
            buffer.putShort((sin(2 * PI * frequency * i / SAMPLE_RATE) * 8000).toInt().toShort())
        }
        return buffer.array()
    }

    private fun wavHeader(dataSize: Long): ByteArray {
        val out = ByteArrayOutputStream()
        val le = { value: Long, bytes: Int -> repeat(bytes) { out.write(((value shr (8 * it)) and 0xFF).toInt()) } }
        out.write("RIFF".toByteArray()); le(36 + dataSize, 4); out.write("WAVEfmt ".toByteArray())
        le(16, 4); le(1, 2); le(1, 2); le(SAMPLE_RATE.toLong(), 4); le(SAMPLE_RATE * 2L, 4); le(2, 2); le(16, 2)
        out.write("data".toByteArray()); le(dataSize, 4)
        return out.toByteArray()
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        (exchange.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }.associate {
            val (key, value) = it.split("=", limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    private fun send(exchange: HttpExchange, status: Int, body: JsonElement) {
        exchange.responseHeaders.add("Content-Type", "application/json")
        val bytes = body.toString().toByteArray()
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun sendBytes(exchange: HttpExchange, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun httpDate(millis: Long): String =
        java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME.format(
            java.time.Instant.ofEpochMilli(millis).atZone(java.time.ZoneOffset.UTC))

    private fun resource(name: String): ByteArray =
        StubServer::class.java.getResourceAsStream("/$name")!!.use { it.readBytes() }
}
