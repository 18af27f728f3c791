/*
 * Full-screen canvas that shows either an ad banner with like and exit buttons (state 0) or a
 * no-ad screen with buy and skip buttons (state 1), with the state chosen by configure. The
 * constructor loads the state-1 images, and loadImages must run before state 0 is painted because
 * it loads the banner images and sets the like and exit positions from their sizes. Presses only
 * mark a button, except in state 0 where they act at once; in state 1 the release acts, with skip
 * calling finish to show returnCanvas and buy opening a page through platformRequest. run repaints
 * every 20 ms, and showNotify and hideNotify toggle the suspended flag that both run and paint
 * check.
 */
import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Full screen ad canvas: state 0 shows the banner with like/exit buttons,
 * state 1 shows the no-ad screen with buy/skip buttons.
 */
public final class AdScreen extends Canvas implements Runnable {

	private MIDlet midlet;
	private Canvas returnCanvas;//the canvas shown when the ad is finished
	private boolean adFinished = false;

	private int width;
	private int height;

	//Screen Images
	private static Image ad;
	/**
	 * Image fields are static, so every AdScreen instance shares them and releaseImages clears
	 * them for all instances.
	 */
	private static Image likeon, exiton,like, exit;
	private static Image noAdScreenImage, maybeLaterButtonNormalImage, maybeLaterSelectedImage;
	private static Image buyTextImage, maybeLaterTextImage;
	
	//Buttons Positions
	private int likex, likey, exitx, exity;
	private int buyx, buyy;
	private int maybeLaterX, maybeLaterY;

	//Buttons State
	private boolean likePressed = false, exitPressed = false;
	private boolean buyPressed = false, maybeLaterPressed = false;
	/**
	 * Cleared by the first paint once it has set the state-1 button positions; nothing in this
	 * class sets it back to true, so those positions are set only once.
	 */
	private boolean paintButtonsNeeded = true;

	// 0 = commercial banner, 1 = no commercial
	private int state = 1;
	private String platform;
	/**
	 * Pixels of slack added on the top and inner side of each button's hit area.
	 */
	private int touchThreshold = 20;
	private boolean suspended = false;

	public AdScreen(MIDlet midlet) {
		Device.init(this);
		platform = Device.getPlatform(this);
		this.midlet = midlet;
		setFullScreenMode(true);
		try {
			noAdScreenImage = Image.createImage("/no_ad_screen.png");
			buyTextImage = Image.createImage("/buy_text.png");
			maybeLaterTextImage = Image.createImage("/skip_text.png");
			maybeLaterButtonNormalImage = Image.createImage("/normal_button.png");
			maybeLaterSelectedImage = Image.createImage("/selected_button.png");
		} catch (IOException io) {
			io.printStackTrace();
		}
	}

	/**
	 * Sets which screen is drawn and which canvas finish returns to, and clears adFinished so
	 * showScreen will display this ad again.
	 */
	public final void configure(int state, String browserURL,
			Canvas returnCanvas) {
		this.state = state;
		this.returnCanvas = returnCanvas;
		this.adFinished = false;
	}

	protected final void paint(Graphics g) {
		if (suspended)
			return;
		// Buy sits at the bottom-left and skip at the bottom-right, 4 px from the edges; for
		// example, a 240x320 screen with a 60x30 button puts buy at (4,286) and skip at (176,286).
		if (paintButtonsNeeded) {
			width = getWidth();
			height = getHeight();
			buyx = 4;
			buyy = height - maybeLaterButtonNormalImage.getHeight() - 4;
			maybeLaterX = width - 4 - maybeLaterButtonNormalImage.getWidth();
			maybeLaterY = height - maybeLaterButtonNormalImage.getHeight() - 4;
			paintButtonsNeeded = false;
		}
		//Draw white background
		g.setColor(255,255,255);
		g.fillRect(0, 0, width, height);

		switch (state) {
		case 0:
			// The banner state draws none of the state-1 images, so they are dropped before
			// drawing.
			releaseImages();
			g.drawImage(ad, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER );
			drawButtons(g);
			break;
		case 1:
			g.drawImage(noAdScreenImage, width / 2, height / 2, Graphics.HCENTER
					| Graphics.VCENTER );
			drawButtons(g);
			break;
		}
	}
	
	/**
	 * Nulls the state-1 images so their memory can be reclaimed; only the constructor loads them
	 * again, so state 1 cannot be drawn after this until a new instance is built.
	 */
	private static void releaseImages() {
		noAdScreenImage = null;
		maybeLaterTextImage = null;
		buyTextImage = null;
		maybeLaterButtonNormalImage = null;
		maybeLaterSelectedImage = null;	
	}

