/*
 * Records test execution results on the server through im and tm API commands. createTestSession
 * creates a Test Session item, stateTransition moves a session to In Testing,
 * addRelationshipTestSuiteToTestSession links a suite to a session, and getSuccess posts verdicts
 * through setVerdict. Each command-running method fetches
 * Client_CLIConnection.getCurrentInstance(), runs one command, and calls setEmptyCurrentInstance
 * after success or an APIException. Exceptions raised while running a command are caught inside
 * the method, so callers get 0, null or nothing back.
 */
package com.talrolio.service;

import com.talrolio.common.CommonUtil;
import com.talrolio.connections.Client_CLIConnection;
import com.mks.api.Command;
import com.mks.api.Option;
import com.mks.api.response.APIException;
import com.mks.api.response.Response;

import java.util.Map;

import org.apache.log4j.Logger;

public class ResultUpdaterService {
	private static Logger logger = Logger.getLogger(ResultUpdaterService.class);
	public static final String FIELD = "field";
	/**
	 * Alert text shown by stateTransition, addRelationshipTestSuiteToTestSession and setVerdict
	 * when their command raises an APIException.
	 */
	public static final String DUE_TO_EXCEPTION = "Due to exception transection couldnot be completed contact Integrity Administrator";

	/* This is to create a test session*/
	public static long createTestSession(final String testObjectiveId, final long testSuiteId,
			final String testSuiteTitle) {
		// Returned as 0 when the command fails or no ID can be parsed from its result message.
		long id = 0;
		final String project = CommonUtil.getItemProject(testSuiteId);
		final String querydef1 = "Project" + "=" + project;
		final String querydef = "Test Objective" + "=" + testObjectiveId;
		final String querydef2 = "Summary" + "=" + testSuiteTitle;
		Command cmd = new Command("im", "createissue");
		cmd.addOption(new Option("type", "Test Session"));
		cmd.addOption(new Option(FIELD, querydef1));
		cmd.addOption(new Option(FIELD, querydef));
		cmd.addOption(new Option(FIELD, querydef2));

		try {
			Client_CLIConnection client_CLIConnection = Client_CLIConnection.getCurrentInstance();
			Response response = client_CLIConnection.executeCommand(cmd);
			String result = response.getResult().getMessage();
			// The ID is the trimmed text after the first 21 characters of the result message, so a
			// 26-character message ending in " 4711" gives 4711. A shorter or non-numeric tail
			// throws; the generic catch absorbs it and id stays 0.
			id = Integer.parseInt(result.substring(21).trim());
			logger.info("Output Result= " + result);
			Client_CLIConnection.setEmptyCurrentInstance();

		} catch (APIException ex) {
			Client_CLIConnection.setEmptyCurrentInstance();
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
			ex.printStackTrace();
		}

		return id;
	}

	/*
	 * This is to perform state transition of test session (Test session to In Testing)
	 */
	public static void stateTransition(final Long tSessionId, final String buildId) throws APIException {
		try {
			final String testSessionId = Long.toString(tSessionId);

			final String querydef1 = "State=In Testing";

			final String querydef2 = "Build ID" + "=" + buildId;
			// The session is assigned to the user reported by the current connection.
			final String querydef3 = "Assigned User=" + Client_CLIConnection.getCurrentInstance().getUser();

			// All three field changes go into a single editissue on the session item selected by
			// its ID.
			Command cmd = new Command("im", "editissue");
			cmd.addOption(new Option(FIELD, querydef1));
			cmd.addOption(new Option(FIELD, querydef2));
			cmd.addOption(new Option(FIELD, querydef3));
			cmd.addSelection(testSessionId);

			final Client_CLIConnection client_CLIConnection = Client_CLIConnection.getCurrentInstance();
			client_CLIConnection.executeCommand(cmd);
			Client_CLIConnection.setEmptyCurrentInstance();
		} catch (APIException ex) {
			CommonUtil.showAlert(DUE_TO_EXCEPTION);
			Client_CLIConnection.setEmptyCurrentInstance();
		} catch (Exception ex) {
			logger.error(ex.getMessage());
			ex.printStackTrace();
		}

	}

