/*
 * Base class for the applets: start switches the content pane to manual placement, records the
 * applet size and loads the numbered texts of the running class, which text(i) returns; the
 * helpers write and read numbers with a decimal comma.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Properties;

import javax.swing.JApplet;

public class WFApplet extends JApplet {

	static final Font HELV = new Font("Helvetica", Font.PLAIN, 12); // font of the canvas texts
	Color PAN = new Color(255, 255, 224); // background of the control panel
	Container cp; // content pane, null layout
	int width, height; // size of the applet
	Properties texts = new Properties(); // texts of the applet, read from <class>.properties

	public void start() {
		cp = getContentPane();
		// With a null layout every component must be given its bounds explicitly.
		cp.setLayout(null);
		width = getWidth();
		height = getHeight();
		// getClass gives the runtime subclass, so each applet reads its own <name>.properties; if
		// that file is missing, the stream is null and start fails.
		try (Reader r = new InputStreamReader(getClass().getResourceAsStream(
				getClass().getName() + ".properties"), StandardCharsets.UTF_8)) {
			texts.load(r);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	String text(int i) {
		// Keys are the numbers written as strings; a missing key gives null.
		return texts.getProperty("" + i);
	}

	// x rounded to d decimals, with a decimal comma
	String toString(double x, int d) {
		// toString(45, 1) gives "45,0".
		return String.format(Locale.GERMAN, "%." + d + "f", x);
	}

	// number typed with a comma or a point; 0 where there is none
	double toDouble(String s) {
		try {
			// "1,5" and "1.5" both give 1.5; "" and "abc" give 0.
			return Double.parseDouble(s.trim().replace(',', '.'));
		} catch (NumberFormatException e) {
			return 0.;
		}
	}

} // WFApplet
