/*
 * Shared helpers and one shared instance that the game's screens use for sound, vibration, text
 * drawing and menus. Static methods pass sound and vibration requests to the audio player and the
 * midlet, catching and logging sound failures. The instance holds drawing state: a saved clip,
 * marquee offsets, up to eight positioned text blocks with a scroll window, one scrollable text
 * area, and a menu whose layout setMenu works out and draw_menu draws. Calls must come in order:
 * setMenuButtons and setMenuTheme before setMenu, setTextDisplay before setDisplayScroll, and
 * setScrollText before drawScrollingText. It also loads images and raw resources, and can recolour
 * a palette PNG in memory, rewriting its chunk CRC before decoding.
 */
package CR7.PenaltyRonaldo;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * Names used here without qualification and not declared here, such as font_big, INTERUPT_TEXT,
 * BUTTOM_AREA_H, SCREEN_MENU and softkeyShadingTranslateCoords, come from the implemented
 * interfaces.
 */
public class Globals implements Constants, LangStrings {
	public static int sWidth = Globals.sWidth;
	public static int sHeight = Globals.sHeight;
	/**
	 * Picks the language column of INTERUPT_TEXT when drawPause draws its label.
	 */
	public static byte selectLang = 0;
	public static String[] SOFTKEY_LABELS = null;

	// menu items
	public static final boolean menuItemSelectableState[] = { true, true, false };
	public static final String VERSION = "v$midlet_version";

	/**
	 * Must be assigned before vibrate is called, because vibrate calls it directly whenever
	 * vibration is enabled.
	 */
	public static Main midlet;

	static public void updateSoftkeyLabels() {
	}

	// Singleton definitions and variables
	private static Globals _instance = null;
	/**
	 * Sound saved by interruptSound; -1 means none is saved, and restoreSound then does nothing.
	 */
	private static int activeSound = -1;

	private Globals() {
	}

	/**
	 * Returns a reference to the currently running instance of the class as per
	 * the Singleton pattern.
	 * 
	 * @return Reference to currently running instance.
	 */
	static public Globals instance() {
		// The instance is created on the first call and returned on every later call. Its fields,
		// such as scroll offsets, text blocks and menu icons, therefore carry over from one screen
		// to the next until they are set again.
		if (_instance == null)
			_instance = new Globals();
		return _instance;
	}

	/* ----- Front-end control ----- */

	/**
	 * Activates the device's vibrate request.
	 * 
	 * @param duration
	 *            Duration for which the device will vibrate in milliseconds.
	 */
	static public void vibrate(int duration) {
		// Vibration runs only when menu setting 1 is not 1. Any other value, including a default,
		// lets it through.
		if (Menu.getSetting(1) != 1)
			midlet.vibrate(duration);
	}

	/*-------------------- Sound -----------------------*/

	/**
	 * Plays sound.
	 * 
	 * @param sound
	 *            ID of the sound to play.
	 * 
	 */
	static public void playSound(byte sound) {
		// Any Exception from the player, including one caused by an unset MainCanvas.ap, is caught
		// and only logged, so a sound failure does not stop the caller.
		try {
			MainCanvas.ap.playSound(sound);
		} catch (Exception e) {
			System.out.println("Error playing sound: " + sound);
		}
	}

	/**
	 * Stops all sounds.
	 * 
	 */
	static public void stopSound() {
		try {
			MainCanvas.ap.stopSound();
		} catch (Exception e) {
			System.out.println("Error stopping sound");
		}
	}

	/** Interrupts sound temporarily. * */
	static public void interruptSound() {
		try {
			// The current sound id is read before stopping, so restoreSound can replay it later.
			activeSound = AudioPlayer.currentSound;
			MainCanvas.ap.stopSound();
		} catch (Exception e) {
			System.out.println("Error interrupting sound");
		}
	}

	/** Restores interuppted sound. * */
	static public void restoreSound() {
		try {
			// A negative saved id skips replay. The id is narrowed to a byte, so only values up to
			// 127 come back unchanged.
			if (activeSound >= 0)
				playSound((byte) activeSound);
		} catch (Exception e) {
			System.out.println("Error restoring sound");
		}
	}

	/*---------------------- Text / Graphics functions ---------------------*/

	private int clipX = 0;
	private int clipY = 0;
	private int clipW = 0;
	private int clipH = 0;

	/**
	 * Caches current clip dimensions so they can be restored later.
	 * 
	 * @param g
	 *            Graphics object
	 */
	public void storeClip(Graphics g) {
		// There is one slot, so a second storeClip overwrites the first, and restoreClip always
		// restores the most recent one. Calls must not be nested.
		clipX = g.getClipX();
		clipY = g.getClipY();
		clipW = g.getClipWidth();
		clipH = g.getClipHeight();
	}

	/**
	 * Restored requested clip dimensions previously stored using storeClip().
	 * 
	 * @param g
	 *            Graphics object
	 */
	public void restoreClip(Graphics g) {
		g.setClip(clipX, clipY, clipW, clipH);
	}

	/** Gap between the two copies of a scrolling text. */
	private final int X_SCROLL_SPACER = 40;
	/**
	 * Max number of simultaneous active scrolling text items allowed.
	 */
	private final int MAX_SCROLL_ITEMS = 4;
	/**
	 * ID of the scrolling item displaying text in a restricted width e.g.
	 * menu/menu title. The scrolling id is used to store the X co-ordinate of
	 * the moving text.
	 */
	private final byte MENU_SCROLL_ID = 0;
	/**
	 * ID of scrolling item displaying menu title when menu title Y position is
	 * constant.
	 */
	private final byte MENU_TITLE_SCROLL_ID = 1;

	/** Current X co-ordinate of each active scrolling item. */
	int scrollX[] = new int[MAX_SCROLL_ITEMS];

	/**
	 * Draws passed text on screen using requested formatting params. If the
	 * text is wider than the requested display area, the text is animated. Each
	 * animated item requires an ID passed in as a param to store each
	 * animation's current X co-ordinate.
	 * 
	 * @param g
	 *            Graphics object
	 * @param font
	 *            Font to use to render the text
	 * @param str
	 *            Text to display
	 * @param x
	 *            X co-ordinate of text
	 * @param y
	 *            Y co-ordinate of text
	 * @param scrollWidth
	 *            Max screen width allotted for displaying this text
	 * @param scroll
	 *            Specify if the text should scroll
	 * @param scrollID
	 *            ID for the scrolling text animation as define above.
	 * @param anchor
	 *            BOTTOM, LEFT etc.
	 */
	public void draw_text(Graphics g, Font_UI font, String str, int x, int y,
			int scrollWidth, boolean scroll, int scrollID, int anchor) {
		// This method is used to render any text at any position in the game
		// screen.
		// It also draws scrolling text for display areas who's width is
		// narrower than the text width

		int tempX = g.getClipX();
		// The caller's clip is saved in locals rather than in the storeClip slot, so draw_text can
		// run between storeClip and restoreClip without breaking them.
		int tempY = g.getClipY();
		int tempW = g.getClipWidth();
		int tempH = g.getClipHeight();

		int strWidth = font.stringWidth(str);
		int scrollHeight = font.getHeight() + 8;
		// scrollStartX becomes the left edge of the text box. With x=120 and scrollWidth=100,
		// HCENTER gives 70 and RIGHT gives 20; LEFT keeps 120.
		int scrollStartX = x;
		if ((anchor & Graphics.RIGHT) > 0)
			scrollStartX -= scrollWidth;
		else if ((anchor & Graphics.HCENTER) > 0)
			scrollStartX -= scrollWidth >> 1;

		// The clip box is centred vertically on y and is the font height plus 8 tall, so callers
		// must pass y as the vertical middle of the text.
		g.setClip(scrollStartX, y - (scrollHeight >> 1), scrollWidth,
				scrollHeight);

		// The marquee runs only when the text is too wide, scrolling was asked for and scrollID is
		// not negative. scrollID must also be below MAX_SCROLL_ITEMS, because it indexes scrollX.
		if (strWidth > scrollWidth && scroll && scrollID >= 0) {
			// Draw text scrolling on screen
			font.drawString(str, scrollX[scrollID] + scrollStartX, y,
					Graphics.LEFT | Graphics.VCENTER);
			// A second copy follows the first, one gap of X_SCROLL_SPACER behind. It fills the box
			// as the first copy slides off to the left. Both copies ignore the caller's anchor and
			// are drawn LEFT|VCENTER.
			font.drawString(str, scrollX[scrollID] + scrollStartX + strWidth
					+ X_SCROLL_SPACER, y, Graphics.LEFT | Graphics.VCENTER);

			// Each call moves the text 2 px. The offset resets once the second copy reaches the
			// first copy's starting place, so the loop has no jump. With strWidth 150 that happens
			// after 95 calls (-190).
			scrollX[scrollID] -= 2;
			if (scrollX[scrollID] <= -(strWidth + X_SCROLL_SPACER)) {
				scrollX[scrollID] = 0;
			}
		} else {
			// Text that fits uses the caller's anchor. Text that is too wide but not scrolling is
			// cut with an ellipsis.
			if (strWidth <= scrollWidth)
				font.drawString(str, x, y, anchor);
			else {
				str = getDisplaySubstring(str, font, scrollWidth);
				font.drawString(str, x, y, anchor);
			}
		}

		// Restores the caller's clip, which both branches changed by clipping to the text box.
		g.setClip(tempX, tempY, tempW, tempH);
	}

