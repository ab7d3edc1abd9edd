package com.meizu.gamesdk.model.callback;

import android.os.Bundle;

/**
 * The game's payment callback. The plugin calls it with its result code, the order and its message.
 */
public interface MzPayListener {
    void onPayResult(int code, Bundle order, String msg);
}
