// Stand-in for Firebase in-app messaging's fetched campaigns.
package response;

import java.util.ArrayList;
import java.util.List;

import campaign.Campaign;

public class CampaignsResponse {
    public final List<Campaign> campaigns = new ArrayList<>();

    public List<Campaign> getCampaigns() {
        return campaigns;
    }
}
