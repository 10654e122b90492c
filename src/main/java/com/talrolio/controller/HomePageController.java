/*
 * Hosts the wizard's outer frame: a parent pane whose content is swapped between the login panel
 * and the work panels, plus shared Back, Next and Cancel buttons. On startup initialize registers
 * the FXML-loaded controller as the static homeController and then either validates stored user
 * data through checkConnection or shows the login panel. Next is dispatched on the CURRENT_PAGE
 * value kept in UiSession, which loaded panels write (LoginController writes LOGIN_PAGE), so the
 * panel on show decides what Next does. Work-page cases run their panel's next step and then
 * handleFinish, which closes the CLI session only once proceed has been set.
 */
package com.talrolio.controller;

import com.buildforge.services.client.api.APIClientConnection;
import com.talrolio.common.CommonUtil;
import com.talrolio.common.UiSession;
import com.talrolio.common.Util;
import com.talrolio.connections.Client_CLIConnection;
import com.talrolio.connections.Client_Configuration;
import com.talrolio.core.CLIConnection;
import com.talrolio.core.GKN_Wizard;
import com.talrolio.service.LoginService;
import com.mks.api.response.APIException;
import com.sun.deploy.uitoolkit.impl.fx.HostServicesFactory;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.apache.log4j.Logger;

/**
 * HomePageController class handles user authentication and loads the rest of
 * the wizard Front pages.
 *
 */
public class HomePageController implements Initializable {

    private static HomePageController currentInstance = null;
    OptionsController optionsController;
    /**
     * Set to this in initialize and returned by getInstance; handleNextAction and handleBack reach
     * the shared buttons through it, and handleBack_PersonalSandbox overwrites it with the
     * controller of a freshly loaded Home.fxml.
     */
    private static HomePageController homeController;

    public static HomePageController getInstance() {
        return homeController;
    }

    private BF_menuController bf_menuController = null;
    public Client_Configuration config;
    public final String Current_iDFMEAversion = "1.0";
    private LoginController loginController;
    static Client_CLIConnection conn;
    private String itemType;
    public String documentType = null;
    TSOnlyUpdateController TxtField;
    private static String user;
    private static String password;
    private boolean backButtonPressed = false;
    private boolean nextButtonPressed = false;
    Logger logger = Logger.getLogger(HomePageController.class);

    String _current_user;

    private LoginService validate;

    private OptionsController TSOnlyCreate = null;
    private TSOnlyCreateController tSOnlyCreate2 = null;
    private TSOnlyUpdateController tSOnlyUpdate = null;
    private TSTSResultsOnlyController tranditional = null;
    private CreateTSTSController legecy_Import = null;
    private UpdateTSCTSController UpdateTSCTS1 = null;

    @FXML
    private Label _label_pageTitle;
    @FXML
    private AnchorPane _anchorPane_Parent;
    @FXML
    private VBox _vbox_progress;
    @FXML
    private Label _label_progress;
    private ProgressBar _progressBar_progress;
    @FXML
    public Button _button_back;
    @FXML
    public Button _button_next;
    private Button _button_finish;
    @FXML
    private Button _button_cancel;
    @FXML
    private VBox _vbox_progress1;
    @FXML
    private ProgressIndicator _progressBar_indicator;
    String str;
    @FXML
    private Hyperlink urlDownloadTemplete;

    Map<String, String> isLoggedIn = new HashMap<>();

    public static final String ENTER_USER_NAME_AND_PASSWORD = "Enter USER NAME AND PASSWORD!";
    public static final String AUTHENTICATION_FAILED = "Authentication failed. Check your Connection";
    private static final String CAN_NOT_FIND_PROJECT = "Can not find project";
    private static final String INVALID__PROJECT__NAME = "Invalid Project Name";
    private static final String FILE__DOES_NOT_EXISTS = "File Does ot exists or is a directory.";
    private static final String FILE__NOT__FOUND = "File Not Found!";

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        String version = Current_iDFMEAversion;

        logger.info("Version " + version);

        homeController = this;
        // Both buttons start enabled; the @FXML buttons are already injected here because
        // FXMLLoader fills them before calling initialize.
        disableBackButton(false);
        disableNextButton(false);
        config = Client_Configuration.getInstance();

