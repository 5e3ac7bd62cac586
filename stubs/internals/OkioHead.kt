// Stand-in for okio's internal Buffer.head, as d6/BufferUtil reads it: the buffer's segments, walked with okio's public
// UnsafeCursor, as a circular list of c6.Segment over the same byte arrays; null when the buffer is empty.
package d6

import c6.Segment
import okio.Buffer

val Buffer.headSegment: Segment?
    get() {
        val segments = ArrayList<Segment>()
        readUnsafe().use { cursor ->
            while (cursor.next() != -1) segments += Segment(cursor.data!!, cursor.start, cursor.end)
        }
        segments.forEachIndexed { i, segment -> segment.next = segments[(i + 1) % segments.size] }
        return segments.firstOrNull()
    }
