/*
 * Backs the login panel: when loaded it registers itself as the static instance, relabels the home
 * page's Next button to Login, hides Back and writes LOGIN_PAGE so HomePageController routes Next
 * here. It pre-fills the user name from the environment, checks that both fields are filled, and
 * leaves the credential check to LoginService.
 */
package com.talrolio.controller;

import com.talrolio.common.CommonUtil;
import com.talrolio.common.UiSession;
import com.talrolio.service.LoginService;
import com.mks.api.response.APIException;

import java.net.URL;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ComboBox;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;

import org.apache.log4j.Logger;

/**
 * LoginController class handles user events to view Login Page of wizard.
 *
 */
public class LoginController implements Initializable {

    private static LoginController loginController;
    private LoginService loginService = new LoginService();
    Logger logger = Logger.getLogger(LoginController.class);

    @FXML
    public TextField _textfield_username;
    @FXML
    public PasswordField textfieldPassword;
    @FXML
    private TextField _textField_domain;
    @FXML
    private ComboBox<?> _comboBox_host;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // HomePageController.initialize must have run first, since getInstance returns the
        // controller stored there and its buttons are changed here.
        HomePageController homeController = HomePageController.getInstance();      
        
        
        homeController._button_next.setText("Login");
        UiSession.setAttribute("CURRENT_PAGE", "LOGIN_PAGE");

        loginController = this;
        homeController._button_back.setVisible(false);
        Map<String, String> env = System.getenv();
        // The user name comes from the environment; the password field is never pre-filled.
        String sys_current_user = env.get("MKSSI_USER");
        _textfield_username.setText(sys_current_user);

    }

    public String getUserName() {
        String userName = _textfield_username.getText().trim();

        return userName;
    }

    public String getPasssword() {

        String password = textfieldPassword.getText().trim();
        return password;
    }

    /**
     * Returns false when either field is null or is empty after trimming, e.g. a password of three
     * spaces. Only the null case shows its own alert, so through handleNextAction the empty case
     * shows one alert and the null case two.
     */
    public boolean authentication_login_textField() throws APIException {

        if (_textfield_username.getText() == null || textfieldPassword.getText() == null) {

            String message = "Please Enter User Name/Password ..";
            logger.info(message);
            CommonUtil.showAlert(message);
            return false;
        } else {
            String userName = _textfield_username.getText().trim();
            String password = textfieldPassword.getText().trim();

            if (userName.length() < 1 || password.length() < 1) {
                return false;
            }

        }
        return true;
    }

    public static LoginController getInstance() {
        return loginController;
    }

    /*
      Validate the Connection credentials For Integrity Instance
      Return Boolean Value 
     */
    boolean validateCredentials() throws APIException {
        // The result comes only from LoginService.getCredentials; the field values are not passed
        // to it here.
        boolean credentialsOk = loginService.getCredentials();

        if (credentialsOk) {
            return true;
        }
        return false;

    }
}