	/**
	 * Adds up character widths and stops at the first character whose total passes scrollWidth-10.
	 * That gives the text before it plus "...". The 10 px reserve is the only room left for the
	 * dots, whose width is never measured. Example: 8 px characters and scrollWidth 60 give a
	 * limit of 50, which is passed at index 6 (56), so six characters are kept. Text that never
	 * passes is returned whole, and an empty string comes back empty.
	 */
	private String getDisplaySubstring(String str, Font_UI font, int scrollWidth) {
		char[] tempArray = str.toCharArray();
		int charWidths = 0;
		String tempStr = "";
		for (int i = 0; i < tempArray.length; i++) {
			charWidths += font.charWidth(tempArray[i]);
			if (charWidths > (scrollWidth - 10)) {
				tempStr = str.substring(0, i) + "...";
				break;
			} else
				tempStr = str;
		}
		return tempStr;

	}

	private final int SCROLLBAR_COLOUR = 0x555555;
	private final int SCROLLBAR_BAR_COLOUR = 0xbbbbbb;
	private final int SCROLLBAR_X_OFF = 2;
	/**
	 * setDisplayScroll and setScrollText both use these bar fields, so whichever was set up last
	 * decides what both draw methods use for scrollBarY and scrollBarHeight.
	 */
	private boolean needsScroll;
	private int visibleScrollLines;
	private int scrollBarHeight;
	private int scrollBarY;
	private boolean scrollBarVisible;

	// Text display block
	private final static byte LINE_SPACING = 2;
	/**
	 * Text blocks are stored as parallel arrays indexed 0 to textDisplayItems-1. Each holds the
	 * lines breakString produced, a centre x, a top y, a font and a colour.
	 */
	private final static byte MAX_TEXT_DISPLAY_ITEMS = 8;
	private String displayText[][] = new String[MAX_TEXT_DISPLAY_ITEMS][];
	private int textDisplayX[] = new int[MAX_TEXT_DISPLAY_ITEMS];
	private int textDisplayY[] = new int[MAX_TEXT_DISPLAY_ITEMS];
	private int textDisplayW[] = new int[MAX_TEXT_DISPLAY_ITEMS];
	private int textDisplayH[] = new int[MAX_TEXT_DISPLAY_ITEMS];
	private int textDisplayColours[] = new int[MAX_TEXT_DISPLAY_ITEMS];
	private Font_UI textDisplayFonts[] = new Font_UI[MAX_TEXT_DISPLAY_ITEMS];
	private byte textDisplayItems = 0;
	public boolean displayScroll;
	private final int DISPLAY_SCROLL_PADDING = 20;
	private int displayScrollX = 0;
	private int displayScrollY = 0;
	private int displayScrollW = 0;
	private int displayScrollH = 0;
	/**
	 * Vertical shift of the text-block window: 0 is top-aligned, negative means scrolled down, and
	 * positive means the text is still sliding in from below.
	 */
	private int displayScrollYOffset = 0;
	private final static byte DISPLAY_SCROLL_MOVEMENT_AMOUNT = 2;
	private boolean transitionDisplayIn;
	private int scrollTimer;
	private final int SCROLL_UPDATE_TIME = 100;

	public int displayTotalHeight;
	public int displayTotalStartY;

	/**
	 * When add is false the count resets to 0, so the new block replaces all earlier ones. When
	 * add is true it is appended. A ninth block is dropped with a log line. Null text is ignored
	 * entirely, so with add false the old blocks stay.
	 */
	public void setTextDisplay(String text, int x, int y, int width, int height,
			Font_UI font, int colour, boolean add) {
		// This function prepares a block of text for display
		// Displays pre-formatted multiline text on screen
		if (text != null) {
			if (!add)
				textDisplayItems = 0;

			if (textDisplayItems < MAX_TEXT_DISPLAY_ITEMS) {
				textDisplayFonts[textDisplayItems] = font;
				textDisplayColours[textDisplayItems] = colour;
				// set Display text
				displayText[textDisplayItems] = textDisplayFonts[textDisplayItems]
						.breakString(text, width);

				textDisplayX[textDisplayItems] = x;
				textDisplayY[textDisplayItems] = y;
				textDisplayW[textDisplayItems] = width;
				textDisplayH[textDisplayItems] = height;
				textDisplayItems++;
			} else
				System.out
						.println("ERROR setting text display items - too many items for array");
		}

	}

	/**
	 * Pass activateScroll and the window after every setTextDisplay call, because it shifts the
	 * stored y values.
	 */
	public void setDisplayScroll(int xPos, int yPos, int width, int height,
			boolean activateScroll, boolean transistionIn) {
		displayScrollX = xPos;
		displayScrollY = yPos;
		displayScrollW = width;
		displayScrollH = height;
		displayScroll = activateScroll;
		// Works out the content bounds, then shifts every block so the topmost starts at yPos.
		// Blocks at 50 and 90 with yPos 30 move by -20, to 30 and 70.
		calculateDisplayBoundries();
		for (int i = 0; i < textDisplayItems; i++) {
			textDisplayY[i] += yPos - displayTotalStartY;
		}

		transitionDisplayIn = transistionIn;
		scrollBarVisible = !transitionDisplayIn;
		// During the slide-in the offset starts at the window height, just below the window, and
		// scrollDisplayIn brings it up to 0. displayScroll is forced on so drawing applies the
		// offset and clips to the window.
		if (transitionDisplayIn) {
			scrollTimer = 0;
			displayScrollYOffset = displayScrollH;
			displayScroll = true;
		} else {
			displayScrollYOffset = 0;
			calculateScrollbarPos(displayScrollYOffset, displayScrollH,
					displayTotalHeight);
			// Content shorter than the window does not scroll. Its height is padded by
			// DISPLAY_SCROLL_PADDING, which also keeps the next division away from a zero total.
			if (displayTotalHeight < displayScrollH) {
				displayScroll = false;

				displayTotalHeight += DISPLAY_SCROLL_PADDING;
			}
		}

		// Bar length is the window height squared over the content height, in 6-bit fixed point.
		// For a window of 100 and content of 250: 6400/250=25, 25*100=2500, and 2500>>6=39. It is
		// kept at 1 px or more.
		scrollBarHeight = ((displayScrollH << 6) / displayTotalHeight)
				* displayScrollH >> 6;
		if (scrollBarHeight <= 0)
			scrollBarHeight = 1;

	}

	/**
	 * Maps an offset between 0 and -(total-height) onto a bar top between 0 and
	 * height-scrollBarHeight, in 6-bit fixed point. Example: offset -75, height 100, total 250,
	 * bar 39 gives 4800/150=32, 32*61=1952, and 1952>>6=30. Equal heights give 0, which avoids
	 * dividing by zero, and the result is clamped.
	 */
	private void calculateScrollbarPos(int scrollYOffset, int scrollHeight,
			int totalHeight) {
		if (totalHeight - scrollHeight == 0)
			scrollBarY = 0;
		else {
			scrollBarY = ((-scrollYOffset << 6) / (totalHeight - scrollHeight))
					* (scrollHeight - scrollBarHeight) >> 6;
		}
		if (scrollBarY < 0)
			scrollBarY = 0;
		else if (scrollBarY > scrollHeight - scrollBarHeight)
			scrollBarY = scrollHeight - scrollBarHeight;
	}

