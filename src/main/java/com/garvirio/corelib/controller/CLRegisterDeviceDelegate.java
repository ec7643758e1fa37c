package com.garvirio.corelib.controller;

/**
 * Told by RegisterDeviceTask whether the device registration succeeded.
 */
public interface CLRegisterDeviceDelegate {

  void onDeviceRegisterSuccess();

  void onDeviceRegisterFail();
}
