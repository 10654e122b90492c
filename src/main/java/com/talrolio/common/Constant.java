/*
 * Holds the application's shared string constants in one place: classpath locations of the FXML
 * views, key strings that name pages and stored values, and fixed settings such as server hosts,
 * ports and file names. The class has no methods or state; other code reads its fields. For
 * example, PopUpOpener loads MESSAGE_POPUP through Class.getResource, and CommonUtil reads
 * USER_HOME_DIRECTORY_ENVOIRNMENT_VARIABLE to build paths under the home directory. Most fields
 * are static final String literals, so the compiler copies their values into the classes that use
 * them, and a changed value takes effect there only after those classes are recompiled too.
 */
package com.talrolio.common;

/**
 * This class contains constant values used across the application file name
 * of FXML control views.
 */
public class Constant {

    /**
     * All FXML file location in the project.
     */
    public static final String FXML_HOME = "/com/talrolio/fxml/Home.fxml";
    /**
     * Each FXML path starts with a slash, so Class.getResource resolves it from the classpath root
     * whatever package the calling class is in. Without the slash the lookup would be relative to
     * the caller's package and would not find the view.
     */
    public static final String FXML_ACL_CREATE = "/com/talrolio/fxml/aclCreate.fxml";
    public static final String FXML_PROJECT_LIST = "/com/talrolio/fxml/projectList1.fxml";
    public static final String FXML_LOGIN = "/com/talrolio/fxml/Login.fxml";
    /**
     * FXML_MESSAGE_POPUP and MESSAGE_POPUP name two different view files; PopUpOpener's message
     * popup loads MESSAGE_POPUP, not this one.
     */
    public static final String FXML_MESSAGE_POPUP = "/com/talrolio/fxml/MessagePopup1.fxml";
    public static final String FXML_BF_MENU = "/com/talrolio/fxml/BF_menu.fxml";
    public static final String FXML_BF_MENU_1 = "/com/talrolio/fxml/BF_menu_1.fxml";
    public static final String FXML_WORKSPACEDETAILS = "/com/talrolio/fxml/workspaceDetails.fxml";
    public static final String FXML_WORKSPACECONFIG_PROJECT = "/com/talrolio/fxml/workSpaceConfig_Project.fxml";
    public static final String FXML_SANDBOX_PROGRESS = "/com/talrolio/fxml/SandboxCreateProgress.fxml";
    public static final String FXML_SANDBOX_PATH = "/com/talrolio/fxml/SandboxPath.fxml";
    public static final String FXML_PROJECT_LABELS = "/com/talrolio/fxml/searchResultProjectLabels.fxml";
    public static final String FXML_RESYNC_PROGRESS = "/com/talrolio/fxml/SandboxResyncProgress.fxml";
    public static final String FXML_IP_WORKSPACE = "/com/talrolio/fxml/Inputs_CreateWorkSpaceandPrepareForBuild.fxml";
    public static final String FXML_BF_PROJECT_EXE_STATUS = "/com/talrolio/fxml/BF_Project_Excecution.fxml";
    public static final String FXML_UPDATE_CORE_DIRECTORY = "/com/talrolio/fxml/UpdateCoreDirectory.fxml";
    public static final String FXML_ALL_WORKSPACE = "/com/talrolio/fxml/All_Workspaces.fxml";
    public static final String FXML_SANDBOX_APPROACH_LAST_PAGE = "/com/talrolio/fxml/SandboxApproach_Last_Page.fxml";
    public static final String FXML_BF_LAST_PAGE = "/com/talrolio/fxml/BF_Last_Page.fxml";

    /**
     * These four step views differ only by the number and the tabal suffix in their names; their
     * page keys are PROJECT_STEPS_PAGE through PROJECT_STEPS_3_TABAL_PAGE below.
     */
    public static final String FXML_BF_Project_Steps_Page = "/com/talrolio/fxml/BF_Project_Steps_Page.fxml";
    public static final String FXML_BF_Project_Steps_tabal_Page = "/com/talrolio/fxml/BF_Project_Steps_tabal_Page.fxml";
    public static final String FXML_BF_Project_Steps_2_tabal_Page = "/com/talrolio/fxml/BF_Project_Steps_2_tabal_Page.fxml";
    public static final String FXML_BF_Project_Steps_3_tabal_Page = "/com/talrolio/fxml/BF_Project_Steps_3_tabal_Page.fxml";
    public static final String FXML_SAVE_PROJECT_PAGE = "/com/talrolio/fxml/saveProject1.fxml";
    public static final String TEST_ONLY_CREATE = "/com/talrolio/fxml/TSOnlyCreate.fxml";
    public static final String TEST_ONLY_CREATE2 = "/com/talrolio/fxml/TSOnlyCreate2.fxml";
    public static final String TEST_ONLY_UPDATE = "/com/talrolio/fxml/TSOnlyUpdate.fxml";
    public static final String FXML_CREATE_TS_TS = "/com/talrolio/fxml/CreateTSTS.fxml";
    public static final String FXML_UPDATE_TS_CTS = "/com/talrolio/fxml/UpdateTSCTS.fxml";
    public static final String FXML_TSTS_RESULTS_ONLY = "/com/talrolio/fxml/TSTSResultsOnly.fxml";
    //D_Export page messagePopup
    public static final String MESSAGE_POPUP = "/com/talrolio/fxml/MessagePopup2.fxml";