	public void scrollDisplayDown() {
		if (displayScroll && !transitionDisplayIn) {
			// Lowest allowed offset is window height minus content height, where the end of the
			// content meets the bottom of the window. Input is ignored while sliding in.
			displayScrollYOffset -= SCROLL_MOVEMENT_AMOUNT;
			if (displayScrollYOffset < displayScrollH - displayTotalHeight)
				displayScrollYOffset = displayScrollH - displayTotalHeight;
			calculateScrollbarPos(displayScrollYOffset, displayScrollH,
					displayTotalHeight);
		}
	}

	public void scrollDisplayUp() {
		if (displayScroll && !transitionDisplayIn) {
			// Clamped at 0 so the first line cannot move below the top of the window.
			displayScrollYOffset += SCROLL_MOVEMENT_AMOUNT;
			if (displayScrollYOffset > 0)
				displayScrollYOffset = 0;
			calculateScrollbarPos(displayScrollYOffset, displayScrollH,
					displayTotalHeight);
		}
	}

	public void scrollDisplayIn(int frameTime) {
		if (transitionDisplayIn) {
			scrollTimer += frameTime;
			// scrollTimer is not cleared here. Once it reaches SCROLL_UPDATE_TIME, each later call
			// moves the text by DISPLAY_SCROLL_MOVEMENT_AMOUNT.
			if (scrollTimer >= SCROLL_UPDATE_TIME) {
				displayScrollYOffset -= DISPLAY_SCROLL_MOVEMENT_AMOUNT;
				if (displayScrollYOffset <= 0) {
					displayScrollYOffset = 0;
					// When the slide-in ends, content that fits turns scrolling off. Taller
					// content keeps scrolling on and shows the bar, which stayed hidden during the
					// slide.
					if (displayTotalHeight <= displayScrollH)
						displayScroll = false;
					else {
						displayScroll = true;
						if (displayTotalHeight < displayScrollH)
							displayTotalHeight += DISPLAY_SCROLL_PADDING;
						scrollBarVisible = true;
					}
					transitionDisplayIn = false;
					// Ending the slide-in also stops whatever sound is playing.
					MainCanvas.ap.stopSound();
				}
				calculateScrollbarPos(displayScrollYOffset, displayScrollH,
						displayTotalHeight);
			}
		}
	}

	private void drawScrollBar(Graphics g, int xPos, int yPos, int sWidth,
			int sHeight, int barY, int barHeight) {
		// The track reaches 1 px above and below the area. The thumb is inset 1 px on each side
		// and drawn barY below the top.
		g.setColor(SCROLLBAR_COLOUR);
		g.fillRect(xPos, yPos - 1, sWidth, sHeight + 2);
		g.setColor(SCROLLBAR_BAR_COLOUR);
		g.fillRect(xPos + 1, yPos + barY, sWidth - 2, barHeight);

	}

	public void drawTextDisplay(Graphics g) {
		// This function displays a bloc of pre-formatted text on screen
		storeClip(g);

		int yScroll = 0;

		// Only in scroll mode is the offset applied and the clip narrowed to the window. Otherwise
		// blocks draw at their stored places under the caller's clip.
		if (displayScroll) {
			yScroll = displayScrollYOffset;
			if (scrollBarVisible) {
				drawScrollBar(g, displayScrollX + displayScrollW
						+ SCROLLBAR_X_OFF, displayScrollY, 5, displayScrollH,
						scrollBarY, scrollBarHeight);
			}
			g.setClip(displayScrollX, displayScrollY, displayScrollW,
					displayScrollH);
		}
		for (int i = 0; i < textDisplayItems; i++) {
			g.setColor(textDisplayColours[i]);
			int xPos = textDisplayX[i];
			int yPos = textDisplayY[i] + yScroll;
			Font_UI font = textDisplayFonts[i];
			// Each line is drawn TOP|HCENTER, so textDisplayX is a centre line. Lines step by the
			// font height plus LINE_SPACING-1.
			for (int j = 0; j < displayText[i].length; j++) {
				font
						.drawString(displayText[i][j], xPos, yPos,
								Graphics.TOP | Graphics.HCENTER);
				yPos += font.getHeight() + LINE_SPACING - 1;
			}
		}

		restoreClip(g);
	}

	public void clearDisplayText() {
	}

	public int displayTextHeight(int item) {
		int returnHeight = 0;
		// Font height plus LINE_SPACING, times the line count: 3 lines of a 12 px font give 42. An
		// index out of range gives 0.
		if (item >= 0 && item < textDisplayItems)
			returnHeight = (textDisplayFonts[item].getHeight() + LINE_SPACING)
					* displayText[item].length;
		return returnHeight;
	}

	public void calculateDisplayBoundries() {
		// Finds the smallest top and the largest bottom over all blocks. Block 0 at 50 with height
		// 42 and block 1 at 30 with height 28 give a start of 30, a bottom of 92 and a total of
		// 62. With no blocks both are 0.
		if (textDisplayItems > 0) {
			displayTotalStartY = textDisplayY[0];
			int displayHeight = displayTotalStartY + displayTextHeight(0);
			for (int i = 1; i < textDisplayItems; i++) {
				int height = textDisplayY[i] + displayTextHeight(i);
				if (height > displayHeight)
					displayHeight = height;
				if (textDisplayY[i] < displayTotalStartY)
					displayTotalStartY = textDisplayY[i];
			}
			displayTotalHeight = displayHeight - displayTotalStartY;
		} else {
			displayTotalStartY = 0;
			displayTotalHeight = 0;
		}
	}

	public void centerDisplayTextVertically(int yPos, int dHeight) {
		if (textDisplayItems > 0) {
			calculateDisplayBoundries();
			// Shifts all blocks so the content sits in the middle of [yPos, yPos+dHeight]. Total
			// 62 in 0..200 gives a yOffset of 69, a shift of 69-30=39 from the earlier example.
			int yOffset = yPos + ((dHeight - displayTotalHeight) >> 1);
			for (int i = 0; i < textDisplayItems; i++) {
				textDisplayY[i] += yOffset - displayTotalStartY;
			}
		}
	}

	private String[] scrollText;
	private int scrollWidth, scrollHeight, scrollAnchor;
	private Font_UI scrollFont;
	private int scrollColour;
	private int scrollTextHeight;
	public int autoScrollOffset = 0;
	/**
	 * Index of the first visible line of the scroll text area. It is static, so all instances
	 * share it.
	 */
	private static int startLine = 0;
	private final int SCROLL_MOVEMENT_AMOUNT = 4;
	private final int AUTO_SCROLL_MOVEMENT_AMOUNT = 4;
	public static boolean autoScroll;

	public void setScrollText(String text, int width, int height, Font_UI font,
			int colour, boolean autoScroll, int anchor) {
		// This is used to pass a block of text which may be larger than the
		// restricted text display area specified. If this is the case, the text
		// is enabled to have the ability to scroll up/down the screen in order
		// to view all the text

		if (text != null) {
			scrollText = font.breakString(text, width);
			// Each line takes the font height plus 2 px, and the same pitch is used by every
			// scroll-text calculation below.
			scrollTextHeight = scrollText.length * (font.getHeight() + 2);
			needsScroll = scrollTextHeight > height;
			if (needsScroll) {
				// When the text scrolls, the area height is cut to whole lines. A 14 px pitch and
				// height 100 leave remainder 2, so the height becomes 98, which is 7 lines.
				int remainder = height % (font.getHeight() + 2);
				if (remainder != 0) {
					height -= remainder;
				}
			}
			scrollWidth = width;
			scrollHeight = height;
			scrollFont = font;
			scrollColour = colour;
			scrollAnchor = anchor;
			// The parameter hides the static field, so the field must be named through the class
			// to store it.
			Globals.autoScroll = autoScroll;

			visibleScrollLines = scrollHeight / (font.getHeight() + 2);
			scrollBarHeight = ((scrollHeight << 6) / scrollTextHeight)
					* scrollHeight >> 6;
			if (scrollBarHeight <= 0)
				scrollBarHeight = 1;

			// Auto-scroll starts one area height below the top, so the text rises into view from
			// the bottom.
			if (needsScroll)
				autoScrollOffset = height;
			else
				autoScrollOffset = 0;
			startLine = 0;
			scrollTimer = 0;
			calculateScrollbarPos(-(startLine * (scrollFont.getHeight() + 2)),
					scrollHeight, scrollTextHeight);
		}
	}

