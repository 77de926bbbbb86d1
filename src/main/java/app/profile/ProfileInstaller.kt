/*
 * Packs many unrelated roles into one class: `kind` marks the role and `target` holds the delegate
 * that role works on. Each constructor sets both. The context constructor loads or creates an AES
 * key, the telemetry constructor picks a metrics object, and the int constructor picks a default
 * delegate per kind. Every role method then casts `target` to the type it needs, so an instance
 * works only for the methods matching how it was built. `put` is the one method that reassigns
 * `target` after construction, creating its map lazily. Only `toString` and `build` branch on
 * `kind` directly.
 */
package app.profile

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.util.Log

import androidx.profileinstaller.ProfileInstallReceiver

import attributes.Attributes

import base.BranchException
import base.SplitIterator
import base.SplitStrategy
import app.text.TextJoiner
import base.TextSplitter
import base.ValueFunction

import builders.AttributesBuilder

import app.listeners2.Checks

import collect.EmptyMultimapSnapshot
import collect.EntryChecks
import collect.EntryMapper
import collect.GrowableListBuilder
import collect.KeyMap
import collect.MultimapSnapshot
import collect.SnapshotMapBuilder
import collect.EntryView
import collect.ValueListBuilder
import collect.ValueLists

import component.ComponentId
import component.SemanticKeys

import crypto.CipherHelper
import crypto.KeyStores
import crypto.Platform

import datastore.CacheState
import datastore.DataState
import datastore.FinalState
import datastore.ReadFailure
import datastore.StateCollector
import datastore.Uninitialized
import datastore.ValueStore

import defaults.Defaults

import enums.EnumInts

import flow.Flow
import flow.FlowCollector
import flow.StateCell

import flowops.FlowOperator

import flowsymbols.Symbols

import load.Encoder
import load.Options

import media.VideoSize

import model.DataLoader
import model.DataOpener
import model.HeadersBuilder
import model.ModelCache
import model.ModelLoader
import model.ModelLoaderFactory
import model.MultiModelLoaderFactory

import naming.KindNames

import pool.ArrayPool

import profileinstall.DiagnosticsCallback

import registry.Registry

import telemetry.ExporterMetrics
import telemetry.LegacyExporterMetrics
import telemetry.NoopMetrics

import url.UrlLoader

import util.Errors

import video.VideoRenderer
import video.VideoSinkListener

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URI
import java.net.URISyntaxException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.function.Supplier

