/*
 * Builds a test suite and its test cases on the server from a report file. createTSFromReport
 * reads the report into XMLBean entries with XmlReadWrite.readXml and uses the first module
 * entry's name as the suite short title. It creates the suite with an im createsegment command,
 * then runs one createcontent per testobject entry to add a Test Case under the new suite ID.
 * processResponse reads the ID of a new item from the command's result message.
 * processResponseContent concatenates returned field values for queries such as getContentsId.
 */
package com.talrolio.service;

import com.talrolio.common.CommonUtil;
import com.talrolio.common.XMLBean;
import com.talrolio.connections.Client_CLIConnection;
import com.talrolio.core.XmlReadWrite;
import com.mks.api.Command;
import com.mks.api.Option;
import com.mks.api.response.APIException;
import com.mks.api.response.Field;
import com.mks.api.response.Response;
import com.mks.api.response.WorkItem;
import com.mks.api.response.WorkItemIterator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

public class TestSuiteService {
	private static Logger logger = Logger.getLogger(TestSuiteService.class);
	public final static String MODULE = "module";
	public final static String TESTOBJECT = "testobject";
	static String popUpMessage;
	static long tsId;
	static long tSessionId;

	/*This method is to get reports from Tessy tool and create test suite from reports*/
	public long createTSFromReport(final long projectId, final String reportFilePath) throws APIException {
		// Read the report file and fill the bean
		final List<XMLBean> tcList = XmlReadWrite.readXml(reportFilePath);
		// The project name is looked up from the given ID; the overload below takes the name
		// directly and is otherwise identical.
		final String project = CommonUtil.getItemProject(projectId);
		// Extract the test case list from report
		final List<XMLBean> testCasesList = getAllTestCases(tcList);
		// Extract the test suite name (Module name from report file)
		final String tsName = getTSName(tcList);
		// Create Document/test suite
		final long testSuiteId = createTSDoc(project, tsName);
		// Create test cases for test suite/document
		if (testSuiteId > 0) {
			// Test cases are created only when the suite got a positive ID; 0 comes from a missing
			// module, an API failure or a result message with no readable ID. Each case's own ID
			// is discarded, and a failed case does not stop the loop.
			for (final XMLBean testCase : testCasesList) {
				createTestCases(testSuiteId, testCase.getName());
			}

		}
		return testSuiteId;

	}

	/**
	 * Same flow as the ID-based overload, but projectName is used as the Project field value as
	 * given.
	 */
	public long createTSFromReport(final String projectName, final String reportFilePath) throws APIException {
		// Read the report file and fill the bean
		final List<XMLBean> tcList = XmlReadWrite.readXml(reportFilePath);
		// Extract the test case list from report
		final List<XMLBean> testCasesList = getAllTestCases(tcList);
		// Extract the test suite name (Module name from report file)
		final String tsName = getTSName(tcList);
		// Create Document/test suite
		final long testSuiteId = createTSDoc(projectName, tsName);
		// Create test cases for test suite/document
		if (testSuiteId > 0) {
			for (final XMLBean testCase : testCasesList) {
				createTestCases(testSuiteId, testCase.getName());
			}

		}
		return testSuiteId;

	}

	/*
	 * This creates a document/test suite in specified project
	 */
	private long createTSDoc(final String project, final String testSuiteName) throws APIException {
		long id = 0;
		// The suite short title comes from the report's module entry; a report without one gives
		// no suite.
		if (testSuiteName == null) {
			CommonUtil.showAlert("The report has no module.");
			return id;
		}
		// Project and Document Short Title are passed as field=value options, and the item type is
		// Test Suite.
		final String queryDef = "Project" + "=" + project;
		final String queryDef1 = "Test Suite";
		final String queryDef2 = "Document Short Title" + "=" + testSuiteName;
		Command cmd = new Command("im", "createsegment");
		cmd.addOption(new Option("field", queryDef));
		cmd.addOption(new Option("type", queryDef1));
		cmd.addOption(new Option("field", queryDef2));
		printCommand(cmd);
		logger.info("CMD=" + cmd);
		try {
			final Client_CLIConnection client_CLIConnection = Client_CLIConnection.getCurrentInstance();
			final Response response = client_CLIConnection.executeCommand(cmd);
			// The new suite's ID is parsed from the result message and is 0 if it cannot be read.
			id = processResponse(response);
			Client_CLIConnection.setEmptyCurrentInstance();

		} catch (APIException ex) {
			CommonUtil.showAlert("API exception contact Integrity Administrator");
			Client_CLIConnection.setEmptyCurrentInstance();
		} catch (Exception ex) {
			logger.error(ex.getMessage());
			ex.printStackTrace();
		}
		return id;
	}

