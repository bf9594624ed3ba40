/*
 * Drawing helpers for figures on top of WFApplet: an arrow of any line width with a filled
 * triangular head, and a filled sector that marks an angle.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

public class PhApplet extends WFApplet {

	// line of width w from (x1, y1) to (x2, y2) with an arrowhead at (x2, y2)
	void arrow(Graphics g, float w, int x1, int y1, int x2, int y2) {
		Graphics2D g2 = (Graphics2D)g;
		Stroke s = g2.getStroke();
		g2.setStroke(new BasicStroke(w));
		g2.drawLine(x1, y1, x2, y2);
		// The caller's stroke is put back, so later lines keep their width; the filled head needs
		// no stroke.
		g2.setStroke(s);
		// The head grows with the width: w = 2 gives l = 14, and the two back corners lie 14
		// pixels behind the tip, 0.4 rad (about 23°) to either side of the line.
		double a = Math.atan2(y2 - y1, x2 - x1), l = 10 + 2*w; // direction, head length
		int[] xs = {x2, (int)Math.round(x2 - l*Math.cos(a - 0.4)),
		                (int)Math.round(x2 - l*Math.cos(a + 0.4))},
		      ys = {y2, (int)Math.round(y2 - l*Math.sin(a - 0.4)),
		                (int)Math.round(y2 - l*Math.sin(a + 0.4))};
		g.fillPolygon(xs, ys, 3);
	} // arrow

	// filled sector of radius r around (x, y), from start over arc degrees
	void angle(Graphics g, int x, int y, int start, int arc, Color c, int r) {
		g.setColor(c);
		g.fillArc(x - r, y - r, 2*r, 2*r, start, arc);
	} // angle

} // PhApplet
