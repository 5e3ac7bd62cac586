package app.ui.shared;

import E2.Preconditions;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import j2.TransportComponent;
import j2.ExecutorFactory;
import j2.StoreSchedulerRuntimeFactory;

import k2.ContextFactory;
import k2.MetadataBackendRegistryFactory;

import o2.InstanceSchemaConfigFactory;
import o2.WorkSchedulerInitializerFactory;

import p2.UploaderFactory;

/** Holds a Context for package-manager lookups and for building the component. */
public final class ServiceLocator {
    public Context context;

    /** Mode 1 keeps the application context, any other mode the given one. */
    public ServiceLocator(Context baseContext, int mode) {
        switch (mode) {
            case 1:
                Preconditions.checkNotNull(baseContext);
                // Keeping the application context means a shorter-lived context passed in is not
                // held by this object.
                Context applicationContext = baseContext.getApplicationContext();
                Preconditions.checkNotNull(applicationContext);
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
    public TransportComponent createComponent() {
        Context baseContext = this.context;
        if (baseContext == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        TransportComponent component = new TransportComponent();
        component.executor = l2.DoubleCheck.provider(ExecutorFactory.INSTANCE);
        // The order matters: context is read for backendRegistry and packageName, and packageName is read after it is assigned, so moving
        // these lines would pass null fields into the providers.
        InstanceSchemaConfigFactory contextProvider = new InstanceSchemaConfigFactory(baseContext, 2);
        component.context = contextProvider;
        ContextFactory firstFactory = new ContextFactory(contextProvider, 0);
        component.backendRegistry = l2.DoubleCheck.provider(new MetadataBackendRegistryFactory(contextProvider, firstFactory));
        InstanceSchemaConfigFactory provider = component.context;
        component.packageName = new ContextFactory(provider, 1);
        e5.Provider innerProvider = l2.DoubleCheck.provider(new InstanceSchemaConfigFactory(provider, 1));
        ContextFactory secondFactory = component.packageName;
        // This one sharedProvider object fills every slot below that takes it, so all parts
        // receive the same instance.
        e5.Provider sharedProvider = l2.DoubleCheck.provider(new StoreSchedulerRuntimeFactory(secondFactory, innerProvider));
        component.eventStore = sharedProvider;
        InstanceSchemaConfigFactory emptyProvider = new InstanceSchemaConfigFactory();
        InstanceSchemaConfigFactory contextRef = component.context;
        WorkSchedulerInitializerFactory firstStage = new WorkSchedulerInitializerFactory(contextRef, sharedProvider, emptyProvider);
        e5.Provider staticProvider = component.executor;
        e5.Provider wrappedProvider = component.backendRegistry;
        StoreSchedulerRuntimeFactory firstPart = new StoreSchedulerRuntimeFactory(staticProvider, wrappedProvider, firstStage, sharedProvider, sharedProvider);
        UploaderFactory secondPart = new UploaderFactory(contextRef, wrappedProvider, sharedProvider, firstStage, staticProvider, sharedProvider, sharedProvider);
        WorkSchedulerInitializerFactory thirdPart = new WorkSchedulerInitializerFactory(staticProvider, sharedProvider, firstStage, sharedProvider);
        component.runtime = l2.DoubleCheck.provider(new StoreSchedulerRuntimeFactory(firstPart, secondPart, thirdPart));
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
