package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class ModelStoreTest {

    // A value set again still counts as a change; a key set again does not. The store finds its
    // models by id.
    @Test
    public void keyValueModelReportsChangesAndTheStoreFindsIt() {
        KeyValueModel model = new KeyValueModel();
        model.setId("m1");
        assertEquals("", model.getKey());
        assertEquals("", model.getValue());
        List<String> changes = new ArrayList<>();
        model.getChangeListeners().add(name -> {
            changes.add(name);
            return Unit.INSTANCE;
        });
        model.setKey("k");
        model.setKey("k");
        model.setValue(1);
        model.setValue(1);
        assertEquals(List.of("key", "value", "value"), changes);

        ModelStore store = new ModelStore();
        store.replaceAll(List.of(model), "NORMAL");
        assertSame(model, store.get("m1"));
        assertNull(store.get("m2"));
    }
}
