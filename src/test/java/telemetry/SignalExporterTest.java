/*
 * Unit tests that run without Robolectric for the parts around SignalExporter: naming by signal
 * code, the headers supplier, the map collector, the error-wrapping merge function and
 * ObjectFactory. Each test builds one part directly with small inputs and checks its output. The
 * last test also changes the static ValueSourceRegistry and sets it back to null at the end.
 */
package telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import exporting.ExporterSettings;
import sources.DefaultValueSource;
import sources.ValueSourceRegistry;

public class SignalExporterTest {

    @Test
    public void exporterIsNamedAfterItsSignal() {
        String[] names = {"span", "metric", "log", "profile"};
        for (int code = 1; code <= 4; code++) {
            SignalExporter exporter = new SignalExporter(new ExporterSettings(code), null, HashMap::new, 1, "10");
            // Codes 1 to 4 map in order to names[code - 1], so code 3 gives "log"; code 5 has no
            // name and the constructor throws NullPointerException.
            assertEquals(names[code - 1], exporter.signalName);
        }
        assertThrows(NullPointerException.class, () -> new SignalExporter(new ExporterSettings(5), null, null, 1, ""));
    }

    // Headers become one-element lists; the builder's endpoint must be set.
    @Test
    public void headersSupplierListsEachHeader() {
        HttpExporterBuilder builder = new HttpExporterBuilder();
        builder.value = "http://collector:4318";
        builder.headers.put("Authorization", "Bearer t");
        assertEquals(Map.of("Authorization", List.of("Bearer t")), new HeadersSupplier(builder).get());
        builder.value = null;
        assertThrows(NullPointerException.class, () -> new HeadersSupplier(builder).get());
    }

    @Test
    public void collectorReplacesOrAppendsAndMergeWrapsErrors() {
        HashMap map = new HashMap();
        new MapEntryCollector(map, 1).accept("k", "a");
        // With flag 1 each call appends to the list under the key, so two calls give [a, b]; flag
        // 0 replaces that list with a new one-element list.
        new MapEntryCollector(map, 1).accept("k", "b");
        assertEquals(List.of("a", "b"), map.get("k"));
        new MapEntryCollector(map, 0).accept("k", "c");
        assertEquals(List.of("c"), map.get("k"));

        IOException cause = new IOException("reset");
        IOException wrapped = (IOException) new MergeFunction(1).apply(2, cause);
        // The message is the cause's simple class name, then '#' and the first argument, then the
        // cause's message; with a null cause, both the name and the message read Null.
        assertEquals("IOException #2: reset", wrapped.getMessage());
        assertSame(cause, wrapped.getCause());
        assertEquals("Null #1: Null", ((IOException) new MergeFunction(1).apply(1, null)).getMessage());
    }

    @Test
    public void objectFactoryJittersAndLoadsTheSourceOnce() {
        double jitter = (Double) new ObjectFactory(11).get();
        // The factory made with 11 returns a Double from 0.8 inclusive up to 1.2 exclusive.
        assertTrue(jitter >= 0.8 && jitter < 1.2);

        // No provider: the default source is stored and supplies nothing.
        ValueSourceRegistry.set(null);
        assertNull(new ObjectFactory(1).get());
        assertSame(DefaultValueSource.INSTANCE, ValueSourceRegistry.instance);
        ValueSourceRegistry.set(() -> "loaded");
        assertEquals("loaded", new ObjectFactory(1).get());
        // Set back to null so the supplier does not stay in the static registry for other tests.
        ValueSourceRegistry.set(null);
    }
}
