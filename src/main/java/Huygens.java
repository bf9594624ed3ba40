import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class Huygens extends PhApplet
	implements Runnable, ActionListener {

	final WFApplet appl = this;
	int width0, // width of the drawing area
	    mx, my; // center
	Canvas1 cv;
	GBLJPanel p;
	JButton b1, b2, b3;
	JTextField tf1, tf2, tf3;
	CanvasTA cvTA;
	JScrollPane sp; // for cvTA
	
	final Color COL0 = Color.black, // color of wave0 front
						  COL1 = Color.blue, //       wave1
						  COL2 = Color.red;	//        wave2

	Thread thr;
	boolean on;
	double t; // time of wave propagation 
	final double T = 2.5; // period in arbitrary units
	 double x0; // start position of the incident wave front
	
	// REFRACTION INDEXES
	 double n1, // in upper side
	            n2; // in lower side
	final double c = 20.; // light velocity in vacuum (arbitrary units)

	   // LIGHT VELOCITIES
	 double c1, // light velocity : in upper "0" side
	            c2; //                    in lower "1" side
	   // LIGHT WAVE LENGTHES
	 double lambda1, // light wave length in upper side
	          lambda2; // in lower side
	// one degree in radians
	final double DEG = 2*Math.PI/360;
	  double eps1, // falling angle [radians]
	           eps2; // refraction angle [radians]
	   // ANGLES
	   double // falling angle
	                    sin1, // sinus
	                    cos1, // cosinus
	                    tan1, // tangens
	                    // refraction angle
	                    sin2, //   sinus
	                    cos2, //   cosinus
	                    tan2; //   tangens
	   boolean total; // total internal reflection switch
	   
   double dx; // distance between neighbor wave fronts along the interface
	
	final int nr = 19; // number of secondary wave centers on the interface
	int step; // Animation step defining what to draw
	final int nrSteps = 5; // number of animation steps
	String deg = "\u00ba";
	
	public void start() {
		super.start();
		width0 = 420;
		mx     = width0/2;
		my     = height/2;
		n1 = 1.;
		n2 = 2.;
		eps1 = 45*DEG;
		calculation(); // parameters calculation
		if ("German".equals("Polish")) deg = "st.";
		
		  // widgets
		cv = new Canvas1(this);
		cv.setBounds(0, 0, width0, height);
		cp.add(cv);
		
	  p = new GBLJPanel(PAN);
	  p.setBounds(width0, 0, width-width0, height);
	  b1 = new JButton(text(2));
	  p.add(b1, Color.cyan, 0, 0, 3, 10, 10, 0, 10);
	  b2 = new JButton(text(3));
	  p.add(b2, Color.yellow, 0, 1, 3, 10, 10, 0, 10);
	  b3 = new JButton(text(4));
	  p.add(b3, Color.magenta, 0, 2, 3, 10, 10, 0, 10);
	  // 3
	  JLabel l2 = new JLabel(text(5));
	  p.add(l2, PAN, 0, 3, 1, 10, 10, 0, 0);
	  // 4
	  JLabel l3 = new JLabel(text(6));
	  p.add(l3, PAN, 0, 4, 1, 10, 10, 0, 0);
	  // 5
	  JLabel l4 = new JLabel(text(7));
	  p.add(l4, PAN, 0, 5, 1, 10, 10, 0, 0);
	  tf1 = new JTextField(4);
	  tf1.setText(toString(n1, 2));
	  p.add(tf1, Color.white, 1, 3, 1, 10, 0, 0, 0);
	  tf2 = new JTextField(4);
	  tf2.setText(toString(n2, 2));
	  p.add(tf2, Color.white, 1, 4, 1, 10, 0, 0, 0);
	  tf3 = new JTextField(4);
	  tf3.setText(toString(eps1/DEG, 1));
	  p.add(tf3, Color.white, 1, 5, 1, 10, 0, 0, 0);
	  cvTA = new CanvasTA(this);
	  cvTA.setBackground(Color.white);
	  cvTA.setPreferredSize(new Dimension(70, 200));
	  sp = new JScrollPane(cvTA);
	  sp.setHorizontalScrollBarPolicy(
	  		JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	  sp.setVerticalScrollBarPolicy(
	  		JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
	  sp.setPreferredSize(new Dimension(70, 100));
	  sp.getVerticalScrollBar().setUnitIncrement(16);
	  p.add(new JLabel(deg), PAN, 2, 5, 1, 10, 5, 0, 10);
	  p.add(sp, Color.white, 0, 6, 3, 10, 10, 0, 10);
	  p.add(new JLabel(text(8)), PAN, 0, 7, 3, 10, 10, 0, 10);
	  p.add(new JLabel(text(9)), PAN, 0, 8, 3, 0, 10, 10, 10);
	  cp.add(p);
	  p.repaint();
	  b1.addActionListener(this);
	  b2.addActionListener(this);
	  b3.addActionListener(this);
	  tf1.addActionListener(this);
	  tf2.addActionListener(this);
	  tf3.addActionListener(this);
	  // animation run
	  step = 0;
	  thr = new Thread(this);
	  thr.start();
	  on = true;
	  t = 0.; // time of phase origin
	}
	
	public void stop() {
		thr = null;
		cp.removeAll();
	} // stop
	
	public void run() {
    long t1, t2 = System.currentTimeMillis();
    p.repaint();
		// The loop ends once stop() clears thr.
		while (thr == Thread.currentThread()) {
			cv.repaint();
      try {Thread.sleep(50);} catch (InterruptedException e) {}
      t1 = System.currentTimeMillis();
      // t2 is updated even while paused, so resuming does not jump by the paused time.
      if (on) t += (t1 - t2)/1000.;
      t2 = t1;
		} // animation loop
	} // run
	
	void background(Graphics g) {
	  // background;
		// colors upper
		g.setColor(n1 <= n2 ? Color.yellow : Color.cyan);
		g.fillRect(0, 0, width0, my);
		// colors lower
		g.setColor(n2 <= n1 ? Color.yellow : Color.cyan);
	  g.fillRect(0, my, width0, my);
		// texts
		g.setColor(Color.black);
	  g.drawString(text(10), 20, my -10);
	  g.drawString(text(11), 20, my +20);
	  String s = text(12) + toString(eps1/DEG, 1) +
                  " " + deg;
	  g.setColor(COL0);
	  g.drawString(s, 20, 20);
	}
	
	void front0(Graphics g, double x0) { // wave front of wave0
	  g.setColor(COL0);
	  if (eps1 > 0.) {
		  double dy = (mx - x0)*sin1*cos1;
		  double xL = x0 + dy/tan1; // cross point with upper surface
	    double yL = my - dy; // cross point with upper surface
	    // max. y cos -> min. x
	    // max. y sin -> min. y
	    int x1 = (int)Math.round(xL - 500*cos1),
	        y1 = (int)Math.round(yL + 500*sin1);
	    // This clips the incident front at its interface crossing (x0, my), so it never extends
	    // into the lower medium.
	    if (x1 < x0) {       // x1 beyond plate?
	    	x1 = (int)Math.round(x0); // beyond plate
	      y1 = my; // the intercept with the surface
	    }
	    // min. y cos -> max. x
	    // min. y sin -> max. y
	    int x2 = (int)Math.round(xL + 500*cos1),
	        y2 = (int)Math.round(yL - 500*sin1);
	    if (x0 < width0)  g.drawLine(x1, y1, x2, y2);
	  } else {
	  	int y1 = (int)Math.round(x0);
	  	if (y1 < my) g.drawLine(0, y1, width0, y1);
	  }
	} // front0
	
	void front1(Graphics g, double x0) { // wave front of wave1
		g.setColor(COL1);
		if (eps1 > 0.) {
		  double dy = (mx - x0)*sin1*cos1;
		  double xL = x0 + dy/tan1; // cross point with lower surface
	    double yL = my + dy; // cross point with lower surface
	    // max. x -> max. y
	    // max. y -> max. x
		  int x1 = (int)Math.round(xL - 500*cos1), y1 = (int)Math.round(yL - 500*sin1),
              x2 = (int)Math.round(xL + 500*cos1), y2 = (int)Math.round(yL + 500*sin1);
		  // max. x
		  if (x2 > x0) {
			  x2 = (int)Math.round(x0); // beyond plate
		    y2 = my; // the intercept with the surface
		  }
	    if (x0 > 0.) g.drawLine(x1, y1, x2, y2);
		} else {
	  	// At normal incidence the reflected front is the incident one mirrored about the
	  	// interface.
	  	int y1 = (int)Math.round(2*my - x0);
	  	if (y1 > 0 && y1 < my) g.drawLine(0, y1, width0, y1);
		}
	} // front1
	
	void front2(Graphics g, double x0) { // wave front of wave2
		if (total) return;
		g.setColor(COL2);
		if (eps1 > 0.) {
		  double dy = (x0 - mx)*sin2*cos2;
		  // cos2 is tested to avoid dividing by a zero tangent.
		  double xL = cos2 != 0. ? x0 - dy/tan2 : x0; // cross point with lower surface
	    double yL = my + dy; // cross point with lower surface
	    // max. x -> max. y
	    // max. y -> max. x
		  int x1 = (int)Math.round(xL - 500*cos2), y1 = (int)Math.round(yL + 500*sin2),
              x2 = (int)Math.round(xL + 500*cos2), y2 = (int)Math.round(yL - 500*sin2);
		  if (x2 > x0 || x1 == x2) {
			  x2 = (int)Math.round(x0); // beyond plate
		    y2 = my; // the intercept with the surface
		  }
	    if (x0 > 0.) g.drawLine(x1, y1, x2, y2);
		} else {
			// The transmitted plane front lags by the speed ratio c2/c1, which places it below the
			// interface.
			int y1 = (int)Math.round(my + c2*(x0 - my)/c1);
			if (y1 > my) g.drawLine(0, y1, width0, y1);
		}
	} // front2
	
	void circle1(Graphics g, double xM, double x0) { //  secondary wave center xM
  	                                               // wavefront x0
	  g.setColor(COL1);
	  int x = (int)Math.round(xM), r; // wavecenter
	  if (eps1 > 0.) // oblique incidence
	  	r = (int)Math.round((x0 - x)*lambda1/dx); // radius in upper side
	  else r = (int)Math.round(x0 - my); 
	  if (r > 0)
	  	g.drawArc(x - r, my - r, 2*r, 2*r, 0, 180);
	} // circle1
	
	void circle2(Graphics g, double xM, double x0) { //  secondary wave center xM
  	                                                // wavefront x0
	  g.setColor(COL2);
	  int x = (int)Math.round(xM), r;
	  if (eps1 > 0.) // oblique incidence
	  	r = (int)Math.round((x0 - x)*lambda2/dx);
	  else r = (int)Math.round(c2*(x0 - my)/c1);
	  // The lower half-circle is the transmitted wavelet. The upper half drawn by circle1 is the
	  // reflected one.
	  if (r > 0) g.drawArc(x - r, my - r, 2*r, 2*r, 180, 180);
	} // circle2
	
	void radii(Graphics g) {
	  int len = 500, len1 = 80, len2 = 92; // ray lengths
	    // label, incident waveray & rectangle radius
	    // angle       drawing ray     label
	    //  < 0.1  len - 10             len + 10
	  if (eps1 < 0.1) {
		  len1 -= 10;
	  	len2 += 10;
	  }
	  int x1 = (int)Math.round(mx - len*sin1),  y1 = (int)Math.round(my - len*cos1),
        x2 = (int)Math.round(mx - len1*sin1), y2 = (int)Math.round(my - len1*cos1);
	  g.setColor(COL0);
	  arrow(g, 1f, x1, y1, x2, y2);
	  g.drawLine(x2, y2, mx, my);
	  int j = (int)Math.round(eps1/DEG);
	  angle(g, mx, my, 90, j, COL0, 20);
	  // wave1 radius
	  x1 = (int)Math.round(mx + len*sin1);  y1 = (int)Math.round(my - len*cos1);
	  x2 = (int)Math.round(mx + len2*sin1); y2 = (int)Math.round(my - len2*cos1);
	  g.setColor(COL1);
	  arrow(g, 1f, mx, my, x2, y2);
	  g.drawLine(x2, y2, x1, y1);
	  angle(g, mx, my, 90 - j, j, COL1, 20);
	  // wave2 radius - drawing only for total is false
	  if (!total) {
		  x1 = (int)Math.round(mx + len*sin2);  y1 = (int)Math.round(my + len*cos2);
	    x2 = (int)Math.round(mx + len2*sin2); y2 = (int)Math.round(my + len2*cos2);
	    g.setColor(COL2);
	    arrow(g, 1f, mx, my, x2, y2);
	    g.drawLine(x2, y2, x1, y1);
	    // angle drawing
	    j = (int)Math.round(eps2/DEG);
	   	angle(g, mx, my, 360 - 90, j, COL2, 20);
	  }
	  g.setColor(Color.black);
	  g.drawLine(mx, 0, mx, height);
	} // radii
	
	/**
	 * Recomputes every derived value from n1, n2 and eps1, so it must run after each change to
	 * them and after my is set, because x0 depends on my. Example: n1=1, n2=2, eps1=45° gives
	 * c1=20, c2=10, lambda1=50, lambda2=25, sin2≈0.354 and eps2≈20.7°.
	 */
	void calculation() {
		c1 = c/n1;
		c2 = c/n2;
		lambda1 = c1*T;
		lambda2 = c2*T;
		// input angle waves
		sin1 = Math.sin(eps1);
		cos1 = Math.cos(eps1);
		if (cos1 != 0.) tan1 = sin1/cos1;
		// refraction angle waves
		sin2 = n1*sin1/n2;
		// Total internal reflection is flagged when Snell's sine exceeds 1. In that case eps2,
		// cos2 and tan2 keep their previous values, so every user of them checks total first.
		total = sin2 > 1. ? true : false;
		if (!total) {
			eps2 = Math.asin(sin2);
			cos2 = Math.cos(eps2);
			if (cos2 != 0.) tan2 = sin2/cos2;
		}
		// Coordinates of time-space origin
		if (eps1 > 0.) {
		  // At 45° with lambda1=50, fronts cross the interface dx≈70.7 apart. x0 is negative so
		  // the first front starts to the left of the canvas.
		  x0 = -my/tan1; dx = lambda1/sin1; // separation of neighbor secondary waves
	  } // !=0.
	} // calculation
	
	void actionEnd() {
		// With equal indexes no further layers are drawn, so stepping is disabled. It is
		// re-enabled only if steps remain.
		if (n1 == n2 && b2.isEnabled()) b2.setEnabled(false);
		if (n1 != n2 && step < 4 && !b2.isEnabled()) b2.setEnabled(true);
  	sp.getVerticalScrollBar().setValue(0);
    p.repaint();
	}
	
	public void actionPerformed(ActionEvent ev) {
	// refraction indexes
	  n1 = toDouble(tf1.getText());
	  if (n1 < 1.) n1 = 1.;
	  tf1.setText(toString(n1, 2));
	  n2 = toDouble(tf2.getText());
	  if (n2 < 1.) n2 = 1.;
	  tf2.setText(toString(n2, 2));
	  eps1 = toDouble(tf3.getText())*DEG;
	  // Out-of-range angles are replaced, keeping cos1 positive so tan1 and dx stay finite.
	  if (eps1 < 0. || eps1 >= Math.PI/2) eps1 = 89.9*DEG; // just below 90 degrees
	  tf3.setText(toString(eps1/DEG, 1));
	  calculation(); // parameters calculation
	  Object src = ev.getSource();
	  if (src == b1) {
	  	step = 0;
	  	on = true; t = 0.;
	  } else if (src == b2) {
		  // Step stops at 4, the last layer drawn, and the button is then disabled.
		  if (step < 4) step++;
		  if (step == 4)	b2.setEnabled(false);
		  on = true; t = 0.;
		} else if (src == b3) on = !on;
	  // Pause/resume leaves the step text, scroll position and b2 state untouched.
	  if (src == b3) return;
	  actionEnd();
	} // action
	
	static class Canvas1 extends JPanel {
	 private final Huygens huygens;
	 Canvas1(Huygens huygens) {
		 this.huygens = huygens;
	 }
	 public void paint(Graphics g) {
		g.setFont(WFApplet.HELV);
		huygens.background(g); // background
		double x0;
		// In the oblique case x0 is where the front meets the interface, and it moves dx per
		// period T. At normal incidence x0 is the front's y coordinate instead, and it moves at
		// c1.
		if (huygens.eps1 > 0.) x0 = huygens.x0 + huygens.t*huygens.dx/huygens.T; // start position + propagation
		else x0 = huygens.c1*huygens.t;
	  // distance between secondary wave centers
	  double dx = huygens.width0/huygens.nr;
	  // incident wave front
	  huygens.front0(g, x0);
      // same refraction indexes 
	  if (huygens.n2 == huygens.n1) {
	  	// wave front of wave2
  		huygens.front2(g, x0);
	  	return;  
	  }
	  // Each step adds layers and returns early. Step 0 shows the incident front only, 1 adds the
	  // wavelet centres and circles, 2 the reflected and refracted fronts with texts, 3 the rays
	  // and angles, and 4 the earlier fronts.
	  if (huygens.step == 0) return;
	  int j, x;
	  // secondary wave centers
	  for (int i = 0; i < huygens.nr; i++) {
	  	j = (int)Math.round((i + 0.5)*dx);
	  	g.setColor(Color.magenta);
	  	g.fillOval(j - 2, huygens.my - 2, 5, 5);
	  	// wave1
	  	huygens.circle1(g, j, x0);
  		// wave2
	  	huygens.circle2(g, j, x0);
	  }
	  if (huygens.step == 1) return;
	  // angle text
	   if (huygens.n1 > huygens.n2) {
       g.setColor(huygens.COL0);
		g.drawString(huygens.text(13), 20, 40);
	    g.drawString(huygens.text(14) + huygens.appl.toString(Math.asin(huygens.n2/huygens.n1)/huygens.DEG, 1)
	                  + " " + huygens.deg + ")", 20, 60);
	  }
	  String s = huygens.text(15) + huygens.appl.toString(huygens.eps1/huygens.DEG, 1) + " " + huygens.deg; 
	  g.setColor(huygens.COL1);
	  g.drawString(s, huygens.width0 - 180, 20);
	  // refraction angle text
	  String s1 = huygens.text(16);
	  if (!huygens.total) s1 += huygens.appl.toString(huygens.eps2/huygens.DEG, 1) + " " + huygens.deg;
	  else s1 += "---";
	  g.setColor(huygens.COL2);
	  g.drawString(s1, huygens.width0 - 180, huygens.height - 10);
	  // wave1
	  huygens.front1(g, x0);
	  // wave2
  	huygens.front2(g, x0);
	  if (huygens.step == 2) return;
	  // radii and angles
	  x = (int)Math.round(9.5*dx);
	  huygens.radii(g);
	  if (huygens.step == 3) return;
	  // propagation of secondary waves
	  double dw; // separation of neighbor wave fronts
	  // Earlier fronts lie one wavelength apart along the interface, which is lambda1/sin1 in the
	  // oblique case.
	  if (huygens.eps1 > 0.) dw = huygens.lambda1/huygens.sin1;
	  else dw = huygens.lambda1;
	  for (int i = 1; i < 10; i++) {
	  	double xi = x0 - i*dw;
	    // incident wave front
	    huygens.front0(g, xi);
	    // wave1
	    huygens.front1(g, xi);
  		// wave2
  	  huygens.front2(g, xi);
	    // next secondary waves
	    for (j = 0; j < huygens.nr; j++) {
	  	  x = (int)Math.round((j + 0.5)*dx);
	  	  // wave1
	  	  huygens.circle1(g, x, xi);
  		  // wave2
	  	  huygens.circle2(g, x, xi);
	    } // ring of secondary waves
		}
	} // paint
 } // class Canvas1
	
	static class CanvasTA extends JPanel {
	 private final Huygens huygens;
	 CanvasTA(Huygens huygens) {
		 this.huygens = huygens;
	 }
	 public void paint(Graphics g) {
	  String s = "";
	  if (huygens.n1 == huygens.n2) s = huygens.text(26);
	  else
		  switch (huygens.step) {
			 case 0:
			  s = huygens.eps1 > 0. ?
			  	    huygens.text(17) : huygens.text(18);
			  break;
			 case 1:
			  s = huygens.n1 > huygens.n2 ?
				    huygens.text(19) : huygens.text(20);
			  break;
			 case 2:
				 if (!huygens.total && huygens.eps1 > 0.)
					 s = huygens.text(21);
				 else if (huygens.eps1 == 0.)
					 s = huygens.text(22);
				 else if (huygens.total)
					 s = huygens.text(23);
			  break;
	     case 3:
	     	s = huygens.text(24);
	     	break;
	     case 4:
	     	s = huygens.text(25);
	     	break;
		  } // switch
	   // drawing
	   g.setColor(getBackground());
	   g.fillRect(0, 0, getSize().width, getSize().height);
     g.setColor(Color.black);
     g.setFont(WFApplet.HELV);
     // Each newline starts a new line 16 pixels lower.
     StringTokenizer st = new StringTokenizer(s, "\n");
     int i = 0;
     while (st.hasMoreTokens()) {
       g.drawString((String)st.nextElement(), 5, 14 + i*16);
       i++;
     }
	 } // paint
	} // CanvasTA
	
} // Huygens
