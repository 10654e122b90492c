/*
 * Runs the wizard page that records an XML report's test results against an existing test suite in
 * a new test session. `initialize` configures the shared home buttons, fixes the selection to
 * "CREATE", stores the FXML-loaded controller in a static field and wires the browse button to
 * fill the XML path. `tSTSResultsHandleNext` checks the suite id, path and build id, then confirms
 * a suite name mismatch. It creates a session linked to the suite and moves its state with the
 * build id. Finally it hands two name-keyed maps to `ResultUpdaterService.getSuccess`: test case
 * name to result from the XML, and function name to content id from the suite.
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
import java.util.ListIterator;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;
import javafx.stage.FileChooser;

import org.apache.log4j.Logger;

public class TSTSResultsOnlyController implements Initializable {

	private static TSTSResultsOnlyController instance;

	@FXML
	private HBox _hbox_Description1;

	@FXML
	private RadioButton _radiobutton_createRiskItem;

	@FXML
	private Text label_RiskLod_Document_ID;

	@FXML
	private TextField button_RiskLogDocumenyID_2;

	@FXML
	private RadioButton _radiobutton_Legecy;

	String selectedDocumentId = null;

	String Selected_Option;

	private OptionsController TSOnlyCreate = null;
	private TSOnlyUpdateController TSOnlyUpdate = null;
	private TSTSResultsOnlyController TSTSResultsOnly = null;
	private CreateTSTSController legecy_Import = null;

	@FXML
	private Text label_FMFC_Document_ID;

	@FXML
	private TextField testObjectiveId;

	@FXML
	private Text label_FMFC_Document_ID1;

	@FXML
	private TextField TxtField_FMFCDocumentID1;

	@FXML
	private RadioButton _radiobutton_Legecy1;

	@FXML
	private Button button_browse;
	/**
	 * Set by `initialize` to the FXML-loaded controller, so `getInstance` returns that page once
	 * it has been shown; before that, `getInstance` creates a bare instance.
	 */
	static TSTSResultsOnlyController tSTSResultsOnly = null;

	@FXML
	private Text label_RiskLod_Document_ID1;

	@FXML
	private TextField txt_BuildId;
	
	Logger logger = Logger.getLogger(TSTSResultsOnlyController.class);
	HomePageController homeController = null;

	@Override
	public void initialize(URL url, ResourceBundle rb) {
		instance = this;
		homeController = HomePageController.getInstance();
		homeController.setProceed(false);
		homeController._button_next.setText("Results");
		homeController._button_back.setVisible(true);
		homeController._button_next.setDisable(false);
		homeController._button_back.setDisable(false);

		tSTSResultsOnly = this;
		UiSession.setAttribute("CURRENT_PAGE", "Tranditional_PAGE");

		HomePageController.getInstance().setPageTitle("GKN Wizard");

		TSOnlyCreate = homeController.getD_Export();

		TSOnlyUpdate = homeController.getd_Import();

		TSTSResultsOnly = homeController.getTranditional();

		legecy_Import = homeController.getLegecy_Import();
		
		homeController.setMessage("");
		
		homeController.disableNextButton(false);

		// Only two buttons join the group and no listener is attached, so `Selected_Option` stays
		// "CREATE" for this page.
		ToggleGroup tg = new ToggleGroup();
		_radiobutton_createRiskItem.setToggleGroup(tg);
		_radiobutton_Legecy.setToggleGroup(tg);
		_radiobutton_createRiskItem.setSelected(true);
		Selected_Option = "CREATE";
		UiSession.setAttribute("SELECTION_MADE", Selected_Option);
		_radiobutton_createRiskItem.setSelected(true);

		button_browse.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(final ActionEvent e) {

				FileChooser fileChooser = new FileChooser();
				FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("xml file(*.xml)", "*.xml");
				fileChooser.getExtensionFilters().add(extFilter);
				File selectedFile = fileChooser.showOpenDialog(null);

				// A cancelled dialog returns null and leaves the path field unchanged.
				if (selectedFile != null) {
					TxtField_FMFCDocumentID1.clear();
					TxtField_FMFCDocumentID1.appendText(selectedFile.getAbsolutePath());

				}
			}
		});
	}

	public static TSTSResultsOnlyController getInstance() {
		if (tSTSResultsOnly == null) {
			tSTSResultsOnly = new TSTSResultsOnlyController();
		}
		return tSTSResultsOnly;
	}

	public String getRiskLogDOcID_CREATE() {
		String name = button_RiskLogDocumenyID_2.getText();
		return name;
	}

	public String getButton_RiskLogDocumenyID_2() {

		return button_RiskLogDocumenyID_2.getText();
	}

	public String Selected_Option() {
		return Selected_Option;
	}

	/**
	 * Reads `testObjectiveId`, the same field as `getTestObjectiveId`; the XML path lives in
	 * `TxtField_FMFCDocumentID1` instead.
	 */
	public String getTxtField_FMFCDocumentID() {

		return testObjectiveId.getText();
	}

	public void setTxtField_FMFCDocumentID(String strText) {
		testObjectiveId.setText(strText);
	}

	/**
	 * Throws NumberFormatException on empty or non-numeric text; surrounding spaces are ignored.
	 */
	public long getTestSuiteId() {

		String id = button_RiskLogDocumenyID_2.getText();
		long i = Long.parseLong(id.trim());

		return i;
	}

	public String getXmlPath() {

		String Xmlpath = TxtField_FMFCDocumentID1.getText();

		return Xmlpath;

	}

	public String getTestObjectiveId() {
		return testObjectiveId.getText();
	}

	public String getBuildId() {
		return txt_BuildId.getText();
	}

	/**
	 * Order matters: the session must exist before it is linked to the suite and its state is
	 * moved. Both maps are built only after that, and `getSuccess` pairs them with the session id.
	 */
	public void tSTSResultsHandleNext() throws APIException {

		// A blank or non-numeric suite id gets the alert below, before getTestSuiteId parses it.
		if (!this.getButton_RiskLogDocumenyID_2().equals("") && this.getXmlPath() != null
				&& this.getButton_RiskLogDocumenyID_2().trim().matches("\\d+") && !"".equalsIgnoreCase(this.getBuildId())) {
			if (!ValidateInputs.validateXmlFileExists(getXmlPath())) {
				String msg = "Please select a valid xml file.";
				CommonUtil.showAlert(msg);
				Client_CLIConnection.setEmptyCurrentInstance();
				return;
			}

			String bid = getBuildId();
			String testObjectiveId = getTestObjectiveId();
			String reportPath = getXmlPath();
			long testSuiteId = getTestSuiteId();
			List<XMLBean> tcList = XmlReadWrite.readXml(reportPath);

			// The title becomes the session's name in `createTestSession`; the same lookup is
			// repeated below for the name comparison.
			String title = CommonUtil.getItem(testSuiteId, "Document Short Title");
			String tsName = TestSuiteService.getTSName(tcList);
			String exitingName = CommonUtil.getItem(testSuiteId, "Document Short Title");
			if (!tsName.equalsIgnoreCase(exitingName)) {

				String msg = "You are trying to upload " + tsName + " to a different Test Suite " + exitingName
						+ ". Do still want to continue?";

				boolean confirm = CommonUtil.showConfirm(msg);

				// Declining clears all four inputs and returns before any session is created.
				if (!confirm) {
					button_RiskLogDocumenyID_2.clear();
					TxtField_FMFCDocumentID1.clear();
					this.testObjectiveId.clear();
					txt_BuildId.clear();

					return;
				}

			}
			ResultUpdaterService rus = new ResultUpdaterService();
			long testSessionId = rus.createTestSession(testObjectiveId, testSuiteId, title);
			// A session id of 0 is the failure value checked here; no link, state change or result
			// update follows.
			if (testSessionId == 0) {
				CommonUtil.showAlert(ResultUpdaterService.DUE_TO_EXCEPTION);
				return;
			}
			rus.addRelationshipTestSuiteToTestSession(testSuiteId, testSessionId);
			rus.stateTransition(testSessionId, bid);

			// The report is read a second time; its test cases supply the names and results for
			// the first map.
			List<XMLBean> listXML = XmlReadWrite.readXml(reportPath);
			List<XMLBean> nameList = TestSuiteService.getAllTestCases(listXML);

			Map<String, String> m1 = new HashMap<>();
			for (XMLBean currentObj : nameList) {
				String name = currentObj.getName();
				String result = currentObj.getResult();
				// If the XML lists the same name twice, the later result overwrites the earlier
				// one.
				m1.put(name, result);

			}

			Map<String, Long> m2 = new HashMap<String, Long>();

			List<Long> idL = TestSuiteService.getContentsId(testSuiteId);
			ListIterator<Long> li = idL.listIterator();
			while (li.hasNext()) {
				Long id = li.next();

				logger.info("case id=" + id);
				// Each suite content's text is read to recover the function it tests.
				String name = ResultUpdaterService.getTextTestCase(id);
				// A text that could not be read or is no longer than the prefix names no test case.
				if (name == null || name.length() <= "Unit/Module Tests for function ".length()) {
					continue;
				}
				// strip the title prefix and the trailing character to get the function name
				String strName = name.substring("Unit/Module Tests for function ".length(), (name.length() - 1));

				logger.info("Name test case=" + strName);
				// For the text "Unit/Module Tests for function init." the 31-character prefix and
				// the final "." are dropped, so "init" maps to this id; a repeated name keeps the
				// last id.
				m2.put(strName, id);
			}

			// Matching of XML names to content ids happens inside `getSuccess`, using the shared
			// name keys of `m1` and `m2`.
			rus.getSuccess(m1, m2, testSessionId);
			String msg = "Test Session " + testSessionId + " is created and results have been updated.";
			// The popup receives both the suite id and the new session id.
			PopUpOpener.showPopUp(GKN_Wizard.getStage(), msg,testSuiteId,testSessionId);

			homeController.setProceed(true); 
		} else {
			// Reached for an empty or non-numeric suite id or an empty build id.
			CommonUtil.showAlert("Please enter a Correct ID or Xml File or Test Suite Id");
		}

	}

}
