package app.lobby;

import com.selnovo.wordrush.core.network.ManifestEntry;

import java.util.Comparator;

/**
 * Orders ManifestEntry objects by displayName. Any other type throws ClassCastException.
 */
public final class ManifestEntryComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return i5.b_2.e(((ManifestEntry) first).displayName, ((ManifestEntry) second).displayName);
    }
}
