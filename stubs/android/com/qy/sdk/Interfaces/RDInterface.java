// Stand-in for the QY ad SDK's ad listener (not served by any registry): empty hooks callers override.
package com.qy.sdk.Interfaces;

public abstract class RDInterface {
    public void onLoadSuccess() {
    }

    public void onClose() {
    }

    public void onError(String msg) {
    }
}