	public void scrollTextUp() {
		if (needsScroll && !autoScroll) {
			// Manual scrolling moves one whole line and is off while auto-scroll is on.
			startLine--;
			if (startLine < 0)
				startLine = 0;

			calculateScrollbarPos(-(startLine * (scrollFont.getHeight() + 2)),
					scrollHeight, scrollTextHeight);
		}
	}

	public void scrollTextDown() {
		if (needsScroll && !autoScroll && scrollText != null) {
			startLine++;
			// Keeps the last line at the bottom: 20 lines with 7 visible give a largest startLine
			// of 13.
			if (startLine > scrollText.length - visibleScrollLines) {
				startLine = scrollText.length - visibleScrollLines;
			}
			calculateScrollbarPos(-(startLine * (scrollFont.getHeight() + 2)),
					scrollHeight, scrollTextHeight);
		}
	}

	public void autoScrollTick(int frameTime) {
		// Runs whenever the text needs scrolling and does not check autoScroll. Each time more
		// than SCROLL_UPDATE_TIME has built up, the text moves AUTO_SCROLL_MOVEMENT_AMOUNT px up
		// and the timer resets.
		if (needsScroll) {
			scrollTimer += frameTime;
			if (scrollTimer > SCROLL_UPDATE_TIME) {
				autoScrollOffset -= AUTO_SCROLL_MOVEMENT_AMOUNT;
				// Once all the text has gone past the top, the offset jumps back to the area
				// height and the loop starts again.
				if (autoScrollOffset < -scrollTextHeight)
					autoScrollOffset = scrollHeight;
				startLine = (-autoScrollOffset / (scrollFont.getHeight() + 2));
				if (startLine < 0)
					startLine = 0;
				scrollTimer = 0;
			}
		}
	}

	public final static byte ANIM_TYPE_RIGHT_TO_LEFT = 0;

	private boolean animateMenu = false;
	private byte animationType = -1;
	private int currentXPosOffset = 0;
	private int currentYPosOffset = 0;
	public final static int ANIM_RIGHT_TO_LEFT_LEAD_VALUE = 80;
	public final static int ANIMATION_SPEED = 300;

	/**
	 * Right-to-left starts with the whole menu offset by half the screen width, and
	 * tick_menu_animation then slides it left.
	 */
	public void setAnimation(byte animType) {
		animateMenu = true;
		animationType = animType;

		switch (animationType) {
		case ANIM_TYPE_RIGHT_TO_LEFT:
			currentXPosOffset = (sWidth >> 1);
			break;
		}
	}

	public void stopAnimation() {
		animateMenu = false;
		animationType = -1;
		currentXPosOffset = 0;
	}

	public void tick_menu_animation(int frameTime) {
		if (!animateMenu)
			currentXPosOffset = 0;
		else {
			switch (animationType) {
			case ANIM_TYPE_RIGHT_TO_LEFT:
				// Moves ANIMATION_SPEED px per second: a 50 ms frame moves 15 px. The offset keeps
				// falling below 0, and drawMenuItems clamps each item.
				currentXPosOffset -= (frameTime * ANIMATION_SPEED) / 1000;
				break;
			}
		}
	}

	public void drawScrollingText(Graphics g, int xPos, int yPos) {
		// This function displays a bloc of pre-formatted text on screen
		if (scrollText != null) {
			int textOffset = 0;
			if (autoScroll) {
				// While positive, the offset shifts the whole text down. Once negative, Java's %
				// keeps the sign and gives the part-line shift, for example -30 % 14 = -2.
				// Together with startLine 2 this scrolls smoothly, pixel by pixel.
				if (autoScrollOffset > 0)
					textOffset = autoScrollOffset;
				else
					textOffset = (autoScrollOffset % (scrollFont.getHeight() + 2));
			}

			else if (needsScroll) {
				int baseXPos = xPos;
				// Finds the left edge of the area from the anchor, as draw_text does, so the bar
				// sits SCROLLBAR_X_OFF px to the right of the text area. The bar is drawn only for
				// manual scrolling.
				if ((scrollAnchor & Graphics.LEFT) <= 0) {
					if ((scrollAnchor & Graphics.RIGHT) > 0)
						baseXPos -= scrollWidth;
					else
						baseXPos -= scrollWidth >> 1;
				}
				drawScrollBar(g, scrollWidth + baseXPos + SCROLLBAR_X_OFF,
						yPos, 5, scrollHeight, scrollBarY, scrollBarHeight);
			}
			drawText(g, scrollText, xPos, yPos, scrollWidth, scrollHeight,
					startLine, textOffset, scrollFont, scrollColour,
					scrollAnchor);
		}
	}

	public void drawText(Graphics g, String[] text, int xPos, int yPos,
			int width, int height, int startLine, int textYOffset, Font_UI font,
			int colour, int anchor) {
		int textY = yPos + textYOffset;
		int textEndY = yPos + height;
		int textLine = startLine;
		int clipXPos = xPos;
		// The clip box's left edge follows the anchor. Drawing stops at the first line whose top
		// passes the area's bottom edge, or at the end of the array.
		if ((anchor & Graphics.LEFT) <= 0) {
			if ((anchor & Graphics.RIGHT) > 0)
				clipXPos -= width;
			else
				clipXPos -= width >> 1;
		}
		g.setColor(colour);
		// This clip is left in place on return, so a caller that draws more afterwards must set
		// its own clip.
		g.setClip(clipXPos, yPos, width, height);

		font.setSpecialStart(0xffffff);
		while (textY < textEndY && textLine < text.length) {
			font.drawString(text[textLine], xPos, textY, anchor);
			textY += font.getHeight() + LINE_SPACING;
			textLine++;
		}
		font.setSpecialEnd();
	}

	/* -------------------- Menu code ------------- */

	// menu settings
	private static int buttonPaddingTop;
	private static int buttonPaddingBase;
	private static int buttonSpacing;
	private int buttonLeftPadding = 0;
	private int buttonRightPadding = 0;
	private int buttonPadding = 0;
	private static int menuLength = 0;
	private static int menuStartIndex = 0;
	/**
	 * Index of the highlighted item; setMenu sets it to -1, which means none.
	 */
	public static byte selectedItem = 0;
	private static String[][] menuText;
	private static String[] menuTextScroll;
	public static String[] menuTitle;
	private static int menuTitleHeight;
	public static int menuShowCount = 0;
	public static byte BUTTON_SMALL = 0;
	public static Image buttonSpecial;
	/**
	 * Button images indexed by buttonType; the pressed image for a type is at buttonType+1.
	 */
	private static Image button[] = new Image[2];
	public static Image ARROW_IMAGE[] = new Image[2];
	private static boolean menuScroll = false;
	private static boolean menuTitleScroll = false;
	private static int buttonW = 0;
	private static int buttonH = 0;

	private static Font_UI normalFont, largeFont;
	private static int textColour, titleColour;
	private static int buttonColour, selectedButtonColour;

	static private int menuWidth, menuHeight;
	static private byte[] menuObjectTypes;
	public final static byte ITEM_BUTTON = 0;
	public final static byte ITEM_TEXT_BOX = 1;
	public final static byte ITEM_SPACER = 2;
	static private byte buttonType;
	static private int menuButtonTextAnchor;
	static private int menuButtonsAnchor;
	static private final int SPACER_HEIGHT = 30;
	private int arrowYSpacer;

	private final static byte TITLE_PADDING = 15;

	private DSprite menuButtonIcons;
	private DSprite menuButtonSelectedIcons;
	private int menuButtonIconX, menuButtonIconY, menuButtonIconAnchor;

	public static String userName = "Player";

	public void selectMenuItem(byte itemID) {
		selectedItem = itemID;
	}

	public void scrollMenuUp() {
		// The visible window start stays between 0 and menuLength-menuShowCount.
		if (menuStartIndex > 0)
			menuStartIndex--;

	}

	public void scrollMenuDown() {
		if (menuStartIndex < menuLength - menuShowCount)
			menuStartIndex++;

	}

	public void setMenuButtonIcons(DSprite buttonIcons,
			DSprite selectedButtonIcons, int xOff, int yOff, int anchor) {
		menuButtonIcons = buttonIcons;
		menuButtonSelectedIcons = selectedButtonIcons;
		menuButtonIconX = xOff;
		menuButtonIconY = yOff;
		menuButtonIconAnchor = anchor;
	}

