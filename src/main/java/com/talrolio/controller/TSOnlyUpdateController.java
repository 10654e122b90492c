/*
 * Runs the wizard page that replaces the test cases of an existing test suite with those listed in
 * an XML report. `initialize` sets up the shared home page buttons. It also groups four radio
 * buttons so that choosing one swaps the home anchor pane to another page and registers that
 * page's controller back on the home controller. A browse button fills the XML location field.
 * `updateHandleNext` checks the suite id and file, reads the XML and asks for confirmation when
 * the report's suite name differs from the stored "Document Short Title". It then removes every
 * current content item of the suite and creates one test case per test case name in the XML. The
 * current choice lives in `Selected_Option` and is mirrored to `UiSession` under "SELECTION_MADE".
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
import com.talrolio.service.TestSuiteService;
import com.mks.api.response.APIException;

import java.io.File;
import java.net.URL;
import java.util.List;
import java.util.ListIterator;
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
import javafx.scene.layout.HBox;
import javafx.scene.shape.Line;
import javafx.scene.text.Text;
import javafx.stage.FileChooser;

import org.apache.log4j.Logger;

public class TSOnlyUpdateController implements Initializable {

	private RadioButton _radioButton_Export;

	private RadioButton _radioButton_Import;

	@FXML
	private Text label_save_loc;

	@FXML
	private TextField TxtField_excelLoc;

	@FXML
	private Button Button_Browse;

	@FXML
	private HBox _hbox_Description1;

	@FXML
	private Line _line2;

	public TextField TxtField_DocumentID;

	@FXML
	private HBox _hbox_WorkspaceDetails;

	@FXML
	private RadioButton _radiobutton_createRiskItem;

	@FXML
	private RadioButton _radiobutton_Legecy;

	String selectedDocumentId = null;

	/**
	 * Holds "IMPORT", "CREATE" or "EXPORT", set by the toggle listener; both the create-risk and
	 * the legacy buttons map to "CREATE".
	 */
	String Selected_Option;

	/**
	 * Controllers of the sibling pages, read from the home controller here and written back after
	 * each panel swap so the home controller keeps the newest loaded instance.
	 */
	private OptionsController TSOnlyCreate = null;
	private TSOnlyUpdateController TSOnlyUpdate = null;
	private TSTSResultsOnlyController tranditional = null;
	private CreateTSTSController legecy_Import = null;

	/**
	 * Filled only lazily by `getCurrentInstance`; `initialize` never assigns it.
	 */
	private static TSOnlyUpdateController tSOnlyUpdate = null;

	@FXML
	private Text label_TestSuite_ID;

	@FXML
	private TextField TxtField_DocumentID1;

	@FXML
	private RadioButton _radioButton_create;

	@FXML
	private RadioButton _radioButton_update;

	@FXML
	private RadioButton _radiobutton_Legecy1;
	
	Logger logger = Logger.getLogger(TSOnlyUpdateController.class.getName());
	HomePageController homeController = null;
	@Override
	public void initialize(URL url, ResourceBundle rb) {
		homeController = HomePageController.getInstance();
		// Proceed stays false until `updateHandleNext` finishes, and only that success path sets
		// it true again.
		homeController.setProceed(false);
		homeController._button_next.setText("Update");
		homeController._button_back.setVisible(true);
		homeController._button_next.setDisable(false);
		homeController._button_back.setDisable(false);
		UiSession.setAttribute("CURRENT_PAGE", "D_Import_PAGE");

		TSOnlyCreate = homeController.getD_Export();

		TSOnlyUpdate = homeController.getd_Import();

		tranditional = homeController.getTranditional();
		
		legecy_Import = homeController.getLegecy_Import();

		// The group makes the four buttons mutually exclusive; `_radiobutton_Legecy1` is left out
		// of it.
		ToggleGroup tg = new ToggleGroup();
		_radiobutton_createRiskItem.setToggleGroup(tg);
		_radioButton_create.setToggleGroup(tg);
		_radioButton_update.setToggleGroup(tg);
		_radiobutton_Legecy.setToggleGroup(tg);
		// Selecting the update button before the listener is attached keeps the listener from
		// firing for this initial choice, so the page does not reload itself on open.
		_radioButton_update.setSelected(true);
		Selected_Option = "IMPORT";
		UiSession.setAttribute("SELECTION_MADE", Selected_Option);
		
		// Each branch records the option, publishes it to `UiSession`, and loads the matching FXML
		// into the home anchor pane. The branch then stores the new controller on the home
		// controller. Picking update reloads this same page, which runs `initialize` again on a
		// fresh controller.
		tg.selectedToggleProperty().addListener(new ChangeListener<Toggle>() {
			@Override
			public void changed(ObservableValue<? extends Toggle> ov, Toggle old_toggle, Toggle new_toggle) {

				if (new_toggle == _radioButton_update) {
					Selected_Option = "IMPORT";
					UiSession.setAttribute("SELECTION_MADE", Selected_Option);
					_radioButton_update.setSelected(true);
					_radioButton_create.setSelected(false);
					_radiobutton_createRiskItem.setSelected(false);	
					_radiobutton_Legecy.setSelected(false);

					// updateTestCases

					AnchorPane _anchorPane_Parent = homeController.getAnchorPane();
					// The cast needs the FXML to declare this controller class; any other
					// controller type would throw `ClassCastException` here.
					TSOnlyUpdate = (TSOnlyUpdateController) Util.ReplacePanel(_anchorPane_Parent, "/com/talrolio/fxml/TSOnlyUpdate.fxml");
					homeController.setD_Import(TSOnlyUpdate);


				} else if (new_toggle == _radiobutton_createRiskItem) {
					Selected_Option = "CREATE";

					UiSession.setAttribute("SELECTION_MADE", Selected_Option);
					_radiobutton_createRiskItem.setSelected(true);
					_radioButton_create.setSelected(false);
					_radioButton_update.setSelected(false);
					_radiobutton_Legecy.setSelected(false);
					
					// create test cases and test results

					AnchorPane _anchorPane_Parent = homeController.getAnchorPane();
					tranditional = (TSTSResultsOnlyController) Util.ReplacePanel(_anchorPane_Parent, "/com/talrolio/fxml/TSTSResultsOnly.fxml");
					homeController.setTranditional(tranditional);
					
				}else if (new_toggle == _radioButton_create) {
					
					Selected_Option = "EXPORT";
					
					UiSession.setAttribute("SELECTION_MADE", Selected_Option);
					_radioButton_create.setSelected(true);
					_radiobutton_createRiskItem.setSelected(false);
					_radioButton_update.setSelected(false);
					_radiobutton_Legecy.setSelected(false);

					// create test cases

					AnchorPane _anchorPane_Parent = homeController.getAnchorPane();
					TSOnlyCreate = (OptionsController) Util.ReplacePanel(_anchorPane_Parent, "/com/talrolio/fxml/TSOnlyCreate.fxml");
					homeController.setD_Export(TSOnlyCreate);
					
				} else if (new_toggle == _radiobutton_Legecy) {
					
                  Selected_Option = "CREATE";
					
					UiSession.setAttribute("SELECTION_MADE", Selected_Option);
					_radiobutton_Legecy.setSelected(true);
					_radioButton_create.setSelected(false);
					_radioButton_update.setSelected(false);
					_radiobutton_createRiskItem.setSelected(false);					

					// create test cases

					AnchorPane _anchorPane_Parent = homeController.getAnchorPane();
					legecy_Import = (CreateTSTSController) Util.ReplacePanel(_anchorPane_Parent, "/com/talrolio/fxml/CreateTSTS.fxml");
					homeController.setLegecy_Import(legecy_Import);
				}
			}
		});

		// `showOpenDialog` returns null when the user cancels, in which case the location field
		// keeps its old text.
		Button_Browse.setOnAction(new EventHandler<ActionEvent>() {

			@Override
			public void handle(ActionEvent e) {

				FileChooser fileChooser = new FileChooser();
				FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("xml file(*.xml)", "*.xml");
				fileChooser.getExtensionFilters().add(extFilter);
				File selectedFile = fileChooser.showOpenDialog(null);

				if (selectedFile != null) {
					// Clear followed by append replaces the whole field with the chosen absolute
					// path.
					TxtField_excelLoc.clear();
					TxtField_excelLoc.appendText(selectedFile.getAbsolutePath());
				}
			}
		});
	}

	public String getExcel_Location_IMPORT() {
		// Trimmed here, unlike `getXmlPath`, which returns the raw text.
		String name = TxtField_excelLoc.getText().trim();
		return name;
	}

	public String getRiskLogDOcID_IMPORT() {
		String name = TxtField_DocumentID.getText().trim();

		return name;
	}

	/**
	 * Returns the suite id as typed, trimmed, with "" for an empty field.
	 */
	public String getTSuiteId() {
		String id = null;
		// A field of only spaces is not empty, but trimming it still yields "", so the result
		// matches the empty case.
		if (!TxtField_DocumentID1.getText().isEmpty()) {
			id = TxtField_DocumentID1.getText().trim();

		} else {
			id = "";
		}
		return id;
	}

	public String getXmlPath() {

		String Xmlpath = TxtField_excelLoc.getText();

		return Xmlpath;
	}

	public String Selected_Option() {

		return Selected_Option;
	}

	/**
	 * Flow: validate the id and file, read the XML, and confirm any name mismatch. Then remove all
	 * current contents, create the new cases, show a popup and allow proceeding. Nothing on the
	 * server changes before the confirmation step.
	 */
	public void updateHandleNext() throws APIException {

		// getXmlPath never returns null for a JavaFX text field, so only the id part of this check
		// filters input: an empty or non-numeric id. An empty path is caught by the file check below.
		if (this.getTSuiteId().matches("\\d+") && (this.getXmlPath() != null)) {
			if (!ValidateInputs.validateXmlFileExists(getXmlPath())) {
				String msg = "Please select a valid xml file";
				CommonUtil.showAlert(msg);
				Client_CLIConnection.setEmptyCurrentInstance();
				return;
			}

			TestSuiteService tServ = new TestSuiteService();
			// The digit check rules out signs and letters, but a run of digits longer than a long
			// can hold still makes `parseLong` throw `NumberFormatException`.
			long testSuiteId = Long.parseLong(getTSuiteId());
			String reportPath = getXmlPath();
			List<XMLBean> tcList = XmlReadWrite.readXml(reportPath);

			String tsName = TestSuiteService.getTSName(tcList);
			String exitingName = CommonUtil.getItem(testSuiteId, "Document Short Title");
			// Compared ignoring case, so a report named "Motor" against a suite titled "MOTOR"
			// continues without a prompt.
			if (!tsName.equalsIgnoreCase(exitingName)) {

				String msg = "You are trying to upload " + tsName + " to a different Test Suite " + exitingName
						+ ". Do still want to continue?";

				boolean confirm = CommonUtil.showConfirm(msg);

				// Declining clears both inputs and returns before any content is removed, leaving
				// the suite as it was.
				if (!confirm) {
					TxtField_DocumentID1.clear();
					TxtField_excelLoc.clear();

					return;
				}

			}

			// Delete all Test Cases
			List<Long> idL = TestSuiteService.getContentsId(testSuiteId);
			logger.info("idList  = " + idL);
			// Each content id is passed to `removeContent` as its decimal string.
			ListIterator li = idL.listIterator();
			while (li.hasNext()) {
				tServ.removeContent(li.next().toString());
			}

			// new test cases are created using the uploaded names
			List<XMLBean> testCasesList = TestSuiteService.getAllTestCases(tcList);

			// The digit check also accepts "0"; with id 0 no cases are created here.
			if (testSuiteId > 0) {
				for (XMLBean testCase : testCasesList) {
					tServ.createTestCases(testSuiteId, testCase.getName());
				}
			}

			String msg = "Test Suite " + testSuiteId + " Updated  Successfully";
			// Session id 0 is passed because this page creates no test session.
			PopUpOpener.showPopUp(GKN_Wizard.getStage(), msg,testSuiteId,0);

			logger.info("Test Suite ID = " + testSuiteId);
			homeController.setProceed(true); 
		} else {
			CommonUtil.showAlert("Please enter a ID or Xml File ");
		}

	}

	/**
	 * Builds the controller with `new`, not through FXMLLoader, when none has been created yet.
	 */
	public static TSOnlyUpdateController getCurrentInstance() throws APIException {
		if (tSOnlyUpdate == null) {
			tSOnlyUpdate = new TSOnlyUpdateController();
		}
		return tSOnlyUpdate;
	}

}
