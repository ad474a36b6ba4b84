// Stand-in for Play Billing's Purchase: built, like the real one, from its JSON and its signature.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    /** The account id the billing flow was given (the game server's order number), or null. */
    public String getObfuscatedAccountId() {
        return json.has("obfuscatedAccountId") ? json.optString("obfuscatedAccountId") : null;
    }
}
