/*
 * Routes a long press on one of the four player areas of the multi-screen activity to
 * onPlayerLongClick. It passes that slot's player, data, view, two view ids and info object. Modes
 * 0 to 2 pick players one to three, and any other mode picks player four.
 */
package app.callbacks;

import android.view.View;

import latvtuya.appcom.R;

import lantevik.streambox.activity.MultipleScreenActivity;

public final class MultipleScreenLongClickListener implements View.OnLongClickListener {

    public final MultipleScreenActivity activity;
    public final int mode;

    public MultipleScreenLongClickListener(MultipleScreenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Returns true in every case, so Android treats the long press as consumed and does not also
     * deliver a click.
     */
    @Override
    public boolean onLongClick(View view) {
        switch (mode) {
            case 0 :
                activity.onPlayerLongClick(activity.playerOne, activity.playerDataOne, activity.playerViewOne, R.id.vw_player_one, R.id.player_one, activity.playerInfoOne);
                return true;
            case 1:
                activity.onPlayerLongClick(activity.playerTwo, activity.playerDataTwo, activity.playerViewTwo, R.id.vw_player_tow, R.id.player_tow, activity.playerInfoTwo);
                return true;
            case 2:
                activity.onPlayerLongClick(activity.playerThree, activity.playerDataThree, activity.playerViewThree, R.id.vw_player_three, R.id.player_three, activity.playerInfoThree);
                return true;
            default:
                activity.onPlayerLongClick(activity.playerFour, activity.playerDataFour, activity.playerViewFour, R.id.vw_player_four, R.id.player_four, activity.playerInfoFour);
                return true;
        }
    }
}
