/*
 * Drives the Update page, which replaces a suite's test cases with those found in a report. The
 * accepted case reads the suite back; the refused cases check the alert or question shown, and
 * either that the suite is unchanged or that the inputs are cleared. Each test opens the page anew
 * and, when it stays on the page, ends by going back to the options page.
 */
package com.talrolio.controller;

import static com.talrolio.Wizard.answer;
import static com.talrolio.Wizard.next;
import static com.talrolio.Wizard.text;
import static com.talrolio.Wizard.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talrolio.Wizard;
import com.talrolio.common.CommonUtil;
import com.talrolio.connections.ValidateInputs;
import com.talrolio.service.TestSuiteService;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UpdateTestSuiteTest {

    @BeforeAll
    static void signIn() throws Exception {
        Wizard.startSignedIn();
    }

    @BeforeEach
    void openThePage() throws Exception {
        Wizard.open("_radioButton_Update", "TxtField_DocumentID1");
    }

    @Test
    void replacesTheSuitesTestCasesWithTheReports() throws Exception {
        type("TxtField_DocumentID1", "101");
        type("TxtField_excelLoc", Wizard.report());

        next();

        // Compared exactly as the page writes it, including the double space.
        assertEquals("Test Suite 101 Updated  Successfully", answer("OK"));
        Wizard.waitForOptions();
        // Old cases 102 and 103 no longer validate. The suite's new content, read in order, holds
        // one case per report test object, with texts built from their names.
        assertNull(ValidateInputs.validateId(102));
        assertNull(ValidateInputs.validateId(103));
        List<String> texts = TestSuiteService.getContentsId(101).stream()
                .map(id -> CommonUtil.getItem(id, "Text")).collect(Collectors.toList());
        assertEquals(List.of("Unit/Module Tests for function add.", "Unit/Module Tests for function sub.",
                "Unit/Module Tests for function mul."), texts);
    }

    @Test
    void aSuiteIdThatIsNoNumberGivesTheAlert() throws Exception {
        type("TxtField_DocumentID1", "abc");
        type("TxtField_excelLoc", Wizard.report());

        next();

        // The expected text ends with a space, so it must match the alert exactly.
        assertEquals("Please enter a ID or Xml File ", answer("OK"));
        Wizard.press("_button_back");
    }

    @Test
    void aReportOfAnotherModuleAsksFirstAndNoClearsBothInputs(@TempDir Path dir) throws Exception {
        // A copy of the report whose module is named is_other instead of is_calc, so it no longer
        // matches the suite and the page asks before uploading.
        Path other = Files.writeString(dir.resolve("other.xml"),
                Files.readString(Path.of(Wizard.report())).replace("is_calc", "is_other"));
        // Read before the upload, so the suite can be shown unchanged after No.
        String contains = CommonUtil.getItem(101, "Contains");
        type("TxtField_DocumentID1", "101");
        type("TxtField_excelLoc", other.toString());

        next();

        // answer("No") declines, and the question it returns ends by naming both modules.
        assertTrue(answer("No").endsWith("You are trying to upload is_other to a different Test Suite is_calc."
                + " Do still want to continue?"));
        // Declining clears both inputs instead of keeping them for another try.
        assertEquals("", text("TxtField_DocumentID1"));
        assertEquals("", text("TxtField_excelLoc"));
        assertEquals(contains, CommonUtil.getItem(101, "Contains"));
        Wizard.press("_button_back");
    }
}
