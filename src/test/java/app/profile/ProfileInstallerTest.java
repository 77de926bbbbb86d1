/*
 * Exercises ProfileInstaller, whose trailing int picks a role: 9 builds a multimap snapshot, 2
 * joins map entries, and 17 encrypts with an AES key. Role 3 holds a data-store state, 4 copies a
 * stream to a file through a pooled buffer, 10 relays an install result, and 0 forwards video
 * frame events. A four-argument form picks exporter metrics. Each test builds the object for one
 * role and checks what it returns or records.
 */
package app.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.profileinstaller.ProfileInstallReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import app.text.TextJoiner;
import media.EventRelay;
import video.VideoRenderer;
import attributes.Attributes;
import collect.EmptyMultimapSnapshot;
import collect.MultimapSnapshot;
import component.ComponentId;
import datastore.DataState;
import datastore.FinalState;
import datastore.ReadFailure;
import datastore.Uninitialized;
import load.Options;
import pool.ArrayPool;
import telemetry.ExporterMetrics;
import telemetry.LegacyExporterMetrics;
import telemetry.NoopMetrics;

@RunWith(RobolectricTestRunner.class)
public class ProfileInstallerTest {

    @Test
    public void multimapKeepsValuesPerKeyAndJoinsEntries() throws IOException {
        // Role 9: with no entries, the builder hands back the shared empty snapshot instead of a
        // new one.
        ProfileInstaller builder = new ProfileInstaller(null, 9);
        assertSame(EmptyMultimapSnapshot.INSTANCE, builder.buildSnapshot());
        builder.put("a", "1");
        builder.put("b", "2");
        // A second value for "a" is kept beside the first, in insertion order.
        builder.put("a", "3");
        MultimapSnapshot snapshot = builder.buildSnapshot();
        // size counts all three values, not the two keys.
        assertEquals(3, snapshot.size);
        assertEquals("{a=[1, 3], b=[2]}", snapshot.map.toString());
        assertThrows(NullPointerException.class, () -> builder.put("a", null));

        Map<String, Object> query = new LinkedHashMap<>();
        query.put("a", 1);
        query.put("b", "x");
        StringBuilder out = new StringBuilder();
        // Entries are written as key=value joined by the TextJoiner's "&"; the Integer 1 prints as
        // 1.
        new ProfileInstaller(new TextJoiner("&"), 2).appendTo(out, query.entrySet().iterator());
        // An empty iterator appends nothing, so no stray separator follows "a=1&b=x".
        new ProfileInstaller(new TextJoiner("&"), 2).appendTo(out, Map.of().entrySet().iterator());
        assertEquals("a=1&b=x", out.toString());
    }

