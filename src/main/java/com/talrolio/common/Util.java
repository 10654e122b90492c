package com.talrolio.common;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.layout.AnchorPane;

import org.apache.log4j.Logger;

public class Util {

    /**
     * Loads the FXML at the classpath path fxml, makes its root the only child of parent, anchored
     * to all four sides, and returns its controller; a view that fails to load is logged and gives
     * null.
     */
    public static Object ReplacePanel(AnchorPane parent, String fxml) {
        FXMLLoader loader = new FXMLLoader(Util.class.getResource(fxml));
        try {
            Node panel = loader.load();
            // Zero anchors on every side make the page stretch with the pane as the window
            // resizes.
            AnchorPane.setTopAnchor(panel, 0.0);
            AnchorPane.setRightAnchor(panel, 0.0);
            AnchorPane.setBottomAnchor(panel, 0.0);
            AnchorPane.setLeftAnchor(panel, 0.0);
            // setAll drops whatever the pane held before, so the new page replaces the previous
            // one instead of stacking on top of it.
            parent.getChildren().setAll(panel);
        } catch (IOException ex) {
            Logger.getLogger(Util.class.getName()).error("Unable to load " + fxml, ex);
        }
        return loader.getController();
    }
}
