/*
 * Main window of a Swing Application Framework program that computes the gas-phase equilibrium of
 * CO + 2 H2 to methanol at a chosen temperature, pressure and CO:H2 feed ratio. Three field
 * handlers clamp each input to a range, store it and blank old results. The equilibrate action
 * then starts an EquilibrateTask, which copies the inputs on the event thread and, on a worker
 * thread, computes reaction entropy, enthalpy, free energy and K from three Shomate data sets. It
 * then solves one equilibrium equation plus carbon and hydrogen balances by Newton-Raphson, and
 * its succeeded method formats the results into labels and re-enables the button. Feed moles and
 * mole percents are outer fields shared between these steps.
 */
package lannetra;

import chem.Shomate;

import java.text.DecimalFormat;

import javax.swing.JDialog;
import javax.swing.JFrame;

import numeth.NMJacEstEqns;
import numeth.NMJacEstimator;
import numeth.NMNewtRaphEqns;
import numeth.NMNewtRaphSolver;
import numeth.NMResult;

import org.jdesktop.application.Action;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;
import org.jdesktop.application.Task;
import org.jdesktop.layout.GroupLayout;

import static org.jdesktop.layout.GroupLayout.BASELINE;
import static org.jdesktop.layout.GroupLayout.LEADING;
import static org.jdesktop.layout.GroupLayout.TRAILING;
import static org.jdesktop.layout.LayoutStyle.RELATED;
import static org.jdesktop.layout.LayoutStyle.UNRELATED;

/**
 * The application's main frame.
 */
public class LanneTraView extends FrameView {

    public LanneTraView(SingleFrameApplication app) {
        super(app);

        // initComponents must run first because it creates the text fields and labels that the
        // rest of the constructor writes to.
        initComponents();

        // Set initial values for conditions
        T = 400.;           // Temperature in K
        P = 1;              // Pressure in atm
        ratio = 1.0;        // molar ratio of CO to H2
        // setValue fires each field's "value" listener; because T, P and ratio were assigned just
        // above, every handler finds the new value equal to the stored one and returns without
        // clearing results or clamping.
        temperatureTextField.setValue(T);
        pressureTextField.setValue(P);
        feedRatioTextField.setValue(ratio);
        
        // Setup data for Shomate Equation of state of various components
        String[] paramFields;
        
        // Equation of state data for H2
        paramFields = new String[2];
        // Each string is one tab-separated row of ten numbers handed to chem.Shomate; H2 and CO
        // get two rows each and MeOH gets one, and how the rows are interpreted is up to that
        // class.
        paramFields[0] = "298\t1500\t33.107800\t-11.508000\t11.609300\t-2.844400\t-0.159665\t-9.991971\t172.788000\t0.000000";
        paramFields[1] = "1500\t6000\t34.143400\t0.503927\t0.372036\t-0.038599\t-8.074761\t-21.218800\t162.093000\t0.000000";
        H2 = new Shomate(paramFields);

        // Set up data for CO
        paramFields = new String[2];
        paramFields[0] = "298\t1300\t25.567590\t6.096130\t4.054656\t-2.671301\t0.131021\t-118.008900\t227.366500\t-110.527100";
        paramFields[1] = "1300\t6000\t35.150700\t1.300095\t-0.205921\t0.013550\t-3.282780\t-127.837500\t231.712000\t-110.527100";
        CO = new Shomate(paramFields);
        
        // Set up data for MeOH
        paramFields = new String[1];
        paramFields[0] = "298\t6000\t21.138073\t70.878654\t25.853554\t-28.497905\t0.000000\t-210.789702\t243.296143\t-201.171528";       
        MeOH = new Shomate(paramFields);
    }

