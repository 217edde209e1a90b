// Stand-in for HMS's player: its ids and token are worked out from the display name.
package com.huawei.hms.jos.games.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Player {
    private final String displayName;

    public Player(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getOpenId() {
        return derive("openId");
    }

    public String getUnionId() {
        return derive("unionId");
    }

    public String getAccessToken() {
        return derive("accessToken");
    }

    private String derive(String kind) {
        return UUID.nameUUIDFromBytes((kind + ":" + displayName).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