    /*The following constants are used to generate obtain the path to parent
     page controller that is used for switching.*/
    public static final String PARENT_PROJECT = "PARENT_PROJECT";
    /**
     * Use these fields rather than retyping their names as literals, because a value need not
     * equal its name: WORKSPACEDETAILS_PAGE holds WORKSPACEDETAILS.
     */
    public static final String CURRENT_PAGE = "CURRENT_PAGE";
    public static final String LOGIN_PAGE = "LOGIN_PAGE";
    public static final String WORKSPACEDETAILS_PAGE = "WORKSPACEDETAILS";
    public static final String WORKSPACECONFIG_PROJECT_PAGE = "WORKSPACECONFIG_PROJECT";
    public static final String SANDBOX_PROGRESS_PAGE = "SANDBOX_PROGRESS_PAGE";
    public static final String SANDBOX_PATH_PAGE = "SANDBOX_PATH_PAGE";
    public static final String PROJECT_LABELS_PAGE = "PROJECT_LABELS_PAGE";
    public static final String RESYNC_PROGESS_PAGE = "RESYNC_PROGESS_PAGE";
    public static final String PROJECT_STEPS_PAGE = "PROJECT_STEPS_PAGE";
    public static final String PROJECT_STEPS_TABAL_PAGE = "PROJECT_STEPS_TABAL_PAGE";
    /**
     * Here the digit moves: the field is PROJECT_STEPS_2_TABAL_PAGE but its value is
     * PROJECT_STEPS_TABAL_2_PAGE, and the next line follows the same pattern with 3.
     */
    public static final String PROJECT_STEPS_2_TABAL_PAGE = "PROJECT_STEPS_TABAL_2_PAGE";
    public static final String PROJECT_STEPS_3_TABAL_PAGE = "PROJECT_STEPS_TABAL_3_PAGE";
    public static final String IP_WORKSPACE_PAGE = "IP_WORKSPACE_PAGE";
    public static final String BF_PROJECT_STATUS_PAGE = "BF_PROJECT_STATUS_PAGE";
    public static final String UPDATE_CORE_DIRECTORY_PAGE = "UPDATE_CORE_DIRECTORY_PAGE";
    public static final String ALL_WORKSPACE_PAGE = "ALL_WORKSPACE_PAGE";
    public static final String LAST_PAGE="LAST_PAGE";
    public static final String SANDBOX_APPROACH_LAST_PAGE = "SANDBOX_APPROACH_LAST_PAGE";
    public static final String BF_LAST_PAGE = "BF_LAST_PAGE";
    public static final String x_LAST_PAGE = "x_LAST_PAGE";

    //Message popup pages
    public static final String CREATE_TEST_SUITE = "D_Export_PAGE";
    public static final String MEASSAGEPOPUP = "Messagepopup";
    /**
     * As with CREATE_TEST_SUITE above, which holds D_Export_PAGE, this value, D_Import_PAGE, does
     * not follow from the field name, so neither can be derived from the other.
     */
    public static final String UPDATE_TEST_SUITE = "D_Import_PAGE";
    public static final String Legecy_Import_PAGE = "Legecy_Import_PAGE";
    public static final String Tranditional_PAGE = "Tranditional_PAGE";
    public static final String UPDATE_PAGE = "UPDATE_PAGE";
    public static final String HOME_PAGE = "HOME_PAGE";
    public static final String ACL_CREATE_PAGE = "ACL_CREATE_PAGE";
    public static final String PROJECT_LIST_PAGE = "PROJECT_LIST_PAGE";
    public static final String BF_MENU_PAGE = "BF_MENU_PAGE";

    /**
     * All Data are here.
     */
    public static final String USER_NAME = "USER_NAME";
    /**
     * Each data key from USER_NAME down to PROPERTY_FILE_LOC holds a value equal to its own field
     * name, so a key seen at run time maps straight back to its field.
     */
    public static final String PASSWORD = "PASSWORD";
    public static final String SANDBOX_PROJECT = "SANDBOX_PROJECT";
    public static final String SANDBOX_LOCATION = "SANDBOX_LOCATION";
    public static final String SANDBOX_LOCATION_IN_XML = "SANDBOX_LOCATION_IN_XML";
    public static final String WORKSPACE_LOCATION = "WORKSPACE_LOCATION";
    public static final String RESYNC_PROJECT_LOC = "RESYNC_PROJECT_LOC";
    public static final String WORKSPACE_CONFIG_LOC = "WORKSPACE_CONFIG_LOC";
    public static final String UPDATE_CORE_DIRECTORY_LOC = "UPDATE_CORE_DIRECTORY_LOC";
    public static final String CURRENT_USER = "CURRENT_USER";
    public static final String SELECTED_SBX_PROJ = "SELECTED_SBX_PROJ";
    public static final String SELECTED_SBX_PROJ_LABELS = "SELECTED_SBX_PROJ_LABELS";
    public static final String BF_PROJECT = "BF_PROJECT";
    public static final String BF_PROJECT_OPTION = "BF_PROJECT_OPTION";
   
