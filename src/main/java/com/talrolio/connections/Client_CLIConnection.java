/*
 * Holds one shared connection made through the mks API. The private constructor picks host and
 * port from environment variables or a fixed default, takes credentials from Client_Constant or
 * from the login controller, and opens a Session and a CmdRunner. executeCommand sends every
 * command through that runner. closeSession releases the session and clears the shared instance,
 * so the next getCurrentInstance connects again.
 */
package com.talrolio.connections;

import com.talrolio.common.UiSession;
import com.talrolio.controller.LoginController;
import com.mks.api.CmdRunner;
import com.mks.api.Command;
import com.mks.api.IntegrationPoint;
import com.mks.api.IntegrationPointFactory;
import com.mks.api.Session;
import com.mks.api.response.APIException;
import com.mks.api.response.Response;

import java.io.IOException;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This class is used for getting connection to Integrity Server.
 */

public class Client_CLIConnection {

	private String user;
	private String password;
	private int port;
	private String host;
	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	private int dvpnrDocID;
	private Session session = null;
	private CmdRunner cmdRunner = null;
	/**
	 * Reset to null by closeSession and setEmptyCurrentInstance, which makes the next
	 * getCurrentInstance reconnect.
	 */
	private static Client_CLIConnection currentInstance = null;
	Logger logger = Logger.getLogger(Client_CLIConnection.class.getName());
	Client_Configuration config = null;
	
	private LoginController loginObj = null;
	private String documentType;

	/**
	 * @return the documentType
	 */
	public String getDocumentType() {
		return documentType;
	}

	/**
	 * @param documentType the documentType to set
	 */
	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	/**
	 * The first call builds the connection; if the constructor throws, the instance stays null and
	 * a later call tries again.
	 */
	public static Client_CLIConnection getCurrentInstance() throws APIException {

		if (currentInstance == null) {
			currentInstance = new Client_CLIConnection();
		}
		return currentInstance;
	}

	/**
	 * Unlike closeSession, this does not call session.release.
	 */
	public static void setEmptyCurrentInstance() {
		currentInstance = null;
	}

	/**
	 * Constructor to read the host name, port and user name from system
	 * variables, obtain the credentials and get connection to server.
	 */

