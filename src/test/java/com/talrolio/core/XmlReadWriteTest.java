/*
 * Checks readXml on the shared report and on bad files. For the report it returns one bean per
 * object in document order; for a file that is missing or cut off it returns an empty list.
 */
package com.talrolio.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talrolio.Wizard;
import com.talrolio.common.XMLBean;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XmlReadWriteTest {

    @Test
    void readsEveryTessyObjectInDocumentOrderWithItsVerdict() throws Exception {
        // The report nests a project, a folder and a module above three test objects, and all six
        // come back as one flat list in that order.
        List<XMLBean> beans = XmlReadWrite.readXml(Wizard.report());

        assertEquals(List.of("project", "folder", "module", "testobject", "testobject", "testobject"),
                beans.stream().map(XMLBean::getType).collect(Collectors.toList()));
        assertEquals(List.of("Demo", "Calculator", "is_calc", "add", "sub", "mul"),
                beans.stream().map(XMLBean::getName).collect(Collectors.toList()));
        // The test objects at indexes 3 to 5 carry the raw success value, and the result derived
        // from it maps ok to passed and notok to failed.
        assertEquals(List.of("ok", "notok", "ok"),
                beans.subList(3, 6).stream().map(XMLBean::getSuccess).collect(Collectors.toList()));
        assertEquals(List.of("passed", "failed", "passed"),
                beans.subList(3, 6).stream().map(XMLBean::getResult).collect(Collectors.toList()));
    }

    @Test
    void aFileThatCanNotBeReadOrParsedGivesNoBeans(@TempDir Path dir) throws Exception {
        // The element is never closed, so parsing fails.
        Path broken = Files.writeString(dir.resolve("broken.xml"), "<report><tessyobject type=\"module\"");

        assertTrue(XmlReadWrite.readXml(broken.toString()).isEmpty());
        assertTrue(XmlReadWrite.readXml(dir.resolve("missing.xml").toString()).isEmpty());
    }
}
