package com.talrolio.common;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Modality;
import javafx.stage.Stage;

public class PopupOpener_2 {

	static final Logger _logger = Logger.getLogger(PopupOpener_2.class.getName());

	public static void showPopUp(Stage ownerStage, String fxmlFileName, String popUpTitle, boolean isOnWaiting) {
		Stage stage = null;
		stage = new Stage();
		stage.initModality(Modality.WINDOW_MODAL);
		if (ownerStage != null) {
			stage.initOwner(ownerStage.getScene().getWindow());
		}

		try {
			Parent root = FXMLLoader.load(PopupOpener_2.class.getResource(fxmlFileName));
			Scene scene = new Scene(root);
			stage.setScene(scene);
			stage.setTitle(popUpTitle);
			stage.setResizable(true);

			if (isOnWaiting) {
				stage.showAndWait();
			} else {
				stage.show();
			}

		} catch (IOException e) {
			_logger.log(Level.SEVERE, "Error in opening popup " + fxmlFileName, e);
		}
	}

	public static void showMessagePopup(MessageType messageType, Stage ownerStage, String... messages) {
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
