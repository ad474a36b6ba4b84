/*
 * Looks up one in-app product through the Play Billing client that a BillingManager holds, and for
 * each product returned it builds purchase parameters and opens the purchase screen on the
 * manager's activity. run() builds and checks a one-product query and hands it to
 * BillingClientImpl together with an anonymous ProductDetailsResponseListener. All launching
 * happens inside that listener. The listener reads billingManager.billingClient and
 * billingManager.activity when the callback arrives, so both must be set by then. Bad input throws
 * IllegalArgumentException. Capability, timeout and error-code failures instead pass an event to
 * client.f.a and a BillingResult to client.c, then move on to the next product.
 */
package app.billing.launch;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import b.r.a_2;

import c.a.a.a.b0;
import c.a.a.a.c0;
import c.a.a.a.f0;
import c.a.a.a.g0;
import c.a.a.a.s;
import c.a.a.a.t;
import c.c.a.d.d.l.o;
import c.c.a.d.g.f.j4;
import c.c.a.d.g.f.k3;
import c.c.a.d.g.f.l4;
import c.c.a.d.g.f.u;
import c.c.b.a.e_2;
import c.c.b.a.i;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runnable that carries one product id and account id through a product-details query and then
 * through a purchase launch for each product that query returns.
 */
public class BillingLaunchTask implements Runnable {

    /**
     * Supplies both the billing client used for the query and the launch and the activity that
     * starts the purchase screen.
     */
    public final BillingManager billingManager;
    /**
     * The only product queried. It is sent with the fixed type "inapp".
     */
    public final String productId;
    /**
     * Copied into flowParams.b for every launch. When it is non-null it alone makes the launch
     * count as one with extra params, and when it is non-empty it is sent under "accountId".
     */
    public final String accountId;

    /**
     * Nothing is checked here. A null productId only fails once run() reaches its product-id
     * check.
     */
    public BillingLaunchTask(BillingManager billingManager, String productId, String accountId) {
        this.billingManager = billingManager;
        this.productId = productId;
        this.accountId = accountId;
    }

