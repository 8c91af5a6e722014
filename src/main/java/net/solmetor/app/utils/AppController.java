/*
 * Android application class that sets up app-wide services when the process starts. On create it
 * runs the startup initializer, publishes itself as the shared instance, builds an AppOpenManager
 * and installs a ViewPump that applies a default font. A Volley request queue and an image loader
 * on top of it are each created on first request and then reused. A static helper builds a signed
 * token that expires one hour after it is created, or returns null if building fails.
 */
package net.solmetor.app.utils;

import app.jwt.ClaimsMap;
import jwt.JwtBuilder;

import android.app.Application;

import app.ads.BitmapCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import text.StringUtils;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.util.ArrayList;
import java.util.Date;

import javax.crypto.spec.SecretKeySpec;

import net.solmetor.app.helper.AppOpenManager;
import net.solmetor.app.tenth.R;

import io.github.inflationx.viewpump.Interceptor;
import io.github.inflationx.viewpump.ViewPump;

import startup.Initializer;

import signing.Algorithm;

public class AppController extends Application {

    /**
     * Returns null until onCreate has assigned the instance.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    public ImageLoader repository;
    public static AppController instance;
    public RequestQueue requestQueue;

    // Builds an HS256-signed token carrying the subject and issuer claims.
    public static String createJwtToken() {
        try {
            Algorithm selectedAlgorithm = Algorithm.HS256;
            // The current time in milliseconds is the base for expiry: adding 60*60*1000 =
            // 3,600,000 ms gives one hour ahead.
            long id = System.currentTimeMillis();
            // The token stays valid for an hour from now.
            Date expiration = new Date(id + 60 * 60 * 1000);
            byte[] apiKeySecretBytes = "YOUR_JWT_SECRET".getBytes();
            // The HmacSHA256 key algorithm matches the HS256 algorithm set on the builder below.
            SecretKeySpec signingKey = new SecretKeySpec(
                    apiKeySecretBytes, "HmacSHA256"
            );

            JwtBuilder builder = new JwtBuilder();
            builder.getClaims().setExpiration(expiration);

            if (StringUtils.hasText("quiz Authentication")) {
                builder.getClaims().setClaim("sub", "quiz Authentication");
            } else {
                ClaimsMap claims = builder.claims;
                if (claims != null) {
                    claims.setClaim("sub", "quiz Authentication");
                }
            }

            if (StringUtils.hasText("quiz")) {
                builder.getClaims().setClaim("iss", "quiz");
            } else {
                ClaimsMap claims = builder.claims;
                if (claims != null) {
                    claims.setClaim("iss", "quiz");
                }
            }
            builder.algorithm = selectedAlgorithm;
            builder.key = signingKey;
            // The algorithm and key fields must be assigned before build, which uses them for
            // signing.
            return builder.build();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is printed and turned into null, so callers must check for null.
            return null;
        }
    }

    public final ImageLoader getRepository() {
        // Calling this first makes sure requestQueue is not null when it is passed to a new
        // ImageLoader.
        getRequestQueue();
        if (repository == null) {
            repository = new ImageLoader(requestQueue, new BitmapCache());
        }
        return repository;
    }

    public final RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // The initializer runs before the instance is published, so getInstance still returns null
        // while it runs.
        Initializer.initialize(this);

        instance = this;
        new AppOpenManager(this);

        ArrayList<Interceptor> interceptors = new ArrayList<>();

        // Views fall back to the Roboto asset unless they set the fontPath attribute.
        interceptors.add(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()));
        // Each onCreate replaces the shared ViewPump with one built from these interceptors.
        ViewPump.Builder viewPump = ViewPump.builder();
        for (Interceptor interceptor : interceptors) {
            viewPump.addInterceptor(interceptor);
        }
        ViewPump.init(viewPump.build());
    }
}