	public long createTestCases(long testSuiteId, final String tcName) {
		long id = 0;
		try {

			final String queryDef = String.valueOf(testSuiteId);
			final String queryDef1 = "Test Case";
			// For tcName init, the Text becomes "Unit/Module Tests for function init." and
			// Expected Results names init too. A null name is embedded as the text null.
			final String queryDef2 = "Text" + "=Unit/Module Tests for function " + tcName + ".";
			final String queryDef3 = "Category=Software Module Test";
			final String queryDef4 = "Expected Results= Refer Tessy test overview report for " + tcName + " function";

			Command cmd = new Command("im", "createcontent");
			// parentID places the new Test Case inside the suite whose ID was passed in.
			cmd.addOption(new Option("parentID", queryDef));
			cmd.addOption(new Option("type", queryDef1));
			cmd.addOption(new Option("field", queryDef2));
			cmd.addOption(new Option("field", queryDef3));
			cmd.addOption(new Option("field", queryDef4));
			printCommand(cmd);
			logger.info("CMD=" + cmd);
			try {
				final Client_CLIConnection client_CLIConnection = Client_CLIConnection.getCurrentInstance();
				final Response response = client_CLIConnection.executeCommand(cmd);
				// Exceptions from running the command are caught here and leave id at 0; the outer
				// catch covers errors while building the command.
				id = processResponse(response);

			} catch (APIException ex) {
				logger.error(ex.getMessage());
				ex.printStackTrace();
			} catch (Exception ex) {
				System.out.println(ex.getMessage());
				ex.printStackTrace();
			}

		} catch (Exception ex) {
			logger.error(ex.getMessage());
		}
		return id;
	}

	/**
	 * This to extract the test suite name from bean
	 */
	public static String getTSName(final List<XMLBean> tcList) {
		// Returns the name of the first entry whose type equals module ignoring case, or null when
		// none does. createTSDoc turns null into an alert and an ID of 0.
		for (final XMLBean XmlBean : tcList) {
			if (MODULE.equalsIgnoreCase(XmlBean.getType())) {
				return XmlBean.getName();
			}
		}
		return null;
	}

	/**
	 * Getting all the test case from the report
	 */
	public static List<XMLBean> getAllTestCases(final List<XMLBean> tcList) {
		final List<XMLBean> testCaseList = new ArrayList<XMLBean>();
		for (final XMLBean XmlBean : tcList) {
			final String n = XmlBean.getType();
			// Unlike getTSName, this match is case-sensitive, so a type spelled TestObject is not
			// collected; report order is kept.
			if (TESTOBJECT.equals(n)) {
				testCaseList.add(XmlBean);
			}
		}
		return testCaseList;
	}