    @Test
    public void encryptsAndDecryptsWithItsKey() throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        SecretKey key = generator.generateKey();
        // Role 17 encrypts and decrypts with a fresh 256-bit AES key made for this run.
        ProfileInstaller cipher = new ProfileInstaller(key, 17);
        String secret = cipher.encryptValue("demo123");
        assertNotEquals("demo123", secret);
        // Encrypting the same text twice gives different output, so the ciphertext is not a fixed
        // function of the plain text.
        assertNotEquals(secret, cipher.encryptValue("demo123"));
        assertEquals("demo123", cipher.decryptValue(secret));
        // A decryption failure, from input that is not ciphertext or from a wrong key, returns the
        // string "null" instead of throwing.
        assertEquals("null", cipher.decryptValue("not base64 ciphertext"));
        assertEquals("null", new ProfileInstaller(generator.generateKey(), 17).decryptValue(secret));
        // Without a key encryption fails with its error.
        assertThrows(Exception.class, () -> new ProfileInstaller(null, 17).encryptValue("x"));
    }

    @Test
    public void cacheStateMovesOnlyForward() {
        // Role 3 starts as Uninitialized; each update is kept only if it moves the state forward.
        ProfileInstaller cache = new ProfileInstaller(3);
        assertSame(Uninitialized.INSTANCE, cache.currentState());
        ReadFailure failure = new ReadFailure();
        // A read failure replaces the initial state.
        cache.updateState(failure);
        assertSame(failure, cache.currentState());
        DataState v2 = new DataState(2);
        cache.updateState(v2);
        // Version 1 is older than the held version 2 and is ignored.
        cache.updateState(new DataState(1));
        assertSame(v2, cache.currentState());
        DataState v3 = new DataState(3);
        // Version 3 is newer than 2 and replaces it.
        cache.updateState(v3);
        assertSame(v3, cache.currentState());
        // Closing the cache after data wins, and no later data replaces it.
        FinalState end = new FinalState();
        cache.updateState(end);
        assertSame(end, cache.currentState());
        cache.updateState(new DataState(5));
        assertSame(end, cache.currentState());
    }

    @Test
    public void encodesStreamsToFilesWithAPooledBuffer() throws IOException {
        ArrayPool pool = new ArrayPool();
        ProfileInstaller encoder = new ProfileInstaller(pool, 4);
        // 150000 bytes is more than two 65536-byte buffers, so the copy takes several passes; the
        // last byte, 7, checks that the tail is written.
        byte[] data = new byte[150_000];
        data[149_999] = 7;
        File file = File.createTempFile("enc", ".bin");
        file.deleteOnExit();
        assertTrue(encoder.encode(new ByteArrayInputStream(data), file, new Options()));
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        // The buffer back in the pool after the first encode is taken out and returned, so it is
        // the one the next borrower gets.
        Object buffer = pool.get(byte[].class, 65536);
        pool.put(buffer);
        // A path under a regular file cannot be created, so encode returns false.
        assertFalse(encoder.encode(new ByteArrayInputStream(data), new File(file, "no/such"), new Options()));
        // Getting the same buffer again shows that the failed encode gave its borrowed buffer back
        // to the pool.
        assertSame(buffer, pool.get(byte[].class, 65536));
    }

    // The install result reaches the receiver; failures are logged as errors.
    @Test
    public void installResultIsSetOnTheReceiver() {
        Context context = RuntimeEnvironment.getApplication();
        // In the ordered broadcast, this receiver runs first and passes the code and an
        // IOException to role 10, which sets the result and logs.
        context.registerReceiver(new ProfileInstallReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                new ProfileInstaller(this, 10).onResultReceived(intent.getIntExtra("code", 0), new IOException("io"));
            }
        }, new IntentFilter("install"), Context.RECEIVER_EXPORTED);
        AtomicInteger result = new AtomicInteger();
        // The final receiver runs last and reads the result code the first receiver set.
        BroadcastReceiver last = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                result.set(getResultCode());
            }
        };
        context.sendOrderedBroadcast(new Intent("install").putExtra("code", 7), null, last, null, 0, null, null);
        // Ordered broadcasts are delivered on the main looper, so it must be idled before the
        // result is read.
        ShadowLooper.idleMainLooper();
        assertEquals(7, result.get());
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("ProfileInstaller").get(0);
        // The log message and the message of the attached throwable are checked together in one
        // string.
        assertEquals("RESULT_IO_EXCEPTION io", item.msg + " " + item.throwable.getMessage());
    }

    // Metrics by version: 0 legacy, otherwise with the endpoint's host and port (by scheme when
    // none is given); profile signals and bad endpoints have none or no attributes.
    @Test
    public void exporterMetricsByVersionAndEndpoint() {
        Supplier<Object> meters = Object::new;
        ComponentId span = new ComponentId(ComponentId.Type.SPAN);
        // Version 0 gives legacy metrics, whatever the endpoint.
        assertTrue(new ProfileInstaller(0, meters, span, "https://c.example").target instanceof LegacyExporterMetrics);
        ExporterMetrics https = (ExporterMetrics) new ProfileInstaller(1, meters, span, "https://c.example/v1").target;
        // https with no port gives 443 from the scheme, and the path /v1 plays no part.
        assertEquals(Map.of("server.address", "c.example", "server.port", 443L), ((Attributes) https.attributes).map);
        ExporterMetrics custom = (ExporterMetrics) new ProfileInstaller(2, meters, span, "http://c.example:4318").target;
        // An explicit port, 4318, is used as given.
        assertEquals(4318L, ((Attributes) custom.attributes).map.get("server.port"));
        // An unknown scheme such as grpc with no port gives the address alone.
        assertEquals(Map.of("server.address", "c.example"),
                ((Attributes) ((ExporterMetrics) new ProfileInstaller(1, meters, span, "grpc://c.example").target).attributes).map);
        // An endpoint that does not parse gives the shared empty attributes.
        assertSame(Attributes.EMPTY, ((ExporterMetrics) new ProfileInstaller(1, meters, span, "bad uri").target).attributes);
        // A PROFILE component gets no-op metrics even with a valid endpoint.
        assertSame(NoopMetrics.INSTANCE, new ProfileInstaller(1, meters, new ComponentId(ComponentId.Type.PROFILE), "http://c").target);
    }

    // The frame listener reports the first frame only once the renderer has a surface to show it on.
    @Test
    public void firstFrameNeedsADisplaySurface() {
        List<Object> events = new ArrayList<>();
        VideoRenderer renderer = new VideoRenderer() {
            @Override
            public void updateDroppedBufferCounters(int input, int output) {
                events.add("dropped " + output);
            }

            @Override
            public void setVideoSurface(Surface surface) {
            }
        };
        renderer.eventDispatcher = new EventRelay() {
            @Override
            public void renderedFirstFrame(Surface surface) {
                events.add("first");
            }
        };
        renderer.wakeupListener = () -> events.add("wake");
        // Role 0 wraps the renderer and forwards the frame callbacks to it.
        ProfileInstaller listener = new ProfileInstaller(renderer, 0);
        // Without a display surface, neither the first frame nor the dropped frame is recorded.
        listener.onFirstFrameRendered();
        listener.onFrameDropped();
        assertFalse(renderer.firstFrameReported);
        // The surface is released right away, yet the calls below still report, so only a non-null
        // field is needed.
        renderer.displaySurface = new Surface(new SurfaceTexture(0));
        renderer.displaySurface.release();
        listener.onFirstFrameRendered();
        // A dropped frame is reported as an output count of 1 through updateDroppedBufferCounters.
        listener.onFrameDropped();
        // A frame being available wakes the renderer through its wakeupListener.
        listener.onFrameAvailableForRendering();
        assertEquals(List.of("first", "dropped 1", "wake"), events);
        assertTrue(renderer.firstFrameReported);
    }
}
