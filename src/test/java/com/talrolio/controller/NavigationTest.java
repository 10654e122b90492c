/*
 * Walks the wizard's page flow from the options page: each option's page loads, Back returns to
 * the options, and Cancel closes the window. All tests share one started wizard, so each must end
 * back on the options page. The Cancel test is ordered last because no page is left to test after
 * it.
 */
package com.talrolio.controller;

import static com.talrolio.Wizard.fx;
import static com.talrolio.Wizard.home;
import static com.talrolio.Wizard.node;
import static com.talrolio.Wizard.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.talrolio.Wizard;
import com.talrolio.core.GKN_Wizard;

import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NavigationTest {

    @BeforeAll
    static void openTheOptionsPage() throws Exception {
        Wizard.startSignedIn();
    }

    @Test
    void eachOptionLoadsItsPageAndBackReturnsToTheOptions() throws Exception {
        // radio button on the options page -> a field of its page and the Next button's text
        Map<String, String[]> pages = Map.of(
                "_radioButton_Create", new String[]{"TextField_save_loc_path", "Create"},
                "_radioButton_Update", new String[]{"_radioButton_update", "Update"},
                "_radiobutton_createRiskItem", new String[]{"button_RiskLogDocumenyID_2", "Results"},
                "_radiobutton_Legecy", new String[]{"TxtField_LegecyExcelLoc", "Create"},
                "_radiobutton_Legecy1", new String[]{"testObjectiveId", "Update"});
        // Map.of iterates in no fixed order, so each entry opens its page from the options page,
        // and Back must restore that page before the next entry.
        for (Map.Entry<String, String[]> page : pages.entrySet()) {
            Wizard.open(page.getKey(), page.getValue()[0]);
            // The option's id is the assertion message, so a failure names the option whose Next
            // label differs.
            assertEquals(page.getValue()[1], fx(() -> home()._button_next.getText()), page.getKey());

            press("_button_back");
            Wizard.waitForOptions();
        }
    }

    @Test
    void theUpdatePagesSessionOptionLoadsTheResultsPage() throws Exception {
        Wizard.open("_radioButton_Update", "_radioButton_update");

        // On the Update page this id picks the session option, which loads the same results page
        // that the options page's option of that name opens; two of its fields confirm it.
        press("_radiobutton_createRiskItem");

        Wizard.waitFor(() -> Wizard.node("button_RiskLogDocumenyID_2") != null);
        assertNotNull(node("txt_BuildId"));
        press("_button_back");
        Wizard.waitForOptions();
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void cancelClosesTheWindow() throws Exception {
        press("_button_cancel");

        Wizard.waitFor(() -> !GKN_Wizard.getStage().isShowing());
    }
}
