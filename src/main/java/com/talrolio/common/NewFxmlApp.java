/*
 * Starts a small JavaFX window that shows a WebView inside a scroll pane, holding a single link to
 * an issue page on the server that the current connection points at. The link's host and port come
 * from that connection when the stage starts.
 */
package com.talrolio.common;

import com.talrolio.connections.Client_CLIConnection;

import javafx.application.Application;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.stage.Stage;

public class NewFxmlApp extends Application {

    long id;

    @Override
    public void start(Stage stage) throws Exception {
        Client_CLIConnection conn = Client_CLIConnection.getCurrentInstance();
        stage.setTitle("HTML");
        stage.setWidth(500);
        stage.setHeight(500);

        // The scene is created with an empty Group because a Scene needs a root; that root is then
        // replaced by the VBox below.
        Scene scene = new Scene(new Group());
        VBox root = new VBox();

        final WebView browser = new WebView();
        final WebEngine webEngine = browser.getEngine();

        ScrollPane scrollPane = new ScrollPane();

        scrollPane.setContent(browser);
        String url = "https://" + conn.getHost() + ":" + conn.getPort() + "/im/viewissue?selection=" + 1344939;

        // loadContent renders this HTML string directly instead of fetching a page, so the server
        // is contacted only if the link is clicked.
        webEngine.loadContent("<html><a href=" + url+">Click here"+"</a>"+ "</html>");
        root.getChildren().addAll(new Node[]{scrollPane});

        scene.setRoot(root);
        stage.setScene(scene);
        stage.show();
    }

    public static void main(String[] args) {
        launch(args);
    }

    // Sets the id of the test suite
    public void setTestSuiteId(long id) {
        this.id = id;
    }

    // Returns the id of the test suite
    public long getTestSuiteId() {
        return id;
    }
}
