// Stand-in for the host (net.minecraftforge.common.util), written for this project.
package net.minecraftforge.common.util;

import java.util.function.Supplier;

/** A value made on first use; empty when the supplier is null. */
public class LazyOptional<T> {
    private static final LazyOptional<?> EMPTY = new LazyOptional<>(null);
    private final Supplier<T> supplier;
    private T value;

    private LazyOptional(Supplier<T> s) { supplier = s; }
    public static <T> LazyOptional<T> of(Supplier<T> s) { return new LazyOptional<>(s); }
    @SuppressWarnings("unchecked") public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }
    @SuppressWarnings("unchecked") public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }
    public boolean isPresent() { return supplier != null; }
    public T orElse(T other) {
        if (supplier == null) return other;
        if (value == null) value = supplier.get();
        return value;
    }
}
