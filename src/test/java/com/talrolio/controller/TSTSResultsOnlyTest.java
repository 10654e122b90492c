/*
 * Drives the results-only page, opened by the options page's _radiobutton_createRiskItem, which
 * records a report's verdicts in a new test session for an existing suite. The page is reopened
 * before each test. The first test checks the whole session written, and the second walks three
 * bad inputs one after another on the same page.
 */
package com.talrolio.controller;

import static com.talrolio.Wizard.answer;
import static com.talrolio.Wizard.next;
import static com.talrolio.Wizard.type;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.talrolio.Wizard;
import com.talrolio.service.ResultUpdaterService;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TSTSResultsOnlyTest {

    @BeforeAll
    static void signIn() throws Exception {
        Wizard.startSignedIn();
    }

    @BeforeEach
    void openThePage() throws Exception {
        Wizard.open("_radiobutton_createRiskItem", "button_RiskLogDocumenyID_2");
    }

    @Test
    void createsASessionForTheSuiteWithAVerdictPerTestCase() throws Exception {
        type("button_RiskLogDocumenyID_2", "101");
        type("testObjectiveId", "100");
        type("txt_BuildId", "B7");
        type("TxtField_FMFCDocumentID1", Wizard.report());

        next();

        // The OK alert carries the new session's id after "Test Session ", and id extracts it so
        // the session can be read back.
        long session = Wizard.id(answer("OK"), "Test Session ");
        Wizard.waitForOptions();
        // The session's fields are followed by one line for each case id given, 102 and 103, which
        // are suite 101's add and sub cases; the report's ok and notok appear as passed and
        // failed.
        assertEquals("Type=Test Session\nProject=/Demo\nTest Objective=100\nSummary=is_calc\nTests=101\n"
                + "State=In Testing\nBuild ID=B7\nAssigned User=alice\n"
                + "Unit/Module Tests for function add. passed\nUnit/Module Tests for function sub. failed\n",
                Wizard.session(session, List.of(102L, 103L)));
    }

    @Test
    void aMissingBuildIdOrReportOrAnObjectiveThatIsNoItemGivesItsAlert() throws Exception {
        type("button_RiskLogDocumenyID_2", "101");
        type("testObjectiveId", "100");
        type("TxtField_FMFCDocumentID1", Wizard.report());
        // First try: the build id is left empty.
        next();
        assertEquals("Please enter a Correct ID or Xml File or Test Suite Id", answer("OK"));

        type("txt_BuildId", "B7");
        // Second try: the build id is filled, but the report path names no file.
        type("TxtField_FMFCDocumentID1", "missing.xml");
        next();
        assertEquals("Please select a valid xml file.", answer("OK"));

        // Third try: every field is filled, but objective 999 is no item, so creating the session
        // fails and the page keeps its fields.
        type("testObjectiveId", "999");
        type("TxtField_FMFCDocumentID1", Wizard.report());
        next();
        assertEquals(ResultUpdaterService.DUE_TO_EXCEPTION, answer("OK"));
        Wizard.staysOn("testObjectiveId");
        // Back leaves the page so the next test's openThePage can open it again from the options
        // page.
        Wizard.press("_button_back");
    }
}
