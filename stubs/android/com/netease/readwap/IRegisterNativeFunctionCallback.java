// Stand-in for the reading SDK (not served by any registry): a native function the page can call.
package com.netease.readwap;

public interface IRegisterNativeFunctionCallback {
    void onHandle(String functionName, String args, IHandlerCallback handlerCallback);
}
