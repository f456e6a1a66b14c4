package com.selneza.calender

import android.net.ssl.SSLSockets
import android.util.CloseGuard
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.tls.TrustRootIndex
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

/*
 * The parts of AndroidPlatform: OkHttp's platform (the served okhttp3 Platform) with its TLS and
 * close-guard hooks under the names AndroidPlatform overrides, and the socket providers it picks
 * from.
 */

/** OkHttp's platform; its hooks go through the open members below. */
open class PlatformBase(@JvmField val kind: Int) : Platform() {
    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        configureTls(sslSocket, hostname, alpnProtocolNames(protocols))
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? = selectProtocol(socket)

    override fun getStackTraceForCloseable(closer: String): Any? = getCloseGuard()

    open fun configureTls(socket: SSLSocket, hostname: String?, protocols: List<String>) {}

    open fun selectProtocol(socket: SSLSocket): String? = null

    open fun getCloseGuard(): Any? = super.getStackTraceForCloseable("response.body().close()")

    /** The trust roots of the manager's accepted issuers. */
    fun createRootIndex(manager: X509TrustManager): TrustRootIndex = super.buildTrustRootIndex(manager)
}

/** Finds trust anchors through the platform trust manager's own lookup. */
class ExtensionTrustRootIndex(
    private val manager: X509TrustManager,
    private val extensions: android.net.http.X509TrustManagerExtensions
) : TrustRootIndex {
    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? =
        try {
            val method = manager.javaClass.getDeclaredMethod("findTrustAnchorByIssuerAndSignature", X509Certificate::class.java)
            method.isAccessible = true
            (method.invoke(manager, cert) as TrustAnchor?)?.trustedCert
        } catch (e: ReflectiveOperationException) {
            null
        }
}

/** The root index used when the trust manager has no extensions. */
class FallbackChainCleaner(index: TrustRootIndex) : TrustRootIndex by index

/** Configures TLS on the sockets it matches. */
interface TlsProvider {
    fun isSupported(): Boolean

    fun matchesSocket(socket: SSLSocket): Boolean

    fun configureTls(socket: SSLSocket, hostname: String?, protocols: List<String>)

    fun selectProtocol(socket: SSLSocket): String?
}

/** Android 10's own TLS API. */
class Api29TlsProvider : TlsProvider {
    override fun isSupported(): Boolean = AndroidPlatform.IS_Q_SUPPORTED

    override fun matchesSocket(socket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(socket)

    override fun configureTls(socket: SSLSocket, hostname: String?, protocols: List<String>) {
        SSLSockets.setUseSessionTickets(socket, true)
        val parameters = socket.sslParameters
        parameters.applicationProtocols = protocols.toTypedArray()
        socket.sslParameters = parameters
    }

    override fun selectProtocol(socket: SSLSocket): String? = socket.applicationProtocol?.takeIf { it.isNotEmpty() }
}

/** Makes the provider for a socket that its factory matches. */
interface TlsProviderFactory {
    fun matchesSocket(socket: SSLSocket): Boolean

    fun create(socket: SSLSocket): TlsProvider
}

/** Waits for the first socket its factory matches, then works through the provider made for it. */
class ReflectedTlsProvider(private val factory: TlsProviderFactory) : TlsProvider {
    private var delegate: TlsProvider? = null

    override fun isSupported(): Boolean = true

    override fun matchesSocket(socket: SSLSocket): Boolean = factory.matchesSocket(socket)

    override fun configureTls(socket: SSLSocket, hostname: String?, protocols: List<String>) {
        delegateFor(socket)?.configureTls(socket, hostname, protocols)
    }

    override fun selectProtocol(socket: SSLSocket): String? = delegateFor(socket)?.selectProtocol(socket)

    @Synchronized
    private fun delegateFor(socket: SSLSocket): TlsProvider? {
        if (delegate == null && factory.matchesSocket(socket)) {
            delegate = factory.create(socket)
        }
        return delegate
    }
}

/** Matches the sockets of a Conscrypt-style provider package and drives them by reflection. */
class PackageTlsFactory(private val packageName: String) : TlsProviderFactory {
    override fun matchesSocket(socket: SSLSocket): Boolean = socket.javaClass.name.startsWith("$packageName.")

    override fun create(socket: SSLSocket): TlsProvider {
        var socketClass: Class<*> = socket.javaClass
        while (socketClass.superclass != null && socketClass.superclass.name.startsWith("$packageName.")) {
            socketClass = socketClass.superclass
        }
        return ReflectiveTlsProvider(socketClass)
    }
}

/** Session tickets, SNI and ALPN through a provider socket's own methods. */
class ReflectiveTlsProvider(private val socketClass: Class<*>) : TlsProvider {
    private val setUseSessionTickets = socketClass.getDeclaredMethod("setUseSessionTickets", Boolean::class.javaPrimitiveType)
    private val setHostname = socketClass.getMethod("setHostname", String::class.java)
    private val getAlpnSelectedProtocol = socketClass.getMethod("getAlpnSelectedProtocol")
    private val setAlpnProtocols = socketClass.getMethod("setAlpnProtocols", ByteArray::class.java)

    override fun isSupported(): Boolean = true

    override fun matchesSocket(socket: SSLSocket): Boolean = socketClass.isInstance(socket)

    override fun configureTls(socket: SSLSocket, hostname: String?, protocols: List<String>) {
        if (!matchesSocket(socket)) {
            return
        }
        setUseSessionTickets.invoke(socket, true)
        if (hostname != null) {
            setHostname.invoke(socket, hostname)
        }
        // ALPN takes the protocol names each prefixed by its length.
        val alpn = java.io.ByteArrayOutputStream()
        for (protocol in protocols) {
            alpn.write(protocol.length)
            alpn.write(protocol.toByteArray(Charsets.UTF_8))
        }
        setAlpnProtocols.invoke(socket, alpn.toByteArray())
    }

    override fun selectProtocol(socket: SSLSocket): String? {
        if (!matchesSocket(socket)) {
            return null
        }
        val selected = getAlpnSelectedProtocol.invoke(socket) as ByteArray?
        return selected?.toString(Charsets.UTF_8)
    }
}

/** The Java 9 ALPN API of SSLParameters, for any socket. */
class Jdk9TlsProvider : TlsProvider {
    override fun isSupported(): Boolean = true

    override fun matchesSocket(socket: SSLSocket): Boolean = true

    override fun configureTls(socket: SSLSocket, hostname: String?, protocols: List<String>) {
        val parameters = socket.sslParameters
        parameters.applicationProtocols = protocols.toTypedArray()
        socket.sslParameters = parameters
    }

    override fun selectProtocol(socket: SSLSocket): String? = socket.applicationProtocol?.takeIf { it.isNotEmpty() }
}

object ConscryptHolder {
    @JvmField
    val factory: TlsProviderFactory = PackageTlsFactory("org.conscrypt")
}

object OpenSslHolder {
    @JvmField
    val factory: TlsProviderFactory = PackageTlsFactory("com.android.org.conscrypt")
}

object Jdk9Holder {
    @JvmField
    val factory: TlsProviderFactory = object : TlsProviderFactory {
        override fun matchesSocket(socket: SSLSocket): Boolean = true

        override fun create(socket: SSLSocket): TlsProvider = Jdk9TlsProvider()
    }
}

/** Opens the platform CloseGuard that warns when a response body is left open. */
object CloseGuardHelper {
    @JvmStatic
    fun get(): CloseGuard = CloseGuard()

    @JvmStatic
    fun open(guard: CloseGuard) {
        guard.open("response.body().close()")
    }
}
