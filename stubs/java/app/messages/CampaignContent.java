// Stand-in for Firebase in-app messaging's message content: test flag and triggering conditions.
package app.messages;

import java.util.ArrayList;
import java.util.List;

public class CampaignContent {
    public boolean testCampaign;
    public final List<Object> triggers = new ArrayList<>();

    public boolean isTestCampaign() {
        return testCampaign;
    }

    public List<Object> getTriggers() {
        return triggers;
    }
}
