// Stand-in for HMS's players client: answers from the account that the sign-in stand-in keeps.
package com.huawei.hms.jos.games;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.account.result.AuthAccount;

public class PlayersClient {
    /** The code for a player whose account carries no age: adult or not verified. */
    private static final int NO_AGE = 7022;

    private final Activity activity;

    PlayersClient(Activity activity) {
        this.activity = activity;
    }

    public Task<Player> getGamePlayer() {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            return Task.forException(new ApiException(ApiException.NETWORK_ERROR, "no network"));
        }
        AuthAccount account = AuthAccount.signedIn(activity);
        if (account == null) {
            return Task.forException(new ApiException(AuthAccount.NOT_SIGNED_IN, "nobody is signed in"));
        }
        return Task.forResult(new Player(account.getDisplayName()));
    }

    public Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId) {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            return Task.forException(new ApiException(ApiException.NETWORK_ERROR, "no network"));
        }
        AuthAccount account = AuthAccount.signedIn(activity);
        if (account == null) {
            return Task.forException(new ApiException(AuthAccount.NOT_SIGNED_IN, "nobody is signed in"));
        }
        if (account.getAdult() == null) {
            return Task.forException(new ApiException(NO_AGE, "the account carries no age"));
        }
        int minutes = (int) ((System.currentTimeMillis() - account.getSignedInAt()) / 60000);
        return Task.forResult(new PlayerExtraInfo(new Player(account.getDisplayName()).getOpenId(),
                account.getAdult(), minutes));
    }
}