import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class ProfileInstaller : Flow, VideoSinkListener, ModelLoaderFactory, Encoder, SplitStrategy,
    DiagnosticsCallback, EntryMapper, ValueStore {

    // Selects which of the combined roles this instance plays.
    @JvmField
    val kind: Int

    /**
     * Delegate for the current role. Casts in the methods below throw ClassCastException when it
     * holds another type. It is null after the (kind, flag) constructor and after a failed key
     * load or generation.
     */
    @JvmField
    var target: Any? = null

    /**
     * Kind 17. Checks whether the alias already exists in the store that suits the API level, then
     * loads it or generates a new one, and leaves the result in `target` for encryptValue and
     * decryptValue. Errors are reported, not thrown, so `target` ends up null when every attempt
     * fails.
     */
    constructor(context: Context) {
        kind = 17
        val keyStores = KeyStores(context)
        var hasKey = false
        try {
            val sdk = Platform.sdkInt
            // Below API 18 only the file keystore is checked. A null store counts the same as no
            // key.
            if (sdk < 18) {
                hasKey = keyStores.fileKeyStore()?.isKeyEntry("onlinenstencrypt") == true
            } else if (sdk >= 23) {
                hasKey = keyStores.androidKeyStore()?.isKeyEntry("onlinenstencrypt") == true
            } else {
                // API 18-22: the key may live in either store
                hasKey = keyStores.androidKeyStore()?.isKeyEntry("onlinenstencrypt") == true
                if (!hasKey) {
                    hasKey = keyStores.fileKeyStore()?.isKeyEntry("onlinenstencrypt") == true
                }
            }
        } catch (e: KeyStoreException) {
            hasKey = false
            Errors.report(e)
        } catch (e: CertificateException) {
            hasKey = false
            Errors.report(e)
        } catch (e: IOException) {
            hasKey = false
            Errors.report(e)
        } catch (e: NoSuchAlgorithmException) {
            hasKey = false
            Errors.report(e)
        }
        var key: SecretKey? = null
        if (!hasKey) {
            // Below API 23 the key is generated in software, put in the file keystore with a null
            // entry password, and written back to its file. Any reported failure leaves `key`
            // null.
            if (Platform.sdkInt < 23) {
                try {
                    val generator = KeyGenerator.getInstance("AES")
                    generator.init(256)
                    val newKey = generator.generateKey()
                    val entry = KeyStore.SecretKeyEntry(newKey)
                    val store = keyStores.fileKeyStore()!!
                    store.setEntry("onlinenstencrypt", entry, KeyStore.PasswordProtection(null))
                    // The store must be written after setEntry, or the new entry would exist only
                    // in memory. `use` closes the file even when writing throws.
                    FileOutputStream(keyStores.file).use { store.store(it, keyStores.password) }
                    key = newKey
                } catch (e: NoSuchAlgorithmException) {
                    Errors.report(e)
                } catch (e: CertificateException) {
                    Errors.report(e)
                } catch (e: KeyStoreException) {
                    Errors.report(e)
                } catch (e: IOException) {
                    Errors.report(e)
                }
            } else {
                // From API 23 the key is created inside AndroidKeyStore. There generateKey itself
                // registers it under the alias, so no separate store step follows.
                try {
                    val generator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                    // purposes: encrypt | decrypt
                    generator.init(
                        KeyGenParameterSpec.Builder("onlinenstencrypt", 3).setKeySize(256)
                            .setBlockModes("CBC").setEncryptionPaddings("PKCS7Padding").build()
                    )
                    key = generator.generateKey()
                } catch (e: NoSuchAlgorithmException) {
                    Errors.report(e)
                } catch (e: NoSuchProviderException) {
                    Errors.report(e)
                } catch (e: InvalidAlgorithmParameterException) {
                    Errors.report(e)
                }
            }
            // Null here when generation failed.
            target = key
        } else {
            // The existing key is read with a null password from the file store below API 23 and
            // from AndroidKeyStore otherwise.
            if (Platform.sdkInt < 23) {
                try {
                    key = keyStores.fileKeyStore()!!.getKey("onlinenstencrypt", null) as SecretKey?
                } catch (e: KeyStoreException) {
                    Errors.report(e)
                } catch (e: CertificateException) {
                    Errors.report(e)
                } catch (e: IOException) {
                    Errors.report(e)
                } catch (e: NoSuchAlgorithmException) {
                    Errors.report(e)
                } catch (e: UnrecoverableEntryException) {
                    Errors.report(e)
                }
            } else {
                try {
                    key = keyStores.androidKeyStore()!!.getKey("onlinenstencrypt", null) as SecretKey?
                } catch (e: KeyStoreException) {
                    Errors.report(e)
                } catch (e: CertificateException) {
                    Errors.report(e)
                } catch (e: IOException) {
                    Errors.report(e)
                } catch (e: NoSuchAlgorithmException) {
                    Errors.report(e)
                } catch (e: UnrecoverableEntryException) {
                    Errors.report(e)
                }
            }
            target = key
        }
    }

    /**
     * Wraps a ready-made delegate for any role, for example a VideoRenderer for the frame
     * callbacks or a TextJoiner for appendTo.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Sets only the kind. `target` starts null, which buildSnapshot treats as empty and put
     * replaces with a new map on first use.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 18. Copies the builder's headers into a new HashMap behind a read-only wrapper, so
     * later changes to the builder do not show through.
     */
    constructor(builder: HeadersBuilder) {
        kind = 18
        target = Collections.unmodifiableMap(HashMap(builder.headers))
    }

    /**
     * Default delegate per kind. Kind 3's cell in state Uninitialized serves currentState and
     * updateState, and kind 5's DataOpener is what build passes to DataLoader. Kind 12 nests a
     * kind-6 instance whose target is a ModelCache of 500. Any unlisted kind, such as 0 or 9, gets
     * an empty HashSet for snapshot.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            1 -> AtomicInteger(0)
            3 -> StateCell(Uninitialized)
            5 -> DataOpener(7)
            6 -> ModelCache(500L)
            12 -> ProfileInstaller(6)
            16 -> Defaults.DEFAULT
            20 -> Registry()
            else -> HashSet<Any?>()
        }
    }

    /**
     * Kind 27. When the version's ordinal is 0, type ordinals 0 through 10 get legacy metrics and
     * the rest stay no-op. Any other ordinal, after Checks.unhandled for ordinals above 1, gets
     * ExporterMetrics tagged with the endpoint's server address and port, unless the signal code
     * is 4, which stays no-op.
     */
    constructor(version: Int, meterProvider: Supplier<*>, componentId: ComponentId, endpoint: String) {
        kind = 27
        val type = componentId.type
        val signal = type.code
        val ordinal = EnumInts.ordinal(version)
        var metrics: Any = NoopMetrics.INSTANCE
        if (ordinal != 0) {
            if (ordinal != 1) {
                Checks.unhandled("Unhandled case: " + KindNames.nameOf(version))
            }
            if (signal != 4) {
                val attributes: Attributes = try {
                    val uri = URI(endpoint)
                    val builder = AttributesBuilder(9)
                    val host = uri.host
                    if (host != null) {
                        builder.put(SemanticKeys.SERVER_ADDRESS, host)
                    }
                    // A URI port of -1 means none was given. For example, an https endpoint
                    // without a port is tagged 443, http gets 80, and any other scheme is tagged
                    // with no port.
                    var port = uri.port
                    if (port == -1) {
                        val scheme = uri.scheme
                        if ("https" == scheme) {
                            port = 443
                        } else if ("http" == scheme) {
                            port = 80
                        }
                    }
                    if (port != -1) {
                        builder.put(SemanticKeys.SERVER_PORT, port.toLong())
                    }
                    builder.build()
                } catch (e: URISyntaxException) {
                    Attributes.EMPTY
                }
                metrics = ExporterMetrics(meterProvider, signal, componentId, attributes)
            }
            target = metrics
        } else {
            when (type.ordinal) {
                in 0..10 -> metrics = LegacyExporterMetrics(meterProvider, type)
                else -> {}
            }
            target = metrics
        }
    }

    /**
     * Kind 21. Holds a flag that can be changed atomically, starting at `initial`.
     */
    constructor(initial: Boolean) {
        kind = 21
        target = AtomicBoolean(initial)
    }

    // Size changes need no handling here.
    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    override fun iterator(splitter: TextSplitter, toSplit: CharSequence): Iterator<String> {
        // Splitting starts at offset 0, with this instance passed as the split strategy.
        return SplitIterator(this, splitter, toSplit, 0)
    }

    override fun transformEntry(key: Any?, value: Any?): Any? {
        // The key is ignored. Only the value goes through the ValueFunction in `target`.
        return (target as ValueFunction).apply(value)
    }

    /**
     * The first frame is reported, and the flag set, only while a display surface is attached.
     * Otherwise nothing changes, so a later frame can still report it.
     */
    override fun onFirstFrameRendered() {
        val renderer = target as VideoRenderer
        val surface = renderer.displaySurface
        if (surface != null) {
            renderer.eventDispatcher.renderedFirstFrame(surface)
            renderer.firstFrameReported = true
        }
    }

    /**
     * Both data and updateData pass straight through to the ValueStore in `target`.
     */
    override val data: Flow
        get() = (target as ValueStore).data

    override suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        return (target as ValueStore).updateData { transform(it) }
    }

    /**
     * Writes key=value pairs with the joiner's separator only between pairs. For example, entries
     * a→1 and b→2 with separator "&" give "a=1&b=2", and an empty iterator appends nothing. Every
     * element must be a Map.Entry.
     */
    @Throws(IOException::class)
    fun appendTo(builder: StringBuilder, entries: Iterator<*>) {
        val joiner = target as TextJoiner
        if (entries.hasNext()) {
            val entry = entries.next() as Map.Entry<*, *>
            builder.append(TextJoiner.partToString(entry.key))
            builder.append("=")
            builder.append(TextJoiner.partToString(entry.value))
            while (entries.hasNext()) {
                builder.append(joiner.separator)
                val nextEntry = entries.next() as Map.Entry<*, *>
                builder.append(TextJoiner.partToString(nextEntry.key))
                builder.append("=")
                builder.append(TextJoiner.partToString(nextEntry.value))
            }
        }
    }

    /**
     * Freezes the map filled by put. Each key's list builder is built, and the total counts
     * values, not keys: a→[x, y] plus b→[z] gives size 3. A null map or an empty one returns the
     * shared empty snapshot.
     */
    fun buildSnapshot(): MultimapSnapshot {
        val map = target as KeyMap? ?: return EmptyMultimapSnapshot.INSTANCE
        val entries = map.entries
        if (entries.isEmpty()) {
            return EmptyMultimapSnapshot.INSTANCE
        }
        // The builder is sized from the backing map's size, which requires the entry set to be an
        // EntryView.
        val builder = SnapshotMapBuilder((entries as EntryView).backing.size)
        var size = 0
        for (entry in entries) {
            val key = entry.key
            val values = (entry.value as ValueListBuilder).build()
            builder.put(key, values)
            size += values.size
        }
        return MultimapSnapshot(builder.build(true), size)
    }

    /**
     * Any exception from decryption returns the four-letter string "null" instead of throwing.
     */
    fun decryptValue(value: String): String {
        return try {
            CipherHelper().decrypt(value, target as SecretKey?)
        } catch (e: Exception) {
            "null"
        }
    }

    /**
     * If encryption fails, the error is thrown, so callers never get ciphertext of another value.
     */
    fun encryptValue(value: String): String {
        // Uses the key the context constructor left in `target`.
        val key = target as SecretKey?
        return CipherHelper().encrypt(value, key)
    }

    /**
     * Reads the kind-3 cell without retrying or locking. It gives Uninitialized until updateState
     * first succeeds, and the cast fails if the cell holds anything other than a CacheState.
     */
    fun currentState(): CacheState {
        return (target as StateCell).value as CacheState
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Codes 6, 7 and 8 are logged as errors, with `data` as the throwable. All others go to debug,
     * and unknown codes such as 9 log an empty message. Either way, the code is then handed to the
     * receiver in `target`.
     */
    override fun onResultReceived(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun onFrameDropped() {
        // Calls updateDroppedBufferCounters(0, 1) only while a display surface is attached.
        val renderer = target as VideoRenderer
        if (renderer.displaySurface != null) {
            renderer.updateDroppedBufferCounters(0, 1)
        }
    }

    /**
     * Returns a read-only view, not a copy. Later changes to the set show through it, and the lock
     * covers only creating the view.
     */
    fun snapshot(): Set<Any?> {
        val set = target as HashSet<Any?>
        synchronized(set) {
            return Collections.unmodifiableSet(set)
        }
    }

    /**
     * Copies the stream into the file through a 64 KiB buffer borrowed from the pool. Returns
     * false on any I/O error, which is logged only when debug logging is enabled for the tag. The
     * buffer goes back to the pool in `finally` on every path.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        val stream = data as InputStream
        val pool = target as ArrayPool
        val buffer = pool.get(ByteArray::class.java, 65536) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            // Closing inside `try` makes a failed close count as a failure. The close in `finally`
            // covers the paths where an exception came first.
            output.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (output != null) {
                try {
                    output.close()
                } catch (ignored: IOException) {
                }
            }
            pool.put(buffer)
        }
        return success
    }

    override suspend fun collect(collector: FlowCollector) {
        (target as FlowOperator).collect(StateCollector(collector, 0))
    }

    /**
     * Appends a value under a key. It creates the map on first use and, for each new key, a value
     * list with initial capacity 4. buildSnapshot later turns the result into a frozen multimap.
     */
    fun put(key: String, value: String) {
        EntryChecks.checkNotNull(key, value)
        var map = target as KeyMap?
        if (map == null) {
            map = KeyMap.create()
            target = map
        }
        var values = map.get(key) as GrowableListBuilder?
        if (values == null) {
            values = ValueLists.builderWithCapacity(4)
            var current = target as KeyMap?
            if (current == null) {
                current = KeyMap.create()
                target = current
            }
            current.put(key, values)
        }
        values.add(value)
    }

    /**
     * Loops until compareAndSet swaps out the exact value read. Uninitialized or a ReadFailure is
     * always replaced. A DataState is replaced only by a strictly higher version: cached 3 with
     * new 4 gives 4, and new 3 keeps 3. A FinalState is never replaced. Any other value, null
     * included, throws BranchException.
     */
    fun updateState(newState: CacheState) {
        val cell = target as StateCell
        var current: Any?
        var updated: Any?
        do {
            current = cell.value
            val cached = current as CacheState?
            updated = when (cached) {
                is ReadFailure, Uninitialized -> newState
                is DataState -> if (newState.version > cached.version) newState else cached
                is FinalState -> cached
                else -> throw BranchException(6)
            }
            // The state cell stores null as a sentinel value
            val nullValue: Any = Symbols.NULL
            // Nulls are swapped for the sentinel before compareAndSet so the comparison uses what
            // the cell actually stores.
            if (current == null) {
                current = nullValue
            }
            if (updated == null) {
                updated = nullValue
            }
        } while (!cell.compareAndSet(current, updated))
    }

    /**
     * Kind 26 expects a ClassLoader in `target`. Every other kind uses the default text.
     */
    override fun toString(): String {
        return when (kind) {
            26 -> "ServiceLoaderComponentLoader{classLoader=" + (target as ClassLoader) + "}"
            else -> super.toString()
        }
    }

    /**
     * Kind 5 wraps the DataOpener that the kind-5 constructor created. Every other kind must hold
     * another ProfileInstaller, as kind 12 does, which UrlLoader then receives.
     */
    override fun build(factory: MultiModelLoaderFactory): ModelLoader {
        return when (kind) {
            5 -> DataLoader(target as DataOpener, 1)
            else -> UrlLoader(target as ProfileInstaller)
        }
    }

    /**
     * Does nothing when the renderer has no wakeup listener.
     */
    override fun onFrameAvailableForRendering() {
        (target as VideoRenderer).wakeupListener?.onWakeup()
    }

    companion object {
        /**
         * Volatile, so a value written by one thread is seen by reads on other threads.
         */
        @JvmField
        @Volatile
        var instance: ProfileInstaller? = null
    }
}