    /**
     * Builds and checks the query, defines the listener that performs the launches, and then
     * either starts an asynchronous query or calls the listener directly with an empty list.
     */
    @Override
    public void run() {
        // The builder's fields are assigned directly: a holds the product id and b holds the
        // product type.
        QueryProductDetailsParams.Product.Builder productBuilder = new QueryProductDetailsParams.Product.Builder();
        productBuilder.a = this.productId;
        productBuilder.b = "inapp";
        if ("first_party".equals("inapp")) {
            throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
        }
        // A null product id throws out of run(), so the exception reaches whatever thread or
        // executor runs this task and no query is sent.
        if (productBuilder.a == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        if (productBuilder.b == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        QueryProductDetailsParams.Product product = new QueryProductDetailsParams.Product(productBuilder);
        i productList = new i<>(product);
        QueryProductDetailsParams.Builder queryBuilder = new QueryProductDetailsParams.Builder();
        // Collects the distinct product types, ignoring "play_pass_subs". More than one distinct
        // type throws. With the single "inapp" product here the set holds exactly one entry.
        HashSet productTypes = new HashSet<>();
        Iterator iterator = productList.iterator();
        while (true) {
            e_2 productIterator = (e_2) iterator;
            if (!productIterator.hasNext()) {
                break;
            }
            QueryProductDetailsParams.Product item = (QueryProductDetailsParams.Product) productIterator.next();
            if (!"play_pass_subs".equals(item.b)) {
                productTypes.add(item.b);
            }
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        queryBuilder.a = l4.p(productList);
        QueryProductDetailsParams queryParams = new QueryProductDetailsParams(queryBuilder);
        BillingClient billingClient = billingManager.billingClient;
        // Called with the query outcome. For each product returned, it builds BillingFlowParams,
        // checks client capabilities, builds the extras Bundle and starts ProxyBillingActivity.
        // Each continue in the body jumps to the next product.
        ProductDetailsResponseListener listener = new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                Log.d("norleria_log", "cuuuuuuaddsdu");
                // An empty list does nothing at all, so no failure is reported from here. That is
                // the result whenever run() calls this listener with the empty lists it builds
                // itself.
                if (productDetailsList.size() >= 1) {
                    // Launch a billing flow for every returned product.
                    for (ProductDetails productDetails : productDetailsList) {
                        Log.d("norleria_log", productDetails.toString());
                        BillingFlowParams.ProductDetailsParams.Builder detailsParamsBuilder =
                                new BillingFlowParams.ProductDetailsParams.Builder();
                        detailsParamsBuilder.a = productDetails;
                        // The offer token is copied from productDetails.a().a only when a() is
                        // non-null. Otherwise nothing is assigned to b here before the o.r check
                        // that names offerToken.
                        if (productDetails.a() != null) {
                            Objects.requireNonNull(productDetails.a());
                            detailsParamsBuilder.b = productDetails.a().a;
                        }
                        o.r(detailsParamsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                        o.r(detailsParamsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
                        BillingFlowParams.ProductDetailsParams detailsParams =
                                new BillingFlowParams.ProductDetailsParams(detailsParamsBuilder);
                        // The params list is built from this one product's params, and the
                        // product-type and package checks below run over it.
                        i singleParams = new i<>(detailsParams);
                        ArrayList paramsList = new ArrayList<>(singleParams);
                        String flowAccountId = accountId;
                        boolean hasParams = !paramsList.isEmpty();
                        if (!hasParams) {
                            throw new IllegalArgumentException("Details of the products must be provided.");
                        }
                        BillingFlowParams.ProductDetailsParams firstParams =
                                (BillingFlowParams.ProductDetailsParams) paramsList.get(0);
                        // Each entry's type d must match the first entry's type unless the entry
                        // is "play_pass_subs". For example, types "inapp" then "subs" throw at
                        // index 1, while "inapp" then "play_pass_subs" pass.
                        for (int index = 0; index < paramsList.size(); index++) {
                            BillingFlowParams.ProductDetailsParams current =
                                    (BillingFlowParams.ProductDetailsParams) paramsList.get(index);
                            if (current == null) {
                                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                            }
                            if (index != 0 && !current.a.d.equals(firstParams.a.d)
                                    && !current.a.d.equals("play_pass_subs")) {
                                throw new IllegalArgumentException("All products should have same ProductType.");
                            }
                        }
                        String packageName = firstParams.a.b();
                        // The a.b() values must all equal the first entry's. The check is skipped
                        // for any pair in which either product has type "play_pass_subs".
                        for (BillingFlowParams.ProductDetailsParams current
                                : (ArrayList<BillingFlowParams.ProductDetailsParams>) paramsList) {
                            if (!firstParams.a.d.equals("play_pass_subs") && !current.a.d.equals("play_pass_subs")
                                    && !packageName.equals(current.a.b())) {
                                throw new IllegalArgumentException("All products must have the same package name.");
                            }
                        }
                        BillingFlowParams flowParams = new BillingFlowParams();
                        // flowParams.a becomes true when the first product's a.b() is non-empty.
                        // That alone is enough to set hasExtraParams below.
                        flowParams.a = hasParams
                                && !((BillingFlowParams.ProductDetailsParams) paramsList.get(0)).a.b().isEmpty();
                        flowParams.b = flowAccountId;
                        flowParams.c = null;
                        int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                        boolean hasExternalTransaction = !TextUtils.isEmpty(null);
                        if (hasOldPurchase != 0 && hasExternalTransaction) {
                            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                        }
                        // The replacement fields are all zero or null, so no proration or
                        // old-purchase extras come from them in this flow.
                        BillingFlowParams.SubscriptionUpdateParams updateParams =
                                new BillingFlowParams.SubscriptionUpdateParams();
                        updateParams.a = null;
                        updateParams.c = 0;
                        updateParams.d = 0;
                        updateParams.b = null;
                        flowParams.d = updateParams;
                        // flowParams.f is left empty, so the SKU-details list built from it later
                        // is empty and the ProductDetails path is the one taken.
                        flowParams.f = new ArrayList<>();
                        flowParams.g = false;
                        flowParams.e = l4.p(paramsList);
                        BillingManager holder = billingManager;
                        BillingClient launchClient = holder.billingClient;
                        Activity activity = holder.activity;
                        BillingClientImpl client = (BillingClientImpl) launchClient;
                        t logger;
                        BillingResult result;
                        k3 event;
                        // When client.a() is false, no launch is tried. The result s.h and an
                        // event built with code 2 go to the shared reporting at the end of the
                        // loop body.
                        if (!client.a()) {
                            logger = client.f;
                            result = s.h;
                            event = a_2.o(2, 2, result);
                        } else {
                            // skuDetailsList copies the empty flowParams.f, so skuDetails is null
                            // and both throw null guards that test it are passed over.
                            ArrayList skuDetailsList = new ArrayList<>();
                            skuDetailsList.addAll(flowParams.f);
                            l4 detailsParamsList = flowParams.e;
                            Iterator skuIterator = skuDetailsList.iterator();
                            SkuDetails skuDetails = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
                            // Only the first params entry is selected. Its product id c_4 and type
                            // d are the values passed to f0 or g0.
                            j4 paramsIterator = (j4) detailsParamsList.iterator();
                            BillingFlowParams.ProductDetailsParams selectedParams =
                                    (BillingFlowParams.ProductDetailsParams) (paramsIterator.hasNext() ? paramsIterator.next() : null);
                            if (skuDetails != null) {
                                throw null;
                            }
                            ProductDetails selectedDetails = selectedParams.a;
                            String selectedProductId = selectedDetails.c_4;
                            String productType = selectedDetails.d;
                            // Non-subscription types always proceed. A "subs" product proceeds
                            // only when client.i is true; otherwise control drops to the
                            // unsupported-subscriptions failure after this block.
                            if (!productType.equals("subs") || client.i) {
                                BillingFlowParams.SubscriptionUpdateParams currentUpdate;
                                int hasExtraParams;
                                // Any account id, profile id, replacement value, non-empty package
                                // flag or personalized-offer flag counts as an extra param. For
                                // example, accountId "acct" gives hasExtraParams = 1, so client.k
                                // must be true at the next check.
                                if (flowParams.b == null && flowParams.c == null
                                        && (currentUpdate = flowParams.d).b == null && currentUpdate.c == 0
                                        && currentUpdate.d == 0 && !flowParams.a && !flowParams.g) {
                                    hasExtraParams = 0;
                                } else {
                                    hasExtraParams = 1;
                                }
                                t failureLogger;
                                int failureCode;
                                BillingResult failureResult;
                                k3 failureEvent;
                                // Each failure branch records a distinct code (18, 19 or 20), logs
                                // a message and falls through to the shared reporting after the
                                // if-chain.
                                if (hasExtraParams != 0 && !client.k) {
                                    u.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                                    failureLogger = client.f;
                                    failureCode = 18;
                                    failureResult = s.e;
                                    failureEvent = a_2.o(failureCode, 2, failureResult);
                                } else if (skuDetailsList.size() > 1 && !client.o) {
                                    u.e("BillingClient", "Current client doesn't support multi-item purchases.");
                                    failureLogger = client.f;
                                    failureCode = 19;
                                    failureResult = s.k;
                                    failureEvent = a_2.o(failureCode, 2, failureResult);
                                } else if (detailsParamsList.isEmpty() || client.p) {
                                    int launchFailureCode;
                                    // Failures inside this labeled block set launchFailureCode and
                                    // failureResult and then break out, so the event is built once
                                    // after the block. Paths that finish without a failure use
                                    // continue instead and never reach that point.
                                    launch: {
                                        Callable callable;
                                        // With client.k, the extras Bundle is built and passed to
                                        // f0 together with an API level. Without it, g0 receives
                                        // only the product id and type, which the earlier
                                        // extra-params check allows only when there are no extras.
                                        if (client.k) {
                                            boolean pendingPurchases = client.l;
                                            boolean alternativeBilling = client.s_2;
                                            String libraryVersion = client.b;
                                            Bundle extraParams = new Bundle();
                                            extraParams.putString("playBillingLibraryVersion", libraryVersion);
                                            BillingFlowParams.SubscriptionUpdateParams flowUpdate = flowParams.d;
                                            // A non-zero d takes precedence over c for
                                            // "prorationMode". For example, d = 0 and c = 2 sends
                                            // 2, while d = 3 and c = 2 sends 3. Both are zero in
                                            // this flow, so the key is left out.
                                            int replacementMode = flowUpdate.d;
                                            if (replacementMode != 0) {
                                                extraParams.putInt("prorationMode", replacementMode);
                                            } else {
                                                int prorationMode = flowUpdate.c;
                                                if (prorationMode != 0) {
                                                    extraParams.putInt("prorationMode", prorationMode);
                                                }
                                            }
                                            if (!TextUtils.isEmpty(flowParams.b)) {
                                                extraParams.putString("accountId", flowParams.b);
                                            }
                                            if (!TextUtils.isEmpty(flowParams.c)) {
                                                extraParams.putString("obfuscatedProfileId", flowParams.c);
                                            }
                                            if (flowParams.g) {
                                                extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                extraParams.putStringArrayList("skusToReplace",
                                                        new ArrayList<>(Arrays.asList(new String[]{null})));
                                            }
                                            if (!TextUtils.isEmpty(flowParams.d.a)) {
                                                extraParams.putString("oldSkuPurchaseToken", flowParams.d.a);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                extraParams.putString("oldSkuPurchaseId", null);
                                            }
                                            if (!TextUtils.isEmpty(flowParams.d.b)) {
                                                extraParams.putString("originalExternalTransactionId", flowParams.d.b);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                extraParams.putString("paymentsPurchaseParams", null);
                                            }
                                            // These two flags come from client.l and client.s_2
                                            // and are added only when they are true.
                                            if (pendingPurchases) {
                                                extraParams.putBoolean("enablePendingPurchases", true);
                                            }
                                            if (alternativeBilling) {
                                                extraParams.putBoolean("enableAlternativeBilling", true);
                                            }
                                            if (!skuDetailsList.isEmpty()) {
                                                ArrayList<String> skuTokens = new ArrayList<>();
                                                Iterator skuDetailsIterator = skuDetailsList.iterator();
                                                if (skuDetailsIterator.hasNext()) {
                                                    Objects.requireNonNull((SkuDetails) skuDetailsIterator.next());
                                                    throw null;
                                                }
                                                if (!skuTokens.isEmpty()) {
                                                    extraParams.putStringArrayList("skuDetailsTokens", skuTokens);
                                                }
                                                if (skuDetailsList.size() > 1) {
                                                    ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                                    if (1 < skuDetailsList.size()) {
                                                        Objects.requireNonNull((SkuDetails) skuDetailsList.get(1));
                                                        throw null;
                                                    }
                                                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                                    extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                }
                                            } else {
                                                // Walks every details entry. Each entry adds its
                                                // offer token, adds non-empty f and g values to
                                                // their own lists, and, from index 1 onward, adds
                                                // its id and type to the additional lists.
                                                ArrayList<String> additionalSkus = new ArrayList<>(detailsParamsList.size() - 1);
                                                ArrayList<String> additionalSkuTypes = new ArrayList<>(detailsParamsList.size() - 1);
                                                ArrayList<String> detailsTokens = new ArrayList<>();
                                                ArrayList<String> offerTokens = new ArrayList<>();
                                                ArrayList<String> serializedDocIds = new ArrayList<>();
                                                for (int index = 0; index < detailsParamsList.size(); index++) {
                                                    BillingFlowParams.ProductDetailsParams entry =
                                                            (BillingFlowParams.ProductDetailsParams) detailsParamsList.get(index);
                                                    ProductDetails entryDetails = entry.a;
                                                    if (!entryDetails.f.isEmpty()) {
                                                        detailsTokens.add(entryDetails.f);
                                                    }
                                                    offerTokens.add(entry.b);
                                                    if (!TextUtils.isEmpty(entryDetails.g)) {
                                                        serializedDocIds.add(entryDetails.g);
                                                    }
                                                    // The first entry is the main product and is
                                                    // excluded. For three entries, additionalSkus gets
                                                    // the ids of entries 1 and 2, which fills the
                                                    // size-minus-one capacity exactly.
                                                    if (index > 0) {
                                                        additionalSkus.add(((BillingFlowParams.ProductDetailsParams) detailsParamsList.get(index)).a.c_4);
                                                        additionalSkuTypes.add(((BillingFlowParams.ProductDetailsParams) detailsParamsList.get(index)).a.d);
                                                    }
                                                }
                                                // This branch always writes SKU_OFFER_ID_TOKEN_LIST,
                                                // so in this flow the check that follows requires
                                                // client.m to be true.
                                                extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                                if (!detailsTokens.isEmpty()) {
                                                    extraParams.putStringArrayList("skuDetailsTokens", detailsTokens);
                                                }
                                                if (!serializedDocIds.isEmpty()) {
                                                    extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                                }
                                                if (!additionalSkus.isEmpty()) {
                                                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                                    extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                }
                                            }
                                            // When the key is present and client.m is false, the
                                            // launch fails with code 21 and no request is sent.
                                            if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                                                failureLogger = client.f;
                                                launchFailureCode = 21;
                                                failureResult = s.l;
                                                break launch;
                                            }
                                            if (skuDetails != null) {
                                                throw null;
                                            }
                                            int hasPackageName;
                                            // hasPackageName records whether a.b() was non-empty,
                                            // and it feeds the API level choice below.
                                            if (!TextUtils.isEmpty(selectedParams.a.b())) {
                                                extraParams.putString("skuPackageName", selectedParams.a.b());
                                                hasPackageName = 1;
                                            } else {
                                                hasPackageName = 0;
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                extraParams.putString("accountName", null);
                                            }
                                            // When the activity was started with a PROXY_PACKAGE
                                            // extra, that package name and its installed
                                            // versionName are forwarded. A missing package sends
                                            // the text "package not found" instead of failing. A
                                            // null intent is only logged.
                                            Intent activityIntent = activity.getIntent();
                                            if (activityIntent == null) {
                                                u.e("BillingClient", "Activity's intent is null.");
                                            } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                                String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                                extraParams.putString("proxyPackage", proxyPackage);
                                                try {
                                                    extraParams.putString("proxyPackageVersion",
                                                            client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                                } catch (PackageManager.NameNotFoundException notFound) {
                                                    extraParams.putString("proxyPackageVersion", "package not found");
                                                }
                                            }
                                            // The API level is picked in order of precedence. For
                                            // example, client.p = false, client.n = true and
                                            // hasPackageName = 1 give 15. With both client.n and
                                            // client.l false the result is 6.
                                            int apiVersion = client.p && !detailsParamsList.isEmpty() ? 17
                                                    : client.n && hasPackageName != 0 ? 15 : client.l ? 9 : 6;
                                            callable = new f0(client, apiVersion, selectedProductId, productType, flowParams, extraParams);
                                        } else {
                                            callable = new g0(client, selectedProductId, productType);
                                        }
                                        // The future is waited on for at most 5000 ms. A timeout
                                        // or cancellation maps to code 4, and any other exception
                                        // maps to code 5.
                                        Future future = client.f(callable, 5000L, null, client.c_4);
                                        try {
                                            Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                            int responseCode = u.a(buyIntentBundle, "BillingClient");
                                            String debugMessage = u.c(buyIntentBundle, "BillingClient");
                                            // A non-zero code read from the returned bundle is
                                            // reported with an event coded 3 and passed to
                                            // client.c. The loop then skips to the next product
                                            // without opening any screen.
                                            if (responseCode != 0) {
                                                u.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                                BillingResult errorResult = new BillingResult();
                                                errorResult.a = responseCode;
                                                errorResult.b = debugMessage;
                                                client.f.a(a_2.o(3, 2, errorResult));
                                                client.c(errorResult);
                                                continue;
                                            }
                                            // The PendingIntent stored under "BUY_INTENT" is
                                            // handed to ProxyBillingActivity, which is started
                                            // from the manager's activity.
                                            Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                            intent.putExtra("BUY_INTENT",
                                                    (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                            activity.startActivity(intent);
                                        } catch (TimeoutException | CancellationException exception) {
                                            // Timeout and cancellation are grouped apart from
                                            // other exceptions so that they get their own code and
                                            // result, s.i, instead of s.h.
                                            u.f("BillingClient",
                                                    "Time out while launching billing flow. Try to reconnect", exception);
                                            failureLogger = client.f;
                                            launchFailureCode = 4;
                                            failureResult = s.i;
                                            break launch;
                                        } catch (Exception exception) {
                                            u.f("BillingClient",
                                                    "Exception while launching billing flow. Try to reconnect", exception);
                                            failureLogger = client.f;
                                            launchFailureCode = 5;
                                            failureResult = s.h;
                                            break launch;
                                        }
                                        // This is reached only after a successful startActivity.
                                        // It skips the failure reporting that follows the labeled
                                        // block.
                                        continue;
                                    }
                                    // Only a break out of the launch block reaches here. The code
                                    // chosen inside the block is wrapped into the event.
                                    failureEvent = a_2.o(launchFailureCode, 2, failureResult);
                                } else {
                                    u.e("BillingClient",
                                            "Current client doesn't support purchases with ProductDetails.");
                                    failureLogger = client.f;
                                    failureCode = 20;
                                    failureResult = s.m;
                                    failureEvent = a_2.o(failureCode, 2, failureResult);
                                }
                                // Shared reporting for the capability and launch failures inside
                                // the subscription-allowed branch, followed by continue so that
                                // the reporting at the end of the loop body is not repeated.
                                failureLogger.a(failureEvent);
                                client.c(failureResult);
                                continue;
                            }
                            // Reached only for a "subs" product when client.i is false. This
                            // failure is reported with code 9.
                            u.e("BillingClient", "Current client doesn't support subscriptions.");
                            logger = client.f;
                            result = s.j;
                            event = a_2.o(9, 2, result);
                        }
                        logger.a(event);
                        client.c(result);
                    }
                }
            }
        };
        // The query uses the same client instance the listener later casts. Every event reported
        // from run() uses 7 as its second argument, while the listener uses 2.
        BillingClientImpl client = (BillingClientImpl) billingClient;
        BillingResult result;
        ArrayList<ProductDetails> detailsList;
        // When client.a() is false, the listener is called at the end with s.h and an empty list,
        // so nothing is launched.
        if (!client.a()) {
            t logger = client.f;
            result = s.h;
            logger.a(a_2.o(2, 7, result));
            detailsList = new ArrayList<>();
        } else {
            if (client.p) {
                // With client.p, the query goes to client.f with b0, a 30000 ms value and c0. Only
                // when that call returns null does this code report an event coded 25 and call the
                // listener with client.d() and an empty list.
                if (client.f(new b0(client, queryParams, listener), 30000L, new c0(client, listener), client.b()) == null) {
                    BillingResult timeoutResult = client.d();
                    client.f.a(a_2.o(25, 7, timeoutResult));
                    listener.onProductDetailsResponse(timeoutResult, new ArrayList<>());
                }
                // Returning here skips the direct listener call below, so on this path the
                // listener is called from run() only in the null case above.
                return;
            }
            // Without client.p the query is not sent. An event coded 20 is reported, and the
            // listener receives s.m with an empty list.
            u.e("BillingClient", "Querying product details is not supported.");
            t logger = client.f;
            result = s.m;
            logger.a(a_2.o(20, 7, result));
            detailsList = new ArrayList<>();
        }
        // The list passed here is always empty, so the listener only logs and launches nothing.
        listener.onProductDetailsResponse(result, detailsList);
    }
}
