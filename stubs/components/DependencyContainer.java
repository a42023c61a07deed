package components;

import java.util.Set;

import suppliers.ValueSupplier;

// Plain stand-in for Firebase's component container under the name the code uses.
public interface DependencyContainer {

    Object getInstance(Class type);

    Object resolve(QualifiedKey key);

    ValueSupplier getProvider(QualifiedKey key);

    Set getAll(QualifiedKey key);

    ValueSupplier getClassProvider(Class type);

    ValueSupplier getAllProvider(QualifiedKey key);
}
