/*
 * Application subclass carrying one public flag, isFirstTime, which starts true.
 */
package com.norvelin.filipinokoreantranslator.BaseClasses;

import android.app.Application;

public class BaseClass extends Application {

    public boolean isFirstTime = true;

    public BaseClass() {
    }
}
