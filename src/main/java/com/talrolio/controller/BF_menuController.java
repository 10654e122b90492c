/*
 * Drives a wizard menu page where three mutually exclusive radio buttons pick export, import or
 * create, and each pick shows only the inputs it needs. initialize puts the controller in a static
 * slot, records the page and the chosen option in UiSession under CURRENT_PAGE and SELECTION_MADE,
 * and sets the shared home page's title, message and navigation buttons. Two browse handlers copy
 * a chosen file or folder path into text fields. Other code reaches the live controller through
 * getInstance and reads the entered values through the trimmed-text getters, so those reads only
 * make sense after the FXML load has run initialize.
 */
package com.talrolio.controller;

import com.talrolio.common.Mode;
import com.talrolio.common.UiSession;
import com.talrolio.connections.Client_CLIConnection;
import com.mks.api.response.APIException;

import java.io.File;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;
import javafx.scene.shape.Line;
import javafx.scene.text.Text;
import javafx.stage.DirectoryChooser;
import javafx.stage.FileChooser;

public class BF_menuController implements Initializable {

    /**
     * Holds the controller whose initialize ran most recently; it is null before any load and is
     * replaced each time the page is loaded again.
     */
    private static BF_menuController instance;
       @FXML
    private HBox _hbox_Description;
  @FXML
    private HBox _hbox_WorkspaceDetails;

    @FXML
    private TextField	_directoryPath_TextField;
    private Button		_browse_button;
   
    private Mode BFMode;
     String current_user;
    
    @FXML
    private RadioButton _radiobutton_createRiskItem;
   
    @FXML
    private RadioButton _radioButton_Export;
   
    @FXML
    private RadioButton _radioButton_Import;
   
    @FXML
    private Text label_RiskLod_Document_ID;
    @FXML
    private TextField  TxtField_DocumentID;
    @FXML
    private Text  label_excelLoc;
     @FXML
    private TextField TxtField_excelLoc;
      @FXML
    private Button Button_Browse;
       @FXML
    private Label  Label_RiskLogDocumenyID_2;
      @FXML
    private TextField  button_RiskLogDocumenyID_2;
    @FXML
    private Line  _line;
    
     @FXML
    private Text  label_save_loc;
     @FXML
    private TextField TextField_save_loc_path;
      @FXML
    private Button button_save_loc_browse;
       @FXML
    private Line  _line2;
     
    String selected_Doc=null;

    /**
     * Holds "EXPORT", "IMPORT" or "CREATE". Every assignment in this class is paired with a write
     * of the same value to the SELECTION_MADE session attribute, so the two agree.
     */
    String Selected_Option;
   @FXML
   private TextField field_ExcelName;


    @FXML
    private HBox _hbox_Description1;
    @FXML
    private HBox HBOX_ImportSection_1;
    

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
    
        // Fills the static slot first, so getInstance returns this controller to any caller once
        // loading has finished.
        instance = this;
        UiSession.setAttribute("CURRENT_PAGE", "BF_MENU_PAGE");
        HomePageController.getInstance().setPageTitle("GKN Wizard");

         HomePageController homeController = HomePageController.getInstance();
         homeController.setMessage("");
       
        // On this menu page Next is enabled and Back is disabled.
        homeController.disableNextButton(false);
        homeController.disableBackButton(true);
        
         // One group makes the three buttons mutually exclusive, and the group's selected-toggle
         // property drives the listener below.
         ToggleGroup tg = new ToggleGroup();
         this._radiobutton_createRiskItem.setToggleGroup(tg);
         this._radioButton_Export.setToggleGroup(tg);
         this._radioButton_Import.setToggleGroup(tg);
         
         // This selection is made before the listener is attached, so it fires no change event.
         // The option and the session attribute are therefore set by hand on the next lines.
         this._radioButton_Export.setSelected(true);
         Selected_Option="EXPORT";
         UiSession.setAttribute("SELECTION_MADE", Selected_Option);
         
        // Sets the initial layout for export: the import and create inputs are hidden and the
        // file-name field is shown. The save-location controls and _line2 are not touched here, so
        // they keep the visibility given in the FXML until the first toggle change.
        this.field_ExcelName.setVisible(true);
        this.label_RiskLod_Document_ID.setVisible(false);
        this.TxtField_DocumentID.setVisible(false);
        this.label_excelLoc.setVisible(false);
        this.TxtField_excelLoc.setVisible(false);
        this.Button_Browse.setVisible(false);
        this.Label_RiskLogDocumenyID_2.setVisible(false);
        this.button_RiskLogDocumenyID_2.setVisible(false);
        this._line.setVisible(false);
         