    @Action
    public void showAboutBox() {
        // The dialog is built on first use and kept in the field, so later calls reopen the same
        // instance rather than building a new one.
        if (aboutBox == null) {
            JFrame mainFrame = LanneTraApp.getApplication().getMainFrame();
            aboutBox = new LanneTraAboutBox(mainFrame);
            aboutBox.setLocationRelativeTo(mainFrame);
        }
        LanneTraApp.getApplication().show(aboutBox);
    }
    @Action
    public void showUserGuide(){
        // Same build-once-and-reuse pattern as showAboutBox, for the user-guide dialog.
        if(userGuide == null) {
            JFrame mainFrame = LanneTraApp.getApplication().getMainFrame();
            userGuide = new LanneTraUserGuide(mainFrame);
            userGuide.setLocationRelativeTo(mainFrame);
        }
        LanneTraApp.getApplication().show(userGuide);
    }
    
    /**
     * Bound to equilibrateButton through the action map in initComponents; the framework runs the
     * returned Task, so each click starts a fresh EquilibrateTask with its own copies of the
     * inputs.
     */
    @Action
    public Task equilibrate() {
        return new EquilibrateTask(getApplication());
    }


    /**
     * Acts as the equation source for both the Newton-Raphson solver and the Jacobian estimator,
     * and uses the outer view's Shomate objects, feed-mole fields and percent fields as shared
     * state.
     */
    private class EquilibrateTask extends org.jdesktop.application.Task<Object, Void> 
            implements NMNewtRaphEqns, NMJacEstEqns{
        /**
         * Inputs copied from the fields at construction plus results filled in doInBackground and
         * read in succeeded; sRxn is in J/(mol K), while hRxn and gRxn are in kJ/mol.
         */
        double temperature, pressure, feedRatio, conversion, sRxn, hRxn, gRxn;
        double K;      // Pr(MeOH) / Pr(CO) / Pr(H2)^2
        /**
         * x holds the unknown moles in the order CO, H2, MeOH and y the three residuals; both are
         * created with length 3 in doInBackground.
         */
        double [] x, y;
        
        /**
         * Runs when the action fires, on the event thread, so reading the Swing fields and
         * disabling the button happen before any background work; later steps use only these
         * copies, never the fields.
         */
        EquilibrateTask(org.jdesktop.application.Application app) {
            super(app);
            //
            // Get input variables for calculation
            temperature = ((Number)temperatureTextField.getValue()).doubleValue();
            pressure = ((Number)pressureTextField.getValue()).doubleValue();
            feedRatio = ((Number)feedRatioTextField.getValue()).doubleValue();   
            // Disable button;
            equilibrateButton.setEnabled(false);
        }

        /**
         * Runs on a worker thread: sets the feed, evaluates each species' standard entropy,
         * formation enthalpy and formation free energy at one temperature, combines them for the
         * reaction and solves for equilibrium. It writes n0CO and n0H2, which evalNewtRaphEqns
         * reads during the solve, and the three percent fields, which succeeded reads afterwards.
         */
        @Override 
        protected Object doInBackground() {
            // Set up initial conditions
            n0H2 = 1.;
            // H2 is fixed at one mole, so the feed ratio is directly the moles of CO; a ratio of
            // 1.0 feeds 1 mol CO with 1 mol H2.
            n0CO = feedRatio;

            // Calculate entropy, enthalpy, and free energy of reaction at T = temperature
            //
            // Units for entropy are J/(mol K), enthalpy and free energy are kJ/mol.
            double s0H2, s0CO, s0MeOH, h0H2, h0CO, h0MeOH, g0H2, g0CO, g0MeOH;
            s0H2 = H2.sStd(temperature).getDoubleValue();
            s0CO = CO.sStd(temperature).getDoubleValue();
            s0MeOH = MeOH.sStd(temperature).getDoubleValue();
            h0H2 = H2.hForm(temperature).getDoubleValue();
            h0CO = CO.hForm(temperature).getDoubleValue();
            h0MeOH = MeOH.hForm(temperature).getDoubleValue();
            g0H2 = H2.gForm(temperature).getDoubleValue();
            g0CO = CO.gForm(temperature).getDoubleValue();
            g0MeOH = MeOH.gForm(temperature).getDoubleValue();
            // Reaction quantities are products minus reactants weighted by stoichiometry: one MeOH
            // formed from one CO and two H2.
            sRxn = s0MeOH - s0CO - 2. * s0H2;
            hRxn = h0MeOH - h0CO - 2. * h0H2;
            // The equilibrium constant below converts gRxn from kJ/mol to J/mol and divides by
            // 8.3144 J/(mol K) times T; for example gRxn = 10 at 400 K gives
            // exp(-10000/8.3144/400) = exp(-3.007), about 0.049, and any negative gRxn gives K
            // above 1.
            gRxn = g0MeOH - g0CO - 2. * g0H2;
            
            // equilibrium constant
            K = Math.exp( - gRxn * 1000. / 8.3144 / temperature);
            
            // Unknowns are the numbers of moles of CO, H2, and MeOH
            x = new double[3];
            // The starting guess is the unreacted feed: all the CO and H2 present and no MeOH yet.
            x[0] = n0CO;
            x[1] = n0H2;
            x[2] = 0.;
            
            y = new double[3];
            // The solver is given this task, so it evaluates residuals and Jacobians through
            // evalNewtRaphEqns and evalNewtRaphJac; the code after solve reads the equilibrium
            // moles back out of x.
            NMNewtRaphSolver theSolver = new NMNewtRaphSolver(this);
            theSolver.setTol(1.e-4);
            theSolver.setTreatAsNonNegative(true);
            theSolver.solve(x,y);
            //
            percentCO = 100. * x[0] / (x[0] + x[1] + x[2]);
            // Each mole percent is that species' moles over the total equilibrium moles times 100;
            // the total drops by two moles for each mole of MeOH formed, since three moles of
            // reactant become one.
            percentH2 = 100. * x[1] / (x[0] + x[1] + x[2]);
            percentMeOH = 100. * x[2] / (x[0] + x[1] + x[2]);
            //
            // Limiting reagent conversion
            if (feedRatio <= 0.5) {
                // The stoichiometric CO:H2 ratio is 0.5, so a ratio at or below it makes CO
                // limiting; ratio 0.25 feeds 0.25 mol CO against 1 mol H2, which could use only
                // 0.5 mol of the H2.
                conversion = 100. * (n0CO - x[0]) / n0CO;
            } else {
                // Above 0.5, H2 runs out first; with ratio 1.0 and x[1] = 0.6 at equilibrium,
                // conversion is 100 × (1 − 0.6) / 1 = 40 %.
                conversion = 100. *(n0H2 - x[1]) / n0H2;
            }
            
            // The returned object is not used; every output travels through fields.
            return null;
        }

        /**
         * Runs on the event thread after doInBackground returns normally, so labels can be set
         * here. Each thermodynamic value switches to exponent format when its magnitude is under
         * 0.1, so small values do not print as 0.00.
         */
        @Override protected void succeeded(Object result) {
            // '####' prints the temperature as a whole number, '0.00E00' gives three significant
            // figures in exponent form such as 4.94E-02, and '##0.00' gives two decimals such as
            // 123.46.
            DecimalFormat noDecimal = new DecimalFormat("####");
            DecimalFormat threeSigFigs = new DecimalFormat("0.00E00");
            DecimalFormat notScientific = new DecimalFormat("##0.00");

            // The <html> prefix makes the JLabel render its text as HTML, so the character entity
            // here and the <sub> tag used further down display as formatted text.
            String txt = new String("<html>&#916;S(");
            txt += noDecimal.format(temperature);
            txt += ") = ";
            if (Math.abs(sRxn) < 0.1) {
                txt += threeSigFigs.format(sRxn) + " J/(mol K)";
            } else {
                txt += notScientific.format(sRxn) + " J/(mol K)";
            }
            entropyLabel.setText(txt);
            
            txt = new String("<html>&#916;H(");
            txt += noDecimal.format(temperature);
            txt += ") = ";
            if (Math.abs(hRxn) < 0.1) {
                txt += threeSigFigs.format(hRxn) + " kJ/mol";
            } else {
                txt += notScientific.format(hRxn) + " kJ/mol";
            }
            enthalpyLabel.setText(txt);
            
            txt = new String("<html>&#916;G(");
            txt += noDecimal.format(temperature);
            txt += ") = ";
            if (Math.abs(gRxn) < 0.1) {
                txt += threeSigFigs.format(gRxn) + " kJ/mol";
            } else {
                txt += notScientific.format(gRxn) + " kJ/mol";
            }
            freeEnergyLabel.setText(txt);
            
            // K always uses the exponent format with no 0.1 threshold; K = 0.0494 shows as
            // 4.94E-02.
            txt = new String("<html>K(");
            txt += noDecimal.format(temperature);
            txt += ") = ";
            txt += threeSigFigs.format(K);
            equilConstantLabel.setText(txt);
            
            // Unlike the thermodynamic values, the percentages are compared without Math.abs
            // before choosing a format.
            if (percentCO < 0.1) {
                txt = threeSigFigs.format(percentCO);
            } else {
                txt = notScientific.format(percentCO);
            }
            txt += " %";
            percentCOLabel.setText(txt);
            
            if (percentH2 < 0.1) {
                txt = threeSigFigs.format(percentH2);
            } else {
                txt = notScientific.format(percentH2);
            }
            txt += " %";
            percentH2Label.setText(txt);
            
            if (percentMeOH < 0.1) {
                txt = threeSigFigs.format(percentMeOH);
            } else {
                txt = notScientific.format(percentMeOH);
            }
            txt += " %";
            percentMeOHLabel.setText(txt);
            
            // Enable button and exit the task
            equilibrateButton.setEnabled(true);
            
            // At a feed ratio of exactly 0.5 neither test below adds a species, so the label names
            // none, while doInBackground computed the CO conversion for that case.
            txt = "<html>Limiting Reagent ";
            if (feedRatio < .5) {
                txt += "(CO) ";
            }
            // Strictly greater than 0.5, matching the else branch that computed H2 conversion in
            // doInBackground.
            if (feedRatio > .5) {
                txt += "(H<sub>2</sub>) ";
            }
            txt += "Conversion is ";
            // The same 0.1 cut-off picks exponent format for a nearly unreacted feed, such as 0.05
            // % showing as 5.00E-02.
            if (conversion < .1) {
                txt += threeSigFigs.format(conversion);
            } else {
                txt += notScientific.format(conversion);
            }
            txt += " %";
            conversionLabel.setText(txt);
            
            // Enable button and exit the task
            equilibrateButton.setEnabled(true);
        }
        
        /**
         * Residual function shared by the solver and the Jacobian estimator; its x and y
         * parameters shadow the task's fields, so it works on whatever arrays the caller passes.
         * All three entries are zero at equilibrium.
         */
        public NMResult evalNewtRaphEqns (double[] x, double[] y) {
            NMResult theResult = new NMResult();
            
            // Equilibrium condition with denominators cleared: with total N = x0+x1+x2 and partial
            // pressures xi·P/N, K = x2·N²/(x0·x1²·P²), rearranged so no mole count is divided by.
            // Example: K = 1, P = 1, x = (0.5, 0.5, 0.5) gives 0.125 − 0.5·2.25 = −1.0.
            y[0] = K * x[0] * x[1] * x[1] * pressure * pressure -
                    x[2] * (x[0] + x[1] + x[2]) * (x[0] + x[1] + x[2]);
            // Carbon balance: every mole of CO fed ends up either as CO or as MeOH.
            y[1] = n0CO - x[2] - x[0];
            // Hydrogen-atom balance: two atoms per H2 and four per MeOH; an oxygen balance would
            // repeat the carbon one, so these three equations fix the three unknowns.
            y[2] = 2. * n0H2 - 2. * x[1] - 4. * x[2];
            
            // A fresh NMResult is returned with nothing set on it.
            return theResult;
        }
        
        /**
         * Delegates to NMJacEstimator, handing it this task so it can evaluate residuals through
         * evalJacEstEqns; estimate is told there are 3 unknowns and fills jac at the point x.
         */
        public NMResult evalNewtRaphJac (double[] x, double[] jac[]){
            NMJacEstimator jacEstimator = new NMJacEstimator(this);
            NMResult theResult = new NMResult();
            
            jacEstimator.estimate(3, x, jac, 1.e-4);
            return theResult;
        }
        
        /**
         * Adapter for NMJacEstEqns, so the estimator differentiates exactly the residuals the
         * solver drives to zero.
         */
        public NMResult evalJacEstEqns (double[] x, double[] y){
            return evalNewtRaphEqns(x, y);
        }

   }
    
