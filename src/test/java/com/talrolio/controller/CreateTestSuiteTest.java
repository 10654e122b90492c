/*
 * Runs the create-suite page end to end against the server. A valid item id and report create a
 * suite in the item's project with one test case per testobject. Each kind of wrong input gives
 * its own alert and leaves the page open.
 */
package com.talrolio.controller;

import static com.talrolio.Wizard.answer;
import static com.talrolio.Wizard.next;
import static com.talrolio.Wizard.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talrolio.Wizard;
import com.talrolio.common.CommonUtil;
import com.talrolio.service.TestSuiteService;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CreateTestSuiteTest {

    /**
     * The wizard is opened and signed in once, and each test reopens the page from the options
     * page.
     */
    @BeforeAll
    static void signIn() throws Exception {
        Wizard.startSignedIn();
    }

    @BeforeEach
    void openThePage() throws Exception {
        Wizard.open("_radioButton_Create", "TxtField_FMFCDocumentID");
    }

    @Test
    void createsASuiteInTheItemsProjectWithATestCasePerTestobject() throws Exception {
        type("TxtField_FMFCDocumentID", "100");
        type("TextField_save_loc_path", Wizard.report());

        next();

        // The new suite's id is read from the text of the success dialog as it is answered.
        Matcher created = Pattern.compile("Test Suite (\\d+) is created").matcher(answer("OK"));
        assertTrue(created.find());
        // Waits for the options page to return before the suite is read from the server.
        Wizard.waitForOptions();
        long suite = Long.parseLong(created.group(1));
        assertEquals("/Demo", CommonUtil.getItem(suite, "Project"));
        // The suite's short title is the name the report gives the suite.
        assertEquals("is_calc", CommonUtil.getItem(suite, "Document Short Title"));
        List<String> texts = TestSuiteService.getContentsId(suite).stream()
                .map(id -> CommonUtil.getItem(id, "Text")).collect(Collectors.toList());
        // The test cases follow the report's order of testobjects: add, sub, mul.
        assertEquals(List.of("Unit/Module Tests for function add.", "Unit/Module Tests for function sub.",
                "Unit/Module Tests for function mul."), texts);
    }

    @Test
    void wrongInputsGiveTheirAlertsAndKeepThePage() throws Exception {
        // A non-numeric id with a valid report gives the id alert.
        type("TxtField_FMFCDocumentID", "abc");
        type("TextField_save_loc_path", Wizard.report());
        next();
        assertEquals("Please enter a ID or Xml File ", answer("OK"));

        type("TxtField_FMFCDocumentID", "100");
        // A relative path that does not end in .xml fails the file check.
        type("TextField_save_loc_path", "report.txt");
        next();
        assertEquals("Please select a valid xml file.", answer("OK"));

        // A numeric id that names no item gives the project alert.
        type("TxtField_FMFCDocumentID", "999");
        type("TextField_save_loc_path", Wizard.report());
        next();
        assertEquals("Can not Find Project.", answer("OK"));
        // All three alerts are answered in turn and the page must still show afterwards; going
        // back then returns to the options page for the next test.
        Wizard.staysOn("TxtField_FMFCDocumentID");
        Wizard.press("_button_back");
    }
}
