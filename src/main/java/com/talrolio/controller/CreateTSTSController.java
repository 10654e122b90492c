/*
 * Controls the legacy import page, which turns a test report XML into a test suite and a test
 * session with recorded results. initialize caches the shared home page controller, relabels its
 * Next button to "Create", marks the page as not finished with setProceed(false), and records the
 * page and the option "LEGECY_IMPORT" in UiSession. The radio listener swaps the home page's
 * central pane for another FXML page and hands the new controller to the home controller.
 * createTSTSHandleNext reads the objective ID, build ID and XML path, looks up the project, then
 * creates the suite, the session, their relationship and the results in that order.
 */
package com.talrolio.controller;

import com.talrolio.common.CommonUtil;
import com.talrolio.common.PopUpOpener;
import com.talrolio.common.UiSession;
import com.talrolio.common.Util;
import com.talrolio.common.XMLBean;
import com.talrolio.connections.Client_CLIConnection;
import com.talrolio.connections.ValidateInputs;
import com.talrolio.core.GKN_Wizard;
import com.talrolio.core.XmlReadWrite;
import com.talrolio.service.ResultUpdaterService;
import com.talrolio.service.TestSuiteService;
import com.mks.api.Command;
import com.mks.api.Option;
import com.mks.api.response.APIException;
import com.mks.api.response.Response;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Text;
import javafx.stage.FileChooser;

import org.apache.log4j.Logger;

public class CreateTSTSController implements Initializable {
    /**
     * Filled by initialize. getCurrentInstance can also fill it with a bare instance made without
     * an FXML loader; the injected fields of that instance are null.
     */
    private static CreateTSTSController instance;
    private RadioButton _radioButton_Export;
    private RadioButton _radioButton_Import;
    @FXML
    private Button Button_Browse;
    @FXML
    private Text label_RiskLod_Document_ID;
    private RadioButton _radiobutton_createRiskItem;
    @FXML
    private Text label_LegecyExcel_loc;

    @FXML
    private TextField TxtField_LegecyExcelLoc;
    private TextField TxtField_RiskDocumentID;
    
      @FXML
    private Text label_Function_Document_ID;
      
      @FXML
    private TextField TxtField_FunctionDocumentID;
      @FXML
    private TextField TxtField_FMFCDocumentID;
      @FXML
    private RadioButton _radiobutton_Legecy;
  
     String selectedDocumentId = null;
     String Selected_Option;
     
     /**
      * Hold the controllers returned by the pane swaps in the listener, so they can be handed to
      * the home controller.
      */
     private OptionsController TSOnlyCreate = null;
     private TSOnlyUpdateController TSOnlyUpdate = null;
     private TSTSResultsOnlyController tranditional = null; 
     private CreateTSTSController legecy_Import = null;

    @FXML
    private Text label_RiskLod_Document_ID1;
    @FXML
    private TextField txt_BuildID;
     @FXML
    private Text label_Function_Document_ID1;
      @FXML
    private TextField TxtField_FMFCDocumentID1;
      
     Logger logger = Logger.getLogger(CreateTSTSController.class);
    
      /**
       * Set at the start of initialize. The listener and createTSTSHandleNext both use it, so both
       * need initialize to have run first.
       */
      HomePageController homeController = null; 

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        instance = this;
        homeController = HomePageController.getInstance();
        // Proceeding stays blocked until createTSTSHandleNext completes its whole chain, which is
        // the only place in this class that sets it to true.
        homeController.setProceed(false);
        homeController._button_next.setText("Create");
        homeController._button_back.setVisible(true);
       
        homeController._button_next.setDisable(false);
        homeController._button_back.setDisable(false);
        
        UiSession.setAttribute("CURRENT_PAGE", "Legecy_Import_PAGE");
                
         // Only the legacy radio button joins the group here.
         ToggleGroup tg = new ToggleGroup();
         this._radiobutton_Legecy.setToggleGroup(tg);
         
         // This selection is made before the listener is attached, so it fires no change event.
         // The option and the session attribute are set by hand instead.
         this._radiobutton_Legecy.setSelected(true);
         Selected_Option="LEGECY_IMPORT";
         UiSession.setAttribute("SELECTION_MADE", Selected_Option);
       
