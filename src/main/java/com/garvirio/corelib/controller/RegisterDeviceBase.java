/*
 * Abstract base for registration components: init stores the activity, app key and delegate, and
 * subclasses supply the start variants, blocking mode and delegate setter. The delegate stored by
 * init is private, so subclasses cannot read it directly.
 */
package com.garvirio.corelib.controller;

import android.app.Activity;

public abstract class RegisterDeviceBase implements CLRegisterDeviceDelegate {

    protected Activity activity;
    protected String appKey;
    private CLCoreDelegate delegate;

  public void init(Activity activity, String appKey, CLCoreDelegate delegate){
    this.activity = activity;
    this.appKey = appKey;
    this.delegate = delegate;

  }

  public abstract void setBlocking(final boolean b);

  public abstract void start();

  public abstract void startWithDelegate(CLCoreDelegate del);

  public abstract void startInActivity(Activity activity);

  public abstract void setDelegate(CLCoreDelegate delegate);

}
