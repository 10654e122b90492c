/*
 * Stand-in for Java 8's deploy API class of this name, which later JDKs and OpenJFX do not ship:
 * it hands on to OpenJFX's own host services, which open the document.
 */
package com.sun.deploy.uitoolkit.impl.fx;

import com.sun.javafx.application.HostServicesDelegate;

import javafx.application.Application;

public class HostServicesFactory {

    public static HostServicesDelegate getInstance(Application application) {
        return HostServicesDelegate.getInstance(application);
    }
}