    public static final String BF_PROJECT_STEPS_RESULTS = "BF_PROJECT_STEPS_RESULTS";

    public static final String SANDBOX_MODE = "SANDBOX_MODE";
    public static final String VIEW_NAME = "VIEW_NAME";
    public static final String BUILD_ID = "BUILD_ID";
    public static final String SELECTOR = "SELECTOR";
    public static final String CLASS = "CLASS";
    public static final String REBUILD_ALL = "REBUILD_ALL";
    public static final String WINKIN = "WINKIN";
    public static final String VIEW_CLEAN = "VIEW_CLEAN";
    public static final String DELIVER_RESULTS = "DELIVER_RESULTS";
    public static final String C2ST_LEVEL = "C2ST_LEVEL";
    public static final String TEAM_NAME = "TEAM_NAME";
    public static final String ON_COMPILATION_ERROR = "ON_COMPILATION_ERROR";
    public static final String DERIVED_OBJECT_TYPE = "DERIVED_OBJECT_TYPE";
    public static final String SEND_MAIL_IF_CLEARMAKE_FAILS = "SEND_MAIL_IF_CLEARMAKE_FAILS";
    public static final String USER_WWIDs = "USER_WWIDs";
    public static final String WORKSPACE_DIRECTORY_PATH = "WORKSPACE_DIRECTORY_PATH";
    public static final String SELECTED_WORKSPACE = "SELECTED_WORKSPACE";
    public static final String BF_USER_DIRECTORY_LOC = "BF_USER_DIRECTORY_LOC";
    public static final String PROPERTY_FILE_LOC = "PROPERTY_FILE_LOC";

    /**
     * environment variable mks port variable name
     */
    public static final String ENVIRONMENT_VARIABLE_MKSSI_PORT = "MKSSI_PORT";
    /**
     * Source Project Request type value in Integrity database.
     */
    public static final String SOURCE_PROJECT_REQUEST = "Source Project Request";
    /**
     * Review state value in Integrity database.
     */
    public static final String STATE_REVIEW = "Review";
    /**
     * Project file name
     */
    public static final String PROJECT_DOT_PJ = "project.pj";
    /**
     * Each host constant is followed by the port constant that goes with it, so moving to another
     * server means updating both fields.
     */
    public static final String INTEGRITY_DEV_SERVER = "integritydev.acme.example";
    public static final int INTEGRITY_DEV_SERVER_PORT = 7000;
    public static final String INTEGRITY_GKN_PRODUCTION_SERVER = "integrity.acme.example";
    public static final int INTEGRITY_GKN_PRODUCTION_SERVER_PORT = 7002;
    /**
     * This value matches the literal key that PopUpOpener passes to UiSession.setAttribute, so the
     * field and that literal refer to the same entry only while this value stays unchanged.
     */
    public static final String ERROR_MESSAGE = "ERROR_MESSAGE";
    /**
     * This is an absolute Windows path. The doubled backslashes are Java escapes, so the runtime
     * string has a single backslash between each folder.
     */
    public static final String OBJECT_FILE_PATH = "C:\\Software\\Data\\Projects\\ACL_creator\\objectFile.txt";
    public static final String DEFAULT_PROPERTIES_FILE_NAME = "dvp&r_default.properties";
    public static final String USER_PROPERTIES_FILE_NAME = "gth.properties";
    public static final String COMMON_PROPERTIES_FILE_NAME = "common_build_forge.properties";
    /**
     * Its host and port are the same as INTEGRITY_DEV_SERVER and INTEGRITY_DEV_SERVER_PORT, but
     * the string is written out in full, so editing those fields does not change it.
     */
    public static final String COMMON_PROPERTY_FILE_LOCATION = "https://integritydev.acme.example:7000/Build_forge.properties";
    /**
     * Names the environment variable that is read through System.getenv to locate the home
     * directory. When it is unset, the lookup returns null, and string concatenation then builds a
     * path that starts with the text null.
     */
    public static final String USER_HOME_DIRECTORY_ENVOIRNMENT_VARIABLE = "HOME";
    public static final String WORKSPACE_DRIVE_LOCATION = "WORKSPACE_DRIVE_LOCATION";
    
    
    /**
     * These four fields are not final, so any class can reassign them at run time. They are also
     * not compile-time constants, so readers get the current value rather than a copy fixed when
     * they were compiled.
     */
    public static String CLOSE_EXCELSCREEN = "CLOSE_EXCELSCREEN";
    public static String READYTOEXPORT ="READYTOEXPORT";
 public static String EXPORT_TO_EXCEL = "EXPORT_TO_EXCEL";
 public static String IS_CONFIRM_VERIFICATION_TASKS = "IS_CONFIRM_VERIFICATION_TASKS";
 /**
  * Ends with a space so a function name can be appended directly; for example, appending init
  * gives Unit/Module Tests for function init.
  */
 public static final String UNIT_MODULE__TESTS_FOR_FUNCTION_ = "Unit/Module Tests for function ";
 
    
}
