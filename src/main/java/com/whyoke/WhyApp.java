/*
 * Keeps a static handle to the running Application and, on create, sets up ProcessLifecycleOwner
 * before building the ServiceLocator that the rest of the app reads.
 */
package com.whyoke;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import unnamed.ServiceLocator;

/** The Application: at start it creates the app's service container. */
public class WhyApp extends Application {
    public static WhyApp instance;

    public ServiceLocator container;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ProcessLifecycleOwner.init(this);
        container = new ServiceLocator(this);
    }
}
