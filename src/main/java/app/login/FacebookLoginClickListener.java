/*
 * Starts a Facebook login when the Facebook button of a LoginDialog is tapped. If c.b.t.a() is
 * non-null and its b() is false, its k field becomes the access_token of a Graph
 * token_for_business request, and FbLoginCallback handles the reply. Otherwise the method builds a
 * read-permission request for email and public_profile, logs a start event, registers result
 * handlers and launches FacebookActivity for result. FbTokenCallback is registered under the same
 * request code to receive the outcome.
 */
package app.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.sdk.ActivityHolder;
import app.sdk.callback.ClickGuard;
import app.sdk.callback.SdkManager;

import c.b.c0;
import c.b.g0;
import c.b.g1.a0;
import c.b.g1.b0;
import c.b.g1.e0;
import c.b.g1.w;
import c.b.g1.x;
import c.b.g1.y;
import c.b.k0;
import sdk.base.util.http.HttpClient;

import com.facebook.FacebookActivity;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLoginClickListener implements View.OnClickListener {
	public final LoginDialog owner;
	public FacebookLoginClickListener(LoginDialog owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
		if (ClickGuard.isFastClick()) return;
		// requestCodeOffset.d() supplies the one request code used for the launched activity, both
		// handler maps and the logged extras, so all of them match when the result comes back.
		c.b.f1.t.c_2 requestCodeOffset = c.b.f1.t.c_2.Login;
		if(c.b.t.a() != null && !c.b.t.a().b()){
			String url = SdkManager.getMetaData(owner.host, "GRAPHURL") + "me?fields=token_for_business&access_token="+c.b.t.a().k +"";
			Log.d("acmekit_log","requesting token_for_business");
			HttpClient.get(url,new FbLoginCallback(owner));
		}else {
			b0 loginManager = b0.a();
			Activity activity = owner.host;
			Collection collection = Arrays.asList(new String[]{"email", "public_profile"});
			boolean started = true;
			if (collection != null) {
				for (String permission : (Collection<String>) collection) {
					// Permissions that start with "publish" or "manage", or that are contained in
					// b0.b_4, are rejected with a g0 because this is a read request. The fixed
					// list above passes this check.
					if (permission != null && (StringsKt.startsWith(permission, "publish", false)
							|| StringsKt.startsWith(permission, "manage", false) || b0.b_4.contains(permission))) {
						throw new g0("Cannot pass a publish or manage permission (" + permission
								+ ") to a request for read authorization");
					}
				}
			}
			y config = new y(collection, null, 2);
			if (activity instanceof b.a.g.e_2) {
				Log.w(b0.c_4,
						"You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult().");
			}
			c.b.g1.h codeChallengeMethod = c.b.g1.h.S256;
			String codeChallenge;
			// The code challenge is derived from config.c_4 with S256. If that throws g0, the raw
			// config.c_4 is sent with the PLAIN method instead, so both paths leave a challenge
			// and a method set.
			try {
				codeChallenge = c.b.g1.g0.a(config.c_4, codeChallengeMethod);
			} catch (g0 e) {
				codeChallengeMethod = c.b.g1.h.PLAIN;
				codeChallenge = config.c_4;
			}
			w loginBehavior = w.NATIVE_WITH_FALLBACK;
			Set permissions = config.a;
			int size = permissions.size();
			Set permissionSet;
			// The set is copied according to its size. Zero elements become EmptySet, one element
			// becomes a one-element set, and larger sets are copied into a LinkedHashSet sized by
			// mapCapacity, which keeps their iteration order.
			if (size != 0) {
				if (size != 1) {
					int capacity = MapsKt.mapCapacity(permissions.size());
					LinkedHashSet copy = new LinkedHashSet<>(capacity);
					CollectionsKt.toCollection(permissions, copy);
					permissionSet = copy;
				} else {
					permissionSet = SetsKt.setOf(permissions instanceof List ? ((List) permissions).get(0) : permissions.iterator().next());
				}
			} else {
				permissionSet = EmptySet.INSTANCE;
			}
			c.b.g1.k audience = c.b.g1.k.FRIENDS;
			String applicationId = k0.b();
			// A new random UUID is created on each launch to identify this attempt.
			String authId = UUID.randomUUID().toString();
			e0 targetApp = e0.FACEBOOK;
			String nonce = config.b;
			String codeVerifier = config.c_4;
			x.d_2 request = new x.d_2(loginBehavior, permissionSet, audience, "rerequest", applicationId, authId, targetApp,
					nonce, codeVerifier, codeChallenge, codeChallengeMethod);
			request.g = c.b.t.c_2.c();
			request.k_2 = null;
			request.l = false;
			request.n = false;
			request.o = false;
			a0 logger = b0.b_2.a.a(activity);
			// The start event is logged only when a logger is available and
			// c.b.f1.t0.m.a_2.b(logger) returns false. Any Throwable raised while logging goes to
			// c.b.f1.t0.m.a_2.a and does not abort the login.
			if (logger != null) {
				String eventName = request.n ? "foa_mobile_login_start" : "fb_mobile_login_start";
				if (!c.b.f1.t0.m.a_2.b(logger)) {
					try {
						String authLoggerId = request.f;
						// Every key is first filled with an empty value so the bundle always has
						// the same keys. 6_extras is replaced with the JSON below, or stays empty
						// if a JSONException occurs.
						Bundle bundle = new Bundle();
						bundle.putLong("1_timestamp_ms", System.currentTimeMillis());
						bundle.putString("0_auth_logger_id", authLoggerId);
						bundle.putString("3_method", "");
						bundle.putString("2_result", "");
						bundle.putString("5_error_message", "");
						bundle.putString("4_error_code", "");
						bundle.putString("6_extras", "");
						try {
							JSONObject extras = new JSONObject();
							extras.put("login_behavior", request.b.toString());
							extras.put("request_code", requestCodeOffset.d());
							extras.put("permissions", TextUtils.join(",", request.c_4));
							extras.put("default_audience", request.d.toString());
							extras.put("isReauthorize", request.g);
							String facebookVersion = logger.e_4;
							if (facebookVersion != null) {
								extras.put("facebookVersion", facebookVersion);
							}
							e0 requestTargetApp = request.m;
							if (requestTargetApp != null) {
								extras.put("target_app", requestTargetApp.f);
							}
							bundle.putString("6_extras", extras.toString());
						} catch (JSONException ignored) {}
						logger.d.a(eventName, bundle);
					} catch (Throwable t) {
						c.b.f1.t0.m.a_2.a(t, logger);
					}
				}
			}
			c.b.f1.t.b_2 registry = c.b.f1.t.a;
			int requestCode = requestCodeOffset.d();
			c.b.g1.e_2 activityCallback = new c.b.g1.e_2(loginManager);
			// The map is changed only while the registry lock is held. An existing entry for this
			// request code is kept, so repeated launches register only the first activityCallback.
			synchronized (registry) {
				Map<Integer, c.b.f1.t.a_2> callbacks = c.b.f1.t.b;
				if (!callbacks.containsKey(requestCode)) {
					callbacks.put(requestCode, activityCallback);
				}
			}
			Intent intent = new Intent();
			intent.setClass(k0.a(), FacebookActivity.class);
			intent.setAction(request.b.toString());
			Bundle requestBundle = new Bundle();
			requestBundle.putParcelable("request", request);
			intent.putExtra("com.facebook.LoginFragment:Request", requestBundle);
			// If resolveActivity returns null, no activity in the package manager matches
			// FacebookActivity. That case and an ActivityNotFoundException both clear started.
			if (k0.a().getPackageManager().resolveActivity(intent, 0) != null) {
				try {
					activity.startActivityForResult(intent, requestCodeOffset.d());
				} catch (ActivityNotFoundException e) {
					started = false;
				}
			} else {
				started = false;
			}
			// On failure, the error is passed to loginManager.b with the ERROR value and then
			// thrown out of onClick, so the FbTokenCallback registration below is skipped.
			if (!started) {
				g0 error = new g0("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
				loginManager.b(activity, x.e_2.a_2.ERROR, null, error, false, request);
				throw error;
			}

			Log.e("acmekit_log", "注册facebook callback");
			b0 instance = b0.a();
			c0 callbackManager = ActivityHolder.callbackManager;
			FbTokenCallback callback = new FbTokenCallback(owner);
			// ActivityHolder.callbackManager must be a c.b.f1.t, and any other type throws g0. Its
			// c_4 map then gets an entry under the same request code that pairs b0.a() with
			// FbTokenCallback.
			if (!(callbackManager instanceof c.b.f1.t)) {
				throw new g0("Unexpected CallbackManager, " + "please use the provided Factory.");
			}
			c.b.f1.t callbackManagerImpl = (c.b.f1.t) callbackManager;
			callbackManagerImpl.c_4.put(requestCodeOffset.d(),
					new c.b.g1.f_2(instance, callback));
		}
	}
}