    /**
     * Blanks every result label; the input handlers call it whenever an entered value differs from
     * the stored one, so old results are removed when an input changes.
     */
    public void clearResults () {
        enthalpyLabel.setText("");
        entropyLabel.setText("");
        freeEnergyLabel.setText("");
        equilConstantLabel.setText("");
        percentCOLabel.setText("");
        percentH2Label.setText("");
        conversionLabel.setText("");
        percentMeOHLabel.setText("");
    }
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        mainPanel = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        feedRatioTextField = new javax.swing.JFormattedTextField();
        pressureTextField = new javax.swing.JFormattedTextField();
        temperatureTextField = new javax.swing.JFormattedTextField();
        equilibrateButton = new javax.swing.JButton();
        jLabel14 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        enthalpyLabel = new javax.swing.JLabel();
        entropyLabel = new javax.swing.JLabel();
        freeEnergyLabel = new javax.swing.JLabel();
        equilConstantLabel = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        percentCOLabel = new javax.swing.JLabel();
        percentH2Label = new javax.swing.JLabel();
        percentMeOHLabel = new javax.swing.JLabel();
        conversionLabel = new javax.swing.JLabel();
        menuBar = new javax.swing.JMenuBar();
        javax.swing.JMenu fileMenu = new javax.swing.JMenu();
        javax.swing.JMenuItem exitMenuItem = new javax.swing.JMenuItem();
        javax.swing.JMenu helpMenu = new javax.swing.JMenu();
        javax.swing.JMenuItem aboutMenuItem = new javax.swing.JMenuItem();
        jMenuItem5 = new javax.swing.JMenuItem();

