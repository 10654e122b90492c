/*
 * Builds a suite from the report, then lists and removes its test cases, checking the ids returned
 * and their order.
 */
package com.talrolio.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.talrolio.Wizard;

import java.util.List;

import org.junit.jupiter.api.Test;

class TestSuiteServiceTest {

    @Test
    void aSuiteFromTheReportListsItsTestCasesByTheIdsTheServerGaveUntilTheyAreRemoved() throws Exception {
        Wizard.signIn("alice", "secret");
        TestSuiteService service = new TestSuiteService();
        long suite = service.createTSFromReport("/Demo", Wizard.report());

        List<Long> testCases = TestSuiteService.getContentsId(suite);
        // The cases take the three ids right after the suite's, because StandInServer's create
        // gives each new item one more than the last id.
        assertEquals(List.of(suite + 1, suite + 2, suite + 3), testCases);
        assertEquals("Unit/Module Tests for function sub.", ResultUpdaterService.getTextTestCase(testCases.get(1)));

        // Removing the middle case keeps the others in order. Removing the rest then gives an
        // empty list rather than an error.
        service.removeContent(testCases.get(1).toString());
        assertEquals(List.of(suite + 1, suite + 3), TestSuiteService.getContentsId(suite));
        service.removeContent(testCases.get(0).toString());
        service.removeContent(testCases.get(2).toString());
        assertEquals(List.of(), TestSuiteService.getContentsId(suite));
    }
}
