// Short name of javax.inject.Provider, the type transport-runtime's component (app/ui/shared/ServiceLocator.java)
// keeps its providers in.
package e5;

public interface a_2<T> extends javax.inject.Provider<T> {}
