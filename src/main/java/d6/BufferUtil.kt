package d6

import c6.Options
import c6.Segment
import okio.Buffer

val HEX_DIGIT_BYTES = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * Reads the line that ends at [newline] from [source] as UTF-8 and skips its terminator. The
 * terminator is CRLF when the byte before [newline] is '\r', else the single byte at [newline].
 *
 * @param source The buffer from which to read the line. The bytes are removed from the buffer during this operation.
 * @param newline The index of the line's '\n' in [source].
 * @return The line as a UTF-8 encoded string, without its terminator.
 */
fun readUtf8Line(source: Buffer, newline: Long): String {
    // The newline > 0 check keeps index -1 from being read. For "ab\r\n" with newline 3, two bytes
    // are read and two skipped.
    return if (newline > 0 && source[newline - 1] == '\r'.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = source.readString(newline - 1L, Charsets.UTF_8)
        source.skip(2L)
        result
    } else {
        // Read everything until '\n', then skip the '\n'.
        val result = source.readString(newline, Charsets.UTF_8)
        source.skip(1L)
        result
    }
}

/**
 * Matches the front of this buffer against the trie in [options] without consuming any bytes.
 *
 * @return the index of the option this buffer starts with, else the index of the longest option
 *     matched as a prefix, else -1. When the buffer runs out before the match is decided, returns
 *     -2 if [selectTruncated] is set.
 */
fun Buffer.selectPrefix(
    options: Options,
    selectTruncated: Boolean,
): Int {
    val head = headSegment
    // An empty buffer cannot be matched; it counts as truncated when selectTruncated is set.
    if (head == null) {
        return if (selectTruncated) -2 else -1
    }
    var segment: Segment? = head
    var pos: Int = head.pos
    var limit: Int = head.limit
    var data: ByteArray = head.data
    var triePos = 0
    var prefixIndex = -1

    navigateTrie@ while (true) {
        // Each node starts with this value and a prefix index, which is -1 when none. A negative
        // value scans that many bytes; otherwise it selects among that many choices.
        val scanOrSelect: Int = options.trie[triePos++]

        val nextStep: Int = options.trie[triePos++]
        if (nextStep != -1) {
            prefixIndex = nextStep
        }

        // The buffer ran out at a node boundary, so the result is decided at the end.
        if (segment == null) {
            break@navigateTrie
        }

        // A result index when >= 0, else the negated trie position to continue at.
        val nextTrieStep: Int
        if (scanOrSelect < 0) {
            // Scan: take multiple bytes from the buffer and the trie, looking for any mismatch.
            val scanByteCount = -1 * scanOrSelect
            val trieLimit = triePos + scanByteCount
            while (true) {
                // Masking compares bytes as unsigned values, as the trie stores them.
                val byte = data[pos++].toInt() and 0xff
                if (byte != options.trie[triePos++]) {
                    return prefixIndex // Fail 'cause we found a mismatch.
                }
                val scanComplete = triePos == trieLimit

                if (pos == limit) {
                    // This segment is used up; move on to the next one.
                    segment = segment!!.next!!
                    pos = segment.pos
                    limit = segment.limit
                    data = segment.data
                    if (segment === head) {
                        // The buffer ran out before the scan completed.
                        if (!scanComplete) break@navigateTrie
                        segment = null // No more segments! The next trie node will be our last.
                    }
                }

                if (scanComplete) {
                    // We've used up the scan; the next trie entry is our answer if this is a match.
                    nextTrieStep = options.trie[triePos]
                    break
                }
            }
        } else {
            // Select: take one byte from the buffer and find a match in the trie.
            val byte = data[pos++].toInt() and 0xff
            val selectChoiceCount = scanOrSelect
            val selectLimit = triePos + selectChoiceCount
            while (true) {
                if (triePos == selectLimit) {
                    return prefixIndex // Fail 'cause we didn't find a match.
                }
                if (byte == options.trie[triePos]) {
                    // Results follow the choice bytes. With 3 choices at p, the bytes are at
                    // p..p+2 and their steps at p+3..p+5.
                    nextTrieStep = options.trie[triePos + selectChoiceCount]
                    if (pos == limit) {
                        // We need to move to the next segment.
                        segment = segment!!.next!!
                        pos = segment.pos
                        limit = segment.limit
                        data = segment.data
                        if (segment === head) {
                            segment = null // No more segments!
                        }
                    }
                    break
                }
                triePos++
            }
        }

        // A non-negative step is an option index. A negative one is the negated position of the
        // next node.
        if (nextTrieStep >= 0) {
            return nextTrieStep
        }
        triePos = -nextTrieStep
    }
    // Reached only when the buffer ends before a decision.
    return if (selectTruncated) -2 else prefixIndex
}
