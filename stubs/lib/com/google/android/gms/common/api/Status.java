// Stand-in for Play services' result status (Status): a code and a message, passed in intents.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    /** Success. */
    public static final Status b = new Status(0, "success");
    /** Failure used when sign-in handed back no result. */
    public static final Status d = new Status(8, "internal error: no sign-in result");

    private final int code;
    private final String message;

    private Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** Whether this status is a success. */
    public boolean m() {
        return code == 0;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(code);
        out.writeString(message);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt(), in.readString());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
