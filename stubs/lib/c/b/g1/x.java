// Stand-in for the Facebook SDK's login client (obfuscated c.b.g1.x): its login request and result code types.
package c.b.g1;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class x {
    private x() {
    }

    /** A login request; travels to the login activity inside a Bundle. */
    public static final class d_2 implements Parcelable {
        /** Login behavior. */
        public final w b;
        /** Requested permissions. */
        public final Set<String> c_4;
        /** Default audience. */
        public final k d;
        /** Id of this login attempt, used by the logger. */
        public final String f;
        /** Whether this is a re-authorization (a current token exists). */
        public boolean g;
        /** Messenger page id. */
        public String k_2;
        /** Whether to reset the messenger state. */
        public boolean l;
        /** Target app. */
        public final e0 m;
        /** Whether this is a Facebook-on-Android (Instagram) login. */
        public boolean n;
        /** Whether to skip the account dedupe. */
        public boolean o;

        private final String authType;
        private final String applicationId;
        private final String nonce;
        private final String codeVerifier;
        private final String codeChallenge;
        private final h codeChallengeMethod;

        public d_2(w loginBehavior, Set<String> permissions, k audience, String authType, String applicationId,
                   String authId, e0 targetApp, String nonce, String codeVerifier, String codeChallenge,
                   h codeChallengeMethod) {
            this.b = loginBehavior;
            this.c_4 = permissions == null ? Collections.<String>emptySet() : permissions;
            this.d = audience;
            this.authType = authType;
            this.applicationId = applicationId;
            this.f = authId;
            this.m = targetApp;
            this.nonce = nonce;
            this.codeVerifier = codeVerifier;
            this.codeChallenge = codeChallenge;
            this.codeChallengeMethod = codeChallengeMethod;
        }

        private static <E extends Enum<E>> E readEnum(Parcel in, Class<E> type) {
            String name = in.readString();
            return name == null ? null : Enum.valueOf(type, name);
        }

        private static String name(Enum<?> e) {
            return e == null ? null : e.name();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(name(b));
            out.writeStringList(new ArrayList<>(c_4));
            out.writeString(name(d));
            out.writeString(authType);
            out.writeString(applicationId);
            out.writeString(f);
            out.writeString(name(m));
            out.writeString(nonce);
            out.writeString(codeVerifier);
            out.writeString(codeChallenge);
            out.writeString(name(codeChallengeMethod));
            out.writeInt(g ? 1 : 0);
            out.writeString(k_2);
            out.writeInt(l ? 1 : 0);
            out.writeInt(n ? 1 : 0);
            out.writeInt(o ? 1 : 0);
        }

        public static final Parcelable.Creator<d_2> CREATOR = new Parcelable.Creator<d_2>() {
            @Override
            public d_2 createFromParcel(Parcel in) {
                w behavior = readEnum(in, w.class);
                List<String> perms = new ArrayList<>();
                in.readStringList(perms);
                k audience = readEnum(in, k.class);
                String authType = in.readString();
                String appId = in.readString();
                String authId = in.readString();
                e0 target = readEnum(in, e0.class);
                String nonce = in.readString();
                String verifier = in.readString();
                String challenge = in.readString();
                h method = readEnum(in, h.class);
                d_2 request = new d_2(behavior, new LinkedHashSet<>(perms), audience, authType, appId, authId,
                        target, nonce, verifier, challenge, method);
                request.g = in.readInt() != 0;
                request.k_2 = in.readString();
                request.l = in.readInt() != 0;
                request.n = in.readInt() != 0;
                request.o = in.readInt() != 0;
                return request;
            }

            @Override
            public d_2[] newArray(int size) {
                return new d_2[size];
            }
        };
    }

    /** A login result. */
    public static final class e_2 {
        private e_2() {
        }

        /** How a login attempt ended. */
        public enum a_2 {
            SUCCESS,
            CANCEL,
            ERROR
        }
    }
}
