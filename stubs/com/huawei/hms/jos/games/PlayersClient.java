// Stand-in for HMS's players client: answers from the account that the sign-in stand-in keeps.
package com.huawei.hms.jos.games;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.account.result.AuthAccount;

/**
 * Answers from the account stored on this device at sign-in, not from Huawei's servers; the play
 * duration is whole minutes since that sign-in.
 */
public class PlayersClient {
    /** The code for a player whose account carries no age: adult or not verified. */
    private static final int NO_AGE = 7022;

    private final Activity activity;

    PlayersClient(Activity activity) {
        this.activity = activity;
    }

    public Task<Player> getGamePlayer() {
        try {
            return Task.forResult(new Player(AuthAccount.signedIn(activity).getDisplayName()));
        } catch (ApiException e) {
            return Task.forException(e);
        }
    }

    public Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId) {
        try {
            AuthAccount account = AuthAccount.signedIn(activity);
            if (account.getAdult() == null) {
                throw new ApiException(NO_AGE, "the account carries no age");
            }
            int minutes = (int) ((System.currentTimeMillis() - account.getSignedInAt()) / 60000);
            return Task.forResult(new PlayerExtraInfo(new Player(account.getDisplayName()).getOpenId(),
                    account.getAdult(), minutes));
        } catch (ApiException e) {
            return Task.forException(e);
        }
    }
}
