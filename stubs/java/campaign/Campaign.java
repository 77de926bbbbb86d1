// Stand-in for Firebase in-app messaging's campaign: its triggers.
package campaign;

import java.util.ArrayList;
import java.util.List;

import messaging.Trigger;

public class Campaign {
    public final List<Trigger> triggers = new ArrayList<>();

    public List<Trigger> getTriggers() {
        return triggers;
    }
}
