/*
 * Checks that XMLMain shows its alert and that the JavaFX thread ends once the alert is answered
 * with OK.
 */
package com.talrolio.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.talrolio.Wizard;

import org.junit.jupiter.api.Test;

class XMLMainTest {

    @Test
    void showsTheAlertAndEndsWhenItIsClosed() throws Exception {
        XMLMain.main(new String[0]);
        // Keeps a reference to the JavaFX thread so the test can wait up to ten seconds for it to
        // end.
        Thread fxThread = Wizard.fx(Thread::currentThread);

        assertEquals("<html><a href=''>Visit CodeJava</a></html>\nupdated", Wizard.answer("OK"));
        fxThread.join(10000);
        assertFalse(fxThread.isAlive());
    }
}
