// Stand-in for Firebase in-app messaging's fetched messages.
package app.campaigns;

import java.util.ArrayList;
import java.util.List;

import app.messages.CampaignContent;

public class CampaignResponse {
    public final List<CampaignContent> messages = new ArrayList<>();

    public List<CampaignContent> getMessages() {
        return messages;
    }
}
