/*
 * Immutable value holding an amount, a combo count and a running total. Equality, hashing and the
 * text form are each built from all three fields.
 */
package app.lobby;

public final class RewardPopup {
    public final double uas;
    public final int combo;
    public final double totalUasAt;

    public RewardPopup(double uas, int combo, double totalUasAt) {
        this.uas = uas;
        this.combo = combo;
        this.totalUasAt = totalUasAt;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RewardPopup)) return false;
        RewardPopup that = (RewardPopup) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(this.uas, that.uas) != 0) return false;
        if (this.combo != that.combo) return false;
        return Double.compare(this.totalUasAt, that.totalUasAt) == 0;
    }

    public final int hashCode() {
        // Fields are folded as (h(uas)*31 + combo)*31 + h(totalUasAt), so equal objects get equal
        // hashes.
        int result = Double.hashCode(this.uas) * 31;
        result = (result + Integer.hashCode(this.combo)) * 31;
        return result + Double.hashCode(this.totalUasAt);
    }

    public final String toString() {
        return "RewardPopup(uas=" + this.uas + ", combo=" + this.combo + ", totalUasAt=" + this.totalUasAt + ")";
    }
}
