/*
 * Drives the login page through three tries in one wizard run, and the order annotations keep them
 * in sequence: the user name alone, then a wrong password, then the right one. The tests share the
 * page, so each starts from the fields and page the previous test left behind. Each try checks the
 * alert text, which fields are kept or cleared, and whether a saved sign-in can be read
 * afterwards.
 */
package com.talrolio.controller;

import static com.talrolio.Wizard.answer;
import static com.talrolio.Wizard.next;
import static com.talrolio.Wizard.text;
import static com.talrolio.Wizard.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talrolio.Wizard;
import com.talrolio.connections.Client_Configuration;
import com.talrolio.connections.Client_Constant;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * One wizard, signed in after two refused tries: each try must be read from the fields.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LoginTest {

    @BeforeAll
    static void openTheLoginPage() throws Exception {
        // The nulls here, where SavedSignInTest passes a user and password, mean the start below
        // is expected to show the login page, which test 1 relies on.
        Wizard.signIn(null, null);
        Wizard.start();
    }

    @Test
    @Order(1)
    void emptyFieldsGiveTheirAlertAndAreNotSentNorSaved() throws Exception {
        // The user name field already holds a value on opening, so only the empty password is
        // missing when Next is pressed.
        assertEquals("alice", text("_textfield_username"));
        assertEquals("Login", Wizard.fx(() -> Wizard.home()._button_next.getText()));

        next();

        // The text that answer gives back must be the controller's constant for missing input.
        assertEquals(HomePageController.ENTER_USER_NAME_AND_PASSWORD, answer("OK"));
        Wizard.staysOn("textfieldPassword");
        // Nothing was sent: the typed user name is still there and no user properties file appears
        // in the saved folder.
        assertEquals("alice", text("_textfield_username"));
        assertFalse(Files.exists(Wizard.SAVED.resolve(Client_Constant.USER_PROPERTIES_FILE_NAME)));
    }

    @Test
    @Order(2)
    void aWrongPasswordGivesAnAlertClearsTheFieldsAndSavesNothing() throws Exception {
        type("_textfield_username", "alice");
        type("textfieldPassword", "wrong");

        next();

        assertEquals(HomePageController.AUTHENTICATION_FAILED, answer("OK"));
        // A refused sign-in empties both fields, so the next test must type both again.
        assertEquals("", text("_textfield_username"));
        assertEquals("", text("textfieldPassword"));
        assertFalse(Client_Configuration.getInstance().readUserAuthenticationPropertiesFile());
    }

    @Test
    @Order(3)
    void theRightPasswordOpensTheOptionsPageAndIsSaved() throws Exception {
        type("_textfield_username", "alice");
        type("textfieldPassword", "secret");

        next();

        // Only after the options page shows must the sign-in be readable from the saved file, with
        // the accepted password held in CONFIG_PASSWORD.
        Wizard.waitForOptions();
        assertTrue(Client_Configuration.getInstance().readUserAuthenticationPropertiesFile());
        assertEquals("secret", Client_Constant.CONFIG_PASSWORD);
    }
}
