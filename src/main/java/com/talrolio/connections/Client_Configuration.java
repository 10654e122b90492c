/*
 * Saves a user name and password as two one-entry properties files in a directory under the folder
 * named by an environment variable, and reads them back into the shared Client_Constant fields.
 * The single instance, made lazily by getInstance, sets that directory when it is built.
 * setUserAuthenticationPropertiesFile must have run before a read can succeed, and the write and
 * read helpers serve both files with the same one-key-per-file layout.
 */
package com.talrolio.connections;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Keeps the saved sign-in in the wizard's directory under the user's home.
 */
public class Client_Configuration {

	/**
	 * Made on the first getInstance call and kept for the rest of the program.
	 */
	private static Client_Configuration configuration;
	Logger logger = Logger.getLogger(Client_Configuration.class.getName());
	private final File wizardDirectory;

	public static Client_Configuration getInstance() {
		if (configuration == null) {
			configuration = new Client_Configuration();
		}
		return configuration;
	}

	/**
	 * The environment is read only here, so a change to the variable after the first getInstance
	 * call is not seen; a missing variable makes the directory path start with the text null.
	 */
	private Client_Configuration() {
		Map<String, String> env = System.getenv();
		String userDirectoryName = env.get(Client_Constant.USER_HOME_DIRECTORY_ENVOIRNMENT_VARIABLE);
		wizardDirectory = new File(userDirectoryName + File.separator + Client_Constant.WIZARD_DIRECTORY_NAME);
	}

	/**
	 * Saves the user name and the password, each in its own properties file.
	 */
	public void setUserAuthenticationPropertiesFile(String user, String password) {
		// Creates the directory and any parents first, because FileOutputStream does not create
		// directories; if this fails, it shows only as the logged write errors.
		wizardDirectory.mkdirs();
		write(Client_Constant.USER_PROPERTIES_FILE_NAME, Client_Constant.PROPERTY_INTEGRITY_AUTH_USER, user);
		write(Client_Constant.AUTHENTICATION_PROPERTIES_FILE_NAME, Client_Constant.PROPERTY_INTEGRITY_AUTH_PASSWORD, password);
	}

	/**
	 * Reads the saved sign-in into CONFIG_USER_NAME and CONFIG_PASSWORD; returns false unless both
	 * values are present and not empty.
	 */
	public boolean readUserAuthenticationPropertiesFile() {
		String user = read(Client_Constant.USER_PROPERTIES_FILE_NAME, Client_Constant.PROPERTY_INTEGRITY_AUTH_USER);
		String password = read(Client_Constant.AUTHENTICATION_PROPERTIES_FILE_NAME, Client_Constant.PROPERTY_INTEGRITY_AUTH_PASSWORD);
		// A missing file reads as null, and an empty saved value is refused too, so a sign-in
		// saved with an empty password gives false.
		if (user == null || user.isEmpty() || password == null || password.isEmpty()) {
			return false;
		}
		// The shared values are set only when both checks pass, so a failed read leaves any
		// earlier values in place.
		Client_Constant.CONFIG_USER_NAME = user;
		Client_Constant.CONFIG_PASSWORD = password;
		return true;
	}

	private void write(String fileName, String key, String value) {
		Properties properties = new Properties();
		properties.setProperty(key, value);
		// Each save replaces the whole file, so the file holds just this one key.
		try (OutputStream out = new FileOutputStream(new File(wizardDirectory, fileName))) {
			properties.store(out, null);
		} catch (IOException ex) {
			logger.error("Unable to save " + fileName, ex);
		}
	}

	private String read(String fileName, String key) {
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(new File(wizardDirectory, fileName))) {
			properties.load(in);
		} catch (IOException ex) {
			// A missing or unreadable file gives null, the same as a file that lacks the key.
			return null;
		}
		return properties.getProperty(key);
	}
}
