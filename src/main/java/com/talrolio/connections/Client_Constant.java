/*
 * Gathers the shared names used across the application: property file names and keys, classpath
 * paths of FXML views and images, XML tag and attribute names, user-facing texts, and session
 * keys. Most are final constants. A few static fields are mutable and act as process-wide state
 * that other classes read and write, such as the configured credentials and a failure flag.
 * Client_CLIConnection reads USER_NAME and PASSWORD as UiSession keys and CONFIG_USER_NAME and
 * CONFIG_PASSWORD as credentials.
 */
package com.talrolio.connections;

import java.util.List;

public class Client_Constant {

	// Property files
	public static final String DEFAULT_PROPERTIES_FILE_NAME = "GKN.properties";
	/**
	 * The user-level properties file name, kept apart from the default properties file named
	 * above.
	 */
	public static final String USER_PROPERTIES_FILE_NAME = "GKN_user.properties";
	/**
	 * File name for the stored login credentials.
	 */
	public static final String AUTHENTICATION_PROPERTIES_FILE_NAME = "authentication.properties";
	/**
	 * Base name only, with no extension.
	 */
	public static final String EXCEL_FILE_NAME = "Export_VnVTask";
	/**
	 * Name of the environment variable that gives the user's home directory, not a path itself.
	 */
	public static final String USER_HOME_DIRECTORY_ENVOIRNMENT_VARIABLE = "HOME";
	/**
	 * Directory and extension used to build the folder and file names of saved wizard projects.
	 */
	public static final String WIZARD_DIRECTORY_NAME = ".GKN";
	public static final String WIZARD_PROJECT_DIRECTORY_NAME = "projects";
	public static final String WIZARD_PROJECT_EXTENSION = ".wizard";
	/**
	 * Used as a key, with its own name as the value, so it can be looked up in a map.
	 */
	public static final String IS_LOADING_WIZARD_FROM_SAVED_LOCATION = "IS_LOADING_WIZARD_FROM_SAVED_LOCATION";
	public static final String TEXT = "TEXT";

	/**
	 * Mutable and null until some code assigns a list, so readers must handle null.
	 */
	public static List<String> Globalprjlst=null;
	
	// FXML
	
	public static String FXML_Template_tree="/com/kpit/integrity/wizard/fxml/templateTree.fxml";	
	/**
	 * Each FXML path starts with a slash, so it resolves from the classpath root rather than
	 * relative to a class's package.
	 */
	public static final String FXML_HOME = "/com/kpit/integrity/wizard/fxml/home9.fxml";
	public static final String FXML_LOGIN_PAGE = "/com/kpit/integrity/wizard/fxml/Login.fxml";
	public static final String FXML_MESSAGE_POPUP = "/com/kpit/integrity/wizard/fxml/MessagePopup1.fxml";
	public static final String FXML_MESSAGE_POPUP2 = "/com/kpit/integrity/wizard/fxml/MessagePopup2.fxml";
	public static final String FXML_BUSINESS_AREAS = "/com/kpit/integrity/wizard/fxml/businessAreas1.fxml";
	public static final String FXML_TECHNICAL_AREAS = "/com/kpit/integrity/wizard/fxml/technicalAreas.fxml";
	public static final String FXML_ESW_DOCUMENTS = "/com/kpit/integrity/wizard/fxml/EswDocumentPage.fxml";
	public static final String FXML_NOUN_NAMES_PAGE = "/com/kpit/integrity/wizard/fxml/nounNamesPage3.fxml";
	public static final String FXML_DCC_PAGE = "/com/kpit/integrity/wizard/fxml/Dcc3.fxml";
	public static final String FXML_BOTTOM_UP_DCC_PAGE = "/com/kpit/integrity/wizard/fxml/bottomUpDcc.fxml";
	public static final String FXML_VERIFICATION_TASK_PAGE = "/com/kpit/integrity/wizard/fxml/verificationTaskPage.fxml";
	public static final String FXML_REQUIREMENT_PAGE = "/com/kpit/integrity/wizard/fxml/verificationTaskAndReqPage.fxml";
	public static final String FXML_BOTTOM_UP_REQUIREMENT_PAGE = "/com/kpit/integrity/wizard/fxml/bottomUpVerificationTaskAndReqPage.fxml";
	public static final String FXML_BOTTOM_UP_VERIFICATION_TASK_PAGE = "/com/kpit/integrity/wizard/fxml/bottomUpVerificationTask.fxml";
	public static final String FXML_BRANCH_TASK_PAGE = "/com/kpit/integrity/wizard/fxml/branchTaskPage.fxml";
	/**
	 * Views under the moreOptions folder hold the extra actions: open project, save project and
	 * open the GUI.
	 */
	public static final String FXML_OPEN_PROJECT_PAGE = "/com/kpit/integrity/wizard/fxml/moreOptions/openProject2.fxml";
	public static final String FXML_SAVE_PROJECT_PAGE = "/com/kpit/integrity/wizard/fxml/moreOptions/saveProject1.fxml";
	public static final String FXML_CONFIRM_VERIFICATION_TASKS_PAGE = "/com/kpit/integrity/wizard/fxml/ConfirmVerificationTasks.fxml";
	public static final String FXML_OPEN_INTEGRITY_GUI_PAGE = "/com/kpit/integrity/wizard/fxml/moreOptions/openIntegrityGui.fxml";
	public static final String FXML_DCC_FILTER ="/com/kpit/integrity/wizard/fxml/DccFilter.fxml";

	// XML
	public static final String XML_SYSTEMS_PATH = "Systems.xml";
	/**
	 * Attribute and tag names read from the systems XML file named above.
	 */
	public static final String ATTRIBUTE_NAME = "name";
	public static final String ATTRIBUTE_BU = "bu";
	public static final String TAG_BUSINESS_AREA = "BusinessArea";
	public static final String TAG_TECHNICAL_AREA = "TechnicalArea";

