package com.torrarex.chatlib.network.socket;

import com.google.gson.Gson;

/**
 * The one Gson the socket client reads and writes its messages with.
 */
public final class GsonWrapper {

    private static final Gson GSON = new Gson();

    private GsonWrapper() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
