/*
 * JUnit tests drive a 660×420 Huygens applet through its own fields and buttons and check its
 * state or count painted pixels by colour. setUp calls init and then start, as a host would, and
 * tearDown stops it, so a test that stops the applet itself must start it again.
 */
import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HuygensTest {

	Huygens h;

	@Before public void setUp() {
		h = new Huygens();
		h.setSize(660, 420);
		h.init();
		h.start();
	}

	@After public void tearDown() {
		h.stop();
	}

	void enter(JTextField tf, String s) {
		tf.setText(s);
		// postActionEvent fires the field's action listeners as Enter would, so the applet's own
		// handler reads the values.
		tf.postActionEvent();
	}

	// indices and angle entered, then step 0 and k clicks on "next step"
	void show(String n1, String n2, String eps, int k) {
		// The two index fields are only set, because an Enter in the angle field reads all three
		// fields (see fieldsAreReadOnEnter).
		h.tf1.setText(n1);
		h.tf2.setText(n2);
		enter(h.tf3, eps);
		h.b1.doClick();
		for (int i = 0; i < k; i++) h.b2.doClick();
	}

	// pixels of colour rgb on the canvas painted at time t, the rows of its texts left out
	int count(double t, int rgb) {
		h.t = t;
		BufferedImage img = new BufferedImage(h.width0, h.height, BufferedImage.TYPE_INT_RGB);
		h.cv.paint(img.getGraphics());
		int n = 0;
		// Rows 70 to 394 are read, which leaves out the text rows at the top and bottom; the alpha
		// byte is masked off before the colour is compared.
		for (int p : img.getRGB(0, 70, h.width0, 325, null, 0, h.width0))
			if ((p & 0xffffff) == rgb) n++;
		return n;
	}

	@Test public void startShowsCanvasPanelAndRunsUntilStop() throws Exception {
		assertEquals(new Rectangle(0, 0, 420, 420), h.cv.getBounds());
		assertEquals(new Rectangle(420, 0, 240, 420), h.p.getBounds());
		assertEquals("1,00", h.tf1.getText());
		assertEquals("2,00", h.tf2.getText());
		assertEquals("45,0", h.tf3.getText());
		assertEquals(25., h.lambda2, 1e-9);
		// Snell's law with n1 = 1 and n2 = 2: sin eps2 = sin 45° / 2 ≈ 0.354, so eps2 ≈ 20.7°.
		assertEquals(20.7, h.eps2/h.DEG, 0.05);
		double t0 = h.t;
		Thread.sleep(300);
		assertTrue(h.t > t0);
		Thread thr = h.thr;
		h.stop();
		// stop must end the animation thread and also empty the content pane.
		thr.join(1000);
		assertFalse(thr.isAlive());
		assertEquals(0, h.cp.getComponentCount());
		h.start(); // for tearDown
	}

	@Test public void restartGoesBackToStepZero() {
		show("1", "2", "45", 4);
		assertFalse(h.b2.isEnabled());
		h.tf1.setText("1,5");
		// t is set high so that the reset to below 1 can be seen.
		h.t = 5.;
		h.b1.doClick();
		assertEquals(0, h.step);
		assertTrue(h.t < 1.);
		assertTrue(h.b2.isEnabled());
		assertEquals(1.5, h.n1, 1e-9);
	}

	@Test public void nextStepAddsLayers() {
		h.thr = null; // time set by the test alone
		int red = 0xff0000, magenta = 0xff00ff, blue = 0x0000ff;
		// At a fixed t = 14, each click must add drawing in one colour, checked by a margin of
		// pixels over the count from before the click.
		assertEquals(0, count(14., magenta));
		h.b2.doClick();
		assertTrue(count(14., magenta) > 0);
		int red1 = count(14., red), blue1 = count(14., blue);
		h.b2.doClick();
		assertTrue(count(14., red) > red1 + 50); // refracted front
		int black2 = count(14., 0), blue2 = count(14., blue);
		assertTrue(blue2 > blue1 + 50); // reflected front
		h.b2.doClick();
		assertTrue(count(14., 0) > black2 + 300); // rays and the normal
		assertTrue(h.b2.isEnabled());
		h.b2.doClick();
		assertTrue(count(14., blue) > blue2 + 100); // earlier fronts
		assertEquals(4, h.step);
		assertFalse(h.b2.isEnabled());
		// With equal indices, b2 is disabled right at step 0.
		show("1,5", "1,5", "45", 0);
		assertFalse(h.b2.isEnabled());
	}

	@Test public void pauseHoldsTimeAndResumes() throws Exception {
		h.b2.doClick();
		h.b3.doClick();
		Thread.sleep(100); // a last step of the thread may still land
		double t0 = h.t;
		Thread.sleep(300);
		// A delta of 0 means time must not move at all while paused.
		assertEquals(t0, h.t, 0.);
		assertEquals(1, h.step);
		assertTrue(h.b2.isEnabled());
		h.b3.doClick();
		Thread.sleep(300);
		assertTrue(h.t > t0);
		assertEquals(1, h.step);
	}

	@Test public void fieldsAreReadOnEnter() {
		h.tf1.setText("1.33");
		enter(h.tf3, "30,25");
		assertEquals(1.33, h.n1, 1e-9);
		assertEquals("1,33", h.tf1.getText());
		assertEquals(30.25*h.DEG, h.eps1, 1e-9);
		assertEquals("30,3", h.tf3.getText());
		// Empty or unparsable indices show 1,00; an angle of 90 shows 89,9, and so does -5 entered
		// after it.
		enter(h.tf1, "");
		assertEquals("1,00", h.tf1.getText());
		enter(h.tf2, "abc");
		assertEquals("1,00", h.tf2.getText());
		enter(h.tf3, "90");
		assertEquals("89,9", h.tf3.getText());
		enter(h.tf3, "-5");
		assertEquals("89,9", h.tf3.getText());
		assertFalse(h.total);
		show("2", "1", "60", 0);
		// With n1 = 2 and n2 = 1 at 60°, sin 60° · 2 ≈ 1.73 exceeds 1, and total is set.
		assertTrue(h.total);
	}

	@Test public void explanationDiffersForEachStepAndCase() {
		String[][] cases = { // n1, n2, angle, steps
			{"1", "2", "45", "0"}, {"1", "2", "0", "0"}, {"2", "1", "45", "1"}, {"1", "2", "45", "1"},
			{"1", "2", "45", "2"}, {"1", "2", "0", "2"}, {"2", "1", "60", "2"},
			{"1", "2", "45", "3"}, {"1", "2", "45", "4"}, {"1,5", "1,5", "45", "0"}};
		Set<Integer> seen = new HashSet<>();
		for (String[] c : cases) {
			show(c[0], c[1], c[2], Integer.parseInt(c[3]));
			BufferedImage img = new BufferedImage(150, 200, BufferedImage.TYPE_INT_ARGB);
			h.cvTA.paint(img.getGraphics());
			int[] px = img.getRGB(0, 0, 150, 200, null, 0, 150);
			assertTrue(Arrays.stream(px).anyMatch(p -> p != 0));
			// The hash of the pixel array stands for each image; a repeated hash fails and names
			// the case in the message.
			assertTrue(Arrays.toString(c), seen.add(Arrays.hashCode(px)));
		}
	}

} // HuygensTest
