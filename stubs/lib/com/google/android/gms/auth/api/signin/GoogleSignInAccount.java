// Stand-in for Google Sign-In's account (GoogleSignInAccount), as the app reads it.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

public final class GoogleSignInAccount implements Parcelable {
    /** The account id. */
    public String c_4;
    /** The email, may be null. */
    public String e;

    public GoogleSignInAccount(String id, String email) {
        this.c_4 = id;
        this.e = email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcels only id and email; Google's account also carries name, tokens and more.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(c_4);
        out.writeString(e);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(in.readString(), in.readString());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
