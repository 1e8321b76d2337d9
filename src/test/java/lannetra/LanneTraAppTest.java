/*
 * Starts the real application once through main and then drives its Swing components as a user
 * would. Each component is found by its name in a recursive walk of the container tree. Every
 * action and read that touches a component runs on the event dispatch thread through
 * invokeAndWait, so the test thread sees settled state. All tests share one frame, so the fields
 * keep whatever an earlier test typed into them.
 */
package lannetra;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Drives the program as a user does: started through main, then its fields, button and menus.
 */
public class LanneTraAppTest {

    /**
     * These are the names of the labels that show results; the clamping test expects each of them
     * to be empty after an input changes.
     */
    private static final String[] RESULT_LABELS = {"entropyLabel", "enthalpyLabel", "freeEnergyLabel",
        "equilConstantLabel", "percentCOLabel", "percentH2Label", "percentMeOHLabel", "conversionLabel"};

    private static JFrame frame;
    /** What the three fields show right after the start, before any test types into them. */
    private static String startValues;

    @BeforeClass
    public static void startAsMainDoes() throws Exception {
        LanneTraApp.main(new String[0]);
        // The empty task returns only after the event dispatch thread has run what was queued
        // before it, so the main frame can be read on the next line.
        SwingUtilities.invokeAndWait(() -> { });
        frame = LanneTraApp.getApplication().getMainFrame();
        startValues = ((JFormattedTextField) find(frame, "temperatureTextField")).getText() + " "
                + ((JFormattedTextField) find(frame, "pressureTextField")).getText() + " "
                + ((JFormattedTextField) find(frame, "feedRatioTextField")).getText();
    }

    @Test
    public void mainOpensTheWindowWithItsStartValues() {
        assertTrue(frame.isShowing());
        assertEquals("Methanol Synthesis Equilibrium", frame.getTitle());
        // The three field texts are joined with single spaces, so "400 1 1" means a temperature of
        // 400, a pressure of 1 and a feed ratio of 1.
        assertEquals("400 1 1", startValues);
        assertEquals("Equilibrate", ((AbstractButton) find(frame, "equilibrateButton")).getText());
    }

    /**
     * equilibrate polls with no limit of its own, so this timeout makes a run whose button never
     * comes back fail after 20 s instead of hanging.
     */
    @Test(timeout = 20000)
    public void inputsAreClampedAndAChangeClearsTheResults() throws Exception {
        // Equilibrating first fills the result labels, so the later check that an edit empties
        // them has something to clear.
        type("temperatureTextField", "400");
        equilibrate();
        // Text above the allowed range is replaced by the upper bound when committed; below, the
        // lower bounds are 298, 1 and 0.01 and the upper bound for pressure is 100.
        assertEquals("1200", type("temperatureTextField", "1500"));
        for (String name : RESULT_LABELS) {
            assertEquals(name, "", text(name));
        }
        assertEquals("298", type("temperatureTextField", "250"));
        assertEquals("1", type("pressureTextField", "0"));
        assertEquals("100", type("pressureTextField", "500"));
        assertEquals("0.01", type("feedRatioTextField", "0"));
    }

    @Test(timeout = 20000)
    public void equilibrateShowsTheEquilibrium() throws Exception {
        type("temperatureTextField", "500");
        type("pressureTextField", "50");
        type("feedRatioTextField", "0.5");
        equilibrate();
        // &#916; is the HTML entity for a capital delta. K agrees with exp(-ΔG/RT): 21190 / (8.314
        // × 500) is about 5.10, and exp(-5.10) is about 6.1E-03. Below, the three percentages add
        // up to 100 and the H2 share is twice the CO share.
        assertEquals("<html>&#916;G(500) = 21.19 kJ/mol", text("freeEnergyLabel"));
        assertEquals("<html>K(500) = 6.11E-03", text("equilConstantLabel"));
        assertEquals("19.11 %", text("percentCOLabel"));
        assertEquals("38.22 %", text("percentH2Label"));
        assertEquals("42.67 %", text("percentMeOHLabel"));
        assertEquals("<html>Limiting Reagent Conversion is 69.06 %", text("conversionLabel"));
    }

