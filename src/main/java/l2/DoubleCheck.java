// transport-runtime's DoubleCheck (its repackaged dagger.internal), as ServiceLocator.java calls it.
package l2;

import javax.inject.Provider;

public final class DoubleCheck {
    private DoubleCheck() {}

    /** DoubleCheck.provider: the first value the delegate gives, kept and returned to every later get. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static e5.Provider provider(Provider delegate) {
        Provider once = com.google.android.datatransport.runtime.dagger.internal.DoubleCheck.provider(delegate);
        return once::get;
    }
}
