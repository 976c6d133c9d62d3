/*
 * Opens and keeps a framed socket connection to a server, trying each entry of a connection plan
 * in turn. onAttach builds a handshake packet from device, build and time-zone data plus this
 * device's public IP, taken from settings while still valid or fetched first. connect() only moves
 * to CONNECTING if the handshake is not yet built, and onGeoDataReceived then starts realConnect
 * itself. realConnect sends the handshake, checks the server's reply and hands the streams to
 * ConnectionIo through onConnected. State changes go through setState, which tells listeners on
 * the UI thread.
 */
package app.net

import android.content.Context
import android.content.Intent
import app.connection.Connection
import app.connection.Connection.ConnectionState
import app.connection.ConnectionController
import app.connection.PacketReader
import app.connection.PacketWriter
import app.connection.SslSocketFactory
import app.core2.AppServices
import app.core2.AuthSession
import app.core2.Config
import app.core2.ServiceBase
import app.core2.SettingsStore
import app.core2.UiThread
import app.core2.executeCommand
import app.core2.getServiceRegistry
import app.net.auth.IpInfo
import app.net.auth.UpdateInfo
import app.network.command.url.GetIpUrlCommand
import app.network.command.fixed.GetIpCommand as InGetIpCommand
import app.ui.ExpiringTimer
import app.ui.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.session2.CommandBus
import net.sytatec.CommandFactory
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.ConnectException
import java.net.Socket
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ProtocolImpl @Throws(
    IOException::class,
    KeyManagementException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    CertificateException::class,
) constructor(
    private val protocolVersion: Byte,
    val commandFactory: CommandFactory,
    store: ByteArray,
) : ServiceBase(), Connection {
    private lateinit var handshakePacket: ByteArray
    private lateinit var ioHolder: ConnectionIo
    private lateinit var context: Context
    /**
     * Lazy so the registry is reached through the context only after onAttach has set it; reading
     * it earlier fails on the uninitialized lateinit.
     */
    private val connectionPlanSource: ConnectionPlanLoader by lazy {
        context.getServiceRegistry().getService<ConnectionController>("sl.ck").connectionPlanSource
    }
    private val connector = SslSocketFactory(store)
    private val pendingPackets = ArrayList<ByteArray>()
    /**
     * Volatile because realConnect writes it from an IO coroutine while connect(), close() and
     * onGeoDataReceived read it on other threads.
     */
    @Volatile @JvmField var state: ConnectionState = ConnectionState.NOT_CONNECTED
    private val stateListeners = Observable<(ConnectionState) -> Unit>(null, 1)
    private val environment: AppServices by ServiceDelegate<AppServices>("sl.en")
    private val config: Config by ServiceDelegate<Config>("sl.cg")
    private val persistentSettings: SettingsStore by ServiceDelegate<SettingsStore>("sl.p_st")
    val commandBus: CommandBus by ServiceDelegate<CommandBus>("sl.cb")
    private val uiThread: UiThread by ServiceDelegate<UiThread>("sl.ut")

    /**
     * Each call sends whatever was queued and the given packets in order, then flushes once.
     */
    override fun writePackets(packets: List<ByteArray>) {
        pendingPackets.addAll(packets)
        if (pendingPackets.isNotEmpty()) {
            val socketWriter = ioHolder.writer
            runCatching {
                for (data in pendingPackets) {
                    socketWriter.out.write(data)
                }
                socketWriter.out.flush()
            }.exceptionOrNull()?.let {
                // A failed write closes the connection unless it is already closed.
                val holder = socketWriter.ioHolder
                if (!holder.closed) {
                    holder.close()
                }
            }
            // The queue is emptied whether or not the write failed, so packets from a failed write
            // are dropped rather than resent.
            pendingPackets.clear()
        }
    }

    override fun onAttach(context: Context) {
        this.context = context

        // A stored IP is reused only while the current time is before the expiry saved under
        // "k.ck_vb"; a missing expiry reads as 0, so the address counts as stale.
        val settingsSettingsStore = persistentSettings
        val ip = settingsSettingsStore.getString("k.ck_ip")
        val geoData =
            if (ip != null) {
                val bestBefore = settingsSettingsStore.preferences.getLong("k.ck_vb", 0L)
                if (System.currentTimeMillis() < bestBefore) {
                    IpInfo(ip, "", "", 6)
                } else {
                    null
                }
            } else {
                null
            }
        if (geoData != null) {
            buildHandshake(geoData)
        } else {
            executeCommand(GetIpUrlCommand(), ::onGeoDataReceived)
        }
    }

    /**
     * A non-200 status, a body that is not JSON or a missing "ip" key all yield an empty IP, and
     * the handshake is still built with it.
     */
    private fun onGeoDataReceived(response: InGetIpCommand) {
        val answer =
            if (response.responseCode == 200) {
                val str = response.responseText ?: ""
                val json = runCatching { JSONObject(str) }.getOrNull()
                val ip =
                    if (json != null) {
                        runCatching { json.getString("ip") ?: "" }.getOrDefault("")
                    } else {
                        ""
                    }
                IpInfo(ip, "", "", 6)
            } else {
                IpInfo("", "", "", 6)
            }
        buildHandshake(answer)
        val ip = answer.ip
        // An empty IP is not cached, so the next attach asks again.
        if (ip.isNotEmpty()) {
            // The looked-up address is reused for two hours.
            persistentSettings.putString("k.ck_ip", ip)
            val settingsSettingsStore = persistentSettings
            settingsSettingsStore.editor.putLong("k.ck_vb", System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2)).commit()
        }

        // connect() may run before the lookup finishes; it then only sets CONNECTING, and the
        // connection is started here instead.
        if (state == ConnectionState.CONNECTING) {
            GlobalScope.launch { realConnect() }
        }
    }

    fun buildHandshake(geoData: IpInfo) {
        val protocolVersion = protocolVersion
        val buildId = config.buildId
        val ipSec = geoData.ip
        val versionCode = config.versionCode
        val debugBuild = config.debugBuild
        val isTablet = environment.tablet
        val guestLogin = AuthSession.companion.getGuestLogin(context)
        val advertisingId = environment.advertisingId
        val guestId = environment.guestId
        val userAgent = environment.userAgent
        val calendar = Calendar.getInstance()
        val tz = calendar.timeZone
        // Integer division keeps whole hours of the standard offset, dropping DST and minutes; a
        // +5:30 zone gives 5.
        val offset = tz.rawOffset / 1000 / 60 / 60
        val inDST = tz.useDaylightTime()
        val b = PacketWriter(512)

        b.writeByte(protocolVersion)
        b.writeString("")
        b.writeString(ipSec)
        b.writeInt(versionCode)
        b.writeByte(1.toByte())
        b.writeByte(0.toByte())
        b.writeBoolean(debugBuild)
        // Debug builds carry one extra raw zero byte right after the flag.
        if (debugBuild) {
            b.writeRaw(0.toByte())
        }
        b.writeBoolean(isTablet)
        b.writeVarLong(0)
        b.writeVarLong(0)
        b.writeInt(buildId)
        b.writeString(guestLogin)
        b.writeString(advertisingId)
        b.writeString(guestId)
        b.writeString(userAgent)
        b.writeInt(offset)
        b.writeBoolean(inDST)

        // The body length is appended, then moved in front of the body behind a 7-byte header.
        val bodyLength = b.length
        // For example, a 100-byte body gets length bytes 0x00 0x64, so the buffer holds 102 bytes.
        b.writeRaw(((bodyLength and 0xFF00) shr 8).toByte())
        b.writeRaw((bodyLength and 0xFF).toByte())
        val totalLength = b.length
        val packetSize = totalLength + 7
        val packetData = ByteArray(packetSize)
        // Those two length bytes go to index 7, and the body goes right after them at index 9 (102
        // - 100 + 7); the packet is 109 bytes.
        System.arraycopy(b.bytes, bodyLength, packetData, 7, totalLength - bodyLength)
        System.arraycopy(b.bytes, 0, packetData, b.length - bodyLength + 7, bodyLength)
        b.length = 0
        packetData[0] = (-128).toByte()
        // The size stored in bytes 1 and 2 leaves out the first three bytes; for the 109-byte
        // packet it is 106.
        val payloadSize = packetSize - 3
        packetData[1] = ((0xFF00 and payloadSize) shr 8).toByte()
        packetData[2] = (payloadSize and 0xFF).toByte()
        packetData[3] = (-128).toByte()
        packetData[4] = 8.toByte()
        packetData[5] = 6.toByte()
        packetData[6] = 1.toByte()
        handshakePacket = packetData
    }

    companion object {
        /**
         * Fifteen seconds in milliseconds, narrowed to Int.
         */
        val DEFAULT_TIMEOUT = ExpiringTimer.secondsToMillis(15).toInt()
    }

    private fun onConnected(
        socket: Socket,
        inputStream: InputStream,
        outputStream: OutputStream,
        updateInfo: UpdateInfo,
    ) {
        // Must be set before the reader thread starts and before CONNECTED is published, because
        // writePackets and close() use ioHolder.
        ioHolder = ConnectionIo(this, socket, inputStream, outputStream)

        // An identity check against EMPTY, so the broadcast goes out only when the server sent
        // update data; it is limited to this app's package.
        if (updateInfo !== UpdateInfo.EMPTY) {
            val intent =
                Intent("a.up_av").apply {
                    setPackage(context.packageName)
                    putExtra("e.up_da", updateInfo.toBundle())
                }
            context.sendBroadcast(intent)
        }

        ioHolder.reader.thread.start()

        setState(ConnectionState.CONNECTED)
    }

    /**
     * Entries are tried in plan order. Any failure while resolving, opening, handshaking or
     * parsing closes that socket and moves on to the next entry.
     */
    suspend fun realConnect() {
        withContext(Dispatchers.IO) {
            var isConnected = false
            for (r in connectionPlanSource.plan) {
                val (socket, inputStream, outputStream) =
                    runCatching {
                        val socketPair = r.resolve()
                        val socket = connector.openSocket(socketPair)
                        // If the streams cannot be obtained, the socket just opened is closed
                        // before the failure drops this entry.
                        runCatching {
                            val inputStream = socket.getInputStream()
                            val outputStream = socket.getOutputStream()
                            Triple(socket, inputStream, outputStream)
                        }.onFailure { runCatching { socket.close() } }.getOrThrow()
                    }.getOrNull()
                        ?: continue

                try {
                    outputStream.write(handshakePacket)
                    outputStream.flush()
                    // The reply must start with a zero byte. Next comes a var-int body length, fed
                    // one byte at a time until the decoder reports it is complete.
                    if (inputStream.read() != 0) {
                        throw ConnectException("zero!")
                    }
                    val d = VarIntDecoder()
                    var readInt: Int
                    do {
                        readInt = inputStream.read()
                    } while (readInt != -1 && !d.feed(readInt.toByte()))
                    if (readInt == -1) {
                        throw java.io.EOFException()
                    }
                    val declaredLength = d.value
                    if (declaredLength < 0 || declaredLength > Int.MAX_VALUE) {
                        throw ConnectException("length!")
                    }
                    val len = declaredLength.toInt()
                    // The body is collected as it arrives rather than allocated up front from the declared length.
                    val chunk = ByteArray(minOf(len, 8192).coerceAtLeast(1))
                    val received = ByteArrayOutputStream(chunk.size)
                    var offset = 0
                    while (offset < len) {
                        val readCount = inputStream.read(chunk, 0, minOf(chunk.size, len - offset))
                        // The inverse of -1 is 0, so end of stream before the declared length
                        // fails here and is caught below.
                        check(readCount.inv() != 0)
                        received.write(chunk, 0, readCount)
                        offset += readCount
                    }
                    val dataBuffer = received.toByteArray()

                    val byteReader = PacketReader(dataBuffer)
                    // A false first flag means refusal, and the following string becomes the
                    // exception message; that entry is then skipped.
                    val success = byteReader.readBoolean()
                    if (!success) {
                        throw IllegalStateException(byteReader.readString())
                    }
                    var info = UpdateInfo.EMPTY
                    // Update data comes as a force flag followed by two strings, which are passed
                    // in the order read.
                    if (byteReader.readBoolean()) {
                        val force = byteReader.readBoolean()
                        info =
                            UpdateInfo(
                                byteReader.readString(),
                                byteReader.readString(),
                                force,
                            )
                    }

                    val plan = connectionPlanSource.plan
                    // Stores which plan entry worked; if the entry is not found in the list,
                    // require throws and this attempt is treated as failed.
                    plan.offset = plan.plans.indexOf(r)
                    require(plan.offset != -1)

                    onConnected(socket, inputStream, outputStream, info)

                    isConnected = true
                    break
                } catch (ignore: Throwable) {
                    runCatching { socket.close() }
                }
            }
            // Only reached after every entry failed, or when the plan is empty.
            if (!isConnected) {
                setState(ConnectionState.NOT_CONNECTED)
            }
        }
    }

    /**
     * Synchronized so that concurrent callers compare and set the state one at a time. Listeners
     * get the value passed in here, not whatever state holds when the posted task runs.
     */
    @Synchronized fun setState(h: ConnectionState) {
        if (this.state != h) {
            this.state = h
            uiThread.post {
                stateListeners.dispatch {
                    it(h)
                }
            }
        }
    }

    override fun connect() {
        // Throws IllegalStateException unless fully disconnected, so a second call while
        // connecting or connected is rejected.
        check(state == ConnectionState.NOT_CONNECTED)
        setState(ConnectionState.CONNECTING)
        if (this::handshakePacket.isInitialized) {
            GlobalScope.launch { realConnect() }
        }
    }

    override fun close() {
        val currentState = state
        // Closing is only allowed when CONNECTED; the exception message is the current state's
        // name.
        check(currentState == ConnectionState.CONNECTED) { currentState.toString() }

        ioHolder.close()
    }

    override fun stateObservable(): Observable<(ConnectionState) -> Unit> = stateListeners
}
