// javax.inject.Provider, the type transport-runtime's component (app/ui/shared/ServiceLocator.java) keeps its
// providers in.
package e5;

public interface Provider<T> extends javax.inject.Provider<T> {}
