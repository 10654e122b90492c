/*
 * Checks that NewFxmlApp fails with an APIException when no sign-in is saved and, once signed in,
 * shows a page whose only link points to an item page on the server.
 */
package com.talrolio.common;

import static com.talrolio.Wizard.fx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.talrolio.Wizard;
import com.mks.api.response.APIException;

import java.util.concurrent.ExecutionException;

import javafx.application.Platform;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

class NewFxmlAppTest {

    @Test
    void showsALinkToAnItemPageOnTheConnectionsServerOnceSignedIn() throws Exception {
        // Starts the JavaFX toolkit directly, so this test needs a JVM where the toolkit has not
        // yet started, or Platform.startup throws.
        Platform.startup(() -> {
        });
        Wizard.signIn(null, null);
        // fx wraps the failure on the JavaFX thread in an ExecutionException, so the APIException
        // is checked as its cause.
        ExecutionException noConnection = assertThrows(ExecutionException.class, () -> fx(() -> {
            new NewFxmlApp().start(new Stage());
            return null;
        }));
        assertInstanceOf(APIException.class, noConnection.getCause());

        Wizard.signIn("alice", "secret");
        Stage stage = fx(() -> {
            Stage window = new Stage();
            new NewFxmlApp().start(window);
            return window;
        });
        // Reaches the web engine through the window's layout, a VBox whose first child is a
        // ScrollPane holding the WebView; any change to that layout breaks these casts.
        WebEngine page = fx(() -> ((WebView) ((ScrollPane) ((VBox) stage.getScene().getRoot()).getChildren().get(0))
                .getContent()).getEngine());

        // The page loads apart from start, so this waits until a document exists and holds exactly
        // one link.
        Wizard.waitFor(() -> page.getDocument() != null && page.getDocument().getElementsByTagName("a").getLength() == 1);

        assertEquals("https://alm-server.example:7001/im/viewissue?selection=1344939",
                fx(() -> ((org.w3c.dom.Element) page.getDocument().getElementsByTagName("a").item(0)).getAttribute("href")));
    }
}
