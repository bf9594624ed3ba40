/*
 * A JPanel laid out by GridBagLayout, whose add method places a coloured component at a grid cell
 * with margins, so callers never build GridBagConstraints themselves.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

public class GBLJPanel extends JPanel {

	GBLJPanel(Color background) {
		super(new GridBagLayout());
		setBackground(background);
	}

	// c at cell (gridx, gridy), gridwidth columns wide, filling its cells horizontally
	void add(Component c, Color background, int gridx, int gridy, int gridwidth,
	         int top, int left, int bottom, int right) {
		c.setBackground(background);
		// A new constraints object on each call keeps one component's settings out of the next;
		// weights stay 0, so spare panel width is not given to the components.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = gridx;
		gbc.gridy = gridy;
		gbc.gridwidth = gridwidth;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(top, left, bottom, right);
		add(c, gbc);
	} // add

} // GBLJPanel
