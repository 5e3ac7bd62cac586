// Short name of Play services' Preconditions (com.google.android.gms.common.internal), as R8 merged it.
package E2;

import com.google.android.gms.common.internal.Preconditions;

public final class C_2 {
    private C_2() {}

    /** checkNotNull: the reference, or a NullPointerException when it is null. */
    public static <T> T i(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
