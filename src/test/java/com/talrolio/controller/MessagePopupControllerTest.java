/*
 * Checks that the links on the created popup and the template link on the main stage hand their
 * addresses to the desktop, and that OK and Cancel close the popup. A desktop entry and a
 * mimeapps.list written into the test HOME route the link scheme to a shell command that appends
 * each address to opened.txt. The tests then read that file, in order, to see what was opened.
 * Popups are shown on the FX thread, and the test finds their controls by id in any window other
 * than the main stage.
 */
package com.talrolio.controller;

import static com.talrolio.Wizard.fx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talrolio.Wizard;
import com.talrolio.common.PopUpOpener;
import com.talrolio.core.GKN_Wizard;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The links go to the desktop's handler of integrity:// addresses, which this test registers in
 * its HOME to write each address it is handed into a file.
 */
class MessagePopupControllerTest {

    /**
     * Both tests use this file, and each deletes it first, because the handler appends and lines
     * from an earlier test would otherwise be counted.
     */
    private static final Path OPENED = Wizard.HOME.resolve("opened.txt");

    @BeforeAll
    static void registerTheLinkHandler() throws Exception {
        Path applications = Files.createDirectories(Wizard.HOME.resolve(".local/share/applications"));
        // Exec hands the address (%u) to sh as $1, which echoes it onto its own line, so each
        // opened link adds exactly one line for opened(count) to count.
        Files.writeString(applications.resolve("record-link.desktop"), "[Desktop Entry]\nType=Application\n"
                + "Name=Record link\nExec=sh -c 'echo \"$1\" >> \"$HOME/opened.txt\"' sh %u\n"
                + "MimeType=x-scheme-handler/integrity;\n");
        // Makes record-link.desktop the default for the scheme, so opening a link runs the
        // recording command and no other handler on the machine.
        Files.writeString(Files.createDirectories(Wizard.HOME.resolve(".config")).resolve("mimeapps.list"),
                "[Default Applications]\nx-scheme-handler/integrity=record-link.desktop\n");
        Wizard.startSignedIn();
    }

    @Test
    void theLinksOpenTheSuiteAndTheSessionAndOkAndCancelClose() throws Exception {
        Files.deleteIfExists(OPENED);
        // A session id of 0 is expected to leave the second link hidden, which the assertion below
        // checks; with 112 it is shown.
        Platform.runLater(() -> showPopUp(101, 0));
        // runLater returns at once, so the test polls until some popup's scene holds the link.
        Wizard.waitFor(() -> popup("_urlExcel") != null);
        assertFalse(fx(() -> popup("_urlExcel1").isVisible()));
        click("_urlExcel");
        // The text read back is the message passed to showPopUp, so answer("OK") acts on the popup
        // itself.
        assertEquals("Test Suite 101 is created", Wizard.answer("OK"));

        Platform.runLater(() -> showPopUp(101, 112));
        Wizard.waitFor(() -> popup("_urlExcel1") != null);
        assertTrue(fx(() -> popup("_urlExcel1").isVisible()));
        click("_urlExcel1");
        // Cancel must close the second popup just as OK closed the first; the window count below
        // shows both are gone.
        Wizard.answer("Cancel");

        Wizard.waitFor(() -> Window.getWindows().size() == 1);
        // opened(2) waits for both lines: the first address selects the suite id, the second the
        // session id.
        assertEquals(List.of("integrity://alm-server.example:7001/im/viewissue?selection=101",
                "integrity://alm-server.example:7001/im/viewissue?selection=112"), opened(2));
    }

    @Test
    void theTemplateLinkOpensTheTemplatesProject() throws Exception {
        Files.deleteIfExists(OPENED);

        Wizard.press("urlDownloadTemplete");

        assertEquals(List.of("integrity://integrity.example:7001/si/viewproject?project="
                + "%2FImport%20and%20Export%20Templates%2Ftemplates.pj"), opened(1));
    }

    /**
     * Wraps checked exceptions so the call fits in the Runnable given to Platform.runLater.
     */
    private static void showPopUp(long testSuiteId, long testSessionId) {
        try {
            PopUpOpener.showPopUp(GKN_Wizard.getStage(), "Test Suite " + testSuiteId + " is created", testSuiteId, testSessionId);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Returns null until a non-main window holds a node with that id, which is what the waitFor
     * conditions poll on.
     */
    private static Node popup(String id) {
        return Window.getWindows().stream().filter(window -> window != GKN_Wizard.getStage())
                .map(window -> window.getScene().lookup("#" + id)).filter(node -> node != null).findFirst().orElse(null);
    }

    private static void click(String id) throws Exception {
        // The fire runs on the FX thread through fx, which needs a value to return, hence the
        // null.
        fx(() -> {
            ((ButtonBase) popup(id)).fire();
            return null;
        });
    }

    /** The addresses handed to the desktop, once there are that many. */
    private static List<String> opened(int count) throws Exception {
        // Polls every 100 ms for at most 100 tries, about ten seconds, until the file exists with
        // at least count lines. After that it reads anyway: a short list fails the caller's
        // assertion, and a file that never appeared makes the read throw.
        for (int i = 0; i < 100 && (!Files.exists(OPENED) || Files.readAllLines(OPENED).size() < count); i++) {
            Thread.sleep(100);
        }
        return Files.readAllLines(OPENED);
    }
}
