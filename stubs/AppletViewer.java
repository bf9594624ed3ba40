// Stand-in for the applet's host (a browser or an applet viewer), which this project does not
// rebuild: it does the host's part and no more. Run with Java's source-file launcher:
//   java -cp target/classes stubs/AppletViewer.java Huygens 660 420
// It takes the applet's class name, width and height, as an applet tag gives them.
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JApplet;
import javax.swing.JFrame;

public class AppletViewer {

	public static void main(String[] args) throws Exception {
		JApplet a = (JApplet)Class.forName(args[0]).getDeclaredConstructor().newInstance();
		a.setPreferredSize(new Dimension(Integer.parseInt(args[1]), Integer.parseInt(args[2])));
		EventQueue.invokeLater(() -> {
			JFrame f = new JFrame(args[0]);
			f.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
			f.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					a.stop();
					a.destroy();
					System.exit(0);
				}
			});
			// Unlike a browser or an applet viewer, this host sets no AppletStub, so the applet
			// gets no tag parameters or code base.
			f.add(a);
			f.pack();
			f.setResizable(false);
			f.setVisible(true);
			a.init();
			a.start();
			a.validate();
		});
	} // main

} // AppletViewer