	private Client_CLIConnection() throws APIException {
		try {
			loginObj = LoginController.getInstance();
			config = Client_Configuration.getInstance();
			Map<String, String> env = System.getenv();
			String host = env.get("MKSSI_HOST");
			String port = env.get("MKSSI_PORT");
			String user = env.get("MKSSI_USER");
			if (host != null) {
				this.host = host;
			}
			// A non-numeric port throws NumberFormatException, which the generic catch wraps in an
			// APIException.
			if (port != null) {
				this.port = Integer.parseInt(port);
			}
			if (user != null) {
				this.user = user;
			}
			logger.info("Host : " + this.host);

			IntegrationPoint ipp = null;

			// A port of 0 (never set) or -1 counts as absent. For example, MKSSI_HOST set but
			// MKSSI_PORT unset leaves port 0, so the default host and port 7001 are used and
			// stored in the fields.
			if (this.host != null && this.port != 0 && this.port != -1) {
				ipp = IntegrationPointFactory.getInstance().createIntegrationPoint(this.host, this.port, false, 4, 16);
			} else {
				ipp = IntegrationPointFactory.getInstance().createIntegrationPoint("alm-server.example",
						7001, false, 4, 16);
				setHost("alm-server.example");
				setPort(7001);
			}

			// When the configuration read returns true, credentials come from Client_Constant's
			// mutable CONFIG_USER_NAME and CONFIG_PASSWORD fields.
			if (config.readUserAuthenticationPropertiesFile()) {
				this.user = Client_Constant.CONFIG_USER_NAME;
				this.password = Client_Constant.CONFIG_PASSWORD;
			} else {
				logger.info("read value from text box");
		
				// Credentials from the login form pass through UiSession under USER_NAME and
				// PASSWORD, so other readers of UiSession see the same values.
				UiSession.setAttribute(Client_Constant.USER_NAME, loginObj.getUserName());
				UiSession.setAttribute(Client_Constant.PASSWORD, loginObj.getPasssword());
				this.user = (String) UiSession.getAttribute(Client_Constant.USER_NAME);
				this.password = (String) UiSession.getAttribute(Client_Constant.PASSWORD);
				
				config.setUserAuthenticationPropertiesFile(this.user, this.password);
			}

			
			setUser(this.user);
			// A rejected login throws APIException here, before cmdRunner is created; the catch
			// below then rewrites its message.
			session = ipp.createSession(this.user, password);
			logger.info("connected to server : " + ipp.getHostname() + " at port :" + ipp.getPort());
			// This second save runs only once createSession has succeeded.
			config.setUserAuthenticationPropertiesFile(this.user, this.password);
			cmdRunner = session.createCmdRunner();
			logger.info("Usr" + this.user);
		

		} catch (APIException ex) {
			// The caller gets the same exception object, but its original message is replaced by
			// this fixed text.
			ex.setMessage("Could Not Connect to Integrity..");
			logger.error("Unable to create session.. " + ex);
			throw ex;
		} catch (Exception e) {
			logger.error("In Exception .. Unable to create session.. " + e);
			throw new APIException(e);
		}

	}

	
	/**
	 * Runs synchronously on the one shared runner, logs the elapsed milliseconds, and rethrows any
	 * failure unchanged.
	 */
	public Response executeCommand(Command cmd) throws APIException {
		Response response = null;

		try {

			logger.debug("Executing command : " + getCommandAsString(cmd));
			long startTime = System.currentTimeMillis();
			logger.info("Command= " + cmd.toString());
			response = cmdRunner.execute(cmd);
			long endTime = System.currentTimeMillis();
			logger.debug("Total time took for Executing command : " + (endTime - startTime));
		} catch (Exception e) {
			logger.error("Exception " + e);
			throw e;
		}

		return response;
	}
	
	 
	/**
	 * This method closes the session.
	 * 
	 * @throws IOException
	 * @throws APIException
	 */
	public void closeSession() throws IOException, APIException {
		// If release throws, currentInstance stays set and keeps the old session.
		session.release();
		currentInstance = null;
	}

	/**
	 * This method returns the command to be executed as string.
	 * 
	 * @param cmd
	 *            command to be converted in string.
	 * @return returns the command string.
	 * 
	 */
	public static String getCommandAsString(Command cmd) {
		// Joins the parts with a leading space before each one; for example, ["im","issues"]
		// becomes " im issues", and an empty array gives "".
		String[] command = cmd.toStringArray();

		String thecmd = "";
		for (int i = 0; i < command.length; i++) {
			thecmd = thecmd + " " + command[i];
		}
		return thecmd;
	}

	/**
	 * Runs at garbage collection and releases the session if one was opened.
	 */
	protected void finalize() throws Throwable {
		super.finalize();
		logger.info("Finallize checking if session is closed Properly");

		if (session != null) {
			session.release();
		}
		logger.info("Exiting Wizard...");

	}

	public final String getUser() {
		return user;
	}

	public final void setUser(String user) {
		this.user = user;
	}

	private String getPassword() {
		return password;
	}

	private void setPassword(String password) {
		this.password = password;
	}

	public final int getPort() {
		return port;
	}

	public final void setPort(int port) {
		this.port = port;
	}

	public final String getHost() {
		return host;
	}

	public final void setHost(String host) {
		this.host = host;
	}
	
	public final void setDvpnrDocID(int dvpnrDocID) {
		this.dvpnrDocID = dvpnrDocID;
	}
	
	public int getDvpnrDocID() {
		return dvpnrDocID;
	}

	/**
	 * Creates a runner separate from the cmdRunner used by executeCommand, but on the same
	 * session.
	 */
	public CmdRunner getNewCommandRunner() throws APIException {
		return session.createCmdRunner();
	}


}
