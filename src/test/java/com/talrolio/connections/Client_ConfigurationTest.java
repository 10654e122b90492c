/*
 * Checks saving and reading the sign-in in the real directory under the home folder, and that a
 * sign-in the server refuses is deleted.
 */
package com.talrolio.connections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talrolio.Wizard;
import com.talrolio.common.CommonUtil;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class Client_ConfigurationTest {

    /**
     * All tests share this instance and so write to the same directory; Wizard.signIn empties that
     * directory first.
     */
    private final Client_Configuration config = Client_Configuration.getInstance();

    @Test
    void aSavedSignInIsReadBackIntoTheConfigValues() throws Exception {
        Wizard.signIn("alice", "secret");

        assertTrue(Files.exists(Wizard.SAVED.resolve(Client_Constant.USER_PROPERTIES_FILE_NAME)));
        assertTrue(config.readUserAuthenticationPropertiesFile());
        assertEquals("alice", Client_Constant.CONFIG_USER_NAME);
        assertEquals("secret", Client_Constant.CONFIG_PASSWORD);
    }

    @Test
    void anIncompleteOrMissingSignInIsNotRead() throws Exception {
        // An empty password is saved but reads back as missing.
        Wizard.signIn("alice", "");
        assertFalse(config.readUserAuthenticationPropertiesFile());

        // With the directory emptied and nothing saved, both files are missing.
        Wizard.signIn(null, null);
        assertFalse(config.readUserAuthenticationPropertiesFile());
    }

    @Test
    void aSignInThatTheServerRefusesIsRemoved() throws Exception {
        Wizard.signIn("alice", "wrong");

        // The server refuses this password, and validateuserData is expected to delete both saved
        // files as well.
        assertFalse(CommonUtil.validateuserData());
        assertFalse(Files.exists(Wizard.SAVED.resolve(Client_Constant.USER_PROPERTIES_FILE_NAME)));
        assertFalse(Files.exists(Wizard.SAVED.resolve(Client_Constant.AUTHENTICATION_PROPERTIES_FILE_NAME)));
    }
}
