package com.garvirio.hbdi.activities;

import androidx.fragment.app.FragmentActivity;

/** Common super class of the app's activities. */
public abstract class BaseActivity extends FragmentActivity {
}
