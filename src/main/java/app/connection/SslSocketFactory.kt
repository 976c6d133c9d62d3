/*
 * Builds a TLS client context that trusts the certificates in a BKS trust store passed as bytes,
 * and opens client sockets through it. All setup happens in the constructor, so any failure to
 * load the store or initialise the context surfaces there. openSocket then only connects and
 * handshakes.
 */
package app.connection

import app.net.ProtocolImpl
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.TrustManagerFactory

class SslSocketFactory @Throws(
    IOException::class,
    KeyManagementException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    CertificateException::class
) constructor(store: ByteArray) {
    private val sslContext: SSLContext

    /**
     * The handshake is started explicitly, so certificate or protocol failures throw here rather
     * than on the first read or write. On any failure the socket is closed, errors from closing
     * are ignored, and the original exception is rethrown.
     */
    fun openSocket(address: InetSocketAddress): Socket {
        val socket = sslContext.socketFactory.createSocket() as SSLSocket
        socket.useClientMode = true
        try {
            socket.connect(address, ProtocolImpl.DEFAULT_TIMEOUT)
            socket.startHandshake()
        } catch (e: Exception) {
            runCatching { socket.close() }
            throw e
        }
        return socket
    }

    init {
        // BKS-хранилище с серверным сертификатом
        val trustStoreStream: InputStream = ByteArrayInputStream(store)

        // Загружаем Стор
        val trusted = KeyStore.getInstance("BKS")
        val password = "TRUSTSTORE_PASSWORD".toCharArray()
        // Throws if the bytes are not a valid BKS store or do not match the given password.
        trusted.load(trustStoreStream, password)

        // Управлятель Траста (Сертификатов)
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())


        // Инициируем управлятеля конкретным Стором
        tmf.init(trusted)

        // SSL контекст основан на ТЛС протколе
        sslContext = SSLContext.getInstance("TLS") ?: throw IOException()

        // Прицепляем нашу доверительную TMF к SSL контексту
        sslContext.init(null, tmf.trustManagers, null)
    }
}
