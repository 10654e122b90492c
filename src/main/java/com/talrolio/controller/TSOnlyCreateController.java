/*
 * Creates a test suite from an XML report on a wizard page. initialize registers the static
 * instance, clears the home page's proceed flag, relabels Next as "Create", enables Next and Back,
 * and wires a browse button that fills the path field. createHandleNext checks the ID and path,
 * confirms the file exists and the project is found, then calls
 * TestSuiteService.createTSFromReport. A positive result shows a popup and sets proceed to true.
 * Each failure shows an alert instead. The file and project failures also call
 * Client_CLIConnection.setEmptyCurrentInstance. testSuiteId links createHandleNext to
 * getTestSuiteId.
 */
package com.talrolio.controller;

import com.talrolio.common.CommonUtil;
import com.talrolio.common.PopUpOpener;
import com.talrolio.connections.Client_CLIConnection;
import com.talrolio.connections.ValidateInputs;
import com.talrolio.core.GKN_Wizard;
import com.talrolio.service.TestSuiteService;
import com.mks.api.response.APIException;

import java.io.File;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.shape.Line;
import javafx.scene.text.Text;
import javafx.stage.FileChooser;

import org.apache.log4j.Logger;

public class TSOnlyCreateController implements Initializable{
    
    /**
     * Public and static, set in initialize; it holds the last initialized controller and is null
     * until then.
     */
    public static TSOnlyCreateController tSOnlyCreateController=null;
    
    @FXML
    private RadioButton _radioButton_Create;
    @FXML
    private RadioButton _radioButton_Update;
    @FXML
    private Text label_save_loc;
    @FXML
    private TextField TextField_save_loc_path;
    @FXML
    private Button button_save_loc_browse;
    @FXML
    private TextField field_ExcelName;
    @FXML
    private HBox _hbox_Description1;
    @FXML
    private Line _line2;
    @FXML
    private Text label_FMFC_Document_ID;
    @FXML
    private TextField TxtField_FMFCDocumentID;
    @FXML
    private HBox _hbox_WorkspaceDetails;
    @FXML
    private RadioButton _radiobutton_createRiskItem;
    @FXML
    private RadioButton _radiobutton_Legecy;
    @FXML
    private RadioButton _radiobutton_Legecy1;
   
     Logger logger =Logger.getLogger(TSOnlyCreateController.class);
    HomePageController homeController =null;
    /**
     * Defaults to 0 and is overwritten by each return value of createTSFromReport.
     */
    long testSuiteId;
  
    @Override
    public void initialize(URL url, ResourceBundle rb) {
    tSOnlyCreateController=this;
// Any exception during setup is logged and not rethrown, so the page still loads, possibly without
// the browse handler.
try{
homeController = HomePageController.getInstance();
// Proceed starts false. createHandleNext sets it to true only once the suite is created.
homeController.setProceed(false);
        homeController._button_next.setText("Create");
        homeController._button_back.setVisible(true);
        homeController._button_next.setDisable(false);
        homeController._button_back.setDisable(false);
        button_save_loc_browse.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent e) {
                FileChooser fileChooser = new FileChooser();
                // The dialog lists only files ending in .xml.
                FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("xml file(*.xml)", "*.xml");
                fileChooser.getExtensionFilters().add(extFilter);

                // The null owner makes the dialog unowned. A cancelled dialog returns null and
                // leaves the field unchanged.
                File selectedFile = fileChooser.showOpenDialog(null);
                if (selectedFile != null) {
                    // Clearing first makes the append replace the old path instead of adding to
                    // it.
                    TextField_save_loc_path.clear();
                    TextField_save_loc_path.appendText(selectedFile.getAbsolutePath());
                }
            }
        
        });
    }
       catch(Exception ex){
             logger.error(TSOnlyCreateController.class.getName(), ex);
         }
    }

/**
 * Trimmed, so "  42 " becomes "42" and passes the digit check in createHandleNext.
 */
public String getprojectid()
    {
        String id =TxtField_FMFCDocumentID.getText().trim();
        
        return id;
    }
    /**
     * Not trimmed, so surrounding spaces reach the file check.
     */
    public String getXmlPath()
    {
        String Xmlpath=TextField_save_loc_path.getText();
        return Xmlpath;
    }
    public String getTestSuiteId() {
        // Example: after a suite is created with ID 1234, this returns "1234". Before any creation
        // it returns "0".
        return Long.toString( testSuiteId);
    }
    public void createHandleNext() throws APIException
    {
        // An empty or non-numeric ID is caught here, before Long.parseLong below.
        if(!getprojectid().matches("\\d+") || getXmlPath() == null)
       {

                try {

                    CommonUtil.showAlert("Please enter a ID or Xml File ");
                } catch (APIException ex) {
                    logger.info(ex);
                }
             homeController.setProceed(false);
           
       }
else if(!ValidateInputs.validateXmlFileExists(getXmlPath()))
        {
             String msg = "Please select a valid xml file.";
                try {
                    CommonUtil.showAlert(msg);
                } catch (APIException ex) {
                    java.util.logging.Logger.getLogger(TSOnlyCreateController.class.getName()).log(Level.SEVERE, null, ex);
                }
              
                Client_CLIConnection.setEmptyCurrentInstance();
               
               
        }
else{
         // The digit check guarantees a parsable form, e.g. "00042" gives 42. A digit string above
         // Long.MAX_VALUE still passes the check, and the NumberFormatException from parseLong
         // propagates out of this method.
         long projectId =Long.parseLong(getprojectid()); 
         String reportPath = getXmlPath();
            
                if(!ValidateInputs.validateXmlFileExists(reportPath)){
                    
                    String msg = "File Does not Found.";
                            try {
                                CommonUtil.showAlert(msg);
                            } catch (APIException ex) {
                                logger.info(ex);
                            }
                     Client_CLIConnection.setEmptyCurrentInstance();
                   
                    
                }else if(ValidateInputs.validateId(projectId)==null){
                     String msg = "Can not Find Project.";
                            try {
                                CommonUtil.showAlert(msg);
                            } catch (APIException ex) {
                                logger.info(ex);
                            }
                     Client_CLIConnection.setEmptyCurrentInstance();
                  
                }   
                else{
                    try {
                        
                        // The returned ID is kept in testSuiteId for getTestSuiteId. If an
                        // APIException is thrown, the previous value remains; 0 means that no suite
                        // was created, and the service has shown or logged why.
                        testSuiteId = new TestSuiteService().createTSFromReport(projectId, reportPath);
                        if (testSuiteId > 0) {
                            String msg = "Test Suite " +testSuiteId+ " is created";
                            // The popup receives the new suite ID and 0L as its last two
                            // arguments.
                            PopUpOpener.showPopUp( GKN_Wizard.getStage(), msg, testSuiteId,0L);

                            logger.info("Test Suite "+testSuiteId+ " is created");
                            // Proceed becomes true only once the suite is created.
                            homeController.setProceed(true);
                        }
                        
                    } catch (APIException ex) {
                        logger.error(ex);
                        // The API message is shown to the user, and proceed keeps its earlier
                        // value.
                        CommonUtil.showAlert(ex.getMessage());
                    }
                    
                }
                }   
    }

  
    /**
     * Returns null until an instance has been initialized.
     */
    public static TSOnlyCreateController getInstance () {
        return tSOnlyCreateController;
    }
}
