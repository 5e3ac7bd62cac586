package app.ui.shared;

import E2.C_2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import j2.j_2;
import j2.m_2;
import j2.r_2;

import k2.f;
import k2.h_2;

import o2.d_2;
import o2.e_2;

import p2.k_2;

/** Holds a Context for package-manager lookups and for building the component. */
public final class ServiceLocator {
    public Context context;

    /** Mode 1 keeps the application context, any other mode the given one. */
    public ServiceLocator(Context baseContext, int mode) {
        switch (mode) {
            case 1:
                C_2.i(baseContext);
                // Keeping the application context means a shorter-lived context passed in is not
                // held by this object.
                Context applicationContext = baseContext.getApplicationContext();
                C_2.i(applicationContext);
                this.context = applicationContext;
                return;
            default:
                this.context = baseContext;
                return;
        }
    }

    /**
     * This needs a context. The no-argument constructor leaves it null, and then this throws
     * IllegalStateException.
     */
    public j_2 createComponent() {
        Context baseContext = this.context;
        if (baseContext == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        j_2 component = new j_2();
        component.a = l2.a_2.a(m_2.a);
        // The order matters: b is read for c and d, and d is read after it is assigned, so moving
        // these lines would pass null fields into the providers.
        d_2 contextProvider = new d_2(baseContext, 2);
        component.b = contextProvider;
        f firstFactory = new f(contextProvider, 0);
        component.c = l2.a_2.a(new h_2(contextProvider, firstFactory));
        d_2 provider = component.b;
        component.d = new f(provider, 1);
        e5.a_2 innerProvider = l2.a_2.a(new d_2(provider, 1));
        f secondFactory = component.d;
        // This one sharedProvider object fills every slot below that takes it, so all parts
        // receive the same instance.
        e5.a_2 sharedProvider = l2.a_2.a(new r_2(secondFactory, innerProvider));
        component.e = sharedProvider;
        d_2 emptyProvider = new d_2();
        d_2 contextRef = component.b;
        e_2 firstStage = new e_2(contextRef, sharedProvider, emptyProvider);
        e5.a_2 staticProvider = component.a;
        e5.a_2 wrappedProvider = component.c;
        r_2 firstPart = new r_2(staticProvider, wrappedProvider, firstStage, sharedProvider, sharedProvider);
        k_2 secondPart = new k_2(contextRef, wrappedProvider, sharedProvider, firstStage, staticProvider, sharedProvider, sharedProvider);
        e_2 thirdPart = new e_2(staticProvider, sharedProvider, firstStage, sharedProvider);
        component.f = l2.a_2.a(new r_2(firstPart, secondPart, thirdPart));
        return component;
    }

    /**
     * Flags come first and the package name second, the reverse of PackageManager's own order.
     */
    public PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public ApplicationInfo getApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * Outside a binder call the calling uid equals our own, so the method checks this app itself.
     * A uid with no package name gives false.
     */
    public boolean isCallerInstantApp() {
        int callingUid = Binder.getCallingUid();
        int myUid = android.os.Process.myUid();
        Context baseContext = this.context;
        if (callingUid == myUid) {
            return UiHelpersKt.isInstantApp(baseContext);
        }
        String nameForUid = baseContext.getPackageManager().getNameForUid(Binder.getCallingUid());
        if (nameForUid != null) {
            return baseContext.getPackageManager().isInstantApp(nameForUid);
        }
        return false;
    }

    /**
     * The context stays null here, so every method fails until it is set.
     */
    public ServiceLocator() {}
}
