/*
 * Opens JavaFX popup windows, each a new window-modal Stage with an optional owner, filled from an
 * FXML view on the classpath. One overload stores a message and ids in MessagePopupController,
 * then shows the fixed message view and blocks until it closes. The other loads any given view and
 * either blocks or returns at once. showMessagePopup routes by MessageType to the error, info or
 * warning helpers, which call that general overload with their own title.
 */
package com.talrolio.common;

import com.talrolio.controller.MessagePopupController;
import com.mks.api.response.APIException;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import org.apache.log4j.Logger;

/**
 * This Utility class is used to open popup screen.
 */
public class PopUpOpener {

    private static final Logger logger = Logger.getLogger(PopUpOpener.class.getName());

    /**
     * This method is opens stage for controls in a javaFx.
     *
     * @param ownerStage is parent stage obj
     * @param msg is message to display
     * @param tSuiteid is Test-Suite ID
     * @param tSessionId is Test-Session ID
     * @throws APIException
     */
    public static void showPopUp(Stage ownerStage, String msg, long tSuiteid, long tSessionId) throws APIException {
        Stage stage = new Stage();

        // Modality and owner must be set before the stage is first shown; JavaFX throws
        // IllegalStateException if they are set afterwards, so these calls come first.
        stage.initModality(Modality.WINDOW_MODAL);
        
        // These values are stored before the FXML is loaded, so they are already in place when the
        // loader creates the controller.
        MessagePopupController.setPopupMessage(msg);
        MessagePopupController.setTestSuiteId(tSuiteid);
        MessagePopupController.setTestSessionId(tSessionId);

        if (ownerStage != null) {
            stage.initOwner(ownerStage.getScene().getWindow());
        }

        //Loads the fxml screen for the popup
        try {
            Parent root = FXMLLoader.load(PopUpOpener.class.getResource(Constant.MESSAGE_POPUP));
            Scene scene = new Scene(root);
            //sets the scene and title of the pop-up window
            stage.setScene(scene);
            stage.setTitle("MessageBox");
            stage.setResizable(true);
            // This handler runs only when the window is closed from outside, such as by its title
            // bar button; closing it from code does not fire it.
            stage.setOnCloseRequest((WindowEvent event) -> {
                logger.info("Confirmation dialog going to close");
            });

            //opens the pop-up window
            stage.showAndWait();
            
        } catch (IOException ex) {
            logger.error("Error in opening popup:" + ex.getMessage(), ex);
            
        }

    }

	public static void showPopUp(Stage ownerStage, String fxmlFileName, String popUpTitle, boolean isOnWaiting) {
		Stage stage = new Stage();
		stage.initModality(Modality.WINDOW_MODAL);
		if (ownerStage != null) {
			stage.initOwner(ownerStage.getScene().getWindow());
		}

		try {
			Parent root = FXMLLoader.load(PopUpOpener.class.getResource(fxmlFileName));
			Scene scene = new Scene(root);
			stage.setScene(scene);
			stage.setTitle(popUpTitle);
			stage.setResizable(true);

			// showAndWait blocks the caller until the popup closes, while show returns at once and
			// leaves the popup open.
			if (isOnWaiting) {
				stage.showAndWait();
			} else {
				stage.show();
			}

		} catch (IOException e) {
			logger.error("Error in opening popup " + fxmlFileName, e);
		}
	}

	public static void showMessagePopup(MessageType messageType, Stage ownerStage, String... messages) {
		// A null messageType makes this switch throw NullPointerException; all three MessageType
		// values have their own case, so no current value reaches the default branch.
		switch (messageType) {
		case ERROR:
			showErrorMessagePopup(ownerStage, messages);
			break;
		case INFO:
			showInfoMessagePopup(ownerStage, messages);
			break;
		case WARNING:
			showWarningMessagePopup(ownerStage, messages);
			break;
		default:
			showErrorMessagePopup(ownerStage, messages);
		}
	}

	public static void showErrorMessagePopup(Stage ownerStage, String... messages) {
		UiSession.setAttribute("ERROR_MESSAGE", messages);
		showPopUp(ownerStage, "ERROR_MESSAGE", "Error", false);
	}

	public static void showErrorMessagePopup(String message, String fxml_filePath) {

		UiSession.setAttribute("ERROR_MESSAGE", message);		

	}

	public static void showInfoMessagePopup(Stage ownerStage, String... messages) {
		showPopUp(ownerStage, "ERROR_MESSAGE", "Info", false);
	}

	public static void showWarningMessagePopup(Stage ownerStage, String... messages) {
		showPopUp(ownerStage, "ERROR_MESSAGE", "Warning", false);
	}
}
