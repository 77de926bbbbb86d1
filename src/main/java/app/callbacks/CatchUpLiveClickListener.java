/*
 * Starts CatchUpEpgActivity for a tapped catch-up channel and passes the channel's stream id and
 * name as extras, with no lock check.
 */
package app.callbacks;

import android.content.Intent;

import java.util.function.Consumer;

import lantevik.streambox.activity.CatchUpEpgActivity;
import lantevik.streambox.activity.CatchUpLiveActivity;
import model.CardItem;

/**
 * Opens the archived programmes of a tapped catch-up channel.
 */
public final class CatchUpLiveClickListener implements Consumer<CardItem> {

    public final CatchUpLiveActivity activity;

    public CatchUpLiveClickListener(CatchUpLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(CardItem item) {
        Intent intent = new Intent(activity, CatchUpEpgActivity.class);
        // stream_id and stream_name are the keys the next screen is given; CatchUpEpgActivity's
        // streamId feeds the get_simple_data_table request in EpgLoadTask.
        intent.putExtra("stream_id", item.streamId);
        intent.putExtra("stream_name", item.name);
        activity.startActivity(intent);
    }
}
