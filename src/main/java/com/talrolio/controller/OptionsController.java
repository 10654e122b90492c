/*
 * Runs the wizard's options page. On initialize it registers itself as the static instance, marks
 * the session's current page, collects the sub-page controllers held by HomePageController,
 * disables the home page's Next and Back buttons and puts five radio buttons in one ToggleGroup.
 * Each selection stores an option code in Selected_Option and in the UiSession attribute
 * "SELECTION_MADE", loads the matching FXML page into the home page's anchor pane and hands the
 * new controller back to HomePageController. Other classes read the choice through
 * Selected_Option() and reach this controller through getInstance.
 */
package com.talrolio.controller;

import com.talrolio.common.UiSession;
import com.talrolio.common.Util;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.shape.Line;
import javafx.scene.text.Text;

import org.apache.log4j.Logger;

public class OptionsController implements Initializable{

	Logger logger = Logger.getLogger(OptionsController.class);
	
	/**
	 * Set in initialize, so getInstance returns the most recently initialized controller and null
	 * before the first FXML load.
	 */
	private static OptionsController instance;

	private RadioButton _radioButton_Export;
	private RadioButton _radioButton_Import;
	@FXML
	private HBox _hbox_Description1;
	@FXML
	private Line _line2;
	@FXML
	private HBox _hbox_WorkspaceDetails;
	@FXML
	private RadioButton _radiobutton_createRiskItem;
	private TextField TextField_save_loc_path;
	private Button button_save_loc_browse;
	private TextField field_ExcelName;
	@FXML
	private RadioButton _radiobutton_Legecy;
	String selectedDocumentId =null;
	/**
	 * Option code of the last selected radio button. It is "EXPORT" from initialize until the user
	 * picks one.
	 */
	String Selected_Option;
	private static HomePageController homeController;
	/**
	 * These sub-page controllers are copied from HomePageController in initialize and replaced
	 * whenever the matching option loads its page again.
	 */
	private UpdateTSCTSController UpdateTSCTS1=null;
	private TSOnlyCreateController TSOnlyCreate2=null;
	/**
	 * Holds whatever HomePageController.getD_Export returns, typed as this class.
	 */
	private OptionsController TSOnlyCreate=null;
	private TSOnlyUpdateController TSOnlyUpdate=null;
	private TSTSResultsOnlyController Tranditional=null;
	private CreateTSTSController legecy_Import=null;
	private Text label_FMFC_Document_ID;
	private TextField TxtField_FMFCDocumentID;
	private Text label_FMFC_Document_ID1;
	private Text label_TestSuite_ID;
	private TextField TxtField_FMFCDocumentID1;
	@FXML
	private RadioButton _radiobutton_Legecy1;
	@FXML
	private RadioButton _radioButton_Create;
	@FXML
	private RadioButton _radioButton_Update;
	private TextField TxtField_DocumentID1;


