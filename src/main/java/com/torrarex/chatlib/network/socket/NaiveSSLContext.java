/*
 * Creates a JSSE SSLContext for a protocol, with an optional provider given as an object or by
 * name, and initializes it before returning it. Each getInstance overload passes its new context
 * through the shared init helper, so callers never receive an uninitialized context.
 */
package com.torrarex.chatlib.network.socket;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;

import javax.net.ssl.SSLContext;

public class NaiveSSLContext {
    private NaiveSSLContext() {}

    public static SSLContext getInstance(final String protocol) throws NoSuchAlgorithmException {
        final SSLContext context = SSLContext.getInstance(protocol);
        return init(context);
    }

    public static SSLContext getInstance(final String protocol, final Provider provider) throws NoSuchAlgorithmException {
        final SSLContext context = SSLContext.getInstance(protocol, provider);
        return init(context);
    }

    public static SSLContext getInstance(final String protocol, final String provider) throws NoSuchAlgorithmException, NoSuchProviderException {
        final SSLContext context = SSLContext.getInstance(protocol, provider);
        return init(context);
    }

    private static SSLContext init(final SSLContext context) {
        try {
         // Passing null for key managers, trust managers and random source makes JSSE use the
         // installed providers' defaults; a KeyManagementException is rethrown unchecked so the
         // getInstance signatures keep only their lookup exceptions.
         context.init(null, null, null);
        } catch (KeyManagementException e) {
         throw new RuntimeException("Failed to initialize an SSLContext.", e);
        }
        return context;
    }
}
