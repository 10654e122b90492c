/*
 * A JavaFX controller holding one injected text area for progress output; its initialize hook is
 * empty, so nothing is set up here.
 */
package com.talrolio.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TextArea;

public class BF_Last_PageController implements Initializable {

     @FXML
    private TextArea textArea_progress;
   
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
    }    
    
}
