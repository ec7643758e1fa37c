/*
 * Data holder that pairs a service type with a priority mode, both enumerated here and exposed
 * only through getters.
 */
package com.garvirio.corelib.controller;

public class RegisterDeviceConfig {

  public enum PriorityMode {
    Absolute_Priority,
    After_CFU,
    AP_Not_With_Blocking_CFU,
    After_WM,
    After_Push
  }

  public enum ServiceType {
    CFU_Service,
    WM_Service,
    Push_Service,
    Custom_Service
  }

  private ServiceType service;
  private PriorityMode priority;

  public ServiceType getService() {
    return service;
  }

  public PriorityMode getPriority() {
    return priority;
  }
}
