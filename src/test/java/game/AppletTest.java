package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import planes.AbsPlane;

/** SO as an applet host drives it: init, stop, start, destroy. */
public class AppletTest {

	/** What the host's clips were told to do, as "file:call". */
	final List<String> calls = new ArrayList<String>();

	/** The host: a stub and context in one, whose audio clips record their calls. */
	Object host() {
		InvocationHandler h = (proxy, method, args) -> {
			if (method.getName().equals("getAppletContext")) return proxy;
			if (method.getName().equals("getAudioClip")) {
				String file = ((URL) args[0]).getPath().replaceAll(".*/", "");
				return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AudioClip.class},
						(clip, call, none) -> calls.add(file + ":" + call.getName()));
			}
			return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
		};
		return Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {AppletStub.class, AppletContext.class}, h);
	}

	/** Draw count of the opening, taken after the loop has had time to settle. */
	static int drawCountAfterAWhile() throws InterruptedException {
		Thread.sleep(300);
		return PR.spr.getPlane(0).drawCnt;
	}

	@Test(timeout = 20000)
	public void theHostsLifecyclePausesResumesAndEndsTheTitleLoop() throws Exception {
		SO so = new SO();
		so.setStub((AppletStub) host());
		Frame frame = new Frame();
		frame.add(so);
		frame.setSize(PR.W, PR.H);
		frame.setVisible(true);

		so.init();
		// The title's music comes from the host's clips, as the applet's own palette asks for them.
		assertEquals("[opening.au:loop]", calls.toString());
		AbsPlane opening = PR.spr.getPlane(0);
		int before = drawCountAfterAWhile();
		assertNotEquals(before, drawCountAfterAWhile());

		so.stop();
		assertEquals("opening.au:stop", calls.get(calls.size() - 1));
		before = drawCountAfterAWhile();
		assertEquals(before, drawCountAfterAWhile());

		so.start();
		assertEquals("opening.au:loop", calls.get(calls.size() - 1));
		assertNotEquals(before, drawCountAfterAWhile());

		so.destroy();
		before = opening.drawCnt;
		assertEquals(before, drawCountAfterAWhile());
		frame.dispose();
	}
}
