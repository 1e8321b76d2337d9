/*
 * Builds a dialog with one label of guide text and a close button, both filled in from the
 * application's resource map and action map for this class. The constructor lays them out and
 * makes the button the default, so Enter closes the dialog as a click does.
 */
package lannetra;

import org.jdesktop.application.Action;
import org.jdesktop.layout.GroupLayout;

import static org.jdesktop.layout.GroupLayout.LEADING;
import static org.jdesktop.layout.GroupLayout.TRAILING;
import static org.jdesktop.layout.LayoutStyle.UNRELATED;

/**
 * A dialog that tells the user how to use the main window.
 */
public class LanneTraUserGuide extends javax.swing.JDialog {

    /**
     * initComponents has to come first, because closeButton is null until that method creates it.
     */
    public LanneTraUserGuide(java.awt.Frame parent) {
        super(parent);
        initComponents();
        getRootPane().setDefaultButton(closeButton);
    }

    @Action
    public void closeUserGuide() {
        dispose();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        closeButton = new javax.swing.JButton();
        javax.swing.JLabel guideLabel = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(lannetra.LanneTraApp.class).getContext().getResourceMap(LanneTraUserGuide.class);
        setTitle(resourceMap.getString("title")); // NOI18N
        setName("userGuide"); // NOI18N

        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(lannetra.LanneTraApp.class).getContext().getActionMap(LanneTraUserGuide.class, this);
        // Because the action map is bound to this instance, the button calls closeUserGuide on
        // this dialog and takes its text from that action.
        closeButton.setAction(actionMap.get("closeUserGuide")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N

        guideLabel.setText(resourceMap.getString("guideLabel.text")); // NOI18N
        guideLabel.setName("guideLabel"); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The guide label and the button share one column between container gaps, with the button
        // pushed to the right edge. The label has no size given, so its text decides the dialog's
        // width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(LEADING)
                    .add(guideLabel)
                    .add(TRAILING, closeButton))
                .addContainerGap())
        );
        // An unrelated gap, wider than a related one, separates the guide text from the button
        // below it.
        layout.setVerticalGroup(
            layout.createParallelGroup(LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(guideLabel)
                .addPreferredGap(UNRELATED)
                .add(closeButton)
                .addContainerGap())
        );

        // pack fits the dialog to the label text's preferred size.
        pack();
    }

    private javax.swing.JButton closeButton;
}
