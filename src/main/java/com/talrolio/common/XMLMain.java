/*
 * Starts the JavaFX runtime and shows one modal information alert on its application thread.
 */
package com.talrolio.common;

import javafx.application.Platform;
import javafx.scene.control.Alert;

public class XMLMain {

	public static void main(String[] args) {
		
		 XMLMain x = new XMLMain();
		// runLater queues showAlert onto the FX thread, where Alert must be built and shown.
		Platform.startup(() -> Platform.runLater(x::showAlert));

	}
	
	
	public void showAlert()
	{
		
		Alert alert = new Alert(Alert.AlertType.INFORMATION);
        alert.setTitle("updated");
        alert.setHeaderText("<html><a href=''>Visit CodeJava</a></html>");
        alert.setContentText("updated");
        alert.showAndWait(); 
		
	}

}
