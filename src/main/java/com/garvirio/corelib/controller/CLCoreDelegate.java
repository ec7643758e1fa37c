package com.garvirio.corelib.controller;

/**
 * Delegate handed to RegisterDeviceBase.init / startWithDelegate / setDelegate.
 */
public interface CLCoreDelegate {
}
