/*
 * Builds a fixed-size dialog whose title and label texts all come from the application's resource
 * map for this class. Its one button is bound, through the application's action map, to
 * closeAboutBox on this instance. The constructor lays out the components and then makes that
 * button the root pane's default, so Enter closes the dialog just as a click does. Closing the
 * window from its frame disposes it too.
 */
package lannetra;

import org.jdesktop.application.Action;
import org.jdesktop.layout.GroupLayout;

import static org.jdesktop.layout.GroupLayout.BASELINE;
import static org.jdesktop.layout.GroupLayout.LEADING;
import static org.jdesktop.layout.GroupLayout.TRAILING;
import static org.jdesktop.layout.LayoutStyle.RELATED;
import static org.jdesktop.layout.LayoutStyle.UNRELATED;

/**
 * The application's about box: its title, version, vendor and description.
 */
public class LanneTraAboutBox extends javax.swing.JDialog {

    /**
     * initComponents must run before setDefaultButton, because closeButton stays null until
     * initComponents creates it.
     */
    public LanneTraAboutBox(java.awt.Frame parent) {
        super(parent);
        initComponents();
        getRootPane().setDefaultButton(closeButton);
    }

    @Action
    public void closeAboutBox() {
        dispose();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        closeButton = new javax.swing.JButton();
        javax.swing.JLabel appTitleLabel = new javax.swing.JLabel();
        javax.swing.JLabel versionLabel = new javax.swing.JLabel();
        javax.swing.JLabel appVersionLabel = new javax.swing.JLabel();
        javax.swing.JLabel vendorLabel = new javax.swing.JLabel();
        javax.swing.JLabel appVendorLabel = new javax.swing.JLabel();
        javax.swing.JLabel appDescLabel = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Every user-visible string below is looked up in this resource map, so each key passed to
        // getString must match an entry in the resources for this class.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(lannetra.LanneTraApp.class).getContext().getResourceMap(LanneTraAboutBox.class);
        setTitle(resourceMap.getString("title")); // NOI18N
        setName("aboutBox"); // NOI18N
        setResizable(false);

        // The action map is built for this class and this instance, so its "closeAboutBox" entry
        // calls closeAboutBox on this dialog. setAction also gives the button its text from that
        // action, which is why closeButton gets no setText call.
        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(lannetra.LanneTraApp.class).getContext().getActionMap(LanneTraAboutBox.class, this);
        closeButton.setAction(actionMap.get("closeAboutBox")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N

        // The title keeps its current style with bold added and is 4 points larger than the
        // default: a 12-point default font becomes 16-point bold.
        appTitleLabel.setFont(appTitleLabel.getFont().deriveFont(appTitleLabel.getFont().getStyle() | java.awt.Font.BOLD, appTitleLabel.getFont().getSize() + 4));
        appTitleLabel.setText(resourceMap.getString("appTitleLabel.text")); // NOI18N
        appTitleLabel.setName("appTitleLabel"); // NOI18N

        // The captions for version and vendor are bold at the normal size, while the values beside
        // them stay plain.
        versionLabel.setFont(versionLabel.getFont().deriveFont(versionLabel.getFont().getStyle() | java.awt.Font.BOLD));
        versionLabel.setText(resourceMap.getString("versionLabel.text")); // NOI18N
        versionLabel.setName("versionLabel"); // NOI18N

        appVersionLabel.setText(resourceMap.getString("appVersionLabel.text")); // NOI18N
        appVersionLabel.setName("appVersionLabel"); // NOI18N

        vendorLabel.setFont(vendorLabel.getFont().deriveFont(vendorLabel.getFont().getStyle() | java.awt.Font.BOLD));
        vendorLabel.setText(resourceMap.getString("vendorLabel.text")); // NOI18N
        vendorLabel.setName("vendorLabel"); // NOI18N

        appVendorLabel.setText(resourceMap.getString("appVendorLabel.text")); // NOI18N
        appVendorLabel.setName("appVendorLabel"); // NOI18N

        appDescLabel.setText(resourceMap.getString("appDescLabel.text")); // NOI18N
        appDescLabel.setName("appDescLabel"); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the title, the description, a block of captions and values, and the button
        // share one left-aligned column between container gaps. The description prefers 300 pixels
        // and may stretch without limit. The captions and values form two columns split by a
        // related gap, and the button sits at the right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(LEADING)
                    .add(appTitleLabel)
                    .add(appDescLabel, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(LEADING)
                            .add(versionLabel)
                            .add(vendorLabel))
                        .addPreferredGap(RELATED)
                        .add(layout.createParallelGroup(LEADING)
                            .add(appVersionLabel)
                            .add(appVendorLabel)))
                    .add(TRAILING, closeButton))
                .addContainerGap())
        );
        // Vertically, the components stack in order. The baseline groups line up each caption with
        // its value. The unrelated gaps are wider than the related ones and set the details apart
        // from the description above and the button below.
        layout.setVerticalGroup(
            layout.createParallelGroup(LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(appTitleLabel)
                .addPreferredGap(RELATED)
                .add(appDescLabel)
                .addPreferredGap(UNRELATED)
                .add(layout.createParallelGroup(BASELINE)
                    .add(versionLabel)
                    .add(appVersionLabel))
                .addPreferredGap(RELATED)
                .add(layout.createParallelGroup(BASELINE)
                    .add(vendorLabel)
                    .add(appVendorLabel))
                .addPreferredGap(UNRELATED)
                .add(closeButton)
                .addContainerGap())
        );

        // pack sizes the dialog to the layout's preferred size, and since setResizable(false) was
        // called earlier, that size stays fixed.
        pack();
    }

    /**
     * closeButton is a field because the constructor needs it after initComponents returns; the
     * labels can stay local because nothing uses them once the layout holds them.
     */
    private javax.swing.JButton closeButton;
}