        mainPanel.setName("mainPanel"); // NOI18N

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Initial Conditions"));
        jPanel1.setName("jPanel1"); // NOI18N

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        // Label texts come from the framework's resource bundle for LanneTraView, so the visible
        // wording is looked up by key rather than written here.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(lannetra.LanneTraApp.class).getContext().getResourceMap(LanneTraView.class);
        jLabel11.setText(resourceMap.getString("jLabel11.text")); // NOI18N
        jLabel11.setName("jLabel11"); // NOI18N

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel12.setText(resourceMap.getString("jLabel12.text")); // NOI18N
        jLabel12.setName("jLabel12"); // NOI18N

        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel13.setText(resourceMap.getString("jLabel13.text")); // NOI18N
        jLabel13.setName("jLabel13"); // NOI18N

        // The feed-ratio field uses a default NumberFormatter, while the pressure and temperature
        // fields below format with '#0' and so display whole numbers.
        feedRatioTextField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter()));
        feedRatioTextField.setName("feedRatioTextField"); // NOI18N
        // The "value" listener fires when a committed value changes, including calls to setValue,
        // which is how the constructor and the handler's own write-back reach newInitialFeedRatio.
        feedRatioTextField.addPropertyChangeListener("value", new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                newInitialFeedRatio(evt);
            }
        });

        pressureTextField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#0"))));
        pressureTextField.setName("pressureTextField"); // NOI18N
        pressureTextField.addPropertyChangeListener("value", new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                newInitialPressure(evt);
            }
        });

        temperatureTextField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#0"))));
        temperatureTextField.setName("temperatureTextField"); // NOI18N
        temperatureTextField.setFocusLostBehavior(javax.swing.JFormattedTextField.COMMIT_OR_REVERT);
        temperatureTextField.addPropertyChangeListener("value", new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                newInitialTemperature(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(jPanel1Layout.createParallelGroup(LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jLabel12)
                        .addPreferredGap(RELATED)
                        .add(pressureTextField, GroupLayout.DEFAULT_SIZE, 98, Short.MAX_VALUE))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jLabel13)
                        .addPreferredGap(RELATED)
                        .add(feedRatioTextField, GroupLayout.DEFAULT_SIZE, 98, Short.MAX_VALUE))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jLabel11)
                        .addPreferredGap(RELATED, 27, Short.MAX_VALUE)
                        .add(temperatureTextField, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        // Gives the pressure and feed-ratio captions the same width so their text fields line up.
        jPanel1Layout.linkSize(new java.awt.Component[] {jLabel12, jLabel13}, GroupLayout.HORIZONTAL);

        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(jPanel1Layout.createParallelGroup(BASELINE)
                    .add(jLabel11)
                    .add(temperatureTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(18, 18, 18)
                .add(jPanel1Layout.createParallelGroup(BASELINE)
                    .add(jLabel12)
                    .add(pressureTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(18, 18, 18)
                .add(jPanel1Layout.createParallelGroup(BASELINE)
                    .add(jLabel13)
                    .add(feedRatioTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The action map holds this view's @Action methods by name; binding the button to
        // "equilibrate" makes a click run that method and start the returned Task.
        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(lannetra.LanneTraApp.class).getContext().getActionMap(LanneTraView.class, this);
        equilibrateButton.setAction(actionMap.get("equilibrate")); // NOI18N
        equilibrateButton.setName("equilibrateButton"); // NOI18N

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel14.setText(resourceMap.getString("jLabel14.text")); // NOI18N
        jLabel14.setName("jLabel14"); // NOI18N

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("jPanel2.border.title"))); // NOI18N
        jPanel2.setName("jPanel2"); // NOI18N

        enthalpyLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        enthalpyLabel.setText(resourceMap.getString("enthalpyLabel.text")); // NOI18N
        enthalpyLabel.setName("enthalpyLabel"); // NOI18N

        entropyLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        entropyLabel.setText(resourceMap.getString("entropyLabel.text")); // NOI18N
        entropyLabel.setName("entropyLabel"); // NOI18N

        freeEnergyLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        freeEnergyLabel.setText(resourceMap.getString("freeEnergyLabel.text")); // NOI18N
        freeEnergyLabel.setName("freeEnergyLabel"); // NOI18N

        equilConstantLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        equilConstantLabel.setText(resourceMap.getString("equilConstantLabel.text")); // NOI18N
        equilConstantLabel.setName("equilConstantLabel"); // NOI18N

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(LEADING)
            .add(enthalpyLabel, GroupLayout.DEFAULT_SIZE, 205, Short.MAX_VALUE)
            .add(TRAILING, entropyLabel, GroupLayout.DEFAULT_SIZE, 205, Short.MAX_VALUE)
            .add(TRAILING, freeEnergyLabel, GroupLayout.DEFAULT_SIZE, 205, Short.MAX_VALUE)
            .add(equilConstantLabel, GroupLayout.DEFAULT_SIZE, 205, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .add(enthalpyLabel)
                .add(18, 18, 18)
                .add(entropyLabel)
                .add(18, 18, 18)
                .add(freeEnergyLabel)
                .addPreferredGap(RELATED, 20, Short.MAX_VALUE)
                .add(equilConstantLabel)
                .addContainerGap())
        );

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Equilibrium Mole Percent"));
        jPanel3.setName("jPanel3"); // NOI18N

        jLabel15.setText(resourceMap.getString("jLabel15.text")); // NOI18N
        jLabel15.setName("jLabel15"); // NOI18N

        jLabel16.setText(resourceMap.getString("jLabel16.text")); // NOI18N
        jLabel16.setName("jLabel16"); // NOI18N

        jLabel18.setText(resourceMap.getString("jLabel18.text")); // NOI18N
        jLabel18.setName("jLabel18"); // NOI18N

        percentCOLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        percentCOLabel.setText(resourceMap.getString("percentCOLabel.text")); // NOI18N
        percentCOLabel.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        percentCOLabel.setName("percentCOLabel"); // NOI18N

        percentH2Label.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        percentH2Label.setText(resourceMap.getString("percentH2Label.text")); // NOI18N
        percentH2Label.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        percentH2Label.setName("percentH2Label"); // NOI18N

        percentMeOHLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        percentMeOHLabel.setText(resourceMap.getString("percentMeOHLabel.text")); // NOI18N
        percentMeOHLabel.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        percentMeOHLabel.setName("percentMeOHLabel"); // NOI18N

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel3Layout.createParallelGroup(LEADING)
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(jLabel15)
                        .addPreferredGap(RELATED)
                        .add(percentCOLabel, GroupLayout.DEFAULT_SIZE, 134, Short.MAX_VALUE))
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(jLabel16)
                        .addPreferredGap(RELATED)
                        .add(percentH2Label, GroupLayout.DEFAULT_SIZE, 136, Short.MAX_VALUE))
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(jLabel18)
                        .add(18, 18, 18)
                        .add(percentMeOHLabel, GroupLayout.DEFAULT_SIZE, 97, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .add(jPanel3Layout.createParallelGroup(BASELINE)
                    .add(jLabel15)
                    .add(percentCOLabel))
                .addPreferredGap(RELATED)
                .add(jPanel3Layout.createParallelGroup(BASELINE)
                    .add(jLabel16)
                    .add(percentH2Label))
                .addPreferredGap(RELATED)
                .add(jPanel3Layout.createParallelGroup(BASELINE)
                    .add(jLabel18)
                    .add(percentMeOHLabel))
                .add(20, 20, 20))
        );

        conversionLabel.setText(resourceMap.getString("conversionLabel.text")); // NOI18N
        conversionLabel.setName("conversionLabel"); // NOI18N

        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(LEADING)
            .add(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(mainPanelLayout.createParallelGroup(LEADING)
                    .add(mainPanelLayout.createSequentialGroup()
                        .add(mainPanelLayout.createParallelGroup(LEADING)
                            .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(equilibrateButton, GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE)
                            .add(jLabel14, GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE))
                        .addPreferredGap(RELATED)
                        .add(mainPanelLayout.createParallelGroup(TRAILING, false)
                            .add(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .add(conversionLabel, GroupLayout.DEFAULT_SIZE, 459, Short.MAX_VALUE))
                .addContainerGap())
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(LEADING)
            .add(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(mainPanelLayout.createParallelGroup(LEADING)
                    .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(mainPanelLayout.createSequentialGroup()
                        .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(RELATED)))
                .add(mainPanelLayout.createParallelGroup(LEADING)
                    .add(mainPanelLayout.createSequentialGroup()
                        .add(24, 24, 24)
                        .add(equilibrateButton)
                        .add(18, 18, 18)
                        .add(jLabel14))
                    .add(mainPanelLayout.createSequentialGroup()
                        .addPreferredGap(UNRELATED)
                        .add(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(RELATED)
                .add(conversionLabel)
                .addContainerGap())
        );

        jPanel2.getAccessibleContext().setAccessibleName(resourceMap.getString("jPanel2.AccessibleContext.accessibleName")); // NOI18N

        menuBar.setName("menuBar"); // NOI18N

        fileMenu.setText(resourceMap.getString("fileMenu.text")); // NOI18N
        fileMenu.setName("fileMenu"); // NOI18N

        // "quit" resolves to the framework Application's built-in quit action.
        exitMenuItem.setAction(actionMap.get("quit")); // NOI18N
        exitMenuItem.setName("exitMenuItem"); // NOI18N
        fileMenu.add(exitMenuItem);

        menuBar.add(fileMenu);

        helpMenu.setText(resourceMap.getString("helpMenu.text")); // NOI18N
        helpMenu.setName("helpMenu"); // NOI18N

        aboutMenuItem.setAction(actionMap.get("showAboutBox")); // NOI18N
        aboutMenuItem.setName("aboutMenuItem"); // NOI18N
        helpMenu.add(aboutMenuItem);

        jMenuItem5.setAction(actionMap.get("showUserGuide")); // NOI18N
        jMenuItem5.setName("jMenuItem5"); // NOI18N
        helpMenu.add(jMenuItem5);

        menuBar.add(helpMenu);

        // Hands the finished panel and menu bar to the FrameView, which places them in the main
        // frame.
        setComponent(mainPanel);
        setMenuBar(menuBar);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Clamps a newly committed temperature to 298–1200 K. It acts only when the value differs from
     * T, so the setValue write-back re-enters once, finds them equal and stops. Example: entering
     * 1500 clears results, stores 1200 and shows 1200; entering 350 is kept unchanged.
     */
    private void newInitialTemperature(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_newInitialTemperature
        double newTemperature = ((Number)temperatureTextField.getValue()).doubleValue();
        if (newTemperature != T) {
            clearResults();
            if (newTemperature < 298.) {
                T = 298.;
            } else if (newTemperature > 1200. ) {
                T = 1200.;
            } else {
                T = newTemperature;
            }
            temperatureTextField.setValue(new Double(T));
        }
    }//GEN-LAST:event_newInitialTemperature

    /**
     * Same pattern as the temperature handler with a range of 1–100 atm; entering 0 clears
     * results, stores 1.0 and writes it back to the field.
     */
    private void newInitialPressure(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_newInitialPressure
        double newPressure = ((Number)pressureTextField.getValue()).doubleValue();
        if (newPressure != P) {
            clearResults();
            if (newPressure < 1.0) {
                P = 1.0;
            } else if (newPressure > 100.0 ) {
                P = 100.0;
            } else {
                P = newPressure;
            }
            pressureTextField.setValue(new Double(P));
        }
    }//GEN-LAST:event_newInitialPressure

    /**
     * Same pattern for the CO:H2 feed ratio, limited to 0.01–100; entering 0.005 stores and shows
     * 0.01.
     */
    private void newInitialFeedRatio(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_newInitialFeedRatio
        double newFeedRatio = ((Number)feedRatioTextField.getValue()).doubleValue();
        if (newFeedRatio != ratio) {
            clearResults();
            if (newFeedRatio < .01) {
                ratio = .01;
            } else if (newFeedRatio > 100. ) {
                ratio = 100.;
            } else {
                ratio = newFeedRatio;
            }
            feedRatioTextField.setValue(new Double(ratio));
        }
    }//GEN-LAST:event_newInitialFeedRatio



    private javax.swing.JLabel conversionLabel;
    private javax.swing.JLabel enthalpyLabel;
    private javax.swing.JLabel entropyLabel;
    private javax.swing.JLabel equilConstantLabel;
    private javax.swing.JButton equilibrateButton;
    private javax.swing.JFormattedTextField feedRatioTextField;
    private javax.swing.JLabel freeEnergyLabel;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JMenuItem jMenuItem5;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JLabel percentCOLabel;
    private javax.swing.JLabel percentH2Label;
    private javax.swing.JLabel percentMeOHLabel;
    private javax.swing.JFormattedTextField pressureTextField;
    private javax.swing.JFormattedTextField temperatureTextField;
    // End of variables declaration//GEN-END:variables

    private JDialog aboutBox;
    /**
     * Both dialogs stay null until their show method first runs, then are reused.
     */
    private JDialog userGuide;

    // Variables for thermo classes
    private double            T;       // Reaction temperature
    /**
     * T, P and ratio hold the last clamped inputs and gate the handlers' change tests;
     * EquilibrateTask reads the text fields instead.
     */
    private double            P;       // Reaction pressure
    private double            ratio;   // Feed ratio CO to H2.  0.5 is stoichiometric.
    /**
     * Set by doInBackground before solving and read by evalNewtRaphEqns during the solve and by
     * the conversion step after it.
     */
    private double            n0CO;    // Initial number of moles of CO
    private double            n0H2;    // Initial number of moles of H2

    /**
     * Thermodynamic data built once in the constructor and queried by every EquilibrateTask.
     */
    private chem.Shomate      H2;
    private chem.Shomate      CO;
    private chem.Shomate      MeOH;

    /**
     * Equilibrium mole percents written on the worker thread in doInBackground and read on the
     * event thread in succeeded.
     */
    private double            percentH2;
    private double            percentCO;
    private double            percentMeOH;
}
