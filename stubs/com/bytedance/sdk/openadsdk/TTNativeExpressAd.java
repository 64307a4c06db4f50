// Stand-in for the Pangle native express ad: the dialogs only hold a reference to one.
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
}
