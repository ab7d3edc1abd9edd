package com.meizu.gamesdk.model.callback;

/**
 * The game's login and logout callback. The plugin calls it with its result code and message.
 */
public interface MzLoginListener {
    void onLoginResult(int code, String msg);
}