	private void drawMenuButtonIcon(Graphics g, int itemNumber, int buttonX,
			int buttonY, int buttonW, int buttonH, boolean selected) {
		// The icon is placed relative to the button's left, centre or right edge according to its
		// anchor, then moved by the stored offsets. The sprite frame is the item's index, and a
		// missing sprite draws nothing.
		if ((menuButtonIconAnchor & Graphics.HCENTER) > 0)
			buttonX += buttonW >> 1;
		else if ((menuButtonIconAnchor & Graphics.RIGHT) > 0)
			buttonX += buttonW;

		if (selected) {
			if (menuButtonSelectedIcons != null) {
				menuButtonSelectedIcons.setFrame(itemNumber);
				menuButtonSelectedIcons.draw(g, (menuButtonIconX + buttonX),
						(menuButtonIconY + buttonY), 0);
			}
		} else {
			if (menuButtonIcons != null) {
				menuButtonIcons.setFrame(itemNumber);
				menuButtonIcons.draw(g, (menuButtonIconX + buttonX),
						(menuButtonIconY + buttonY), 0);
			}
		}

	}

	public void setMenuButtons(Image[] buttons, int leftCap, int rightCap) {
		button = buttons;
		buttonLeftPadding = leftCap;
		buttonRightPadding = rightCap;
		// The cap widths mark how much of the button image is left and right edge. Their sum is
		// kept for the tiling in drawMenuButton.
		buttonPadding = leftCap + rightCap;
	}

	/**
	 * colours must have at least four entries, in this order: title, item text, text-box outline,
	 * selected text-box outline. largeFont is needed before setMenu can wrap labels.
	 */
	public void setMenuTheme(Font_UI normalFont, Font_UI LargeFont, int colours[],
			int menuButtonsAnchor, int arrowYSpacer) {
		Globals.normalFont = normalFont;
		largeFont = LargeFont;
		titleColour = colours[0];
		textColour = colours[1];
		buttonColour = colours[2];
		selectedButtonColour = colours[3];
		Globals.menuButtonsAnchor = menuButtonsAnchor;
		this.arrowYSpacer = arrowYSpacer;

	}

	public void unloadMenu() {
		// Layout values such as buttonW, menuShowCount and the theme are left as they are. The
		// next setMenu overwrites them.
		menuLength = 0;
		menuTitle = null;
		menuTextScroll = null;
		menuText = null;
		menuButtonIcons = null;
		menuButtonSelectedIcons = null;
	}

	public void setMenu(String menuTitle, String[] Menu_text, int menuWidth,
			int menuHeight, int buttonPaddingTop, int buttonPaddingBase,
			byte buttonType, int buttonWidth, int buttonTextAnchor) {
		// Uses single-line labels that can scroll, a title that does not scroll and no item types,
		// so every item is a plain button.
		setMenu(menuTitle, Menu_text, menuWidth, menuHeight, buttonPaddingTop,
				buttonPaddingBase, buttonType, buttonWidth, true, false, null,
				buttonTextAnchor);
	}

	public void setMenu(String menuTitle, String[] Menu_text, int menuWidth,
			int menuHeight, int buttonPaddingTop, int buttonPaddingBase,
			byte buttonType, int buttonWidth, boolean buttonScroll,
			boolean titleScroll, byte[] objectTypes, int buttonTextAnchor) {
		System.out.println("setting menu - items: " + Menu_text.length);
		// With buttonScroll each label stays one string, and the selected one can run as a
		// marquee. Without it, each label is wrapped by largeFont into lines. objectTypes may be
		// null or shorter than the labels; missing entries count as buttons.
		menuObjectTypes = objectTypes;

		Globals.menuWidth = menuWidth;
		Globals.menuHeight = menuHeight;
		Globals.buttonPaddingTop = buttonPaddingTop;
		Globals.buttonPaddingBase = buttonPaddingBase;
		Globals.buttonSpacing = buttonPaddingTop + buttonPaddingBase;
		menuButtonTextAnchor = buttonTextAnchor;

		menuTitleScroll = titleScroll;
		menuScroll = buttonScroll;

		if (menuTitle != null) {
			if (menuTitleScroll) {
				Globals.menuTitle = new String[1];
				Globals.menuTitle[0] = menuTitle;
			} else
				Globals.menuTitle = largeFont.breakString(menuTitle, menuWidth);
		} else {
			Globals.menuTitle = null;
		}

		Globals.buttonType = buttonType;
		menuLength = 0;
		// Resets selection, window and both marquee offsets, so a new menu starts unselected at
		// its top with marquees at rest.
		selectedItem = -1;
		menuStartIndex = 0;
		menuShowCount = 0;
		scrollX[0] = 0;
		scrollX[1] = 0;

		if (!buttonScroll) {
			menuTextScroll = null;
			int menuItems = Menu_text.length;
			menuText = new String[menuItems][];
			for (int i = 0; i < menuItems; i++) {
				menuText[i] = largeFont.breakString(Menu_text[i], menuWidth);
			}
			if (menuText != null)
				menuLength = menuText.length;

			// A negative width means automatic: the widest wrapped line plus 30. Widths of 80 and
			// 110 give 140.
			if (buttonWidth < 0) {
				buttonW = 0;

				for (int i = 0; i < menuText.length; i++) {
					int longestLine = getMaxWidth(menuText[i], largeFont, false) + 30;
					if (longestLine > buttonW)
						buttonW = longestLine;
				}

			} else {
				buttonW = buttonWidth;
			}
		} else {
			menuText = null;
			menuTextScroll = Menu_text;
			if (menuTextScroll != null)
				menuLength = menuTextScroll.length;

			if (buttonWidth < 0) {
				// In scrolling mode the automatic width is the widest label plus 10.
				buttonW = getMaxWidth(menuTextScroll, largeFont, false) + 10;
			} else {
				buttonW = buttonWidth;
			}

		}

		// The button is never wider than the menu.
		if (buttonW > menuWidth)
			buttonW = menuWidth;

		// Button height comes from the image for this type; with no image it is 0 and an error is
		// logged.
		Image buttonImage = button[buttonType];
		if (buttonImage != null)
			buttonH = button[buttonType].getHeight();
		else {
			System.out.println("ERROR: no button image specified for menu");
			buttonH = 0;
		}

		// Must run last, because it reads the title, the button height and the item count set
		// above.
		calculateVisibleMenuItems();
	}

	private void calculateVisibleMenuItems() {
		menuShowCount = 0;
		if (menuLength > 0) {
			menuShowCount = 0;
			int titleHeight = 0;
			if (menuTitle != null) {
				if (menuTitleScroll)
					titleHeight = largeFont.getHeight() + TITLE_PADDING;
				else
					titleHeight = ((largeFont.getHeight() + LINE_SPACING - 1) * menuTitle.length)
							+ TITLE_PADDING;
			}
			menuTitleHeight = titleHeight;
			int arrowHeight = 0;
			if (ARROW_IMAGE[0] != null)
				arrowHeight = ARROW_IMAGE[0].getHeight();
			else
				System.out.println("ERROR no arrow image specified");
			// Room for items is the menu height minus the title, the up arrow with its spacer and
			// the bottom area.
			int menuMaxHeight = menuHeight
					- (titleHeight + arrowHeight + arrowYSpacer + BUTTOM_AREA_H);

			int itemsHeight = calculateMenuItemsHeight(0, menuLength);

			if (itemsHeight > menuMaxHeight) {
				int mHeight = 0;
				int endItem = 1;
				// When not everything fits, room for the down arrow is taken off as well. The loop
				// then counts items from the top until their height passes the limit, and takes
				// one back. With 40 px per item and 130 px of room: 40, 80, 120, 160, so 3 items
				// are shown.
				menuMaxHeight -= arrowHeight;

				while (mHeight <= menuMaxHeight) {
					mHeight = calculateMenuItemsHeight(0, endItem);
					menuShowCount++;
					endItem++;
				}
				// the loop above counts one item beyond the available height
				menuShowCount--;

				// Tests every later window start. The first window of that size that is too tall,
				// for example one containing a taller item, cuts the count by one, and setting i
				// to menuLength ends the loop.
				for (int i = 1; i < menuLength - menuShowCount; i++) {
					int calcHeight = calculateMenuItemsHeight(i, i
							+ menuShowCount);
					if (calcHeight > menuMaxHeight) {
						menuShowCount--;
						i = menuLength;
					}
				}
			} else
				menuShowCount = menuLength;
		}

	}

