// Stand-in for Play services' com.google.android.gms.common.api.Scope (an OAuth scope parcel); built by SwitchParcelCreator kind 25, so it waits with it.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.MappingFactory;
import unnamed.SwitchParcelCreator;

/** An OAuth scope requested of Play services: its URI (safe-parcel fields 1 version, 2 uri). */
public final class Scope implements Parcelable {
    /**
     * Parcels of this type are read back by SwitchParcelCreator kind 25.
     */
    public static final Parcelable.Creator<Scope> CREATOR = new SwitchParcelCreator(25);
    public final int versionCode;
    public final String scopeUri;

    public Scope(int versionCode, String scopeUri) {
        // Null, empty and blank URIs throw. The URI is stored untrimmed, so " a" and "a" are
        // different scopes.
        if (scopeUri == null || scopeUri.trim().isEmpty()) {
            throw new IllegalArgumentException("scopeUri must not be null or empty");
        }
        this.versionCode = versionCode;
        this.scopeUri = scopeUri;
    }

    public Scope(String scopeUri) {
        // Scopes built in code carry version 1.
        this(1, scopeUri);
    }

    @Override
    public boolean equals(Object o) {
        // Only the URI decides equality; the version code is ignored, matching hashCode.
        return o == this || (o instanceof Scope && scopeUri.equals(((Scope) o).scopeUri));
    }

    @Override
    public int hashCode() {
        return scopeUri.hashCode();
    }

    @Override
    public String toString() {
        return scopeUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The position returned here must be handed to finishObjectHeader after every field is
        // written. Fields go out as id 1, the version, then id 2, the URI.
        int start = MappingFactory.beginObjectHeader(out);
        MappingFactory.writeInt(out, 1, versionCode);
        MappingFactory.writeString(out, 2, scopeUri);
        MappingFactory.finishObjectHeader(out, start);
    }
}
