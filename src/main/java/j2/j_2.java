// Short name of transport-runtime's DaggerTransportRuntimeComponent (package-private in the library) as
// ServiceLocator.java fills it: a = executor, b = application context, c = metadata backend registry, d = package
// name, e = SQLite event store, f = TransportRuntime.
package j2;

public final class j_2 {
    public e5.a_2 a;
    public o2.d_2 b;
    public e5.a_2 c;
    public k2.f d;
    public e5.a_2 e;
    public e5.a_2 f;
}
