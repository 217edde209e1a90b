// Stand-in for HMS's anti-addiction info of a signed-in player whose account carries an age.
package com.huawei.hms.jos.games.player;

public class PlayerExtraInfo {
    private final String openId;
    private final boolean adult;
    private final int playerDuration;

    public PlayerExtraInfo(String openId, boolean adult, int playerDuration) {
        this.openId = openId;
        this.adult = adult;
        this.playerDuration = playerDuration;
    }

    /** An account that carries an age has been verified by its real name. */
    public boolean getIsRealName() {
        return true;
    }

    public boolean getIsAdult() {
        return adult;
    }

    public String getOpenId() {
        return openId;
    }

    public int getPlayerDuration() {
        return playerDuration;
    }
}