	/**
	 * This is to process the response. To parse the response and get the ID's of test cases workitems.
	 *
	 * @param response
	 */
	public static int processResponse(final Response response) {
		int id = 0;
		final StringBuilder sb = new StringBuilder();
		try {
			if (response != null) {
				logger.info("%%%%%%%%%%%%%%%%%%%%%% Parsing response %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
				logger.info(response.getResult().getMessage());
				final String res = response.getResult().getMessage();
				// The ID is the trimmed text after the first 25 characters of the result message,
				// and a message of 25 characters or fewer gives 0. For example, a 30-character
				// message ending in " 1234" yields 1234. A non-numeric tail throws, is logged by
				// the catch and leaves 0. A later exception while reading work items keeps an
				// already parsed ID.
				id = res.length() > 25 ? Integer.parseInt(res.substring(25).trim()) : 0;

				final WorkItemIterator wit = response.getWorkItems();
				if (wit != null) {

					while (wit.hasNext()) {
						final WorkItem wi = wit.next();
						final Iterator fields = wi.getFields();
						sb.append(
								"\n-------------------------------------------------------------------------------\n");
						while (fields.hasNext()) {
							final Field next = (Field) fields.next();
							// Field names and values of any returned work items are printed to
							// standard output and appended to sb.
							System.out.println("Field=" + next.getName() + "value=" + next.getValueAsString());
							sb.append(next.getName()).append(": ").append(next.getValueAsString()).append("\n");
						}

					}
				}
			} else {
				sb.append("**************************null response**********************");
			}
		} catch (final Exception e) {
			sb.append(e);
			logger.error("Unable to read the ID from the response", e);
		}

		return id;
	}

	/**
	 * Concatenates the string value of every field of every work item with no separator, so
	 * several values run together. A null response returns a fixed marker string. Any exception is
	 * swallowed, and the text appended before it is returned.
	 */
	public static String processResponseContent(final Response response) {
		final StringBuilder sb = new StringBuilder();
		try {
			if (response != null) {
				logger.info("%%%%%%%%%%%%%%%%%%%%%% Parsing response %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
				final WorkItemIterator wit = response.getWorkItems();
				if (wit != null) {

					while (wit.hasNext()) {
						final WorkItem wi = wit.next();

						final Iterator fields = wi.getFields();
						while (fields.hasNext()) {
							final Field next = (Field) fields.next();
							sb.append(next.getValueAsString());

						}

					}
				}
			} else {
				sb.append("**************************null response**********************");
			}
		} catch (final Exception e) {
		}

		logger.info(sb.toString());
		return sb.toString();
	}

	/**
	 * Print the command
	 *
	 * @param cmd
	 */
	public static String printCommand(final Command cmd) {
		final String[] command = cmd.toStringArray();
		String thecmd = "";

		for (int i = 0; i < command.length; i++) {

			// Each token gets a leading space, so [im, issues] becomes " im issues".
			thecmd = thecmd + " " + command[i];

		}

		logger.info(thecmd);
		return thecmd;
	}

	/**
	 * Passes forceConfirm=yes with the content ID as selection and returns the ID parsed by
	 * processResponse, which is 0 when none is found or the command fails.
	 */
	public long removeContent(final String contentId) {
		int id = 0;
		try {
			final String queryDef1 = "yes";
			Command cmd = new Command("im", "removecontent");
			cmd.addOption(new Option("forceConfirm", queryDef1));
			cmd.addSelection(contentId);
			printCommand(cmd);
			try {
				final Client_CLIConnection client_CLIConnection = Client_CLIConnection.getCurrentInstance();
				final Response response = client_CLIConnection.executeCommand(cmd);
				id = processResponse(response);

			} catch (APIException ex) {
				logger.error(ex.getMessage());
				ex.printStackTrace();
			}

		} catch (Exception ex) {
			logger.error(ex.getMessage());
		}
		return id;
	}

	public static List<Long> getContentsId(final long testSuiteId) {
		String idList = null;
		String idL = null;
		Command cmd = new Command("im", "issues");
		cmd.addOption(new Option("fields", "Contains"));
		cmd.addSelection(testSuiteId + "");
		List<String> al = new ArrayList<String>();
		List<Long> containIdList = new ArrayList<Long>();

		try {
			final Client_CLIConnection client_CLIConnection = Client_CLIConnection.getCurrentInstance();
			final Response response = client_CLIConnection.executeCommand(cmd);

			idList = processResponseContent(response);
			// Deleting every "ay" and turning commas into spaces makes "ay12,ay13" into "12 13"
			// and then [12, 13]. A token that is not a number makes parseLong throw, and the
			// method then returns an empty list. Such tokens include an empty one from doubled
			// spaces or an empty value.
			idL = idList.replace("ay", "").replace(",", " ");
			final String[] str = idL.split(" ");
			al = Arrays.asList(str);
			containIdList = al.stream().map(s -> Long.parseLong(s)).collect(Collectors.toList());

			Client_CLIConnection.setEmptyCurrentInstance();

		} catch (APIException ex) {
			Client_CLIConnection.setEmptyCurrentInstance();
		} catch (Exception ex) {
			logger.error(ex.getMessage());

		}
		return containIdList;

	}

}
