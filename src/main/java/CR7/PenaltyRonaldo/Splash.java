package CR7.PenaltyRonaldo;


public class Splash extends BaseScreen
{
	public int[] skipKeyIDs = null;
	public boolean optimized = false;
	//The ID of the next screen to enter once the splash sequence is complete.
	public byte subsequentScreen = SCREEN_NONE;
	//The state to enter upon completion of the splash sequence.
	public byte subsequentState = DEFAULT_STATE;
	
	private boolean active = false;
	private String[] splashImages;
	private int[] bgColours;
	private int bgColour = 0x000000;
	private int activeBackground;
	private int duration;
	private Image activeImage;
	private long nextSplashTime;
	
	public Splash(String[] images, int backgroundColour, int duration)
	{
		super();
		splashImages = images;
		bgColour = backgroundColour;
		this.duration = duration;
	}
	
	public Splash(String[] images, int[] backgroundColours, int duration)
	{
		super();
		splashImages = images;
		bgColours = backgroundColours;
		this.duration = duration;
	}
	
	public void draw(Graphics g)
	{
		if (allowDraw)
		{
			// Draw the canvas state.
			g.setClip(0, 0, sWidth, sHeight);
			g.setColor(activeBackground);
			g.fillRect(0, 0, sWidth, sHeight);
			if (activeImage != null) { g.drawImage(activeImage, sHWidth, sHHeight, Graphics.HCENTER | Graphics.VCENTER); };
		}
	}
	
	public void processInput(int keyPressed, int keyHeld)
	{
		
	}
	
	public void tick(int frameTime)
	{
		if (active)
		{
			long curTime = System.currentTimeMillis();
			if (curTime >= nextSplashTime)
			{
				// Make the nextSplash method the last thing we do, because it may switch out of this state and/or cause this method to be recalled.
				nextSplash();
			}
		}
	}
	
	public void startSequence()
	{
		// Assume we're in state 0.
		state = 0;
		active = true;
		stateChange(state);
	}
	
	private void nextSplash()
	{
		stateChange((byte) (state + 1));
	}
	
	private void stateChange(byte newState)
	{
		// Drawing stays off while the image, colour and timer are swapped, so a frame never shows
		// a half-updated splash.
		allowDraw = false;
		if (splashImages != null)
		{
			// Once the index reaches the image count, the sequence hands off; the previous image
			// remains in activeImage.
			if (newState < splashImages.length)
			{
				activeImage = Globals.loadImage(splashImages[newState]);
			}
			else
			{
				notifyDelegate();
			}
		}
		else
		{
			notifyDelegate();
		}
		if (bgColours != null)
		{
			if (newState < bgColours.length)
			{
				activeBackground = bgColours[newState];
			}
			else
			{
				// Splashes beyond the colour array fall back to bgColour, which is 0x000000 when
				// this constructor was used.
				activeBackground = bgColour;
			}
		}
		else
		{
			activeBackground = bgColour;
		}
		state = newState;
		// The timer restarts from the moment of the change, so each splash lasts at least duration
		// milliseconds.
		nextSplashTime = System.currentTimeMillis() + duration;
		allowDraw = true;
	}
	
	private void notifyDelegate()
	{
		// Clearing active stops tick from advancing further after the hand-off.
		active = false;
		changeView(subsequentScreen, subsequentState);
	}
}
