/*
 * Starts the wizard with a saved sign-in, once refused and once accepted, and checks which page
 * opens. The refused case is ordered first. The main stage is closed after each test so that each
 * start does not meet the window left by the previous test.
 */
package com.talrolio.controller;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.talrolio.Wizard;
import com.talrolio.connections.Client_Configuration;
import com.talrolio.core.GKN_Wizard;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SavedSignInTest {

    @AfterEach
    void closeTheWizard() throws Exception {
        // Closing goes through fx because stage calls must run on the FX thread.
        Wizard.fx(() -> {
            GKN_Wizard.getStage().close();
            return null;
        });
    }

    @Test
    @Order(1)
    void aRefusedSavedSignInIsRemovedAndTheLoginPageShows() throws Exception {
        Wizard.signIn("alice", "wrong");

        Wizard.start();

        // Finding the password field means the login page showed; the false read means the refused
        // sign-in was not kept.
        assertNotNull(Wizard.node("textfieldPassword"));
        assertFalse(Client_Configuration.getInstance().readUserAuthenticationPropertiesFile());
    }

    @Test
    @Order(2)
    void anAcceptedSavedSignInSkipsTheLoginPage() throws Exception {
        Wizard.signIn("alice", "secret");

        Wizard.start();

        Wizard.waitForOptions();
    }
}
