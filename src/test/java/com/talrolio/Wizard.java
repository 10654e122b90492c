package com.talrolio;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talrolio.common.CommonUtil;
import com.talrolio.connections.Client_Configuration;
import com.talrolio.controller.HomePageController;
import com.talrolio.core.GKN_Wizard;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextField;
import javafx.stage.Window;

/**
 * Drives the wizard as a user would, on the JavaFX thread, against the ALM stand-in.
 */
public final class Wizard {

    /**
     * HOME is read once, when the class loads, and an unset HOME makes that loading fail.
     */
    public static final Path HOME = Paths.get(System.getenv("HOME"));
    /**
     * The tests expect this to be the folder where Client_Configuration saves the sign-in.
     */
    public static final Path SAVED = HOME.resolve(".GKN");

    private Wizard() {
    }

    /** Path of the sample report. */
    public static String report() throws Exception {
        return Paths.get(Wizard.class.getResource("/TESSY_OverviewReport.xml").toURI()).toString();
    }

    /** Clears the saved sign-in, then saves this one where user is not null. */
    public static void signIn(String user, String password) throws Exception {
        // A missing folder lists as null, leaving nothing to clear. A non-empty subfolder would
        // make Files.delete throw.
        File[] saved = SAVED.toFile().listFiles();
        for (File file : saved == null ? new File[0] : saved) {
            Files.delete(file.toPath());
        }
        // A null user leaves no saved sign-in, which is the signed-out state.
        if (user != null) {
            Client_Configuration.getInstance().setUserAuthenticationPropertiesFile(user, password);
        }
    }

    /** Starts the JavaFX toolkit where needed and opens the wizard's window. */
    public static void start() throws Exception {
        try {
            // Keeping implicit exit off stops the toolkit from ending when a test closes the last
            // window. startup throws IllegalStateException once the toolkit is running.
            Platform.startup(() -> Platform.setImplicitExit(false));
        } catch (IllegalStateException alreadyStarted) {
            // The toolkit of an earlier start in this test class.
        }
        fx(() -> {
            new GKN_Wizard().start(new javafx.stage.Stage());
            return null;
        });
    }

    /** Opens the wizard signed in as the stand-in's user, on the options page. */
    public static void startSignedIn() throws Exception {
        signIn("alice", "secret");
        start();
        waitForOptions();
    }

    /** Selects this radio button on the options page and waits for a field of its page. */
    public static void open(String radioButton, String field) throws Exception {
        waitForOptions();
        press(radioButton);
        waitFor(() -> node(field) != null);
    }

    /** Runs on the JavaFX thread and waits for the result. */
    public static <T> T fx(Callable<T> action) throws Exception {
        // On the JavaFX thread the action runs directly, because waiting there for a runLater
        // would never finish.
        if (Platform.isFxApplicationThread()) {
            return action.call();
        }
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(action.call());
            } catch (Throwable ex) {
                result.completeExceptionally(ex);
            }
        });
        // A result taking longer than 30 seconds ends in TimeoutException.
        return result.get(30, TimeUnit.SECONDS);
    }

    /** Waits until the condition, read on the JavaFX thread, holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 300 tries 100 ms apart come to about 30 seconds, plus the time each check takes.
        for (int i = 0; i < 300; i++) {
            if (fx(condition)) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("Timed out waiting");
    }

    public static HomePageController home() {
        return HomePageController.getInstance();
    }

    /** The node with this fx:id in the wizard's window. */
    @SuppressWarnings("unchecked")
    public static <T extends Node> T node(String id) throws Exception {
        // lookup gives null when no node has the id. Because the cast is unchecked, a wrong type
        // fails only where the node is used.
        return fx(() -> (T) GKN_Wizard.getStage().getScene().lookup("#" + id));
    }

    public static void type(String id, String text) throws Exception {
        TextField field = node(id);
        fx(() -> {
            field.setText(text);
            return null;
        });
    }

    public static String text(String id) throws Exception {
        TextField field = node(id);
        return fx(field::getText);
    }

    /** Fires a button without waiting, as it may open a dialog that waits for an answer. */
    public static void press(String id) throws Exception {
        ButtonBase button = node(id);
        Platform.runLater(button::fire);
    }

    public static void next() {
        Platform.runLater(() -> home()._button_next.fire());
    }

    /**
     * Waits for a window besides the wizard's, presses its button with this text and gives the
     * texts of its labels, one a line.
     */
    public static String answer(String buttonText) throws Exception {
        Supplier<Window> dialog = () -> Window.getWindows().stream()
                .filter(window -> window.isShowing() && window != GKN_Wizard.getStage()).findFirst().orElse(null);
        waitFor(() -> dialog.get() != null);
        Thread.sleep(200);
        return fx(() -> {
            Node root = dialog.get().getScene().getRoot();
            // Labels with null or empty text are left out, and the rest are joined in lookup
            // order.
            String texts = root.lookupAll(".label").stream().map(label -> ((Labeled) label).getText())
                    .filter(text -> text != null && !text.isEmpty()).collect(Collectors.joining("\n"));
            List<Button> buttons = root.lookupAll(".button").stream().map(Button.class::cast)
                    .filter(button -> button.getText().equals(buttonText)).collect(Collectors.toList());
            // If no button has that text, get(0) throws and fails the test.
            buttons.get(0).fire();
            return texts;
        });
    }

    /** The number that follows prefix in text. */
    public static long id(String text, String prefix) {
        // quote makes the prefix's characters literal, and find takes the first match. For
        // example, "Test Suite 42 Updated" with prefix "Test Suite " gives 42.
        Matcher matcher = Pattern.compile(Pattern.quote(prefix) + "(\\d+)").matcher(text);
        assertTrue(matcher.find(), text);
        return Long.parseLong(matcher.group(1));
    }

    /** What the result jobs set on a test session, with the verdicts of these test cases, a line each. */
    public static String session(long session, List<Long> testCases) {
        StringBuilder fields = new StringBuilder();
        for (String field : List.of("Type", "Project", "Test Objective", "Summary", "Tests", "State", "Build ID", "Assigned User")) {
            fields.append(field).append('=').append(CommonUtil.getItem(session, field)).append('\n');
        }
        for (long testCase : testCases) {
            fields.append(CommonUtil.getItem(testCase, "Text")).append(' ')
                    .append(CommonUtil.getItem(session, "Verdict " + testCase)).append('\n');
        }
        return fields.toString();
    }

    /** Asserts that no window followed the last one answered and that the page with this field still shows. */
    public static void staysOn(String field) throws Exception {
        // A single window means only the wizard's own is open.
        assertTrue(fx(() -> Window.getWindows().size() == 1 && node(field) != null), field);
    }

    /** Waits until the options page shows again. */
    public static void waitForOptions() throws Exception {
        // The options page counts as shown while its radio button is in the scene and no dialog is
        // open.
        waitFor(() -> GKN_Wizard.getStage().getScene().lookup("#_radiobutton_Legecy1") != null
                && Window.getWindows().size() == 1);
    }
}