         // Each branch records its option in Selected_Option and SELECTION_MADE and sets the radio
         // states. It then replaces the home page's anchor pane content with an FXML page through
         // Util.ReplacePanel and passes the returned controller to the matching home controller
         // setter. Each cast must match the controller type that the loaded FXML returns, or a
         // ClassCastException is thrown.
         tg.selectedToggleProperty().addListener(new ChangeListener<Toggle>(){
             @Override
             public void changed(ObservableValue<? extends Toggle> ov, Toggle old_toggle, Toggle new_toggle) {
                 if (new_toggle == CreateTSTSController.this._radioButton_Import){
                     Selected_Option="IMPORT";
                     UiSession.setAttribute("SELECTION_MADE", Selected_Option);
                     _radioButton_Import.setSelected(true);
                     _radioButton_Export.setSelected(false);
                     _radiobutton_createRiskItem.setSelected(false);
                     _radiobutton_Legecy.setSelected(false);
                      AnchorPane _anchorPane_Parent = homeController.getAnchorPane();
                      TSOnlyUpdate = (TSOnlyUpdateController)Util.ReplacePanel(_anchorPane_Parent, "/com/talrolio/fxml/TSOnlyUpdate.fxml");
                      homeController.setD_Import(TSOnlyUpdate);
                      
                 }
                 
                 else if(new_toggle== _radiobutton_createRiskItem){
                     Selected_Option="CREATE";
                     UiSession.setAttribute("SELECTION_MADE", Selected_Option);
                     _radiobutton_createRiskItem.setSelected(true);
                     _radioButton_Export.setSelected(false);
                     _radioButton_Import.setSelected(false);
                     _radiobutton_Legecy.setSelected(false);
                     
                      AnchorPane _anchorPane_Parent = homeController.getAnchorPane();
                      tranditional = (TSTSResultsOnlyController)Util.ReplacePanel(_anchorPane_Parent, "/com/talrolio/fxml/CreateTSTS.fxml");
                      homeController.setTranditional(tranditional);
                     
                 }
                 else if(new_toggle== _radioButton_Export){
                     Selected_Option="EXPORT";
                     UiSession.setAttribute("SELECTION_MADE", Selected_Option);
                     _radioButton_Export.setSelected(true);
                     _radiobutton_createRiskItem.setSelected(false);
                     _radioButton_Import.setSelected(false);
                     _radiobutton_Legecy.setSelected(false);
                     
                      AnchorPane _anchorPane_Parent = homeController.getAnchorPane();
                      TSOnlyCreate  = (OptionsController)Util.ReplacePanel(_anchorPane_Parent, "/com/talrolio/fxml/TSOnlyCreate.fxml");
                      homeController.setD_Export(TSOnlyCreate);
                     
                 }
                  else if(new_toggle== _radiobutton_Legecy){
                     Selected_Option="LEGECY_IMPORT";
                     UiSession.setAttribute("SELECTION_MADE", Selected_Option);
                     _radiobutton_Legecy.setSelected(false);
                     _radioButton_Export.setSelected(false);
                     _radioButton_Import.setSelected(false);
                     _radiobutton_createRiskItem.setSelected(false);
                     
                      AnchorPane _anchorPane_Parent = homeController.getAnchorPane();
                      legecy_Import  = (CreateTSTSController)Util.ReplacePanel(_anchorPane_Parent, "/com/talrolio/fxml/CreateTSTS.fxml");
                      homeController.setLegecy_Import( legecy_Import);
                     
                 }
                 
             }
         });

