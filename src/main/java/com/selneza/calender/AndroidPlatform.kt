/*
 * Supplies OkHttp's platform hooks on Android. It chooses a TLS socket provider from an ordered
 * candidate list, builds certificate trust-root lookup, answers cleartext policy checks and tracks
 * leaked closeables. supportedProviders is built once per instance. configureTls and
 * selectProtocol both use the first provider whose matchesSocket accepts the socket, so the list
 * order decides priority. getCloseGuard and logCloseableLeak work as a pair on API R and later.
 */
package com.selneza.calender

import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import android.util.CloseGuard
import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.Platform
import okhttp3.internal.tls.TrustRootIndex
import javax.net.ssl.X509TrustManager

class AndroidPlatform : PlatformBase(0) {

    // Candidate socket providers in order; only those supported at runtime are kept
    val supportedProviders: ArrayList<TlsProvider> =
        listOfNotNull(
            if (IS_Q_SUPPORTED) Api29TlsProvider() else null,
            ReflectedTlsProvider(ConscryptHolder.factory),
            ReflectedTlsProvider(Jdk9Holder.factory),
            ReflectedTlsProvider(OpenSslHolder.factory)
        )
            .filterTo(ArrayList<TlsProvider>()) { it.isSupported() }

    /**
     * The X509TrustManagerExtensions constructor throws IllegalArgumentException for managers it
     * cannot wrap. Only then is the root-index fallback built.
     */
    override fun buildTrustRootIndex(manager: X509TrustManager): TrustRootIndex {
        var extensions: X509TrustManagerExtensions? = null
        try {
            extensions = X509TrustManagerExtensions(manager)
        } catch (ex: IllegalArgumentException) {
            // Extensions are unavailable; the fallback below is used instead
        }

        return if (extensions != null) ExtensionTrustRootIndex(
            manager, extensions
        ) else FallbackChainCleaner(createRootIndex(manager))
    }

    override fun configureTls(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<String>
    ) {
        // If no provider matches, nothing is configured and the socket is left as it is.
        supportedProviders.firstOrNull { it.matchesSocket(socket) }
            ?.configureTls(socket, hostname, protocols)
    }

    /**
     * The result is null whenever no provider matches the socket.
     */
    override fun selectProtocol(socket: SSLSocket): String? = supportedProviders.firstOrNull { it.matchesSocket(socket) }
        ?.selectProtocol(socket)

    override fun getCloseGuard(): Any? {
        // From API R onward a platform CloseGuard is opened and returned. logCloseableLeak relies on
        // this and casts the object back to CloseGuard.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            CloseGuardHelper.get().also(CloseGuardHelper::open)
        } else {
            super.getCloseGuard()
        }
    }

    /**
     * The answer comes from the platform's NetworkSecurityPolicy for each hostname, so the app's
     * network security configuration decides it.
     */
    override fun isCleartextTrafficPermitted(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance()
            .isCleartextTrafficPermitted(hostname)
    }

    override fun logCloseableLeak(message: String, stackTrace: Any?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) (stackTrace as CloseGuard).warnIfOpen()
        else super.logCloseableLeak(message, stackTrace)
    }

    companion object {

        /**
         * This is evaluated once, when the companion initialises, and controls whether
         * Api29TlsProvider is offered at all.
         */
        val IS_Q_SUPPORTED = Platform.isAndroid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
