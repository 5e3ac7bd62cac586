/*
 * Tests readUtf8Line and selectPrefix on okio Buffers. selectPrefix takes c6.Options built from
 * the same byte strings as an okio.Options. It returns the index of the option that the buffer
 * starts with, or -1 when none does. With truncation asked for, it returns -2 when the buffer
 * could still grow into a match. split() places a text across two segments to check matching
 * there.
 */
package d6

import c6.Options
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Test

class BufferUtilTest {
    private val options = Options.of("abcdef".encodeUtf8(), "abc".encodeUtf8(), "xy".encodeUtf8())
    private val okioOptions = okio.Options.of("abcdef".encodeUtf8(), "abc".encodeUtf8(), "xy".encodeUtf8())

    /** [first] ends the buffer's first 8192-byte segment and [second] starts the next one. */
    private fun split(first: String, second: String) =
        Buffer().apply { writeUtf8("z".repeat(8192 - first.length) + first + second); skip(8192L - first.length) }

    @Test
    fun readUtf8LineReadsCrlfAndLfLines() {
        val buffer = Buffer().writeUtf8("ab\r\ncd\n\nrest")
        // The index of the line end is passed in. A CR just before it is dropped, so "ab\r" reads
        // "ab", and the newline is consumed.
        assertEquals("ab", readUtf8Line(buffer, buffer.indexOf('\n'.code.toByte())))
        assertEquals("cd", readUtf8Line(buffer, buffer.indexOf('\n'.code.toByte())))
        // With the buffer at "\nrest", index 0 gives an empty line and consumes the newline.
        assertEquals("", readUtf8Line(buffer, 0))
        assertEquals("rest", buffer.readUtf8())
    }

    @Test
    fun selectPrefixMatchesAsOkioSelects() {
        for (text in listOf("abcdefg", "abcx", "xyz", "ab", "q", "")) {
            // For each text, selectPrefix with truncation off agrees with okio's select, including
            // no match and the empty buffer.
            assertEquals(text, Buffer().writeUtf8(text).select(okioOptions), Buffer().writeUtf8(text).selectPrefix(options, false))
        }
        assertEquals(0, Buffer().writeUtf8("abcdef").selectPrefix(options, false))
        assertEquals(1, Buffer().writeUtf8("abcdx").selectPrefix(options, false))
        // With truncation on, a text that cannot start any option still gives -1.
        assertEquals(-1, Buffer().writeUtf8("q").selectPrefix(options, true))
    }

    @Test
    fun aTruncatedBufferIsMinusTwoOnlyWhenAsked() {
        // "abcd" could still grow into "abcdef", so with truncation on the answer is -2. Without
        // truncation the shorter "abc" matches.
        assertEquals(-2, Buffer().writeUtf8("abcd").selectPrefix(options, true))
        assertEquals(1, Buffer().writeUtf8("abcd").selectPrefix(options, false))
        assertEquals(-2, Buffer().writeUtf8("x").selectPrefix(options, true))
        assertEquals(-2, Buffer().selectPrefix(options, true))
        assertEquals(-1, Buffer().selectPrefix(options, false))
    }

    @Test
    fun matchesRunAcrossSegments() {
        val head = split("ab", "cdef!").headSegment!!
        // Confirms the layout: 2 bytes in the head segment and 5 in the next.
        assertEquals(listOf(2, 5), listOf(head.limit - head.pos, head.next!!.limit - head.next!!.pos))
        assertEquals(0, split("ab", "cdef!").selectPrefix(options, false))
        // "x" in one segment and "y" in the next still match option 2.
        assertEquals(2, split("x", "y").selectPrefix(options, false))
        // "abcd" spread across segments behaves as it does in one segment.
        assertEquals(-2, split("ab", "cd").selectPrefix(options, true))
        assertEquals(1, split("abc", "d").selectPrefix(options, false))
    }
}
