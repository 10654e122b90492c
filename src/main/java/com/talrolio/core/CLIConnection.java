package com.talrolio.core;

import com.buildforge.services.client.api.APIClientConnection;

/**
 * Holds the program's one connection to the build server's API.
 */
public class CLIConnection {

    private static APIClientConnection instance;

    public static APIClientConnection getInstance() {
        if (instance == null) {
            // Created on the first call; every later call returns this same connection.
            instance = new APIClientConnection();
        }
        return instance;
    }
}