	public final void loadImages() {
		try {
			ad = Image.createImage("/banner.png");
			likeon = Image.createImage("/likeon.png");
			exiton = Image.createImage("/exiton.png");
			like = Image.createImage("/like.png");
			exit = Image.createImage("/exit.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		width = getWidth();
		height = getHeight();
		exitx = 4;
		// Exit is placed bottom-left and like bottom-right, both 4 px from the edges, using the
		// pressed images' sizes.
		exity = height - exiton.getHeight() - 4;
		likex = width - 4 - likeon.getWidth();
		likey = height - likeon.getHeight() - 4;
	}
	private void drawButtons(Graphics g) {
		switch (state) {
		case 0:
			if (likePressed)
				g.drawImage(likeon, likex, likey, 0);
			else
				g.drawImage(like, likex, likey, 0);
			if (exitPressed)
				g.drawImage(exiton, exitx, exity, 0);
			else
				g.drawImage(exit, exitx, exity, 0);
			break;
		case 1:
			if (!buyPressed)
				g.drawImage(maybeLaterButtonNormalImage, buyx, buyy, 0);
			else
				g.drawImage(maybeLaterSelectedImage, buyx, buyy, 0);
			// Centres the text on the button; a 60x30 button at (4,286) with 40x10 text draws it
			// at (4+30-20, 286+15-5) = (14,296).
			g.drawImage(buyTextImage, buyx + maybeLaterButtonNormalImage.getWidth() / 2
					- buyTextImage.getWidth() / 2, buyy
					+ maybeLaterButtonNormalImage.getHeight() / 2
					- buyTextImage.getHeight() / 2, 0);
			if (maybeLaterPressed)
				g.drawImage(maybeLaterSelectedImage, maybeLaterX, maybeLaterY, 0);
			else
				g.drawImage(maybeLaterButtonNormalImage, maybeLaterX, maybeLaterY, 0);
			g.drawImage(maybeLaterTextImage, maybeLaterX
					+ maybeLaterButtonNormalImage.getWidth() / 2
					- maybeLaterTextImage.getWidth() / 2, maybeLaterY
					+ maybeLaterButtonNormalImage.getHeight() / 2
					- maybeLaterTextImage.getHeight() / 2, 0);
			break;
		}
	}
	
	public static void showCanvas(MIDlet m,Canvas c) {
		Display dsp=Display.getDisplay(m);
		dsp.setCurrent(c);
	}
	
	public final void showScreen(MIDlet m,Canvas c) {
		// The ad is shown only on the "nokia" platform and only while it is not finished;
		// otherwise finish runs at once and returnCanvas is shown instead.
		if (!adFinished && platform.compareTo("nokia") == 0) {
			Display dsp=Display.getDisplay(m);
			dsp.setCurrent(c);
			return;
		}
		finish();
	}
	/**
	 * Marks the ad finished, shows returnCanvas, and switches to the banner state, dropping the
	 * state-1 images.
	 */
	private void finish() {
		adFinished = true;
		Display d = Display.getDisplay(midlet);
		d.setCurrent(returnCanvas);
		state = 0;
		releaseImages();
	}

	final boolean isFinished() {
		if (adFinished) {
			return true;
		} else
			return false;
	}
	protected final void pointerPressed(int x, int y) {
		switch (state) {
		case 0:
			// Hit area for like runs from touchThreshold left of likex to the right edge and from
			// touchThreshold above likey to the bottom; with likex 176 that is x from 157 to
			// width-1.
			if (x > likex - touchThreshold && x < getWidth()
					&& y > likey - touchThreshold && y < getHeight()) {
				try {
					likePressed = true;
					midlet.platformRequest("http://studio-blog.example");
					// Holds the calling thread for 1.5 s after the browser request.
					Thread.sleep(1500);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			// Hit area for exit runs from the left edge to touchThreshold past exit's right edge.
			if (x > 0 && x < exitx + exiton.getWidth() + touchThreshold
					&& y > exity - touchThreshold && y < getHeight()) {
				exitPressed = true;
				midlet.notifyDestroyed();
				return;
			}
			break;
		case 1:
			// In state 1 a press only marks the button; pointerReleased performs the action.
			if (x > maybeLaterX - touchThreshold
					&& x < getWidth()
					&& y > maybeLaterY - touchThreshold  && y < getHeight())
				maybeLaterPressed = true;

			if (x > 0
					&& x < buyx + maybeLaterButtonNormalImage.getWidth()
							+ touchThreshold
					&& y > buyy - touchThreshold  && y < getHeight())
				buyPressed = true;
			break;
		}
	}

	protected final void pointerReleased(int x, int y) {
		switch (state) {
		case 0:
			break;
		case 1:
			// Acts on release wherever the pointer is, as long as the button was marked on press.
			if (maybeLaterPressed) {
				maybeLaterPressed = false;
				finish();
			}
			if (buyPressed) {
				buyPressed = false;
				try {
					midlet.platformRequest("http://studio-blog.example");
				} catch (ConnectionNotFoundException ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	protected final void keyPressed(int keyCode) { // maps QWERTY letter keys to number keys
		boolean fixed = false;
		// The letter-to-number remap runs only when getGameAction returns 0 for all ten number
		// keys; each listed code maps to exactly one key, so at most one branch changes keyCode.
		if (this.getGameAction(KEY_NUM0) == 0
				&& this.getGameAction(KEY_NUM1) == 0
				&& this.getGameAction(KEY_NUM2) == 0
				&& this.getGameAction(KEY_NUM3) == 0
				&& this.getGameAction(KEY_NUM4) == 0
				&& this.getGameAction(KEY_NUM5) == 0
				&& this.getGameAction(KEY_NUM6) == 0
				&& this.getGameAction(KEY_NUM7) == 0
				&& this.getGameAction(KEY_NUM8) == 0
				&& this.getGameAction(KEY_NUM9) == 0) {
			if (!fixed) {
				if (keyCode == 106) {
					keyCode = KEY_POUND;
					fixed = true;
				}
				if (keyCode == 117) {
					keyCode = KEY_STAR;
					fixed = true;
				}
				if (keyCode == 109) {
					keyCode = KEY_NUM0;
					fixed = true;
				}
				if (keyCode == 114) {
					keyCode = KEY_NUM1;
					fixed = true;
				}
				if (keyCode == 116) {
					keyCode = KEY_NUM2;
					fixed = true;
				}
				if (keyCode == 121 && !fixed) {
					keyCode = KEY_NUM3;
					fixed = true;
				}
				if (keyCode == 102 && !fixed) {
					keyCode = KEY_NUM4;
					fixed = true;
				}
				if (keyCode == 103 && !fixed) {
					keyCode = KEY_NUM5;
					fixed = true;
				}
				if (keyCode == 104 && !fixed) {
					keyCode = KEY_NUM6;
					fixed = true;
				}
				if (keyCode == 118 && !fixed) {
					keyCode = KEY_NUM7;
					fixed = true;
				}
				if (keyCode == 98 && !fixed) {
					keyCode = KEY_NUM8;
					fixed = true;
				}
				if (keyCode == 110 && !fixed)
					keyCode = KEY_NUM9;
			}
		}
		getGameAction(keyCode);

		switch (state) {
		case 0:

			// In state 0 the left soft key acts as like and the right soft key as exit, both right
			// away on press.
			if (keyCode == Device.getLeftSoftKey(this)) {
				// Left Button pressed
				try {
					likePressed = true;
					midlet.platformRequest("http://studio-blog.example");
					Thread.sleep(1500);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			if (keyCode == Device.getRightSoftKey(this)) {
				// Right Button pressed
				exitPressed = true;
				midlet.notifyDestroyed();
				return;
			}
			break;

		case 1:
			// In state 1 the left soft key is skip and the right soft key is buy; keyReleased
			// performs them.
			if (keyCode == Device.getLeftSoftKey(this)) {
				// Left Button pressed
				maybeLaterPressed = true;
			}
			if (keyCode == Device.getRightSoftKey(this)) {
				// Right Button pressed
				buyPressed = true;
			}
			break;
		}
	}

	protected final void keyReleased(int keyCode) {
		switch (state) {

		case 0:
			break;

		case 1:
			// Release checks the raw key code, so the letter remap in keyPressed does not apply
			// here.
			if (keyCode == Device.getLeftSoftKey(this)) {
				maybeLaterPressed = false;
				finish();
			}
			if (keyCode == Device.getRightSoftKey(this)) {
				buyPressed = false;
				try {
					midlet.platformRequest("http://studio-blog.example");
				} catch (ConnectionNotFoundException ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Loops forever, so it must run on its own thread; it repaints every 20 ms while visible and
	 * checks every 80 ms while hidden.
	 */
	public final void run() {
		while (true) {
			if (!suspended) {
				try {
					Thread.sleep(20);
				} catch (Exception ex) {
				}
				repaint();
			} else {
				try {
					Thread.sleep(80);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	protected final void showNotify() {
		this.suspended = false;
	}

	/**
	 * Sets suspended, which stops run from repainting and makes paint return without drawing.
	 */
	protected final void hideNotify() {
		this.suspended = true;
	}
}
