package com.ms.sdk.adapter.common;

/**
 * An ad shown by the SDK; AdSdkSettings keeps a list of them.
 */
public class MsInnerAdInfo {
}