                // The filter limits the open dialog to *.xml files. A chosen file's absolute path
                // replaces the report path field, and a cancelled dialog returns null and changes
                // nothing.
                Button_Browse.setOnAction(new EventHandler<ActionEvent>() {
		    @Override
		    public void handle(final ActionEvent e) {
		        FileChooser fileChooser = new FileChooser();

                        FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("xml file(*.xml)", "*.xml");
 fileChooser.getExtensionFilters().add(extFilter);
  
		         File selectedFile = fileChooser.showOpenDialog(null);
                          
		        if(selectedFile != null){
		        	 TxtField_LegecyExcelLoc.clear();
		        	 TxtField_LegecyExcelLoc.appendText(selectedFile.getAbsolutePath());
		        }
		    }
		});
               
    }  
    
     public String Selected_Option() {
		return Selected_Option;
	}
       public String getRiskLogDOcID_Legecy()
{
    String name = TxtField_RiskDocumentID.getText().trim();
    return name;
}
        public String getFunctionDOcID_Legecy()
{
    String name = TxtField_FunctionDocumentID.getText().trim();
    return name;
}
          public String getFMFCLogDOcID_Legecy()
{
    String name = TxtField_FMFCDocumentID.getText().trim();
    return name;
}
    public String  getExcel_Location_Legecy()
{
    String name = TxtField_LegecyExcelLoc.getText().trim();
    return name;
}

    public static CreateTSTSController getInstance() {
            return instance;
        }
    
    /**
     * Returns the existing controller. When there is none, it creates a new one that no FXML
     * loader has set up and keeps that bare instance as the shared one.
     */
    public static CreateTSTSController getCurrentInstance() {
        if (instance == null) {
         instance = new CreateTSTSController();
        }
        return instance;
    }
    
    
         /**
          * Unlike getExcel_Location_Legecy, this returns the path untrimmed. createTSTSHandleNext
          * passes it unchanged to the file check and the XML reader.
          */
         public String getXmlPath(){
        String Xmlpath=TxtField_LegecyExcelLoc.getText();
        return Xmlpath;
    }
    
     /**
      * Trimmed so that the digit check and parseLong in createTSTSHandleNext see no surrounding
      * spaces; for example, " 42 " becomes "42".
      */
     public String getTestObjectiveId(){
         
        return  TxtField_FunctionDocumentID.getText().trim();
    }
     /**
      * Returned untrimmed, so text made only of spaces counts as a build ID in the non-empty
      * check.
      */
     public String getBuildId(){
        return  txt_BuildID.getText();
    }
     /**
      * Asks the server for the Project field of one item with an im issues command and parses the
      * reply with TestSuiteService.processResponseContent. The shared connection is reset after a
      * reply and after an APIException. On an APIException the result is null, which the caller
      * reports as a missing project. Any other exception is printed and rethrown without the
      * reset.
      */
     public static String getProjectName(long testObjectiveId){
       String projectName = null;
       Command cmd = new Command("im","issues");
        cmd.addOption(new Option("fields", "Project"));
        cmd.addSelection(Long.toString(testObjectiveId));
        try {
            Client_CLIConnection client_CLIConnection = Client_CLIConnection.getCurrentInstance();
            Response response = client_CLIConnection.executeCommand(cmd);
            projectName = TestSuiteService.processResponseContent(response);
            Client_CLIConnection.setEmptyCurrentInstance();
        } catch (APIException ex) {
            Client_CLIConnection.setEmptyCurrentInstance();
        }
        catch (Exception ex ) {
            ex.printStackTrace();
         throw ex;
        }
         
        return projectName;
    }
     
     public void createTSTSHandleNext() throws APIException {
         // The XML path is compared with null, not with empty text, so an empty path reaches the
         // file check below. Only a numeric objective ID reaches parseLong.
         if(getTestObjectiveId().matches("\\d+") && getXmlPath() != null && !"".equals(getBuildId())){
          String name = null;
               String testOId = getTestObjectiveId();
               // A digit string too long for a long makes parseLong throw NumberFormatException
               // here.
               String projectName = getProjectName(Long.parseLong(testOId));
               if (projectName == null) {
                   CommonUtil.showAlert("Can not Find Project.");
                   return;
               }
               String reportPath = getXmlPath();
                    
                    // The file check decides between the create chain and the invalid-file alert.
                    // The chain stops at the first step that reports 0 and does not undo the steps
                    // already done; for example, if the session cannot be created, the new suite
                    // remains.
                    if (ValidateInputs.validateXmlFileExists(reportPath)){
                        long testSuiteId = new TestSuiteService().createTSFromReport(projectName, reportPath);
                        // 0: no suite was created, and the service has shown or logged why.
                        if (testSuiteId == 0) {
                            return;
                        }
                        logger.info("Project name = "+projectName+" \n Test Suite "+testSuiteId+" is created.");
                       
                        String testObjectiveId = getTestObjectiveId();
                        // The suite's Document Short Title becomes the title of the new session.
                        String  title = CommonUtil.getItem(testSuiteId, "Document Short Title");
                        // Only the relationship call needs an instance; the other
                        // ResultUpdaterService calls are static.
                        ResultUpdaterService rus = new ResultUpdaterService();
                        long testSessionId = ResultUpdaterService.createTestSession(testObjectiveId,testSuiteId,title);
                        if (testSessionId == 0) {
                            CommonUtil.showAlert(ResultUpdaterService.DUE_TO_EXCEPTION);
                            return;
                        }
                        logger.info("Test Session "+testSessionId+" is created.");
                        // Links the suite to the session before the state change and the result
                        // update below.
                        rus.addRelationshipTestSuiteToTestSession(testSuiteId, testSessionId);
                        logger.info("Relationship is done between Test Suite "+testSuiteId+" & Test Session "+testSessionId);
                        
                        // Sends the build ID with the state change; the next log line reports the
                        // session as In Testing.
                        ResultUpdaterService.stateTransition(testSessionId,getBuildId());
                        logger.info("Test Session "+testSessionId+" is moved to In Testing");
                        
                        // m1 maps each test case name in the report to its result. If a name
                        // appears more than once in the report, put replaces the earlier value, so
                        // only the last result is kept.
                        List<XMLBean> listXML = XmlReadWrite.readXml(reportPath);
                        List<XMLBean> nameList = TestSuiteService.getAllTestCases(listXML);
                        Map m1 = new HashMap();
                         for(XMLBean i:nameList){
                    
                     name =  i.getName();
                     String result = i.getResult();
                     m1.put(name, result);
                    }
                    
                    Map m2= new HashMap();
                    // m2 maps the names taken from the suite's test case texts to their item IDs,
                    // in the order of the suite's contents. A repeated name keeps only the last
                    // ID.
                    List<Long> idL1 = TestSuiteService.getContentsId(testSuiteId);
                    ListIterator<Long> li = idL1.listIterator();
                    
                     while(li.hasNext()){
                          Long id = li.next();
                         logger.info("case id="+id);
                         name =  ResultUpdaterService.getTextTestCase(id);
                         // This strips the fixed prefix and one trailing character. For example,
                         // "Unit/Module Tests for function foo)" gives "foo". A text that could not
                         // be read or is no longer than the prefix names no test case.
                         if (name == null || name.length() <= "Unit/Module Tests for function ".length()) {
                             continue;
                         }
                         String strName = name.substring("Unit/Module Tests for function ".length(), name.length()-1);
                         logger.info("Name test case="+strName);
                       
                         m2.put(strName, id);
                      }
                   // Both maps go to getSuccess together with the session ID. A name found only in
                   // the report, or only in the suite, appears in just one of the maps.
                   ResultUpdaterService.getSuccess(m1,m2,testSessionId);
                    String msg = "Test Suite "+testSuiteId+" is Created.\nTest Session "+testSessionId+" is created and results have been updated.";
                    PopUpOpener.showPopUp(GKN_Wizard.getStage(),msg,testSuiteId,testSessionId);
                    // Comes after the popup and is the last step of the successful path.
                    homeController.setProceed(true);
                    }
                    else
                    {
                    String msg = "Please select a valid xml file.";  
                    CommonUtil.showAlert(msg);
                    // The shared connection is reset on this path as well, as getProjectName does
                    // after its lookup.
                    Client_CLIConnection.setEmptyCurrentInstance();
                    }
        }
    else{
            // Reached when any of the three input checks fails.
            CommonUtil.showAlert("Please enter a correct ID or Xml File");
        }
     }
 }
