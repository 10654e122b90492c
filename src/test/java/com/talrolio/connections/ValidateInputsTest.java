/*
 * Checks which paths validateXmlFileExists accepts as a report.
 */
package com.talrolio.connections;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ValidateInputsTest {

    @Test
    void onlyAnExistingFileNamedXmlIsAReport(@TempDir Path dir) throws Exception {
        // An upper-case .XML ending is accepted, so the extension check ignores case.
        assertTrue(ValidateInputs.validateXmlFileExists(Files.writeString(dir.resolve("REPORT.XML"), "<r/>").toString()));

        // A null path, a missing file, a directory named like a report and an existing file with
        // another extension are each refused.
        assertFalse(ValidateInputs.validateXmlFileExists(null));
        assertFalse(ValidateInputs.validateXmlFileExists(dir.resolve("missing.xml").toString()));
        assertFalse(ValidateInputs.validateXmlFileExists(Files.createDirectory(dir.resolve("folder.xml")).toString()));
        assertFalse(ValidateInputs.validateXmlFileExists(Files.writeString(dir.resolve("report.txt"), "<r/>").toString()));
    }
}