	/**
	 * Adds the heights of items in [startItem, endItem). Spacers count SPACER_HEIGHT; buttons,
	 * text boxes, unknown types and items beyond the types array count buttonH plus top and base
	 * padding.
	 */
	private int calculateMenuItemsHeight(int startItem, int endItem) {
		int itemsHeight = 0;
		if (menuLength > 0) {
			if (menuObjectTypes != null) {
				for (int i = startItem; i < endItem; i++) {
					if (i < menuObjectTypes.length) {
						switch (menuObjectTypes[i]) {
						case ITEM_BUTTON:
							itemsHeight += buttonH + buttonSpacing;
							break;
						case ITEM_TEXT_BOX:
							itemsHeight += buttonH + buttonSpacing;
							break;
						case ITEM_SPACER:
							itemsHeight += SPACER_HEIGHT;
							break;
						default:
							itemsHeight += buttonH + buttonSpacing;
							break;
						}
					} else
						itemsHeight += buttonH + buttonSpacing;
				}
			} else
				itemsHeight = (buttonH + buttonSpacing) * (endItem - startItem);
		}
		return itemsHeight;
	}

	public void setMenuItem(String text, int item) {
		// Out-of-range items are ignored. In wrapped mode the new text is wrapped again with
		// largeFont.
		if (item >= 0 && item < menuLength) {
			if (menuText != null)
				menuText[item] = largeFont.breakString(text, menuWidth);
			else if (menuTextScroll != null) {
				menuTextScroll[item] = text;
			}
		}
	}

	public int getMaxWidth(String[] texts, Font_UI font, boolean bold) {
		int max = 0;

		// Bold is a setting on Font_UI itself, not on this font. It is switched on for measuring
		// and always set back to non-bold, whatever it was before. An empty array gives 0.
		Font_UI.setFontBold(bold);

		for (int i = 0; i < texts.length; i++) {
			int w = font.stringWidth(texts[i]);
			if (w > max)
				max = w;
		}

		Font_UI.setFontBold(false);

		return max;
	}

	public void draw_menu(Graphics g, int menuXPos, int menuYPos) {
		int y = menuYPos;
		if (menuTitle != null) {
			g.setColor(0x000000);
			// The title is drawn in black once for each shading offset. Each translate adds to the
			// previous one, because none is undone inside the loop.
			for (int i = 0; i < softkeyShadingTranslateCoords.length; i++) {
				int y_shadow = y;
				g.translate(softkeyShadingTranslateCoords[i][0],
						softkeyShadingTranslateCoords[i][1]);
				if (menuTitleScroll) {
					draw_text(g, largeFont, menuTitle[0],
							Globals.sWidth - 5, y_shadow
									+ (largeFont.getHeight() >> 1), menuWidth,
							true, MENU_TITLE_SCROLL_ID,
							Graphics.RIGHT | Graphics.TOP);
					y_shadow += largeFont.getHeight();
				} else {
					for (int j = 0; j < menuTitle.length; j++) {
						largeFont.drawString(menuTitle[j], Globals.sWidth - 5,
								y_shadow, Graphics.RIGHT | Graphics.TOP);
						y_shadow += largeFont.getHeight() + LINE_SPACING - 1;
					}
				}

			}

			// The translation is cleared completely, which also throws away any translate the
			// caller had set. The title is then drawn in its colour, right-aligned 5 px from the
			// screen edge, whatever menuXPos is.
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			g.setColor(titleColour);
			if (menuTitleScroll) {
				draw_text(g, largeFont, menuTitle[0], Globals.sWidth - 5, y
						+ (largeFont.getHeight() >> 1), menuWidth, true,
						MENU_TITLE_SCROLL_ID, Graphics.RIGHT | Graphics.TOP);
				y += largeFont.getHeight();
			} else {
				for (int i = 0; i < menuTitle.length; i++) {
					largeFont.drawString(menuTitle[i], Globals.sWidth - 5, y,
							Graphics.RIGHT | Graphics.TOP);
					y += largeFont.getHeight() + LINE_SPACING - 1;
				}
			}
			y += TITLE_PADDING;

		}

		// Leaves room for the up arrow whether it is shown or not, so ARROW_IMAGE[0] must be
		// loaded before any menu is drawn.
		y += ARROW_IMAGE[0].getHeight() + arrowYSpacer;

		drawMenuItems(g, menuXPos, y);
	}

	/*----- Menu Drawing -----*/
	public static int[][] touchableItems;

	public static int[][] getTouchableItems() {
		return touchableItems;
	}

	public static int getMenuStartIndex() {
		return menuStartIndex;
	}

