/*
 * Stand-in for OnePush's register listener: asked, per push platform in the manifest, whether
 * that platform should be used.
 */
package com.peng.one.push.listener;

public interface OnOnePushRegisterListener {

    boolean onRegisterPush(int platformCode, String platformName);
}
