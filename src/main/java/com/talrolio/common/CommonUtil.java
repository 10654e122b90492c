package com.talrolio.common;

import com.talrolio.connections.Client_CLIConnection;
import com.talrolio.connections.Client_Constant;
import com.mks.api.Command;
import com.mks.api.Option;
import com.mks.api.response.APIException;
import com.mks.api.response.Response;
import com.mks.api.response.WorkItem;
import com.mks.api.response.WorkItemIterator;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Optional;
import java.util.logging.Level;

import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;

import org.apache.log4j.Logger;

/**
 * Static helpers shared by the wizard screens: Integrity queries through the current CLI
 * connection, ID parsing and JavaFX dialogs.
 */
public class CommonUtil {

    private Logger logger = Logger.getLogger(CommonUtil.class.getName());

    /**
     * to get the Item using im command
     *
     * @param id
     * @param field
     * @return
     */
    public static String getItem(long id, String field) {
        // Any APIException is logged and turned into a null return, so callers cannot tell a
        // failed query from an item without the field.
        Response res = null;
        String project = null;

        try {
            // Create a Command object to issue an API command
            Command cmd = new Command(Command.IM, "issues");
            //create option
            cmd.addOption(new Option("fields", field));
            // Exactly one item is selected by its numeric ID, so at most one work item comes back.
            cmd.addSelection(Long.toString(id));
            // Run the command
            res = Client_CLIConnection.getCurrentInstance().executeCommand(cmd);

            WorkItemIterator wit = res.getWorkItems();
            Logger.getLogger(CommonUtil.class.getName()).info("Connedted to Integrity");
            WorkItem wi = null;
            // When no work item is returned the method returns null rather than an empty string.
            if (wit.hasNext()) {

                wi = wit.next();

                // The value is trimmed, so a field holding only spaces comes back as an empty
                // string.
                project = wi.getField(field).getValueAsString().trim();
            }
            return project;
        } catch (APIException e) {
            Logger.getLogger(CommonUtil.class.getName()).error("APIException" + e.getMessage());
            return null;
        }

    }

    /**
     * to validate user credentials with Mks Server if valid will return true
     * and make connection to server
     *
     * @return
     * @throws APIException
     */
    public static boolean validateuserData() throws APIException {
        Response res = null;
        try {
            // Create a Command object to issue an API command
            Command cmd = new Command(Command.IM, "connect");

            // Run the command; a command that the server refuses leaves no response
            try {
                res = Client_CLIConnection.getCurrentInstance().executeCommand(cmd);
            } catch (APIException refused) {
                Logger.getLogger(CommonUtil.class.getName()).error("APIException" + refused.getMessage());
            }

            // Log the result
            if (res != null) {
                // Any non-null response counts as a valid login; the result text is only logged.
                Logger.getLogger(CommonUtil.class.getName()).info("Result: " + res.getResult());
                return true;
            } else {
                try {
                    // On a null response the session is closed before the stored credential files
                    // are removed.
                    Client_CLIConnection.getCurrentInstance().closeSession();
                    // Delete the stored user and authentication property files
                    Map<String, String> env = System.getenv();
                    // The home directory is read from the HOME environment variable; if it is
                    // unset the path begins with the text "null".
                    String userDirectoryName = env.get(Constant.USER_HOME_DIRECTORY_ENVOIRNMENT_VARIABLE);
                    String userPropFilePath = userDirectoryName + File.separator + Client_Constant.WIZARD_DIRECTORY_NAME + File.separator + Client_Constant.USER_PROPERTIES_FILE_NAME;
                    String authPropFilePath = userDirectoryName + File.separator + Client_Constant.WIZARD_DIRECTORY_NAME + File.separator
                            + Client_Constant.AUTHENTICATION_PROPERTIES_FILE_NAME;
                    File userPropFile = new File(userPropFilePath);
                    File authPropFile = new File(authPropFilePath);
                    // Both files are deleted; the line is logged only when both were there.
                    if (userPropFile.delete() & authPropFile.delete()) {
                        Logger.getLogger(CommonUtil.class.getName()).debug("File Deleted");
                    }
                } catch (IOException ex) {
                    java.util.logging.Logger.getLogger(CommonUtil.class.getName()).log(Level.SEVERE, null, ex);
                }
                // The method returns false whether or not the files were deleted.
                return false;
            }

        } catch (APIException e) {
            Logger.getLogger(CommonUtil.class.getName()).error("APIException" + e.getMessage());
            return false;
        }

    }

    /**
     * to get the Item using im command
     *
     * @param id
     * @return
     */
    public static String getItemProject(long id) {
        Response res = null;
        String type = null;
        try {
            // Create a Command object to issue an API command
            Command cmd = new Command(Command.IM, "issues");
            //create option
            cmd.addOption(new Option("fields", "Project"));
            cmd.addSelection(Long.toString(id));
            // Run the command
            res = Client_CLIConnection.getCurrentInstance().executeCommand(cmd);

            WorkItemIterator wit = res.getWorkItems();

            WorkItem wi = null;
            // As in getItem, a missing item or an APIException leaves the result null.
            if (wit.hasNext()) {

                wi = wit.next();

                type = wi.getField("Project").getValueAsString().trim();

            }
        } catch (APIException e) {
            Logger.getLogger(CommonUtil.class.getName()).error(e.getMessage());
        }
        return type;
    }

    /**
     * Getting Requirement ID string and extracting and returning Integer.
     *
     * @param nounName
     * @return reqId
     */
    public static int getIdFromNounName(String nounName) {
        int id = 0;
        // A missing "[" makes indexOf return -1, so beginIndex becomes 0 and fails the check
        // below.
        int beginIndex = nounName.indexOf("[") + 1;
        int endIndex = nounName.indexOf("]");

        // For "Req [1234] title" this parses 1234; text without both brackets, a non-numeric ID or
        // "]" placed before "[" gives 0.
        if (beginIndex > 0 && endIndex >= beginIndex) {
            String idString = nounName.substring(beginIndex, endIndex);
            try {
                id = Integer.parseInt(idString);
            } catch (Exception e) {
                id = 0;
            }
        }
        return id;
    }

    /**
     * Displays the alert warning message
     *
     * @param updated
     * @throws APIException if an error occurs.
     */
    public static void showAlert(String updated) throws APIException {
        // showAndWait blocks until the dialog closes and must run on the JavaFX application
        // thread.
        Alert alert = new Alert(Alert.AlertType.WARNING);
        alert.setHeaderText(updated);
        alert.showAndWait();
    }

    /**
     * Displays a confirmation alert. Returns true if you clicked 'yes', else
     * false.
     *
     * @param msg
     * @return true if user clicks yes
     * @throws APIException if an error occurs.
     */
    public static boolean showConfirm(String msg) throws APIException {
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
            // The default OK and Cancel buttons are relabelled as Yes and No; their ButtonType
            // values stay the same.
            Button okButton = (Button) alert.getDialogPane().lookupButton(ButtonType.OK);
            okButton.setText("Yes");
            Button noButton = (Button) alert.getDialogPane().lookupButton(ButtonType.CANCEL);
            noButton.setText("No");
        alert.setContentText(msg);
        Optional<ButtonType> result = alert.showAndWait();
        // Closing the dialog any other way (for example with Escape) maps to Cancel and returns
        // false.
        if (result.get() == ButtonType.OK) {
            return true;
        } else {
            return false;
        }

    }
    public static boolean isFilexml(String path){
        File file = new File(path);
        // Only the file name is checked, case-insensitively; the file need not exist.
        if(file.getName().toLowerCase().endsWith(".xml"))
            return true;
        else
            return false;
    }

}
