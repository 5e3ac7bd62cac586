// Stand-ins for okio's internal Segment and Options.trie, as d6/BufferUtil's selectPrefix reads them: a Segment is a
// slice (data, pos until limit) of a buffer's circular segment list (next); Options holds the trie okio builds for a
// list of byte strings, read from the real okio.Options (its JVM getter getTrie$okio, as okio's Buffer.select reads it).
package c6

import okio.ByteString

class Segment(@JvmField val data: ByteArray, @JvmField val pos: Int, @JvmField val limit: Int) {
    @JvmField
    var next: Segment? = null
}

class Options(val trie: IntArray) {
    companion object {
        fun of(vararg byteStrings: ByteString): Options {
            val options = okio.Options.of(*byteStrings)
            return Options(okio.Options::class.java.getMethod("getTrie\$okio").invoke(options) as IntArray)
        }
    }
}
