/*
 * Checks that getSuccess matches verdicts to test cases by name, records only the pairs it finds,
 * and leaves the recorded verdicts readable from the session item.
 */
package com.talrolio.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.talrolio.Wizard;
import com.talrolio.connections.Client_CLIConnection;
import com.mks.api.Command;
import com.mks.api.Option;

import java.util.Map;

import org.junit.jupiter.api.Test;

class ResultUpdaterServiceTest {

    @Test
    void verdictsArePairedWithTestCasesByNameAndOthersAreLeftOut() throws Exception {
        Wizard.signIn("alice", "secret");
        long session = ResultUpdaterService.createTestSession("100", 101, "is_calc");

        // add is in both maps and gets its verdict; mul has no test case and sub has no verdict,
        // so neither is recorded.
        ResultUpdaterService.getSuccess(Map.of("add", "passed", "mul", "failed"), Map.of("add", 102L, "sub", 103L), session);

        Command verdicts = new Command("im", "issues");
        verdicts.addOption(new Option("fields", "Verdict 102,Verdict 103"));
        verdicts.addSelection(Long.toString(session));
        // passednull is 102's verdict followed by null for 103, which never got one.
        assertEquals("passednull", TestSuiteService.processResponseContent(
                Client_CLIConnection.getCurrentInstance().executeCommand(verdicts)));
    }
}
