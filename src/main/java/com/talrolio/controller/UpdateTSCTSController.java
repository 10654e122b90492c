/*
 * Drives the wizard page that takes a test suite id, a test objective, a build id and an XML
 * report path, and on Update rewrites the suite from the report and records a new test session.
 * initialize registers the instance, switches the home page's buttons for this page and wires
 * Browse to fill in the path. updateTSCTSHandleNext then checks the inputs, reads the report, asks
 * for confirmation on a name mismatch, replaces the suite's contents, creates the session and
 * gives it the verdicts. Only after all of that does it let the home page proceed.
 */
package com.talrolio.controller;

import com.talrolio.common.CommonUtil;
import com.talrolio.common.PopUpOpener;
import com.talrolio.common.UiSession;
import com.talrolio.common.XMLBean;
import com.talrolio.connections.Client_CLIConnection;
import com.talrolio.connections.ValidateInputs;
import com.talrolio.core.GKN_Wizard;
import com.talrolio.core.XmlReadWrite;
import com.talrolio.service.ResultUpdaterService;
import com.talrolio.service.TestSuiteService;
import com.mks.api.response.APIException;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.stage.FileChooser;

import org.apache.log4j.Logger;

/**
 * Controller for the page that updates an existing test suite from an XML report, then creates a
 * test session for it with the report's results.
 */
public class UpdateTSCTSController implements Initializable {

	/**
	 * Set by initialize each time the page's FXML is loaded, so getInstance returns the latest
	 * page, and it is null before the first load.
	 */
	private static UpdateTSCTSController instance;

	@FXML
	private TextField TxtField_DocumentID1;

	@FXML
	private TextField testObjectiveId;

	@FXML
	private TextField txt_BuildId;

	@FXML
	private TextField TxtField_excelLoc;

	@FXML
	private Button Button_Browse;

	Logger logger = Logger.getLogger(UpdateTSCTSController.class.getName());
	HomePageController homeController = null;

	@Override
	public void initialize(URL url, ResourceBundle rb) {
		instance = this;
		homeController = HomePageController.getInstance();
		// Cleared here and set again only at the end of a successful update.
		homeController.setProceed(false);
		homeController._button_next.setText("Update");
		homeController._button_back.setVisible(true);
		homeController._button_next.setDisable(false);
		homeController._button_back.setDisable(false);
		UiSession.setAttribute("CURRENT_PAGE", "UPDATE_PAGE");

		// A cancelled chooser gives null and leaves the path field unchanged; the filter lists
		// only .xml files.
		Button_Browse.setOnAction(e -> {
			FileChooser fileChooser = new FileChooser();
			fileChooser.getExtensionFilters().add(new FileChooser.ExtensionFilter("xml file(*.xml)", "*.xml"));
			File selectedFile = fileChooser.showOpenDialog(null);
			if (selectedFile != null) {
				TxtField_excelLoc.setText(selectedFile.getAbsolutePath());
			}
		});
	}

	public static UpdateTSCTSController getInstance() {
		return instance;
	}

	/**
	 * Replaces the suite's test cases with the report's testobjects, then creates a test session
	 * for the objective, related to the suite and moved to In Testing, with each new test case's
	 * verdict.
	 */
	public void updateTSCTSHandleNext() throws APIException {
		// After trimming, the suite id must be all digits, so " 42 " passes while "4a" or an empty
		// field does not; the objective and build fields need only be non-empty, so spaces alone
		// pass.
		if (TxtField_DocumentID1.getText().trim().matches("\\d+") && !"".equals(testObjectiveId.getText())
				&& !"".equals(txt_BuildId.getText())) {
			String reportPath = TxtField_excelLoc.getText();
			if (!ValidateInputs.validateXmlFileExists(reportPath)) {
				CommonUtil.showAlert("Please select a valid xml file.");
				Client_CLIConnection.setEmptyCurrentInstance();
				return;
			}

			// Because of the digits check above, only a number too large for a long can make this
			// throw.
			long testSuiteId = Long.parseLong(TxtField_DocumentID1.getText().trim());
			List<XMLBean> tcList = XmlReadWrite.readXml(reportPath);
			// The report's suite name is compared, ignoring case, with the suite's Document Short
			// Title on the server; on a mismatch the user may still go on, and a refusal clears
			// the id and path fields and changes nothing.
			String tsName = TestSuiteService.getTSName(tcList);
			String exitingName = CommonUtil.getItem(testSuiteId, "Document Short Title");
			if (!tsName.equalsIgnoreCase(exitingName)) {
				String msg = "You are trying to upload " + tsName + " to a different Test Suite " + exitingName
						+ ". Do still want to continue?";
				if (!CommonUtil.showConfirm(msg)) {
					TxtField_DocumentID1.clear();
					TxtField_excelLoc.clear();
					return;
				}
			}

			TestSuiteService tServ = new TestSuiteService();
			// Each existing content id is removed before any new test case is created.
			for (Long id : TestSuiteService.getContentsId(testSuiteId)) {
				tServ.removeContent(id.toString());
			}
			// Results and new test case ids, both by test case name, for getSuccess to pair.
			Map<String, String> results = new HashMap<>();
			Map<String, Long> testCaseIds = new HashMap<>();
			// Both maps are keyed by test case name, so two testobjects with the same name keep
			// only the last verdict and id, although each one still gets its own created test
			// case.
			for (XMLBean testCase : TestSuiteService.getAllTestCases(tcList)) {
				results.put(testCase.getName(), testCase.getResult());
				testCaseIds.put(testCase.getName(), tServ.createTestCases(testSuiteId, testCase.getName()));
			}

			// The server's short title exitingName is passed here, not the report's name tsName.
			long testSessionId = ResultUpdaterService.createTestSession(testObjectiveId.getText(), testSuiteId, exitingName);
			// A zero id means creation failed; at this point the suite's contents have already
			// been replaced, and proceed stays false.
			if (testSessionId == 0) {
				CommonUtil.showAlert(ResultUpdaterService.DUE_TO_EXCEPTION);
				return;
			}
			// The relation, the state change with the build id, and the verdicts are all applied
			// to the new session id, in this order.
			new ResultUpdaterService().addRelationshipTestSuiteToTestSession(testSuiteId, testSessionId);
			ResultUpdaterService.stateTransition(testSessionId, txt_BuildId.getText());
			ResultUpdaterService.getSuccess(results, testCaseIds, testSessionId);
			logger.info("Test Suite " + testSuiteId + " updated, Test Session " + testSessionId + " created.");

			String msg = "Test Suite " + testSuiteId + " Updated  Successfully.\nTest Session " + testSessionId
					+ " is created and results have been updated.";
			PopUpOpener.showPopUp(GKN_Wizard.getStage(), msg, testSuiteId, testSessionId);
			// Reached only when every call above returns without an exception; an APIException
			// from any server call leaves proceed false and passes to the caller.
			homeController.setProceed(true);
		} else {
			// If any of the three field checks fails, this one alert is shown and nothing else
			// changes.
			CommonUtil.showAlert("Please enter a correct ID or Xml File");
		}
	}
}
