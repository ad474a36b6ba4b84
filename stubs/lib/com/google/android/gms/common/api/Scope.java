// Stand-in for Play services' OAuth scope (Scope), a named value compared by its string.
package com.google.android.gms.common.api;

/**
 * Not Parcelable, unlike Play services' Scope.
 */
public final class Scope {
    private final String name;

    public Scope(String name) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("scope must not be empty");
        }
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Scope && name.equals(((Scope) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
