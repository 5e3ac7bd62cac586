/*
 * Orders ManifestEntry items by display name using Kotlin's compareValues, which puts a null name
 * before any non-null one.
 */
package app.lobby;

import com.selnovo.wordrush.core.network.ManifestEntry;

import java.util.Comparator;

public final class ManifestEntryComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((ManifestEntry) first).getDisplayName(), ((ManifestEntry) second).getDisplayName());
    }
}