	public void initialize(URL url, ResourceBundle rb) {
		
		// Must run before the listener is added, so that other pages calling getInstance during a
		// panel switch see this controller.
		instance = this;
		UiSession.setAttribute("CURRENT_PAGE","D_Export_PAGE");
		homeController = HomePageController.getInstance();
		TSOnlyCreate = homeController.getD_Export();
		TSOnlyCreate2 = homeController.getD_Export2();
		TSOnlyUpdate = homeController.getd_Import();
		Tranditional=homeController.getTranditional();
		legecy_Import=homeController.getLegecy_Import();
		UpdateTSCTS1=homeController.getLegecy1_Import();
		// This local shadows the static field of the same name. The listener below captures the
		// local, although both come from getInstance.
		HomePageController homeController = HomePageController.getInstance();
		homeController._button_next.setText("Next");
		homeController._button_next.setDisable(true);
		homeController._button_back.setDisable(true);
		// A single group means choosing any of the five buttons deselects the other four.
		ToggleGroup tg = new ToggleGroup();
		_radiobutton_createRiskItem.setToggleGroup(tg);
		_radioButton_Create.setToggleGroup(tg);
		_radioButton_Update.setToggleGroup(tg);
		_radiobutton_Legecy.setToggleGroup(tg);
		_radiobutton_Legecy1.setToggleGroup(tg);
		
		// Default code stored in the session before any button is clicked.
		Selected_Option = "EXPORT";
		UiSession.setAttribute("SELECTION_MADE", Selected_Option);

 // Fires on every change of the selected toggle. If the selection becomes null, no branch matches
 // and nothing changes.
 tg.selectedToggleProperty().addListener(
    		    new ChangeListener<Toggle>() {

    		        public void changed(ObservableValue<? extends Toggle> ov,
    		                Toggle old_toggle, Toggle new_toggle) {

    		            if (new_toggle == _radioButton_Update) {
    		            	Selected_Option="IMPORT";
    		            	UiSession.setAttribute("SELECTION_MADE", Selected_Option);
    		            	_radioButton_Update.setSelected(true);
							_radioButton_Create.setSelected(false);
							_radiobutton_createRiskItem.setSelected(false);
    		            	_radiobutton_Legecy.setSelected(false);
    		            	_radiobutton_Legecy1.setSelected(false);
							AnchorPane _anchorPane_Parent = homeController.getAnchorPane();
							// The object returned by ReplacePanel is cast to the page's controller
							// type, so an FXML declaring a different controller class throws
							// ClassCastException here.
							TSOnlyUpdate =(TSOnlyUpdateController) Util.ReplacePanel(_anchorPane_Parent,"/com/talrolio/fxml/TSOnlyUpdate.fxml");
							// Registering the new controller lets other pages reach the page that
							// is now shown.
							homeController.setD_Import(TSOnlyUpdate);
							
    		            }else if (new_toggle == _radiobutton_createRiskItem) {
    		            	Selected_Option="CREATE";
    		            	UiSession.setAttribute("SELECTION_MADE", Selected_Option);
							AnchorPane _anchorPane_Parent = homeController.getAnchorPane();
							Tranditional =(TSTSResultsOnlyController) Util.ReplacePanel(_anchorPane_Parent,"/com/talrolio/fxml/TSTSResultsOnly.fxml");
						homeController.setTranditional(Tranditional);
    		            }else if (new_toggle == _radioButton_Create) {
    		            	// Example: clicking _radioButton_Create stores "D_Export_PAGE" (the
    		            	// same string written to CURRENT_PAGE in initialize), loads
    		            	// TSOnlyCreate2.fxml into the pane and passes its controller to
    		            	// setD_Export2.
    		            	Selected_Option="D_Export_PAGE";
    		            	UiSession.setAttribute("SELECTION_MADE", Selected_Option);
							AnchorPane _anchorPane_Parent = homeController.getAnchorPane();
							TSOnlyCreate2 =(TSOnlyCreateController) Util.ReplacePanel(_anchorPane_Parent,"/com/talrolio/fxml/TSOnlyCreate2.fxml");
							homeController.setD_Export2(TSOnlyCreate2);
						
    		            }else if (new_toggle == _radiobutton_Legecy){
    		            	// Unlike the Create branch, this branch clears the other buttons
    		            	// explicitly before loading CreateTSTS.fxml.
    		            	Selected_Option="LEGECY_IMPORT";
    		            	UiSession.setAttribute("SELECTION_MADE", Selected_Option);
    		            	_radiobutton_Legecy.setSelected(true);
							_radioButton_Create.setSelected(false);
							_radioButton_Update.setSelected(false);
							_radiobutton_createRiskItem.setSelected(false);
							AnchorPane _anchorPane_Parent = homeController.getAnchorPane();
							legecy_Import =(CreateTSTSController) Util.ReplacePanel(_anchorPane_Parent,"/com/talrolio/fxml/CreateTSTS.fxml");
							homeController.setLegecy_Import(legecy_Import);
						
    		            }
    		            else if(new_toggle==_radiobutton_Legecy1){
    		            	
    		            	Selected_Option="LEGECY_IMPORT1";

    		            	UiSession.setAttribute("SELECTION_MADE", Selected_Option);
							AnchorPane _anchorPane_Parent = homeController.getAnchorPane();
							UpdateTSCTS1 =(UpdateTSCTSController) Util.ReplacePanel(_anchorPane_Parent,"/com/talrolio/fxml/UpdateTSCTS.fxml");
							homeController.setLegecy_Import1(UpdateTSCTS1);
							
    		            }

    		        }
    		    });
	}

	public String getExcel_Location_EXPORT()
	{
		String name = TextField_save_loc_path.getText().trim();
		return name;
	}
	public String getExcelFileName(){
		String name = field_ExcelName.getText().trim();
		return name;
		
	}

	/**
	 * Returns the code set by the listener, or "EXPORT" when no button has been chosen since
	 * initialize.
	 */
	public String Selected_Option(){
		return Selected_Option;
	}

	public static OptionsController getInstance()
	{
		return instance;
	}

	/**
	 * Returns the raw text without trimming, unlike the other getters.
	 */
	public String getTxtField_FMFCDocumentID() {
		return TxtField_FMFCDocumentID.getText();
	}

	public void setTxtField_FMFCDocumentID(String strText) {
		this.TxtField_FMFCDocumentID.setText(strText);
	}
}
