// Stand-in for the reading SDK (not served by any registry): the host's auth and login callbacks.
package com.netease.readwap;

public interface IReadWapCallback {
    void saveSDKAuth(String sdkAuth);

    void doLogin(ISetSDKAuthListener listener);
}
