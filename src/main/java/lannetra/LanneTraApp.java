package lannetra;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main class of the application.
 */
public class LanneTraApp extends SingleFrameApplication {

    /**
     * At startup create and show the main frame of the application.
     */
    @Override protected void startup() {
        // Builds the main view, which getMainFrame later returns.
        show(new LanneTraView(this));
    }

    /**
     * A convenient static getter for the application instance.
     * @return the instance of LanneTraApp
     */
    public static LanneTraApp getApplication() {
        return Application.getInstance(LanneTraApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        // This returns before startup has finished, so callers such as the tests must drain the
        // event queue before they touch the frame.
        launch(LanneTraApp.class, args);
    }
}