	/**
	 * This method creates a new relationship between Test Session and test suite.
	 * 
	 * @param tsuiteid
	 * @param tsessionid
	 */
	public void addRelationshipTestSuiteToTestSession(final long tsuiteid, final long tsessionid) throws APIException {
		final String testSuiteId = Long.toString(tsuiteid);
		String idList = null;
		final String testSessionId = Long.toString(tsessionid);

		// The addRelationships value has the form relationship:ID, here Tests:<suite id>, and is
		// added on the session selected below.
		final String querydef1 = "Tests" + ":" + testSuiteId;
		Command cmd = new Command("im", "editissue");
		cmd.addOption(new Option("addRelationships", querydef1));
		cmd.addSelection(testSessionId);
		try {
			final Client_CLIConnection client_CLIConnection = Client_CLIConnection.getCurrentInstance();
			final Response response = client_CLIConnection.executeCommand(cmd);
			// The response content is only logged; nothing is returned to the caller.
			idList = TestSuiteService.processResponseContent(response);
			logger.info("Output Result= " + idList);
			Client_CLIConnection.setEmptyCurrentInstance();

		} catch (APIException ex) {
			CommonUtil.showAlert(DUE_TO_EXCEPTION);
			Client_CLIConnection.setEmptyCurrentInstance();
		} catch (Exception ex) {
			logger.error(ex.getMessage());
			ex.printStackTrace();
		}
	}

	/**
	 * Requests only the Text field of one item. processResponseContent concatenates every returned
	 * field value, so the result is that item's Text. Returns null if the command fails before the
	 * assignment.
	 */
	public static String getTextTestCase( final long testCaseId) {
		String tcName = null;
		Command cmd = new Command("im", "issues");
		cmd.addOption(new Option("fields", "Text"));
		cmd.addSelection(Long.toString(testCaseId));
		try {
			final Client_CLIConnection client_CLIConnection = Client_CLIConnection.getCurrentInstance();
			final Response response = client_CLIConnection.executeCommand(cmd);
			tcName = TestSuiteService.processResponseContent(response);
			Client_CLIConnection.setEmptyCurrentInstance();
		} catch (APIException ex) {
			Client_CLIConnection.setEmptyCurrentInstance();
		} catch (Exception ex) {
			logger.error(ex.getMessage());

		}
		return tcName;
	}

	/*
	 * This is to set Verdict for Test cases inside Result tab
	 */
	public static void setVerdict( final String id,
			final String  result, final long testSessionId)
					throws APIException {
		// Creates one result for the test case ID passed as the selection, in the session given by
		// sessionid, with the verdict text passed through unchanged.
		Command cmd = new Command("tm", "createresult");
		cmd.addOption(new Option("verdict", result));
		cmd.addOption(new Option("sessionid", testSessionId + ""));
		cmd.addSelection(id);
		try {

			Client_CLIConnection client_CLIConnection = Client_CLIConnection.getCurrentInstance();
			final Response response = client_CLIConnection.executeCommand(cmd);
			// The response is parsed only so that its content is logged.
			TestSuiteService.processResponseContent(response);

			Client_CLIConnection.setEmptyCurrentInstance();
		} catch (APIException ex) {

			CommonUtil.showAlert(DUE_TO_EXCEPTION);
			Client_CLIConnection.setEmptyCurrentInstance();
		} catch (Exception ex) {
			logger.error(ex.getMessage());
		}
	}

	/**
	 * Matches the maps by key: map1 supplies the verdict and map2 the item ID. Keys found only in
	 * map1 are skipped, and keys found only in map2 are never visited. For example, map1
	 * {a=Passed, b=Failed} and map2 {a=101} give one createresult for 101 with verdict Passed.
	 * setVerdict catches its own failures, so one failed verdict does not stop the loop. A null
	 * verdict value in map1 throws NullPointerException out of the loop.
	 */
	public static void getSuccess(Map<String, String> map1, Map<String, Long> map2, long testSessionId)
			throws APIException {

		for (String name : map1.keySet()) {
			if (map2.containsKey(name)) {
				final String result = map1.get(name).toString();
				Long id = map2.get(name);
				setVerdict(id.toString(), result, testSessionId);
			}
		}

	}

}