    @Test
    public void helpMenuOpensTheAboutBoxAndTheUserGuide() throws Exception {
        // The loop runs over the first two items of the second menu, and the same checks hold for
        // both dialogs.
        for (int item = 0; item < 2; item++) {
            JMenuItem menuItem = frame.getJMenuBar().getMenu(1).getItem(item);
            SwingUtilities.invokeAndWait(menuItem::doClick);
            JDialog dialog = null;
            // If no owned window is showing, dialog stays null and the next line fails.
            for (Window window : frame.getOwnedWindows()) {
                if (window.isShowing()) {
                    dialog = (JDialog) window;
                }
            }
            assertTrue(dialog.getTitle().endsWith("Methanol Synthesis Equilibrium"));
            for (Component label : components(dialog)) {
                if (label instanceof JLabel) {
                    String text = ((JLabel) label).getText();
                    // Each label must show more than one character and no leftover "${", which
                    // would mean a resource expression was not resolved.
                    assertTrue(label.getName(), text.length() > 1 && !text.contains("${"));
                }
            }
            SwingUtilities.invokeAndWait(((AbstractButton) find(dialog, "closeButton"))::doClick);
            assertFalse(dialog.isShowing());
            // Clicking the menu again must show the same dialog object, so the view has to keep
            // and reuse the dialog it closed.
            SwingUtilities.invokeAndWait(menuItem::doClick);
            assertTrue(dialog.isShowing());
            // Disposing the dialog here means the next pass finds only its own dialog showing.
            SwingUtilities.invokeAndWait(dialog::dispose);
        }
    }

    /** Types text into a field and presses Enter; returns what the field then shows. */
    private static String type(String fieldName, String text) throws Exception {
        JFormattedTextField field = (JFormattedTextField) find(frame, fieldName);
        // The FutureTask carries the field's text back from the event dispatch thread. A
        // ParseException from commitEdit is stored in the task and comes out of get wrapped in an
        // ExecutionException. After the commit, the text is whatever the field shows, clamped
        // value included.
        FutureTask<String> typing = new FutureTask<>(() -> {
            field.setText(text);
            field.commitEdit();
            return field.getText();
        });
        SwingUtilities.invokeAndWait(typing);
        return typing.get();
    }

    /** Presses Equilibrate and waits until the task has shown its results. */
    private static void equilibrate() throws Exception {
        AbstractButton button = (AbstractButton) find(frame, "equilibrateButton");
        SwingUtilities.invokeAndWait(button::doClick);
        // The button is disabled while the task runs, so polling every 20 ms waits for it to
        // finish. The empty task after the loop lets any label updates already queued run before
        // the labels are read.
        while (!button.isEnabled()) {
            Thread.sleep(20);
        }
        SwingUtilities.invokeAndWait(() -> { });
    }

    private static String text(String labelName) {
        return ((JLabel) find(frame, labelName)).getText();
    }

    /**
     * Returns the first match in depth-first order; throwing AssertionError makes a missing name
     * fail the test and report that name.
     */
    private static Component find(Container root, String name) {
        for (Component component : components(root)) {
            if (name.equals(component.getName())) {
                return component;
            }
        }
        throw new AssertionError("no component named " + name);
    }

    /**
     * Lists every descendant of root in pre-order, but not root itself. For a frame this starts at
     * its root pane, so both the menu bar and the content are reached.
     */
    private static List<Component> components(Container root) {
        List<Component> all = new ArrayList<>();
        for (Component child : root.getComponents()) {
            all.add(child);
            if (child instanceof Container) {
                all.addAll(components((Container) child));
            }
        }
        return all;
    }
}
