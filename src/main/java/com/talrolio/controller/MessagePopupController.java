/*
 * Drives a message popup whose text and linked ids live in static fields, so callers set them
 * through the static setters before the popup's FXML is loaded and initialize reads them. OK and
 * Cancel close the popup window. The two hyperlink handlers build a viewissue address from the
 * current CLI connection's host and port plus the test suite or test session id and open it
 * through the wizard application's host services.
 */
package com.talrolio.controller;

import com.talrolio.common.UiSession;
import com.talrolio.connections.Client_CLIConnection;
import com.talrolio.core.GKN_Wizard;
import com.mks.api.response.APIException;
import com.sun.deploy.uitoolkit.impl.fx.HostServicesFactory;
import com.sun.javafx.application.HostServicesDelegate;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.stage.Stage;

import org.apache.log4j.Logger;

public class MessagePopupController implements Initializable {
    
   
    Logger logger = Logger.getLogger(MessagePopupController.class);
    private static MessagePopupController currentInstance = null;
    TSOnlyCreateController tSOnlyCreateController = null;
    /**
     * Static, so the ids and message outlive any one popup and the next popup shows the last
     * values set; both ids start at 0.
     */
    static long tsId;
    static long tSessionId;
    static String popUpMessage;



    @FXML

    private Label _label_message;
    @FXML
    private Hyperlink _urlExcel;
    @FXML
    private Button _button_ok1;
    @FXML
    private Button _button_cancel;
    @FXML
    private Hyperlink _urlExcel1;
   
    @Override
    public void initialize(URL url, ResourceBundle rb) {
       tSOnlyCreateController = TSOnlyCreateController.getInstance();
       String message = getPopupMessage();
       _label_message.setText(message);
       UiSession.setAttribute("CURRENT_PAGE", "Messagepopup");
       // This is the only place the session link is made visible, and only for a positive id; with
       // 0 it keeps the visibility the FXML gives it.
       if (getTestSesionId() > 0) {
        _urlExcel1.setVisible(true);
       }
    }
  @FXML
  private void handle_ok(ActionEvent event) {
        ((Stage) _label_message.getScene().getWindow()).close();
    }
    @FXML
    private void UrlLinkFun(ActionEvent event) {
        try 
			{
				Client_CLIConnection conn = Client_CLIConnection.getCurrentInstance();
				HostServicesDelegate hostServices = HostServicesFactory.getInstance(GKN_Wizard.getWizardApplication());
				// With suite id 42 the address ends in /im/viewissue?selection=42; the id is
				// appended as it is, so 0 is used when no suite was set.
				String url = "integrity://" + conn.getHost() + ":" + conn.getPort() + "/im/viewissue?selection=" + getTestSuiteId();
				hostServices.showDocument(url);
		
			} 
        catch (APIException ex)
			{
				// Only an APIException from getting the connection is caught; other failures
				// propagate to the JavaFX event handler.
				logger.error("ERROR : Unable to open Integrity" +ex.getMessage(), ex);					
			}
    }
    @FXML
    private void handle_cancel(ActionEvent event) {
        ((Stage) _button_cancel.getScene().getWindow()).close();
    }
    
  /**
   * Lazily creates an instance with the plain constructor, so it has no injected controls and is
   * not the controller of any loaded popup.
   */
  public static MessagePopupController getCurrentInstance() throws APIException {
      
        if (currentInstance == null) {
            currentInstance = new MessagePopupController();
        }
        return currentInstance;
    }

    @FXML
    private void UrlLinkFunTestSession(ActionEvent event) {
    
    try 
			{
				Client_CLIConnection conn = Client_CLIConnection.getCurrentInstance();
				HostServicesDelegate hostServices = HostServicesFactory.getInstance(GKN_Wizard.getWizardApplication());
				String url = "integrity://" + conn.getHost() + ":" + conn.getPort() + "/im/viewissue?selection=" + getTestSesionId();
				hostServices.showDocument(url);
		
			} 
        catch (APIException ex)
			{
				logger.error("ERROR : Unable to open Integrity" +ex.getMessage(), ex);					
			}}
    
    public static long getTestSuiteId() {
        return tsId;
    }
  
    public static void setTestSuiteId(long id) {
        tsId = id;


    }
    public static void setTestSessionId(long id) {
        tSessionId = id;
    }

    public static long getTestSesionId() {
        return tSessionId;
    }
    public static void setPopupMessage(String msg) {
        popUpMessage = msg;
    }
    public static String getPopupMessage() {
        return popUpMessage;
    }

        
}