         // Each branch sets the option string and the session attribute, then shows one section
         // and hides the others. For example, switching to Import shows the document ID, workbook
         // path and browse button, and hides the save-location inputs, the create inputs and the
         // file-name field. A change to no toggle matches no branch and leaves the layout as it
         // was.
         tg.selectedToggleProperty().addListener(new ChangeListener<Toggle>(){
             @Override
             public void changed(ObservableValue<? extends Toggle> ov, Toggle old_toggle, Toggle new_toggle) {
                 if (new_toggle == _radioButton_Import){
                     Selected_Option="IMPORT";
                     UiSession.setAttribute("SELECTION_MADE", Selected_Option);
                 label_RiskLod_Document_ID.setVisible(true);
                 TxtField_DocumentID.setVisible(true);
                 label_excelLoc.setVisible(true);
                 TxtField_excelLoc.setVisible(true);
                 Button_Browse.setVisible(true);
                 
                 label_save_loc.setVisible(false);
                 TextField_save_loc_path.setVisible(false);
                 button_save_loc_browse.setVisible(false);
                 Label_RiskLogDocumenyID_2.setVisible(false);
                 button_RiskLogDocumenyID_2.setVisible(false);
                 _line.setVisible(false);
                 _line2.setVisible(true);
                 field_ExcelName.setVisible(false);
                  
                 }
                 
                 else if(new_toggle== _radiobutton_createRiskItem){
                     Selected_Option="CREATE";
                     UiSession.setAttribute("SELECTION_MADE", Selected_Option);
                     label_RiskLod_Document_ID.setVisible(false);
                     TxtField_DocumentID.setVisible(false);
                     label_excelLoc.setVisible(false);
                     TxtField_excelLoc.setVisible(false);
                     Button_Browse.setVisible(false);
                     Label_RiskLogDocumenyID_2.setVisible(true);
                     button_RiskLogDocumenyID_2.setVisible(true);
                     label_save_loc.setVisible(false);
                     TextField_save_loc_path.setVisible(false);
                     button_save_loc_browse.setVisible(false);
                      _line.setVisible(true);
                      _line2.setVisible(false);
                      field_ExcelName.setVisible(false);
                      
                     
                 }
                 else if(new_toggle== _radioButton_Export){
                     Selected_Option="EXPORT";
                     UiSession.setAttribute("SELECTION_MADE", Selected_Option);
                     label_RiskLod_Document_ID.setVisible(false);
                     TxtField_DocumentID.setVisible(false);
                     label_excelLoc.setVisible(false);
                     TxtField_excelLoc.setVisible(false);
                     Button_Browse.setVisible(false);
                     Label_RiskLogDocumenyID_2.setVisible(false);
                     button_RiskLogDocumenyID_2.setVisible(false);
                     
                     label_save_loc.setVisible(true);
                     TextField_save_loc_path.setVisible(true);
                     button_save_loc_browse.setVisible(true);
                     
                     _line.setVisible(false);
                     _line2.setVisible(true);
                     field_ExcelName.setVisible(true);
                     
                 }
                 
             }
         });
         
                Button_Browse.setOnAction(new EventHandler<ActionEvent>() {
		    @Override
		    public void handle(final ActionEvent e) {
		        FileChooser fileChooser = new FileChooser();
  
                              // A null owner leaves the dialog without an owning window, so it
                              // does not block the main stage.
		         // The chosen workbook path goes into the import field.
		         File selectedFile = fileChooser.showOpenDialog(null);
                          
		        // Cancelling the dialog yields null, which leaves the import path field unchanged.
		        if(selectedFile != null){
		        	 TxtField_excelLoc.clear();
		        	 TxtField_excelLoc.appendText(selectedFile.getAbsolutePath());
		        }
		    }
		});
                
               // The export browse picks a folder rather than a file, and its absolute path
               // replaces the save-location field. A cancelled dialog returns null and changes
               // nothing.
               button_save_loc_browse.setOnAction(new EventHandler<ActionEvent>() {
		    @Override
		    public void handle(final ActionEvent e) {
		      DirectoryChooser directoryChooser = new DirectoryChooser();
 
		         File selectedDirectory = directoryChooser.showDialog(null);
                            
		        if(selectedDirectory != null ){
		        	 TextField_save_loc_path.clear();
		        	 TextField_save_loc_path.appendText(selectedDirectory.getAbsolutePath());
		        }
		    }
		});
               
        // If the connection cannot report the document type, the APIException is logged at SEVERE
        // and initialize still finishes without touching the two ID fields.
        try {
            String documentType = Client_CLIConnection.getCurrentInstance().getDocumentType();
            // Only an exact, case-sensitive match on "Risk Log" copies selected_Doc into both the
            // import and the create ID fields.
            if(documentType.equals("Risk Log"))
            {
                 this.TxtField_DocumentID.setText(selected_Doc);
                this.button_RiskLogDocumenyID_2.setText(selected_Doc);
            }
        } catch (APIException ex) {
            Logger.getLogger(BF_menuController.class.getName()).log(Level.SEVERE, null, ex);
        }
       
         
    }
   
    /**
     * Returns the controller stored by the latest initialize, or null if the page was never
     * loaded.
     */
    public static BF_menuController getInstance() {
		return instance;
	}
         public  Mode getBFMode() {
          return BFMode;

	}
     
     /**
      * Returns the export target folder, typed or chosen, with surrounding whitespace removed.
      */
     public String  getExcel_Location_EXPORT()
{
    String name = TextField_save_loc_path.getText().trim();
    return name;
}
     
     /**
      * Returns the trimmed name for the exported workbook. The field is shown only while Export is
      * selected.
      */
     public String  getExcelFileName()
{
    String name = field_ExcelName.getText().trim();
    return name;
}

             /**
              * Returns the trimmed import document ID. A hidden field keeps its text, so callers
              * should check that SELECTION_MADE is IMPORT before relying on this value.
              */
             public String  getRiskLogDOcID_IMPORT()
{
    String name = TxtField_DocumentID.getText().trim();
    return name;
}

    public String  getExcel_Location_IMPORT()
{
    String name = TxtField_excelLoc.getText().trim();
    return name;
}
    
       /**
        * Returns the trimmed document ID from the create section.
        */
       public String  getRiskLogDOcID_CREATE()
{
    String name = button_RiskLogDocumenyID_2.getText().trim();
    return name;
}
    
/**
 * Returns the option string that is kept in step with SELECTION_MADE; it is null before initialize
 * runs.
 */
public String Selected_Option() {
     
		
		return Selected_Option;
	}

	/**
	 * Returns the trimmed text of _directoryPath_TextField. The browse handlers in this class
	 * write to other fields, not to this one.
	 */
	public String getSelectedDirectoryPath() {
		String  name = _directoryPath_TextField.getText().trim();
		return name;
	}

}
