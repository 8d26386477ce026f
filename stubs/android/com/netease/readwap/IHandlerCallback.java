// Stand-in for the reading SDK (not served by any registry): receives a native function's result.
package com.netease.readwap;

public interface IHandlerCallback {
    void onCallback(String result);
}
