/*
 * Stand-in for the build server's API connection, whose client library is not served and whose
 * server commands other machines: a plain connection that the wizard can open and log out of.
 */
package com.buildforge.services.client.api;

public class APIClientConnection {

    public void logout() {
        // No build server stands behind this connection, so there is no session to end.
    }
}
