// Short name of transport-runtime's DoubleCheck (its repackaged dagger.internal), as ServiceLocator.java calls it.
package l2;

import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class a_2 {
    private a_2() {}

    /** DoubleCheck.provider: the first value the delegate gives, kept and returned to every later get. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static e5.a_2 a(Provider delegate) {
        Provider once = DoubleCheck.provider(delegate);
        return once::get;
    }
}
