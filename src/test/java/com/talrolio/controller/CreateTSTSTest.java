/*
 * Runs the page behind _radiobutton_Legecy end to end: a known objective creates a suite and a
 * session that carries the report's verdicts, and an unknown objective gives an alert and creates
 * nothing.
 */
package com.talrolio.controller;

import static com.talrolio.Wizard.answer;
import static com.talrolio.Wizard.next;
import static com.talrolio.Wizard.type;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.talrolio.Wizard;
import com.talrolio.common.CommonUtil;
import com.talrolio.service.TestSuiteService;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CreateTSTSTest {

    /**
     * The wizard is opened and signed in once for the whole class; each test starts from the
     * options page.
     */
    @BeforeAll
    static void signIn() throws Exception {
        Wizard.startSignedIn();
    }

    @BeforeEach
    void openThePage() throws Exception {
        // Every test uses the same build id and the sample report; only the objective id differs.
        Wizard.open("_radiobutton_Legecy", "TxtField_FunctionDocumentID");
        type("txt_BuildID", "B8");
        type("TxtField_LegecyExcelLoc", Wizard.report());
    }

    @Test
    void createsASuiteInTheObjectivesProjectThenItsSessionWithVerdicts() throws Exception {
        type("TxtField_FunctionDocumentID", "100");

        next();

        // The success message carries both new ids, and each is read from the digits after its
        // prefix.
        String message = answer("OK");
        long suite = Wizard.id(message, "Test Suite ");
        long session = Wizard.id(message, "Test Session ");
        Wizard.waitForOptions();
        assertEquals("/Demo", CommonUtil.getItem(suite, "Project"));
        // The session holds the objective's project, a summary taken from the report, the suite,
        // the build id and the signed-in user, followed by each test case's verdict in suite
        // order, where sub is the only failure.
        assertEquals("Type=Test Session\nProject=/Demo\nTest Objective=100\nSummary=is_calc\nTests=" + suite + "\n"
                + "State=In Testing\nBuild ID=B8\nAssigned User=alice\n"
                + "Unit/Module Tests for function add. passed\nUnit/Module Tests for function sub. failed\n"
                + "Unit/Module Tests for function mul. passed\n",
                Wizard.session(session, TestSuiteService.getContentsId(suite)));
    }

    @Test
    void anObjectiveThatIsNoItemGivesAnAlertAndNothingIsCreated() throws Exception {
        type("TxtField_FunctionDocumentID", "999");

        next();

        // 999 names no item, so the alert appears and the page stays open.
        assertEquals("Can not Find Project.", answer("OK"));
        Wizard.staysOn("TxtField_FunctionDocumentID");
        // Going back leaves the options page in place for the next test's open.
        Wizard.press("_button_back");
    }
}
