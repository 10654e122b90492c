package com.talrolio.controller;

import com.talrolio.Wizard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * Answers each page's file chooser as a user would, with xdotool on the X display.
 */
class BrowseTest {

    @Test
    void eachPagesBrowseFillsTheReportPath() throws Exception {
        Wizard.startSignedIn();
        // radio button on the options page -> the page's Browse button and report field
        Map<String, String[]> pages = Map.of(
                "_radioButton_Create", new String[]{"button_save_loc_browse", "TextField_save_loc_path"},
                "_radioButton_Update", new String[]{"Button_Browse", "TxtField_excelLoc"},
                "_radiobutton_createRiskItem", new String[]{"button_browse", "TxtField_FMFCDocumentID1"},
                "_radiobutton_Legecy", new String[]{"Button_Browse", "TxtField_LegecyExcelLoc"},
                "_radiobutton_Legecy1", new String[]{"Button_Browse", "TxtField_excelLoc"});
        // Map.of doesn't fix an iteration order, so pages may open in any order. Each one ends by
        // going back to the options page.
        for (Map.Entry<String, String[]> page : pages.entrySet()) {
            Wizard.open(page.getKey(), page.getValue()[1]);
            Set<String> windows = windows();

            Wizard.press(page.getValue()[0]);
            // There is no window manager to give the chooser the keyboard.
            focus(windows);
            // The leading slash is dropped because the slash key in focus already opened the
            // location field with it.
            xdotool("type", "--delay", "20", Wizard.report().substring(1));
            xdotool("key", "Return");

            Wizard.waitFor(() -> Wizard.report().equals(Wizard.text(page.getValue()[1])));
            Wizard.press("_button_back");
        }
    }

    /** Waits for a new window of some size, gives it the keyboard and opens its location field with a slash. */
    private static void focus(Set<String> before) throws Exception {
        // After about 10 seconds this gives up without error. The typing then goes wherever the
        // keyboard is, and the waitFor that follows times out.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            for (String window : windows()) {
                // contains also matches widths such as 10 or 150, so those windows are skipped as
                // well.
                if (!before.contains(window) && !xdotool("getwindowgeometry", "--shell", window).contains("WIDTH=1")) {
                    Thread.sleep(1000);
                    xdotool("windowfocus", "--sync", window);
                    xdotool("key", "slash");
                    Thread.sleep(500);
                    return;
                }
            }
        }
    }

    private static Set<String> windows() throws Exception {
        // An empty name pattern matches every visible window.
        return new HashSet<>(xdotool("search", "--onlyvisible", "--name", ""));
    }

    private static List<String> xdotool(String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(List.of("xdotool"));
        command.addAll(List.of(args));
        // stderr is merged into the output, so error text comes back among the lines.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // All output is read before waitFor, so a full pipe can't block xdotool.
        List<String> lines = new String(process.getInputStream().readAllBytes()).lines().collect(Collectors.toList());
        process.waitFor();
        return lines;
    }
}
