// Stand-in for the reading SDK (not served by any registry): handed to doLogin; the project calls
// none of its members.
package com.netease.readwap;

public interface ISetSDKAuthListener {
}
