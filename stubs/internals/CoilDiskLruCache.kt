// Stand-in for coil-base's internal coil.disk.DiskLruCache, as RouteLambdaFunction kind 7 calls it: newJournalWriter's
// FaultHidingSink callback (onJournalWriteError) marks the journal as failed (hasJournalErrors), so the cache rebuilds it later.
package stubs.coil

import java.io.IOException

class DiskLruCache {
    var hasJournalErrors = false

    companion object {
        fun onJournalWriteError(cache: DiskLruCache, e: IOException) {
            cache.hasJournalErrors = true
        }
    }
}
