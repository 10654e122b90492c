package com.talrolio.core;

import com.talrolio.common.Constant;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * The wizard's start: shows Home.fxml, whose centre pane holds one page at a time.
 */
public class GKN_Wizard extends Application {

    private static Stage stage;
    private static Application wizardApplication;

    @Override
    public void start(Stage primaryStage) throws Exception {
        // Both fields are set before the FXML loads, so controllers initialized during the load
        // already see the stage and the application.
        stage = primaryStage;
        wizardApplication = this;
        Parent root = FXMLLoader.load(GKN_Wizard.class.getResource(Constant.FXML_HOME));
        primaryStage.setTitle("GKN Wizard");
        primaryStage.setScene(new Scene(root));
        primaryStage.show();
    }

    /**
     * The wizard's window, owner of its popups.
     */
    public static Stage getStage() {
        return stage;
    }

    /**
     * The running Application, for its host services.
     */
    public static Application getWizardApplication() {
        return wizardApplication;
    }

    public static void main(String[] args) {
        // launch returns only after the application has exited.
        launch(args);
    }
}
