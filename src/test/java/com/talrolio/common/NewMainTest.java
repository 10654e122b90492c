/*
 * Runs NewMain against a copy of the sample report placed at the fixed path it reads, and checks
 * what it prints.
 */
package com.talrolio.common;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talrolio.Wizard;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.junit.jupiter.api.Test;

class NewMainTest {

    @Test
    void printsAVerdictPerTestobjectOfTheReportAtItsPath() throws Exception {
        // The path written in NewMain, relative to the working folder on this machine.
        Path report = Path.of("C:/Users/user01/Documents/NetBeansProjects/Acme_Wizard/TESSY_OverviewReport.xml");
        Files.createDirectories(report.getParent());
        Files.copy(Path.of(Wizard.report()), report, StandardCopyOption.REPLACE_EXISTING);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // System.out is swapped for a buffer so the prints can be checked, and it is restored in
        // finally even if main throws.
        System.setOut(new PrintStream(out, true));
        try {
            NewMain.main(new String[0]);
        } finally {
            System.setOut(console);
        }

        // The sample's three testobjects give passed, failed, passed, followed by the count; only
        // the end of the output is checked.
        assertTrue(out.toString().endsWith("List =[passed, failed, passed]\nList =3\n"), out.toString());
    }
}
