/*
 * Drives the page opened by _radiobutton_Legecy1, which replaces a suite's test cases with those
 * of a report and then records the report's verdicts in a new session. Each test reopens the page
 * and types the build id and report first, so only the suite id and the objective vary between
 * tests.
 */
package com.talrolio.controller;

import static com.talrolio.Wizard.answer;
import static com.talrolio.Wizard.next;
import static com.talrolio.Wizard.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.talrolio.Wizard;
import com.talrolio.connections.ValidateInputs;
import com.talrolio.service.ResultUpdaterService;
import com.talrolio.service.TestSuiteService;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class UpdateTSCTSControllerTest {

    @BeforeAll
    static void signIn() throws Exception {
        Wizard.startSignedIn();
    }

    @BeforeEach
    void openThePage() throws Exception {
        Wizard.open("_radiobutton_Legecy1", "TxtField_DocumentID1");
        type("txt_BuildId", "B9");
        type("TxtField_excelLoc", Wizard.report());
    }

    @Test
    void replacesTheSuitesTestCasesThenCreatesTheSessionWithTheirVerdicts() throws Exception {
        type("TxtField_DocumentID1", "101");
        type("testObjectiveId", "100");

        next();

        long session = Wizard.id(answer("OK"), "Test Session ");
        Wizard.waitForOptions();
        // The suite's old cases, 102 and 103, must no longer validate once the replacement has
        // removed them.
        assertNull(ValidateInputs.validateId(102));
        assertNull(ValidateInputs.validateId(103));
        // The cases are read from the suite's new content, so all three report cases appear,
        // including mul, unlike the two on the results-only page.
        assertEquals("Type=Test Session\nProject=/Demo\nTest Objective=100\nSummary=is_calc\nTests=101\n"
                + "State=In Testing\nBuild ID=B9\nAssigned User=alice\n"
                + "Unit/Module Tests for function add. passed\nUnit/Module Tests for function sub. failed\n"
                + "Unit/Module Tests for function mul. passed\n",
                Wizard.session(session, TestSuiteService.getContentsId(101)));
    }

    @Test
    void aSuiteIdThatIsNoNumberOrAnObjectiveThatIsNoItemGivesItsAlert() throws Exception {
        type("TxtField_DocumentID1", "abc");
        type("testObjectiveId", "999");
        // The id is checked before the objective: with abc the id alert comes first, even though
        // 999 is no item either.
        next();
        assertEquals("Please enter a correct ID or Xml File", answer("OK"));

        type("TxtField_DocumentID1", "101");
        next();
        // With a numeric id the objective check is reached, and the page keeps its fields.
        assertEquals(ResultUpdaterService.DUE_TO_EXCEPTION, answer("OK"));
        Wizard.staysOn("testObjectiveId");
        Wizard.press("_button_back");
    }
}
