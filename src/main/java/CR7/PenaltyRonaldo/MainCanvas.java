/*
 * Runs the app's main loop and routes everything to one active screen at a time. The constructor
 * waits for the display size, fixes a 320x480 logical screen, creates the audio player, restores
 * saved settings and any saved game, and loads the softkey images. run() opens the splash, then on
 * each pass delivers input, ticks the active screen, asks for a repaint, sleeps to pace the frame
 * and updates audio, until appRunning turns false. Key and pointer handlers turn events into input
 * codes held in shared static fields, which processInput passes on. changeView swaps the screen
 * and on exit saves state in the byte layout that loadRMS reads back.
 */
package CR7.PenaltyRonaldo;

import android.graphics.Canvas;
import android.view.Display;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public class MainCanvas implements Constants, LangStrings,ScreenDelegate {
	
	//TO DECALRE FRAMEWORK VARIABLES
   public static int inputReleased;
   /**
    * Set by processKey and keyReleased and read by processInput, which clears pressed and released
    * after each delivery; the repeat value stays until the key is released.
    */
   public static int inputPressed;
   public static int inputRepeated;
   
    /**
     * Assigned in the constructor before loadRMS runs and before the softkey images load.
     */
    public static MainCanvas instance;
   

	/** Canvas Object */
	private Canvas canvas;
	private Graphics graphics;

	private static Globals global = Globals.instance();

	//Screen dimensions
	int sWidth = Globals.sWidth;
	int sHeight = Globals.sHeight;
	/**
	 * Real device size, filled in by the constructor's polling loop; drawing uses the fixed
	 * logical sWidth and sHeight instead.
	 */
	public static int trueScreenWidth = 0;
	public static int trueScreenHeight = 0;
	
	
	//Frame delay target (in Milliseconds)
	public static final long interval = 80L; //time between frames

	//Timing samples
	private static Vector frameTimes = new Vector();
	private static Vector paintTimes = new Vector();
	private static Vector tickTimes = new Vector();
	/**
	 * Stamped at the start of every paint and at the start of every main-loop pass.
	 */
	public static long paintStartTime = 0;
	public static long tickStartTime = 0;

	//Screen Variables
	private static BaseScreen activeScreen = null;
	/**
	 * Updated by changeView before the new screen is built; stays -1 until the first change.
	 */
	public static byte activeScreenType =  -1;
	public  static Game game = null;

	//Controls
	private static Image leftSKButtonCap;
	private static Image rightSKButtonCap;
	private static Image softkeyUnderlay;
	/**
	 * Touch zones for the softkeys are the bottom corners of the logical screen, 100 wide and 50
	 * high; with sHeight 480 a touch at (40, 450) is in the left zone because 450 > 430.
	 */
	private static final int TOUCH_SK_WIDTH = 100;
	private static final int TOUCH_SK_HEIGHT = 50;
	private Font_UI font = null;
	private int buttonH = 0;

	//Helper Variables
	public static boolean appRunning = true;
	/**
	 * Makes the first menu open in its language state; changeView clears it so later menus open on
	 * the main menu.
	 */
	private static boolean appStartup = true;
	public static String moreGameURL = null;

	/** Sound player object */
	public static AudioPlayer ap = null;

	/** Variables to contain the label of the two left and right soft-buttons */
	private static int keyLabelLeft = -1, keyLabelRight = -1;
	/**
	 * Pixel widths of the current softkey labels, set by setKeyLabel and used to size the underlay
	 * strips drawn behind them.
	 */
	private static int leftSKWidth = 0, rightSKWidth = 0;

	//Save-state information
	private static byte lastGameMode = 0;
	public static RecordManager record = new RecordManager();
	public static boolean haveRecord = false;

	//Record saving 	messages
	public static String messageToShow1 = "";
	public static String messageToShow2 = "";
	public static String messageToShow3 = "";
	public static String messageToShow4 = "";

	//Pause state
	public static boolean isPaused = false;

	/**
	 * Reports the device size, not the 320x480 logical size used for layout and drawing.
	 */
	public int getWidth(){
		return trueScreenWidth;
	}
	public int getHeight(){
		return trueScreenHeight;
	}

	/**
	 * Fixes the logical screen at 320x480 whatever the device size is, and tells Font_UI the same
	 * size.
	 */
	private void initScreenSize(){
		Globals.sWidth = 320;
		Globals.sHeight = 480;

		sWidth = Globals.sWidth;
		sHeight = Globals.sHeight;
		
		Font_UI.setScreen(sWidth, sHeight);
	}

	/**
	 * Called when the menu view is built; button height is the big font's height plus 4 pixels.
	 */
	private void configure() {
		font = font_big;
		buttonH = font.getHeight() + 4;
	}

	public MainCanvas() {

		//waits until the display reports its size
		while (trueScreenHeight == 0 || trueScreenWidth == 0) {
			try {
				Thread.sleep(500L);

				Display display = Main.midlet.getWindowManager()
						.getDefaultDisplay();
				trueScreenWidth = display.getWidth();
				trueScreenHeight = display.getHeight();
				
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		initScreenSize();

		//create audio player
		ap = new AudioPlayer(Globals.midlet);
		instance = this;

		// Runs before any changeView, so a saved game may already exist when the game view is
		// first opened.
		loadRMS();
		leftSKButtonCap = Globals.loadImage("leftsoftkeycap.png");
		rightSKButtonCap = Globals.loadImage("rightsoftkeycap.png");
		softkeyUnderlay = Globals.loadImage("softkeyunderlay.png");
	}

	/**
	 * Draws the active screen, then the softkeys over it, then widens the clip to paint black from
	 * the logical height down 200 pixels past it. A failure is logged rather than thrown, and the
	 * colour is reset to white at the end.
	 */
	protected void paint(Graphics g) {
		paintStartTime = System.currentTimeMillis();
		try {
			if (activeScreen != null)
				activeScreen.draw(g);
			g.setClip(0, 0, sWidth, sHeight);
			drawSKButtons(g);
			
			//black out the area below the screen
			g.setClip(0, 0, sWidth, sHeight+200);
			g.setColor(0x000000);
			g.fillRect(0, sHeight, sWidth, sHeight+200);
			
		} 
		catch (Exception err) {
			System.out.println("Error in paint loop: " + err + ", "+ err.getMessage()); 
			err.printStackTrace();
		}
		g.setColor(0xFFFFFF);
	}

	/**
	 * For the left key the cap sits at x = leftSKWidth and underlay tiles repeat leftward until x
	 * falls below 0. With a width of 60 and 25-pixel tiles they land at 60, 35 and 10. The right
	 * key mirrors this from 320 - rightSKWidth rightward past 320. The y of 480 matches the
	 * logical height.
	 */
	private void drawSKButtons(Graphics g) {
		int w = sWidth;
		int h = sHeight;
		Font_UI.setGraphics(g);
		g.setClip(0, 0, w, h);
		
		font = font_normal;
		int softkeyX = leftSKWidth;
		if (keyLabelLeft != KEYLABEL_NONE) {
			g.drawImage(leftSKButtonCap, softkeyX, 480, 36);
			while (softkeyX >= 0) {
				g.drawImage(softkeyUnderlay, softkeyX, 480, 40);
				softkeyX -= softkeyUnderlay.getWidth();
			}
		}

		softkeyX = (320 - rightSKWidth);
		if (keyLabelRight != KEYLABEL_NONE) {
			g.drawImage(rightSKButtonCap, softkeyX, 480, 40);
			while (softkeyX <= 320) {
				g.drawImage(softkeyUnderlay, softkeyX, 480, 36);
				softkeyX += softkeyUnderlay.getWidth();
			}
		}
		g.setColor(0xFFFFFF);
		if (keyLabelLeft != KEYLABEL_NONE) {
			// Label text comes from BUTTON, indexed by label and the selected language; it is
			// inset 2 pixels from each side on the bottom edge.
			font.drawString(BUTTON[keyLabelLeft][Globals.selectLang], 2, h, 36);
		}
		if (keyLabelRight != KEYLABEL_NONE) {
			font.drawString(BUTTON[keyLabelRight][Globals.selectLang], w - 2, h, 40);
		}
	}
	
	/** Renders the view through the wrapped graphics */
    protected void onDraw(Canvas canvas) {
        // The Graphics wrapper is created once and then pointed at each new Canvas passed in.
        this.canvas = canvas;
        
		if (this.graphics == null) {
	          this.graphics = new Graphics(canvas);
		}
		
		else {
			this.graphics.setCanvas(canvas);	
		}
        paint(this.graphics);
    }
    
    /** Test input and process **/
    protected synchronized void processInput() {
    	if (activeScreen != null) {
    		if (System.currentTimeMillis() > keyHeldTime) {
    			activeScreen.processInput(inputPressed, inputRepeated, inputReleased);
    		}
    		else {
    			activeScreen.processInput(inputPressed, INPUT_NONE, inputReleased);
    		}
    		inputPressed = inputReleased = INPUT_NONE;
    	}
	}

    /**
     * Milliseconds between the starts of two loop passes; passed to the active screen's tick.
     */
    public int frameTime = 0;
    private long startTime = 0;
    long endTime = System.currentTimeMillis();
    int loopTime = (int) (endTime -startTime);
	/** Main loop, called from Main **/
	public void run() {
		changeView(SCREEN_NONE, SCREEN_SPLASH, BaseScreen.DEFAULT_STATE);
		startTime = System.currentTimeMillis();
		while (appRunning) {
			frameTime = (int) (System.currentTimeMillis() - startTime);
			startTime = System.currentTimeMillis();
			tickStartTime = System.currentTimeMillis();
			// While paused, input, tick and repaint are skipped, but the sleeps and the audio
			// update still run.
			if (!isPaused) {
				processInput();
				try {
					if(activeScreen != null) {
						activeScreen.tick(frameTime);
					}
				}
				catch (Exception e) {
					//do nothing
				}

				// An exception from tick is swallowed so the loop keeps running.
				GameThread.requestRepaint(this);
			}
			endTime = System.currentTimeMillis();
			loopTime = (int) (endTime -startTime);
			try {
				// Pads the pass to the 80 ms interval: a 30 ms pass sleeps 50 ms, and an overrun
				// still sleeps 5 ms. The extra 30 ms sleep below makes a pass that finishes within
				// the interval last at least about 110 ms.
				if (loopTime >= interval) {
					GameThread.sleep(5L);
				}
				else {
					GameThread.sleep(interval - loopTime);
				}
				GameThread.yield();
				GameThread.sleep(30L);

					GameThread.yield();
				} 
			catch (InterruptedException ie) {
				System.out.println("ERROR in main loop: " + ie + " : " + ie.getMessage());
				ie.printStackTrace();
			}

			AudioPlayer.playerUpdate();
		}

		// All done - exit this thread
		System.exit(0);
	}

	public void setUserName(String user) {
		Globals.userName = user;
	}

	private long keyHeldTime = 0;
	/** Menu Item Selected Action implementation **/
	protected final synchronized void processKey(int keyCode) {
		try {
			this.keyCode = keyCode;
			final int input = getInput(keyCode);
	
			if (inputPressed == INPUT_NONE || input != INPUT_UNKNOWN) {
				inputPressed = input;
				inputRepeated = input;
				keyHeldTime = System.currentTimeMillis() + KEY_HOLD_DELAY;
			}
		}
		catch (RuntimeException e) {
			e.printStackTrace();
		} 

		processInput();
	}
	
	/**
	 * Does nothing; key presses reach the screens through processKey.
	 */
	protected final void keyPressed(int keyCode) {
	}
	protected final void keyRepeated(int keyCode) {
	}
	/** Ends the press: the release goes to processInput, and no key is held any longer. */
	protected final synchronized void keyReleased(int keyCode) {
		inputReleased = getInput(keyCode);
		inputRepeated = INPUT_NONE;
		processInput();
	}


	/**
	 * Variables to manage touch event items
	 */

	protected int itemTouched = -1;
	/**
	 * Last pointer position, reset on each drag event, so drag deltas count from the previous
	 * event and not from the first press.
	 */
	private int pressedY = -1, pressedX = -1, yDragged = 0, xDragged = 0;
	/**
	 * Only Menu and Game screens react, so touches on other screens are ignored. In a menu, the
	 * softkey corners act as softkey presses; anywhere else the hit item, offset by the menu start
	 * index, becomes the selection.
	 */
	protected void pointerPressed(int x, int y) {

		if (activeScreen instanceof Menu) {
			pressedY = y;
			pressedX = x;
	    	   if (x < TOUCH_SK_WIDTH && y > sHeight - TOUCH_SK_HEIGHT){
	    		   if (keyLabelLeft != KEYLABEL_NONE) {
	    			   processKey(SOFTKEY_VALUE_LEFT);
	    		   }
	    	   }
	    	   else if (x > sWidth - TOUCH_SK_WIDTH && y > sHeight - TOUCH_SK_HEIGHT){
	    		   if (keyLabelRight != KEYLABEL_NONE) {
	    			   processKey(SOFTKEY_VALUE_RIGHT);
	    		   }	    		   
	    	   }
	    	   else {
	    		   itemTouched = checkTouchableItems(x, y);
	    		   if (itemTouched != -1) {
	    			   Globals.instance().selectMenuItem((byte) (Globals.getMenuStartIndex() + itemTouched));
	    		   }
	    	   }
		}
		else if (activeScreen instanceof Game) {
			game.pointerPressed(x, y, this);
		}
			
	}

	protected void pointerReleased(int x, int y) {

		if (activeScreen instanceof Menu) {
			if (itemTouched == -1) {
				return;
			}
		   else {
				// Activates only when the release lands on the item that was pressed, by sending
				// key code 12 through processKey; the selection is then set to the cleared value
				// of -1.
				if (checkTouchableItems(x, y) == itemTouched) {
					processKey(12);
				}
				  itemTouched = -1;
				   Globals.instance().selectMenuItem((byte) itemTouched);
		    }
		}
		else if (activeScreen instanceof Game) {
			game.pointerReleased(x, y, this);
		}
	}
	protected void pointerDragged(int x, int y) {
		if (activeScreen instanceof Menu) {
			// Positive when the finger moves up or left: a move from y 300 to y 280 gives 20.
			yDragged = pressedY - y;
			xDragged = pressedX - x;
			((Menu) activeScreen).handlePointerDragged(xDragged, yDragged);
		}
		else if (activeScreen instanceof Game) {
			game.pointerDragged(x, y, this);
		}
		pressedY = y;
		pressedX = x;
	}

	/**
	 * Each row is {x, y, width, height} with both edges inclusive, and the first hit wins. Row
	 * {10, 100, 200, 40} contains (210, 140).
	 */
	protected int checkTouchableItems(int x, int y) {
		int[][] touchableItems = Globals.getTouchableItems();
		   for (int i = 0; i < touchableItems.length; i++) {
			   if ((x>=touchableItems[i][0]) &&(x<=touchableItems[i][0]+touchableItems[i][2]) &&(y >=touchableItems[i][1]) &&(y<= touchableItems[i][1] + touchableItems[i][3])) {
				   return i;
			   }
		   }
		   return -1;
	}
	
	public int keyCode;
	/**
	 * Decides whether getInput returns the mapped action (true) or the raw code form (false).
	 */
	protected boolean beGetKeyAction = true;
    
    
	/** Maps a device key code to an input value **/
    private int getInput(final int keyCode) {
        int valueOK = SOFTKEY_VALUE_LEFT;
        int valueCancel = SOFTKEY_VALUE_RIGHT;
        int input;
        if (keyCode == valueOK || (keyCode == (-valueOK))) {
            input = INPUT_OK;
        } 
        else if (keyCode == SOFTKEY_VALUE_CLEAR) {
            input = INPUT_CLR;
        } else if ((keyCode == valueCancel) || (keyCode == (-valueCancel))) {
            input = INPUT_CANCEL;
        } 
        else {

        	int resultAction = keyCode;

      		// Map device key codes to actions.
            switch (resultAction) {
                case 9: {
                    resultAction = INPUT_UP;
                    break;
                }
                case 11: {
                	resultAction = INPUT_LEFT;
                	break;
                }
                case 12: {
                	resultAction = INPUT_FIRE;
                	break;
                }
                case 13: {
                	resultAction = INPUT_RIGHT;
                	break;
                }
                case 15: {
                	resultAction = INPUT_DOWN;
                	break;
                }
                default: {
                	resultAction = INPUT_UNKNOWN;
                	break;
                }
            }
              
            if (resultAction == INPUT_UNKNOWN) {
            	
            	if ((keyCode >= 7) && (keyCode <= 16)) {
            		resultAction = keyCode - 7 + 32;
            		
            		switch(resultAction) {
            		case 'x': resultAction = INPUT_DOWN; break;
            		case 's': resultAction = INPUT_LEFT; break;
            		case 'f': resultAction = INPUT_RIGHT; break;
            		case 'd': resultAction = INPUT_FIRE; break;
            		case 'e': resultAction = INPUT_UP; break;
            		case 'z': resultAction = 55; break;
            		}
            	}
                else if (keyCode == 17) {
                	resultAction = INPUT_STAR;
                }  
                else if (keyCode == 18) {
                	resultAction = INPUT_POUND;
                }  
            }
        
        	int resultCode  = resultAction;

        	if (keyCode >= 7 && keyCode <= 16) {
        		resultCode = keyCode - 7 + 32;
        	} 
            else if (keyCode == 17) {
            	resultCode = INPUT_STAR;
            }  
            else if (keyCode == 18) {
            	resultCode = INPUT_POUND;
            }  

        	input = beGetKeyAction ? resultAction : resultCode;
        } 
        
        return input;
    }

	@Override
	public void changeView(byte orgView, byte newView, byte newViewState) {
		// Other methods read this value, so it is updated before the new screen is set up.
		activeScreenType = newView;
		switch (newView) {
		// Splash screens
		case SCREEN_SPLASH: {
			int splashDelay = 3000;
			String[] splashNames = {"splash.png", "loadingsplash.png"};

			Splash splash = new Splash(splashNames, 0, splashDelay);
			splash.screenID = SCREEN_SPLASH;
			splash.delegate = this;
			splash.subsequentScreen = SCREEN_MENU;
			activeScreen = splash;
			splash.startSequence();
			break;
		}
		// Menu
		case SCREEN_MENU: {
			// Cleared while the menu loads, so paint, tick and processInput skip it until it is
			// ready.
			activeScreen = null;
			
			int[] menuColours =
	         {
			      0xFFFFFF,
			      0xFFFFFF,
			      0x666666,
			      0xFF0000
	         };
			
			// Set the window style
			global.setMenuTheme(font_normal, font_big,
					menuColours, 10,
					5);
			
			configure();
			System.out.println("h1c");
			
			// The arrow images reload on every entry into the menu; buttonSpecial loads only once.
			for (int i = 0; i < Globals.ARROW_IMAGE.length; i++) {
				Globals.ARROW_IMAGE[i] = Globals.loadImage("/arrow" + i + ".png");
			}
			
			Image[] buttonSet = new Image[2];
			buttonSet[0] = Globals.loadImage("/but_1.png");
			buttonSet[1] = Globals.loadImage("/but_2.png");

			global.setMenuButtons(buttonSet, 10, 10);
			
			if (Globals.buttonSpecial == null) {
				Globals.buttonSpecial = Globals.loadImage("/but_1_light.png");
			}
			
			Menu menu;
			if (appStartup) {
				menu = new Menu(Menu.STATE_LANGUAGE);
			}
			else {
				menu = new Menu(Menu.STATE_MAINMENU);
			}

			appStartup = false;
				menu.screenID = SCREEN_MENU;
				menu.delegate = this;
				activeScreen = menu;
			break;
		}
		// Game
		case SCREEN_GAME: {
			activeScreen = null;
	
			// A game created here only takes the requested state when it is training or tutorial.
			// An existing game switches straight to those two states, or else resumes at its saved
			// state, and is reset and retried if resuming throws.
			if (game == null) {
				game = new Game((byte) 0);
				if (newViewState == Game.STATE_TRAINING) {
					game.stateChange(newViewState);
				}
				else if (newViewState == Game.STATE_TUTORIAL){
					game.stateChange(newViewState);
				}
			} 
			else if ((newViewState == Game.STATE_TRAINING) || (newViewState == Game.STATE_TUTORIAL)){
				game.notifyReturnFromMenu();
				game.stateChange(newViewState);
			}
			else {
				System.out.println("NEW GAME - REAL");
				game.notifyReturnFromMenu();
				try {
					game.stateChange(game.getStateToResumeAt());
				}
				catch (Exception e) {
					System.out.println("Error restarting game");
					e.printStackTrace();
					game.resetGame();
					game.stateChange(game.getStateToResumeAt());
				}
				System.out.println("NEW GAME - REAL FINISHEWD");
			}
			game.delegate = this;
			game.screenID = SCREEN_GAME;
			activeScreen = game;
			break;
		}
		// Exit
		case SCREEN_EXIT: {
			// Saves before the loop is told to stop; run then exits the process.
			saveRMS();
		  activeScreen = null;
		  appRunning = false;
			break;
		}
		}//switch state
	}

	/**
	 * Layout: 3 setting bytes, then an int that must be 999 for a game to follow, then the
	 * leaderboard bytes. The leaderboard has groupMatches[i] rows of 2 bytes per group, so {3, 2}
	 * gives 10 bytes. Then come team1, team2 and state bytes; group, kick, goal flag (1 is true),
	 * CPU and player score ints; then a 2x5 block of team-score bytes. A read failure is only
	 * logged, and settings already applied stay in place.
	 */
	public void loadRMS() {
		//RECORD MANAGEMENT
		try {
			byte[] data = record.load();
			if (data == null) {
				Menu.setDefaultSettings();
			}
			else {
				ByteArrayInputStream bais = new ByteArrayInputStream(data);
				DataInputStream das = new DataInputStream(bais);
				byte[] menuSetting = new byte[3];
				menuSetting[0] = das.readByte();
				menuSetting[1] = das.readByte();
				menuSetting[2] = das.readByte();
				Menu.setSettings(menuSetting);
				boolean isGameAvailable;				
				if (das.readInt() == 999) {
					isGameAvailable = true;
				}
				else {
					isGameAvailable = false;
				}
				if (isGameAvailable) {
					byte[][][] leaderBoard = new byte[Game.groupMatches.length][][];
					for (int i = 0; i < leaderBoard.length; i++) {
						leaderBoard[i] = new byte[Game.groupMatches[i]][2];
					}
					for (int i = 0; i < leaderBoard.length; i++) {
						for (int j = 0; j < leaderBoard[i].length; j++) {
							for (int k = 0; k < leaderBoard[i][j].length; k++) {
								leaderBoard[i][j][k] = das.readByte();
							}
						}
					}
					
					byte team1 = das.readByte();
					byte team2 = das.readByte();
					byte stateLastLeftAt = das.readByte();
					
					int currentGroup = das.readInt();
					int currentKick = das.readInt();
					int lastKickGoal = das.readInt();
					boolean lastKickedGoal = false;
					if (lastKickGoal == 1) {
						lastKickedGoal = true;
					}
					
					int currentCPUScore = das.readInt();
					int currentPlayerScore = das.readInt();
						
					byte[][] currentTeamScores = new byte[2][5];
					for (int j = 0; j < currentTeamScores.length; j++) {
						for (int k = 0; k < currentTeamScores[j].length; k++) {
							currentTeamScores[j][k] = das.readByte();
						}
					}
					game = new Game();
					// these saved states are not resumed
					if ((stateLastLeftAt == Game.STATE_TROPHY_SCREEN) || (stateLastLeftAt == Game.STATE_ROUND_LOST) || (stateLastLeftAt == Game.STATE_SELECT_TEAM1)) {
 						game.resetGame(); 
					}
					else {
						game.reloadGame(team1, team2, stateLastLeftAt,  currentGroup,  currentKick,  lastKickedGoal, currentCPUScore,  currentPlayerScore, currentTeamScores, leaderBoard);
					}
				}
			}
		}
		catch (Exception e) {
			System.out.println("ERROR LOADING");
		}
	}
	
	/**
	 * Writes the same order loadRMS reads, with -999 when there is no game or no leaderboard. The
	 * leaderboard and team scores are written at their actual sizes, so they must match
	 * groupMatches and 2x5 for a later load to line up.
	 */
	public static void saveRMS() {
		//RECORD MANAGEMENT
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeByte(Menu.getSetting(0));
			dos.writeByte(Menu.getSetting(1));
			dos.writeByte(Menu.getSetting(2));
			
			if (game == null) {
				dos.writeInt(-999);
			}
			else {
				byte[][][] leaderBoard = game.getLeaderBoard();
				if (leaderBoard != null) {
					dos.writeInt(999);
					for (int i = 0; i < leaderBoard.length; i++) {
						for (int j = 0; j < leaderBoard[i].length; j++) {
							for (int k = 0; k < leaderBoard[i][j].length; k++) {
								dos.writeByte(leaderBoard[i][j][k]);
							}
						}
					}
					dos.writeByte(game.getTeam1());
					dos.writeByte(game.getTeam2());
					dos.writeByte(game.getStateToResumeAt());
					
					dos.writeInt(game.getCurrentGroup());
					dos.writeInt(game.getCurrentKick());
					
					boolean lastkickgoal = game.getLastKickGoal();
					if (lastkickgoal) {
						dos.writeInt(1);
					}
					else {
						dos.writeInt(0);
					}
					dos.writeInt(game.getCurrentCPUScore());
					dos.writeInt(game.getCurrentPlayerScore());
					byte[][] currentTeamScores = game.getCurrentTeamScores();
					for (int i = 0; i < currentTeamScores.length; i++) {
						for (int j = 0; j < currentTeamScores[i].length; j++) {
							dos.writeByte(currentTeamScores[i][j]);
						}
					}
				}
				else {
					dos.writeInt(-999);
				}
			}
			// Flushes so every written byte is included before the array is taken.
			dos.flush();
			byte[] data = baos.toByteArray();
			baos.reset();
			baos.close();
			dos.close();
			record.save(data);
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pauses only on the change from running, so handlePause fires once per hide; showNotify
	 * clears the flag without telling the screen.
	 */
	protected void hideNotify() {
		System.out.println("=== MainCanvas::hideNotify() ===");
		if (!isPaused) {
			isPaused = true;
			if (activeScreen != null) {
				activeScreen.handlePause();
			}
		}
	}
	protected void showNotify() {
		isPaused = false;
		System.out.println("=== MainCanvas::showNotify() ===");
	}
	 
	/**
	 * Widths are measured in the language selected at call time, while drawSKButtons reads the
	 * label text in the current language on every draw.
	 */
	public static final void setKeyLabel(int left, int right) {
		keyLabelLeft = left;
		keyLabelRight = right;
		leftSKWidth = 0;
		if (keyLabelLeft != KEYLABEL_NONE) {
			leftSKWidth = font_normal.stringWidth(BUTTON[keyLabelLeft][Globals.selectLang]);
		}
		rightSKWidth = 0;
		if (keyLabelRight != KEYLABEL_NONE) {
			rightSKWidth = font_normal.stringWidth(BUTTON[keyLabelRight][Globals.selectLang]);
		}
	}

	public final int getKeyLabelLeft() {
		return keyLabelLeft;
	}
	public final int getKeyLabelRight() {
		return keyLabelRight;
	}
	 
	   public static BaseScreen getActiveScreen() {
	    	return activeScreen;
	    }
}
