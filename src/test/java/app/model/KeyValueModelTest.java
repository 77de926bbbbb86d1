/*
 * Registers a Kotlin-style listener on KeyValueModel, which must return Unit.INSTANCE, and records
 * each property name it is told, to check that every setValue call notifies it.
 */
package app.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class KeyValueModelTest {

    // A value set again still counts as a change.
    @Test
    public void valueSetAgainStillCountsAsAChange() {
        KeyValueModel model = new KeyValueModel();
        List<String> changes = new ArrayList<>();
        model.getChangeListeners().add(name -> {
            changes.add(name);
            return Unit.INSTANCE;
        });
        model.setValue(1);
        model.setValue(1);
        assertEquals(List.of("value", "value"), changes);
    }
}