	private void drawMenuItems(Graphics g, int x, int y) {
		int buttonXPos = x;

		// buttonXPos is the button's centre. LEFT moves it left by half the spare width: menu 200
		// and button 140 shift it 30 px.
		if ((menuButtonsAnchor & Graphics.LEFT) > 0)
			buttonXPos -= ((menuWidth - buttonW) >> 1);
		else if ((menuButtonsAnchor & Graphics.RIGHT) > 0)
			buttonXPos += ((menuWidth - buttonW) >> 1);

		// Nothing is drawn when the current mode has no labels.
		if (((menuTextScroll == null || !menuScroll) && menuText == null))
			return;
		int topY = y;

		// move y to the vertical centre of the first button
		y += button[buttonType].getHeight() >> 1;

		int menuItems;
		if (menuScroll)
			menuItems = menuTextScroll.length;
		else
			menuItems = menuText.length;
		// Touch rectangles are rebuilt on every draw, one row per visible item counted from the
		// window start. Rows for typed items stay {0,0,0,0}.
		touchableItems = new int[menuShowCount][4];

		int textScrollWidth = buttonW - 10;
		// Only indices from menuStartIndex up to menuStartIndex+menuShowCount are drawn. Later
		// items end the loop.
		for (int itemIndex = 0; itemIndex < menuItems; itemIndex++) {
			if (itemIndex < menuStartIndex)
				continue;
			else if (itemIndex == menuStartIndex + menuShowCount)
				break;
			int xTranslateAmount = 0;
			if (animateMenu) {
				if (animationType == ANIM_TYPE_RIGHT_TO_LEFT) {
					// Each item starts a further ANIM_RIGHT_TO_LEFT_LEAD_VALUE px to the right, so
					// lower items arrive later. Each stops at its final place once its offset
					// reaches 0.
					xTranslateAmount = currentXPosOffset
							+ (itemIndex * ANIM_RIGHT_TO_LEFT_LEAD_VALUE);
					if (xTranslateAmount <= 0) {
						xTranslateAmount = 0;
					}
					g.translate(xTranslateAmount, 0);
				}
			}

			Font_UI font;
			boolean pressed = false;
			// The selected item is drawn pressed and in largeFont; the rest use normalFont.
			if (itemIndex == selectedItem) {
				font = largeFont;
				pressed = true;
			} else
				font = normalFont;

			int itemHeight;
			if (menuObjectTypes != null && itemIndex < menuObjectTypes.length) {
				switch (menuObjectTypes[itemIndex]) {
				case ITEM_BUTTON:
					// Top padding is added before drawing and buttonH plus base padding after, so
					// each button takes the same pitch calculateMenuItemsHeight counts. On the
					// main menu, the first item uses buttonSpecial unless it is selected.
					y += buttonPaddingTop;
					if (MainCanvas.activeScreenType == SCREEN_MENU) {
						if (Menu.state == Menu.STATE_MAINMENU
								&& itemIndex == 0 && !pressed)
							drawMenuButton(g, Globals.buttonSpecial,
									buttonXPos, y, buttonW, buttonType, pressed);
						else
							drawMenuButton(g, buttonXPos, y, buttonW,
									buttonType, pressed);
					} else
						drawMenuButton(g, buttonXPos, y, buttonW, buttonType,
								pressed);
					drawMenuButtonIcon(g, itemIndex,
							buttonXPos - (buttonW >> 1), y - (buttonH >> 1),
							buttonW, buttonH, pressed);
					itemHeight = buttonH + buttonPaddingBase;
					break;
				case ITEM_TEXT_BOX:
					// Text boxes are as wide as the menu and get no top padding. From here on in
					// this pass, marquee text uses the menu width minus 10.
					drawTextBox(g, buttonXPos, y, menuWidth, buttonH, pressed);
					itemHeight = buttonH + buttonSpacing;
					textScrollWidth = menuWidth - 10;
					break;
				case ITEM_SPACER:
					// Spacers draw no button, but the label text below is still drawn for them.
					itemHeight = SPACER_HEIGHT;
					break;
				default:
					y += buttonPaddingTop;
					if (MainCanvas.activeScreenType == SCREEN_MENU) {
						if (Menu.state == Menu.STATE_MAINMENU
								&& itemIndex == 0 && !pressed)
							drawMenuButton(g, Globals.buttonSpecial,
									buttonXPos, y, buttonW, buttonType, pressed);
						else
							drawMenuButton(g, buttonXPos, y, buttonW,
									buttonType, pressed);
					} else
						drawMenuButton(g, buttonXPos, y, buttonW, buttonType,
								pressed);
					drawMenuButtonIcon(g, itemIndex,
							buttonXPos - (buttonW >> 1), y - (buttonH >> 1),
							buttonW, buttonH, pressed);
					itemHeight = buttonH + buttonPaddingBase;
					break;
				}
			} else {
				y += buttonPaddingTop;
				if (MainCanvas.activeScreenType == SCREEN_MENU) {
					if (Menu.state == Menu.STATE_MAINMENU && itemIndex == 0
							&& !pressed)
						drawMenuButton(g, Globals.buttonSpecial, buttonXPos, y,
								buttonW, buttonType, pressed);
					else
						drawMenuButton(g, buttonXPos, y, buttonW, buttonType,
								pressed);
				} else
					drawMenuButton(g, buttonXPos, y, buttonW, buttonType,
							pressed);

				drawMenuButtonIcon(g, itemIndex, buttonXPos - (buttonW >> 1), y
						- (buttonH >> 1), buttonW, buttonH, pressed);
				// Needs a non-null selected icon sprite. The touch area reaches left by the icon's
				// width and is as tall as the icon, centred on the button.
				touchableItems[itemIndex - menuStartIndex] = new int[] {
						buttonXPos - (buttonW >> 1)
								- menuButtonSelectedIcons.getWidth(),
						y - (menuButtonSelectedIcons.getHeight() >> 1),
						buttonW + menuButtonSelectedIcons.getWidth(),
						menuButtonSelectedIcons.getHeight() };
				itemHeight = buttonH + buttonPaddingBase;

			}

			// Draw menu item text
			g.setColor(textColour);
			int textXPos = buttonXPos;
			// LEFT and RIGHT anchors keep label text 5 px inside the button's edge.
			if ((menuButtonTextAnchor & Graphics.LEFT) > 0)
				textXPos += 5 - (buttonW >> 1);

			else if ((menuButtonTextAnchor & Graphics.RIGHT) > 0)
				textXPos += (buttonW >> 1) - 5;

			if (menuScroll) {
				// Only the pressed item runs a marquee. All items share MENU_SCROLL_ID, so one
				// offset is used.
				draw_text(g, font, menuTextScroll[itemIndex], textXPos, y,
						textScrollWidth, pressed, MENU_SCROLL_ID,
						menuButtonTextAnchor);
			} else {
				// Wrapped lines are centred vertically on the button and horizontally on
				// buttonXPos, whatever the text anchor is.
				int textY = y
						- ((menuText[itemIndex].length * (font.getHeight() + LINE_SPACING - 1)) >> 1);
				for (int j = 0; j < menuText[itemIndex].length; j++) {
					font.drawString(menuText[itemIndex][j], buttonXPos,
							textY + 1, Graphics.TOP | Graphics.HCENTER);
					textY += font.getHeight() + LINE_SPACING - 1;
				}
			}
			y += itemHeight;

			if (animateMenu) {
				g.translate(-xTranslateAmount, 0);
				// The animation stops only when the last item is both in the visible window and in
				// its final place.
				if (itemIndex == menuItems - 1 && xTranslateAmount == 0)
					stopAnimation();
			}
		}

		g.translate(-g.getTranslateX(), -g.getTranslateY());

		// y is now one pitch past the last drawn item. Taking half a button and the base padding
		// off gives the last button's bottom edge, and the spacer is added below it.
		int y_arrow = y - (buttonH >> 1) - buttonPaddingBase + arrowYSpacer;

		// Show arrows when there are more items below or above
		if (menuShowCount < menuItems && ARROW_IMAGE[1] != null) {
			// The down arrow shows unless the window already ends at the last item. The up arrow
			// below shows unless it starts at item 0.
			if (menuStartIndex != menuItems - menuShowCount)
				g.drawImage(ARROW_IMAGE[1], buttonXPos, y_arrow,
						Graphics.TOP | Graphics.HCENTER);
		}

		y_arrow = topY - arrowYSpacer;
		if (menuShowCount < menuItems && ARROW_IMAGE[0] != null) {
			if (menuStartIndex != 0)
				g.drawImage(ARROW_IMAGE[0], buttonXPos, y_arrow,
						Graphics.BOTTOM | Graphics.HCENTER);
		}
	}

	public void drawMenuButton(Graphics g, int x, int y, int buttonW,
			byte buttonH, boolean pressed) {
		int buttonPadding = this.buttonPadding;
		// The pressed image is the next one after the type's normal image in the button array.
		int index = buttonType + (pressed ? 1 : 0);
		drawMenuButton(g, button[index], x, y, buttonW, buttonH, pressed);
	}

	public void drawMenuButton(Graphics g, Image buttonImage, int x, int y,
			int buttonW, byte buttonH, boolean pressed) {
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipW = g.getClipWidth();
		int clipH = g.getClipHeight();

		int buttonEdgeWidth = buttonPadding;

		if (buttonImage != null) {
			// Draws the image in three slices: the left cap, the middle tiled, and the right cap.
			// The width is raised to the two caps' sum if it is smaller.
			if (buttonW < buttonEdgeWidth)
				buttonW = buttonEdgeWidth;

			int left = x - (buttonW >> 1);
			int top = y - (buttonImage.getHeight() >> 1);

			if (buttonW > buttonEdgeWidth) {
				// Each tile repeats the image's middle section. A 60 px image with 10 px caps has
				// a 40 px middle. For buttonW 130, the span from left+10 to left+120 is filled
				// with tiles of 40, 40 and 30, and the last one is clipped short.
				int centerClipW = buttonImage.getWidth() - buttonEdgeWidth;
				int cX = left + buttonLeftPadding;
				int endX = (left + buttonW) - buttonRightPadding;
				while (cX < endX) {
					int cW = centerClipW;
					if (cX + cW > endX)
						cW = endX - cX;

					g.setClip(cX, top, cW, buttonImage.getHeight());
					g.drawImage(buttonImage, cX - buttonLeftPadding, top,
							Graphics.TOP | Graphics.LEFT);
					cX += centerClipW;
				}
			}

			// The caps are drawn last, each clipped to its own width and aligned to the button's
			// left and right edges.
			g.setClip(left, top, buttonLeftPadding, buttonImage.getHeight());
			g.drawImage(buttonImage, left, top, Graphics.TOP | Graphics.LEFT);

			int right = left + buttonW;
			g.setClip(right - buttonRightPadding, top, buttonRightPadding,
					buttonImage.getHeight());
			g.drawImage(buttonImage, right, top, Graphics.TOP | Graphics.RIGHT);
		}

		g.setClip(clipX, clipY, clipW, clipH);
	}

	public void drawTextBox(Graphics g, int x, int y, int width, int height,
			boolean pressed) {
		int drawX = x - (width >> 1);
		int drawY = y - (height >> 1);
		int endDrawX = x + (width >> 1);

		g.setColor(0x000000);
		// Fills the box with black horizontal lines every 2 px, 4 px in from each edge. Two
		// outlines 2 px apart then use the selected or normal outline colour.
		for (int i = 4; i <= height - 4; i += 2) {
			g.drawLine(drawX + 4, drawY + i, endDrawX - 4, drawY + i);
		}

		if (pressed)
			g.setColor(selectedButtonColour);
		else
			g.setColor(buttonColour);
		g.drawRect(drawX, drawY, width, height);
		g.drawRect(drawX + 2, drawY + 2, width - 4, height - 4);
	}

	public Image transparent_underlay = null;


