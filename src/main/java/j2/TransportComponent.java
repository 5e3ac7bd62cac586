// transport-runtime's DaggerTransportRuntimeComponent (package-private in the library) as
// ServiceLocator.java fills it: the executor, the application context, the metadata backend registry, the package
// name, the SQLite event store and the TransportRuntime.
package j2;

public final class TransportComponent {
    public e5.Provider executor;
    public o2.InstanceSchemaConfigFactory context;
    public e5.Provider backendRegistry;
    public k2.ContextFactory packageName;
    public e5.Provider eventStore;
    public e5.Provider runtime;
}