        logger.info("CHECK User AUTH :" + config.readUserAuthenticationPropertiesFile());
        // The properties check is called twice, once for the log line and once for this test; on
        // false the login panel replaces the pane content and its controller is kept for the
        // LOGIN_PAGE case of handleNextAction.
        if (config.readUserAuthenticationPropertiesFile() == true) {
            checkConnection();

        } else {
            loginController = (LoginController) Util.ReplacePanel(_anchorPane_Parent, "/com/talrolio/fxml/Login.fxml");

        }

    }

    /**
     * Goes to the business home page only when the stored user data validates, and otherwise falls
     * back to the Login panel. Any exception is logged and also falls back to the Login panel.
     */
    public void checkConnection() {
        try {
            // Getting the connection sits inside the try, so a failure to obtain it also lands in
            // the catch and shows the login panel; this local conn hides the static field.
            Client_CLIConnection conn = Client_CLIConnection.getCurrentInstance();
            logger.info("\nConnecting to Integrity....\n\n");
            boolean userValid = CommonUtil.validateuserData();
            if (userValid) {
                initializeBusinessHomePage();
            } else {
                loginController = (LoginController) Util.ReplacePanel(_anchorPane_Parent, "/com/talrolio/fxml/Login.fxml");

            }
        } catch (Exception ex) {
            logger.error("Exception " + ex);
            loginController = (LoginController) Util.ReplacePanel(_anchorPane_Parent, "/com/talrolio/fxml/Login.fxml");
        }
    }

    /**
     * Shows the business home page first and only then, when UiSession holds both USER_NAME and
     * PASSWORD, passes them to the configuration to be stored. Exceptions are only logged, so a
     * failure while storing leaves the home page on show.
     */
    public void LogincheckConnection() {

        try {
            initializeBusinessHomePage();

            String user = (String) UiSession.getAttribute("USER_NAME");
            String password = (String) UiSession.getAttribute("PASSWORD");
            if (user != null && password != null) {
                config.setUserAuthenticationPropertiesFile(user, password);
            }

        } catch (Exception ex) {
            logger.error("Exception " + ex);
        }
    }

    /**
     * Refreshes config and obtains the current CLI connection without keeping it; an APIException
     * while getting it is logged and swallowed.
     */
    public void initilizeConnection() {
        try {
            config = Client_Configuration.getInstance();
            Client_CLIConnection cLIConnection = Client_CLIConnection.getCurrentInstance();
            logger.info("\nConnecting to Integrity....\n\n");
        } catch (APIException ex) {
            logger.error(ex.getMessage(), ex);

        }
    }

    /**
     * Loads TSOnlyCreate.fxml into the parent pane and keeps its controller, cast to
     * OptionsController, as TSOnlyCreate (read by getD_Export). Every exception, a failed cast
     * included, is logged here, so the declared IOException never leaves this body.
     */
    private void initializeBusinessHomePage() throws IOException {

        try {

            TSOnlyCreate = (OptionsController) Util.ReplacePanel(_anchorPane_Parent, "/com/talrolio/fxml/TSOnlyCreate.fxml");

        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    public static HomePageController getCurrentInstance() throws APIException {
        if (currentInstance == null) {
            currentInstance = new HomePageController();
        }
        return currentInstance;
    }

    @FXML
    private void handleBack(ActionEvent event) {

        // The flag stays true until setBackButtonPressed(false) is called; nothing in this class
        // resets it.
        setBackButtonPressed(true);

        // Restores the label that LoginController changes to Login and setTextTSOnly changes to
        // Create Test Suite.
        homeController._button_next.setText("Next");
        // Back always reloads TSOnlyCreate.fxml whatever page is current; its controller goes into
        // optionsController, not TSOnlyCreate.
        optionsController = (OptionsController) Util.ReplacePanel(_anchorPane_Parent, "/com/talrolio/fxml/TSOnlyCreate.fxml");

    }

    @FXML
    private void handleNext(ActionEvent event) throws IOException, APIException {
        handleNextAction(event);
    }

    private void handleNextAction(ActionEvent event) throws IOException, APIException {
        // CURRENT_PAGE must be set before Next is pressed: a switch on a null String throws
        // NullPointerException, which handleNext passes on.
        String currentPage = (String) UiSession.getAttribute("CURRENT_PAGE");

        switch (currentPage) {

            case "LOGIN_PAGE":

                // The alert is shown when a field is empty, and nothing is sent to the server.
                if (!loginController.authentication_login_textField()) {

                    CommonUtil.showAlert(ENTER_USER_NAME_AND_PASSWORD);
                    break;
                }

                // Reached only with a non-empty trimmed user name and password; success replaces
                // the login panel with the business home page.
                boolean authenticated = loginController.validateCredentials();
                if (authenticated) {
                    initializeBusinessHomePage();
                } else {
                    String msg = AUTHENTICATION_FAILED;
                    CommonUtil.showAlert(msg);

                    // On failure both fields are cleared so the user retypes them.
                    loginController._textfield_username.clear();
                    loginController.textfieldPassword.clear();

                }

                break;
            // Each work page shows Back, runs its own controller's next step and then
            // handleFinish. This case and D_Import_PAGE use the fields filled through setD_Export2
            // and setD_Import, while the three cases after them fetch their controllers through
            // static accessors.
            case "D_Export_PAGE":
                homeController._button_back.setVisible(true);
                tSOnlyCreate2.createHandleNext();
                handleFinish(event);

                break;

            case "D_Import_PAGE":
                homeController._button_back.setVisible(true);

                tSOnlyUpdate.updateHandleNext();
                handleFinish(event);

                break;

            case "Legecy_Import_PAGE":
                homeController._button_back.setVisible(true);
                CreateTSTSController ctso = CreateTSTSController.getCurrentInstance();
                ctso.createTSTSHandleNext();

                handleFinish(event);
                break;
            case "Tranditional_PAGE":
                homeController._button_back.setVisible(true);
                TSTSResultsOnlyController tso = TSTSResultsOnlyController.getInstance();
                tso.tSTSResultsHandleNext();

                handleFinish(event);

                break;

            case "UPDATE_PAGE":
                homeController._button_back.setVisible(true);
                UpdateTSCTSController utso = UpdateTSCTSController.getInstance();
                utso.updateTSCTSHandleNext();
                handleFinish(event);
                break;

            // Any other value, such as the Messagepopup value written by the popup, does nothing.
            default:
                break;
        }

    }

    /**
     * Gate for handleFinish: while false, finishing a work page leaves the session open and the
     * panel unchanged. Only setProceed changes it, so once true it stays true.
     */
    private boolean proceed = false;

    public boolean isProceed() {
        return proceed;
    }

    public void setProceed(boolean wait) {
        this.proceed = wait;
    }

    /**
     * CURRENT_PAGE is read after Home.fxml is reloaded, so a panel loaded by the new Home
     * controller can already have changed it; for example the login panel writes LOGIN_PAGE, which
     * falls to the default case.
     */
    private void handleBack_PersonalSandbox() {
        homeController = (HomePageController) Util.ReplacePanel(_anchorPane_Parent, "/com/talrolio/fxml/Home.fxml");
        String currentPage = (String) UiSession.getAttribute("CURRENT_PAGE");
        switch (currentPage) {
            case "BF_MENU_PAGE":
                loginController = (LoginController) Util.ReplacePanel(_anchorPane_Parent, "/com/talrolio/fxml/Login.fxml");
                break;
            case "SANDBOX_APPROACH_LAST_PAGE":
                TSOnlyCreate = (OptionsController) Util.ReplacePanel(_anchorPane_Parent, "/com/talrolio/fxml/TSOnlyCreate.fxml");
                break;
            default:
                break;
        }
    }

    /**
     * On success the CLI session is closed and the home page is shown again. If closing fails, the
     * error is logged and shown, and then the whole JVM exits with status 1.
     */
    private void handleFinish(ActionEvent event) throws APIException {

        // With proceed false nothing happens, not even closing the session.
        if (proceed) {
            try {
                Client_CLIConnection cLIConnection = Client_CLIConnection.getCurrentInstance();
                cLIConnection.closeSession();
                logger.info("Wizard action completed!");
                // initializeBusinessHomePage logs its own failures, so only getting or closing the
                // session reaches this catch.
                initializeBusinessHomePage();
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
                CommonUtil.showAlert("Unable to close the session: " + ex.getMessage());
                System.exit(1);
            }
        }
    }

    @FXML
    private void handleCancel(ActionEvent event) {
        try {
            // Logs out of the API client connection first, then closes the CLI session and clears
            // its stored current instance, and only after all of that closes the window.
            APIClientConnection instance = CLIConnection.getInstance();
            instance.logout();

            Client_CLIConnection cLIConnection = Client_CLIConnection.getCurrentInstance();

            cLIConnection.closeSession();
            Client_CLIConnection.setEmptyCurrentInstance();
            logger.info("Wizard LogOut Action!");
            ((Stage) _anchorPane_Parent.getScene().getWindow()).close();

        } catch (Exception ex) {
            // A failure in any of these steps exits the JVM with status 1 and the exception is not
            // logged.
            System.exit(1);
        }
    }

    public void setMessage(String message) {
        _label_progress.setText(message);
    }

    public void setPageTitle(String title) {
        _label_pageTitle.setText(title);
    }

    void disableBackButton(boolean value) {
        _button_back.setDisable(value);
    }

    void makeBackVisible(boolean value) {
        _button_back.setDisable(value);
    }

    public boolean isBackButtonPressed() {
        return backButtonPressed;
    }

    public void setBackButtonPressed(boolean backButtonPressed) {
        this.backButtonPressed = backButtonPressed;
    }

    public void setNextButtonPressed(boolean nextButtonPressed) {
        this.nextButtonPressed = nextButtonPressed;
    }
    public void setTextTSOnly(){
       _button_next.setText("Create Test Suite"); 
    }

    void disableNextButton(boolean value) {
        _button_next.setDisable(value);
    }

    /**
     * Loads the login panel into the parent pane and keeps its controller for the LOGIN_PAGE case
     * of handleNextAction.
     */
    private void _displayHomePage(ActionEvent event) {
        loginController = (LoginController) Util.ReplacePanel(_anchorPane_Parent, "/com/talrolio/fxml/Login.fxml");
    }

    public ProgressIndicator getProgressBar_indicator() {
        return _progressBar_indicator;
    }

    public void setProgressBar_indicator(ProgressIndicator _progressBar_indicator) {
        this._progressBar_indicator = _progressBar_indicator;
    }

    public void setProgressIndicatorVisible(boolean visible) {
        this._progressBar_indicator.setVisible(visible);

    }

    public AnchorPane getAnchorPane() {
        return _anchorPane_Parent;
    }

    /**
     * These accessors share panel controllers with other classes; setD_Export can replace the
     * controller that initializeBusinessHomePage stores, and of the fields behind them only
     * tSOnlyCreate2 and tSOnlyUpdate are read by handleNextAction.
     */
    public OptionsController getD_Export() {
        return TSOnlyCreate;
    }

    public TSOnlyCreateController getD_Export2() {
        return tSOnlyCreate2;
    }

    public TSOnlyUpdateController getd_Import() {
        return tSOnlyUpdate;
    }

    public CreateTSTSController getLegecy_Import() {
        return legecy_Import;
    }

    public UpdateTSCTSController getLegecy1_Import() {
        return UpdateTSCTS1;
    }

    public TSTSResultsOnlyController getTranditional() {
        return tranditional;
    }

    public void setD_Export(OptionsController TSOnlyCreate) {
        this.TSOnlyCreate = TSOnlyCreate;
    }

    public void setD_Export2(TSOnlyCreateController TSOnlyCreate2) {
        this.tSOnlyCreate2 = TSOnlyCreate2;
    }

    public void setD_Import(TSOnlyUpdateController TSOnlyUpdate) {
        this.tSOnlyUpdate = TSOnlyUpdate;
    }

    public void setTranditional(TSTSResultsOnlyController tranditional1) {
        this.tranditional = tranditional1;
    }

    public void setLegecy_Import(CreateTSTSController legecy_Import1) {
        this.legecy_Import = legecy_Import1;
    }

    public void setLegecy_Import1(UpdateTSCTSController UpdateTSCTS1) {
        this.UpdateTSCTS1 = UpdateTSCTS1;
    }

    @FXML
    private void getTemplete(ActionEvent event) {

        // The fixed project address is passed to showDocument through the host services of the
        // running wizard application, which hands it to the platform to open.
        String url = "integrity://integrity.example:7001/si/viewproject?project=%2FImport%20and%20Export%20Templates%2Ftemplates.pj";
        HostServicesFactory.getInstance(GKN_Wizard.getWizardApplication()).showDocument(url);
    }

    
    public void setDisableBackButton(boolean disable) { 
        _button_back.setDisable(disable);
        throw new UnsupportedOperationException("Not supported yet.");
    }
    public void setDisableNextBackButton(boolean disable) { 
        _button_next.setDisable(disable);
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