	public void drawTransparentUnderlay(Graphics g, int xStart, int yStart,
			int xEnd, int yEnd) {
		int xPos = xStart;
		int yPos = yStart;

		// The tile image is loaded on first use and kept. Tiles repeat from the start corner, and
		// the last row and column may run past the end.
		if (transparent_underlay == null)
			transparent_underlay = loadImage("transparent_underlay.png");

		while (yPos < yEnd) {
			while (xPos < xEnd) {
				g.drawImage(transparent_underlay, xPos, yPos, Graphics.TOP
						| Graphics.LEFT);
				xPos += transparent_underlay.getWidth();
			}
			xPos = xStart;
			yPos += transparent_underlay.getHeight();
		}
	}

	public void drawPause(Graphics g) {
		// Draw pause label
		drawTransparentUnderlay(g, 0, 0, sWidth, sHeight);
		Font_UI font = font_big;
		g.setColor(0xffffff);
		font.drawString(INTERUPT_TEXT[2][selectLang], sWidth >> 1,
				sHeight >> 1, Graphics.HCENTER | Graphics.VCENTER);
		MainCanvas.setKeyLabel(KEYLABEL_NONE, BUTTON_RESUME);

	}

	/*------------- End menu code ---------------*/

	// Asset reading functions

	public static Image loadImage(String name) {
		// Loads an image from the package resources

		Image img;
		if (name == null) {
			img = null;
		} else {
			// A leading slash is added so the name is taken from the root of the package
			// resources. Failure is logged and gives null.
			if (!name.startsWith("/"))
				name = "/" + name;
			try {
				img = Image.createImage(name);
			} catch (Exception e) {
				System.out.println("load image " + name + " failure!");
				e.printStackTrace();
				img = null;
			}
		}
		return img;
	}

	public static Image loadImageWithUpdatedPalette(String name,
			int oldColours[], int newColours[]) {
		// Loads an image from the package resources.
		// The image will be loaded and the palette updated from the oldColours
		// array with the corresponding colours in newColours
		Image image = null;

		if (name != null) {
			// Both colour arrays must be present, and newColours must be at least as long as
			// oldColours; otherwise the image loads without changes. Colours are 0xRRGGBB ints.
			if (oldColours != null && newColours != null
					&& oldColours.length <= newColours.length) {
				byte imageData[] = readBinaryFile(name);
				if (imageData != null) {
					// Read palette length from the "PLTE" chunk header
					int paletteLength = 0;
					int chunkPos;
					// Looks for the PLTE chunk type after the first 4 bytes. The palette length is
					// the big-endian int just before it, and the palette data starts right after
					// the type.
					for (chunkPos = 4; chunkPos < imageData.length - 4; chunkPos++) {
						if (imageData[chunkPos] == 80
								&& imageData[chunkPos + 1] == 76
								&& imageData[chunkPos + 2] == 84
								&& imageData[chunkPos + 3] == 69) {
							int chunkOffset = 4;
							chunkOffset = chunkPos - chunkOffset;
							paletteLength = readInt(imageData, chunkOffset);
							break;
						}
					}
					int paletteStart = chunkPos + 4;
					int paletteEnd = paletteStart + paletteLength;
					int startIndex = 0;
					for (int i = startIndex; i < oldColours.length; i++) {
						byte red = (byte) ((oldColours[i] >> 16) & 0xff);
						byte green = (byte) ((oldColours[i] >> 8) & 0xff);
						byte blue = (byte) ((oldColours[i]) & 0xff);

						// Each old colour replaces only the first palette entry with the same RGB.
						// Entries step by 3 bytes.
						for (int j = paletteStart; j < paletteEnd; j += 3) {
							if (imageData[j] == red
									&& imageData[j + 1] == green
									&& imageData[j + 2] == blue) {
								imageData[j] = (byte) ((newColours[i] >> 16) & 0xff);
								imageData[j + 1] = (byte) ((newColours[i] >> 8) & 0xff);
								imageData[j + 2] = (byte) ((newColours[i]) & 0xff);
								break;
							}
						}

					}

					// Recalculate the palette chunk CRC (chunk type + palette
					// data) and write it after the palette
					long checkSum = validateCRC(imageData, paletteStart - 4,
							paletteEnd - PNG_PALETTE_CRC_OFF);
					// The CRC starts at the chunk type and is written big-endian into the 4 bytes
					// after the palette data, so the decoder accepts the changed chunk.
					imageData[paletteEnd] = (byte) (checkSum >> 24);
					imageData[paletteEnd + 1] = (byte) (checkSum >> 16);
					imageData[paletteEnd + 2] = (byte) (checkSum >> 8);
					imageData[paletteEnd + 3] = (byte) (checkSum);

					// Decodes the changed bytes. If the resource could not be read, nothing is
					// decoded and null is returned.
					image = Image.createImage(imageData, 0, imageData.length);

					System.gc();
					return image;
				}
			} else {
				System.out.println("ERROR: Did not palette image: " + name);
				image = loadImage(name);
			}
		}
		return image;
	}

	// Common constants
	private static final byte PNG_PALETTE_LENGTH_OFF = 33;
	private static final byte PNG_PALETTE_CRC_OFF = 37;
	private static final byte PNG_PALETTE_COLOUR_OFF = 41;

	private static int readPNGPaletteLength(byte[] data) {
		int length = 0;

		// Same PLTE search as above. Gives 0 when no chunk is found.
		for (int i = 4; i < data.length - 4; i++) {
			if (data[i] == 80 && data[i + 1] == 76 && data[i + 2] == 84
					&& data[i + 3] == 69) {
				length = Globals.readInt(data, i - 4);
				break;
			}
		}

		return (length);
	}

	public static byte[] readBinaryFile(String file) {
		// Reads data from a binary file in the package resources
		byte[] fileData = null;
		if (file != null) {
			if (!file.startsWith("/"))
				file = "/" + file;
			try {
				// The resource is read twice: once to count its bytes, then opened again and read
				// in full into an array of exactly that size. An empty resource gives null, and
				// any exception, such as a missing resource, is logged and also gives null.
				InputStream in = Main.midlet.getResourceAsStream(file);

				// Read file data
				int length = 0;
				while (in.read() != -1) {
					length++;
				}

				// Store data in array
				if (length > 0) {
					fileData = new byte[length];
					in.close();
					in = Main.midlet.getResourceAsStream(file);
					new DataInputStream(in).readFully(fileData);
					in.close();
				}

			}

			catch (Exception e) {
				System.out.println("Error reading binary file: " + file
						+ " - " + e + ": " + e.getMessage());
			}
		}
		return fileData;
	}

	private static long[] CRCTable = null;

	private static long validateCRC(byte[] buf, int start, int len) {
		// The 256-entry CRC-32 byte table is built on the first call and reused afterwards.
		if (CRCTable == null) {
			CRCTable = new long[256];
			for (int i = 0; i < CRCTable.length; i++) {
				long value = i;
				for (int j = 0; j < 8; j++) {
					if ((1 & value) != 0) {
						value = 0xedb88320L ^ (value >> 1);
					} else {
						value = value >> 1;
					}
				}
				CRCTable[i] = value;
			}
		}
		// Standard CRC-32 over buf[start, start+len): start with all ones, one table lookup per
		// byte, and invert at the end.
		long CRCValue = 0xffffffffL;

		for (int i = start; i < start + len; i++) {
			CRCValue = CRCTable[(int) (buf[i] ^ CRCValue) & 0xff] ^ (CRCValue >> 8);
		}

		CRCValue = CRCValue ^ 0xffffffffL;
		return CRCValue;
	}

	static public int readInt(byte[] data, int pos) {
		// This function is used to read an integer value from a byte array from
		// a specified position. The integer value is built from 4 bytes
		// starting from pos i.e. [pos, (pos+1), (pos + 2), (pos + 3)]

		int value = -1;
		// Reads 4 bytes big-endian: 00 00 00 0F gives 15. It needs pos+4 to be less than the
		// length, so at least one byte must follow the int. Bad input gives -1, which can't be
		// told apart from bytes FF FF FF FF.
		if (data != null && pos >= 0 && pos + 4 < data.length) {
			try {
				value = ((((int) data[pos] & 0xff) << 24)
						+ (((int) data[pos + 1] & 0xff) << 16)
						+ (((int) data[pos + 2] & 0xff) << 8) + (((int) data[pos + 3] & 0xff)));
			} catch (Exception e) {
				System.out.println("ERROR: Exception reading int value: " + e
						+ " " + e.getMessage());
				value = -1;
			}
		} else
			System.out.println("ERROR reading int value, invalid data specified");

		return value;
	}
}
