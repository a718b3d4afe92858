/*
 * Backend replacement (stand-in for the app's HTTP JSON server): a small multipart/form-data
 * reader for the file upload endpoint.
 */
package cn.veltario.server

class Part(val name: String?, val filename: String?, val contentType: String?, val bytes: ByteArray)

object Multipart {
    fun parse(body: ByteArray, contentType: String): List<Part> {
        val boundary = contentType.split(';').map { it.trim() }
            .firstOrNull { it.startsWith("boundary=") }?.removePrefix("boundary=")?.trim('"') ?: return emptyList()
        val delim = "--$boundary".toByteArray(Charsets.ISO_8859_1)
        val parts = mutableListOf<Part>()
        var pos = indexOf(body, delim, 0)
        while (pos >= 0) {
            var start = pos + delim.size
            if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
            if (start + 1 < body.size && body[start] == '\r'.code.toByte()) start += 2
            val next = indexOf(body, delim, start)
            if (next < 0) break
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), start)
            if (headerEnd < 0 || headerEnd > next) break
            val headers = String(body, start, headerEnd - start, Charsets.UTF_8).split("\r\n")
            var end = next
            if (end >= 2 && body[end - 2] == '\r'.code.toByte()) end -= 2
            val content = body.copyOfRange(headerEnd + 4, end)
            var name: String? = null
            var filename: String? = null
            var type: String? = null
            for (h in headers) {
                val lower = h.lowercase()
                if (lower.startsWith("content-disposition")) {
                    name = Regex("[; ]name=\"([^\"]*)\"").find(h)?.groupValues?.get(1)
                    filename = Regex("filename=\"([^\"]*)\"").find(h)?.groupValues?.get(1)
                } else if (lower.startsWith("content-type")) {
                    type = h.substringAfter(':').trim()
                }
            }
            parts += Part(name, filename, type, content)
            pos = next
        }
        return parts
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }
}