	// Misc.
	public static final String CUMMINS_COMPONENTS_BUSSINESS_AREA = "Cummins Components Business";
	/**
	 * Classpath path of the logo image shown in the UI.
	 */
	public static final String IMAGE_PATH_GKN_LOGO = "/com/talrolio/common/logo.png";
	/**
	 * Fixed page descriptions, used alongside the property keys below that can supply their own
	 * descriptions.
	 */
	public static final String DESCRIPTION_BUSINESS_AREA_PAGE1 = "Select the relevant Business Areas and also include Example Corporate area for general ESW (bolted or welded joints, ‘application’ type ESWs, etc.).";
	public static final String DESCRIPTION_TECHNICAL_AREA_PAGE1 = "Select the relevant Technical Areas for the change being made.";

	// messages
	public static final String TOOLTIP_TOP_DOWN = "Top Down starts with Technical Areas then ESW Documents then Noun Names";
	public static final String TOOLTIP_BOTTOM_UP = "Bottom Up starts with Product Item Noun Names then ESW Documents";
	public static final String TOOLTIP_QUICK_IMPORT = "Quick Import starts with ESW Document to Item Noun Names -Change Configurattion then V&V Tasks Documents";

	// Properties Keys
	public static final String PROPERTY_INTEGRITY_AUTH_SERVER = "integrity.auth.server";
	/**
	 * Keys looked up in the properties files; the dotted names must match the keys in those files
	 * exactly.
	 */
	public static final String PROPERTY_INTEGRITY_AUTH_PORT = "integrity.auth.port";
	public static final String PROPERTY_INTEGRITY_AUTH_USER = "integrity.auth.user";
	public static final String PROPERTY_INTEGRITY_AUTH_PASSWORD = "integrity.auth.password";
	public static final String PROPERTY_WIZARD_FILTERS_ESW = "wizard.filters.esw";
	public static final String PROPERTY_INTEGRITY_TYPE_CHANGE_CONFIGURATION = "integrity.type.ChangeConfiguration";
	/**
	 * The value contains an ampersand, which is written as-is in a properties file but must be
	 * escaped in XML.
	 */
	public static final String PROPERTY_INTEGRITY_TYPE_DVPNR_DOCUMENT = "integrity.type.dvp&r";
	public static final String PROPERTY_PAGE_BUSINESS_AREA_DESSCRIPTION = "page.business.areas.description";
	public static final String PROPERTY_PAGE_TECHNICAL_AREAS_DESSCRIPTION = "page.technical.areas.description";
	public static final String PROPERTY_PAGE_ESW_DOCUMENTS_DESSCRIPTION = "page.esw.documents.description";
	public static final String PROPERTY_PAGE_NOUN_NAMES_DESSCRIPTION_TOPDOWN = "page.noun.names.description.topdown";
	public static final String PROPERTY_PAGE_NOUN_NAMES_DESSCRIPTION_BOTTOMUP = "page.noun.names.description.bottomup";
	public static final String PROPERTY_PAGE_CHANGE_CONFIGURATION_DESCRIPTION = "page.change.configurations.description";
	public static final String PROPERTY_PAGE_VERIFICATION_TASKS_DESSCRIPTION = "page.verification.tasks.description";
	public static final String PROPERTY_PAGE_VERIFICATION_TASKS_DESSCRIPTION1 = "page.verification.tasks.description1";
	public static final String PROPERTY_PAGE_VERIFICATION_TASKS_DESSCRIPTION2 = "page.verification.tasks.description2";
	public static final String PROPERTY_PAGE_REQUIREMENT_DESSCRIPTION = "page.requirement.description";
	public static final String PROPERTY_PAGE_REQUIREMENT_DESSCRIPTION1 = "page.requirement.tasks.description1";
	public static final String PROPERTY_PAGE_REQUIREMENT_DESSCRIPTION2 = "page.requirement.tasks.description2";
	public static final String PROPERTY_PAGE_BRANCH_TASKS_DESSCRIPTION = "page.branch.tasks.description";
	public static final String PROPERTY_PAGE_LOGIN_DESSCRIPTION = "page.login.description";
	public static final String PROPERTY_WIZARD_APPROACH_TOP_DOWN_BUTTON_TOOLTIP = "wizard.approach.top-down.button.tooltip";
	public static final String PROPERTY_WIZARD_APPROACH_BOTTOM_UP_BUTTON_TOOLTIP = "wizard.approach.bottom-up.button.tooltip";
	public static final String PROPERTY_WIZARD_APPROACH_QUICK_IMPORT_BUTTON_TOOLTIP = "wizard.approach.quick-import.button.tooltip";
	public static final String PROPERTY_CHECKBOX_ADDITIONAL_ESW_TOOLTIP = "checkbox.additional.esw.tooltip";
	/**
	 * A string, not a boolean; callers must compare or parse it.
	 */
	public static final String IS_INITIALIZE_ESW = "false";

		
	/**
	 * Keys for UiSession; Client_CLIConnection stores the login form's user name and password
	 * under these two.
	 */
	public static final String USER_NAME = "USER_NAME";
	public static final String PASSWORD = "PASSWORD";
	public static final String ERROR_MESSAGE = "ERROR_MESSAGE";
	/**
	 * Not final: when the configuration read succeeds, Client_CLIConnection logs in with these two
	 * values. Until something assigns them, they hold the same text as the keys above.
	 */
	public static String CONFIG_USER_NAME="USER_NAME";
	public static String CONFIG_PASSWORD="PASSWORD";
	/**
	 * Mutable process-wide flag, false at start.
	 */
	public static boolean USER_FAILED=false;
	
}
