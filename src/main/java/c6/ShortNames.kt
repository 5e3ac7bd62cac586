// Short name of okio's Buffer (d6/BufferUtil); its Segment and Options internals are stand-ins in stubs/internals.
package c6

typealias Buffer = okio.Buffer
