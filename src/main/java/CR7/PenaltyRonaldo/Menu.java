/*
 * Runs the game's menu screens as a state machine kept in the static state field, and owns the
 * three saved settings and the sound calls gated by them. stateChange is the only place state is
 * assigned: it unloads the current menu, records lastState, builds the title, item texts, icon
 * sprites and, where items navigate, menuSubStates for the new state, then hands the texts to
 * global.setMenu. tick, draw, processInput and handlePointerDragged each switch on state, and
 * confirming or cancelling in logic_menu or logic_Text calls stateChange again. setSettings or
 * setDefaultSettings must run before getSetting, the sound calls or any settings page, since
 * saved_settings starts null.
 */
package CR7.PenaltyRonaldo;


public class Menu extends BaseScreen implements LangStrings
{
	public static String[] LANGUAGES;
	public static String[] LANGUAGES_U;

	/**
	 * Codes kept in the static state field and switched on by stateChange, tick, draw and
	 * processInput; GAME, PRACTICE, TUTORIAL and EXIT make stateChange leave this screen through
	 * changeView instead of building a menu.
	 */
	public static final byte STATE_NONE 			= 0;
	public static final byte STATE_MAINMENU 		= 2;
	public static final byte STATE_SETTINGS 		= 3;
	public static final byte STATE_ABOUT 			= 4;
	public static final byte STATE_CONTINUE			= 5;
	public static final byte STATE_INSTRUCTIONS 	= 10;
	public static final byte STATE_LANGUAGE			= 11;
	public static final byte STATE_SOUND_ON_OFF		= 12;
	public static final byte STATE_GAME 			= 100;
	public static final byte STATE_TRAINING			= 101;
	public static final byte STATE_PAUSED 			= 20;
	public static final byte STATE_EXIT 			= -1;
	
	public static final byte STATE_PRACTICE			= 102;
	public static final byte STATE_TUTORIAL			= 103;
		
	public static final byte STATE_MORE_GAMES		= -99;

	
	/**
	 * Drags of this size or less are ignored, e.g. pDragY 6 scrolls text down, -6 scrolls it up,
	 * and 5 does nothing.
	 */
	private static final int POINTER_MIN_DRAG_AMOUNT = 5;
	
	private static String menuTitle = null;
	private static String[] Menu_text = null;
	/**
	 * Index-aligned with Menu_text on menus whose items navigate: entry i is the state entered
	 * when item i is confirmed; null on pages whose items act in place.
	 */
	public static byte[] menuSubStates = null; 
	
	/**
	 * Static, so it is shared by every Menu instance; stateChange copies it into lastState before
	 * replacing it.
	 */
	public static byte state = 0;
	
	private static Image left_arrow = null;
	private static Image right_arrow = null;
	
		
	/**
	 * Localized label for each saved setting, rebuilt by setSettings in the current language; the
	 * array is allocated once and then reused.
	 */
	public static String[] settings_text = null;
	/**
	 * Three codes: index 0 sound, 1 vibrate, 2 difficulty (0 to 2); the sound calls play only
	 * while index 0 is 0.
	 */
	public static byte[] saved_settings = null;

	
	private Image[] flags = new Image[ Menu.LANGUAGE_ABBR.length ];

	private final int textYSpacer = 10;
	private final int arrowXSpacer = 4;
	
	/**
	 * Time in milliseconds of the last auto-scroll tick; 0 means none yet, so logic_Text starts
	 * timing from its next call.
	 */
	private long moveTime = 0;
	
	/**
	 * Held keys scroll the text pages only while this is 0.
	 */
	private int textAceptTime = 0;
	private Font_UI font = font_big;
	
	public Menu( byte initalState )
	{
		// The first screen is built by the same transition used for every later change, so global
		// must already exist for any menu state.
		stateChange( initalState );
	}

	public static void setSettings( byte[] settings )
	{
		for( int i = 0; i < settings.length; i++ )
			System.out.println(":" + settings[i]);
		
		// The caller's array is kept itself, not a copy, so later toggles write straight into it;
		// it needs at least three entries, and each value must be a valid row of SETTINGS_ON_OFF
		// (indexes 0, 1) or SETTINGS_DIFFICULTY (index 2).
		saved_settings = settings;
		if( settings_text == null )
			settings_text = new String[3];
		settings_text[ 0 ] = SETTINGS_ON_OFF[ settings[ 0 ] ][ Globals.selectLang ];
		settings_text[ 1 ] = SETTINGS_ON_OFF[ settings[ 1 ] ][ Globals.selectLang ];
		settings_text[ 2 ] = SETTINGS_DIFFICULTY[ settings[2] ][ Globals.selectLang ];


	}
	
	public static void refreshSettingsText()
	{
		// Called after Globals.selectLang changes so the labels follow the new language;
		// saved_settings must already be set.
		setSettings( saved_settings );
	
	}

	public static void setDefaultSettings()
	{
		System.out.println("SET DEFAULT SETTINGS");
		byte[] settings= new byte[3];
		
		// Only difficulty differs from the zero fill of a new array: sound and vibrate stay 0,
		// difficulty becomes 1.
		settings[2]= 1;
	
		setSettings( settings );
	}

	private void loadSettings() 
	{
	}
	
	
	// 0 = sound, 1 = vibrate, 2 = difficulty
	public static void toggleSetting( int settingType )
	{
		System.out.println("settingType: " + settingType);
		// Flips saved_settings in place without rebuilding settings_text, so callers refresh the
		// page afterwards; difficulty cycles 0, 1, 2, 0, and any other index returns with no
		// change.
		switch( settingType )
		{
			case 0:
				
				// 0 is the sound-on code, so moving to 1 also silences whatever is playing.
				if ( getSetting( 0 ) == 0  )
				{
					saved_settings[ 0 ] =  1;
					stopSound();
				}
				else
				{
					saved_settings[ 0 ] =  0;
				}
				
				break;
				
			case 1:
				
				if ( getSetting( 1 ) == 0  )
					saved_settings[ 1 ] =  1;
				else
					saved_settings[ 1 ] =  0;
				
				break;
				
			case 2:
				
				if ( getSetting( 2 ) == 0  )
					saved_settings[ 2 ] =  1;
				else if ( getSetting( 2 ) == 1  )
					saved_settings[ 2 ] =  2;
				else
					saved_settings[ 2 ] =  0;
				
				break;

			default:
				return;
		}
	}
	
	public static byte getSetting( int settingType )
	{
		// Indexes at or past the array length give -1 instead of throwing.
		return settingType < saved_settings.length ? saved_settings[ settingType ] : -1;
	}
	
	// Refreshes settings page
	private void refreshSettingPage()
	{
		setSettings( saved_settings );
		// The highlighted item is captured before setMenu and reapplied after it, so the cursor
		// stays on the row just toggled.
		byte currentItemSelected = Globals.selectedItem;
		
		Menu_text = new String[]{
				
				SETTINGS_ITEM[ 0 ][ Globals.selectLang ] + ": " +  settings_text[ 0 ],
				Menu.SETTINGS_ITEM[ 1 ][ Globals.selectLang ] + ": " + settings_text[ 1 ],
				Menu.SETTINGS_ITEM[ 2 ][ Globals.selectLang ] + ": " +   settings_text[ 2 ],
		};
		
		global.setMenu( menuTitle, Menu_text, sWidth, maxMenuHeight, 0, 14, Globals.BUTTON_SMALL, 140,6 );		
		global.selectMenuItem( currentItemSelected );
	}
	private void refreshSoundsPage()
	{
		// Same rebuild as refreshSettingPage, but for the single sound row shown on the
		// STATE_SOUND_ON_OFF page.
		setSettings( saved_settings );
		byte currentItemSelected = Globals.selectedItem;
		
		Menu_text = new String[]{
				
				SETTINGS_ITEM[ 0 ][ Globals.selectLang ] + ": " +  settings_text[ 0 ],
		};
		
		global.setMenu( menuTitle, Menu_text, sWidth, maxMenuHeight, 0, 14, Globals.BUTTON_SMALL, 140,6 );		
		global.selectMenuItem( currentItemSelected );
	}
	
	private void stateChange( byte newState )
	{
		// A second pause request is ignored so lastState keeps the state from before the first
		// pause, which cancel on the pause screen returns to.
		if( state == STATE_PAUSED && newState == STATE_PAUSED ) return;
		if( global != null ){
			global.unloadMenu();
		}
		
		System.gc();
		
		// reset back to defaults
		menuTitle = null;
		Menu_text = null;
		Globals.autoScroll = false;
		MainCanvas.setKeyLabel( KEYLABEL_NONE, KEYLABEL_NONE );
		menuSubStates = null;
		// Set on every transition, game states included; the pause screen's cancel re-enters it.
		lastState = state;
		
		state = newState;

		// Menu cases fill menuTitle, Menu_text and icon sprites for the shared setMenu call after
		// the switch; cases that leave this screen leave Menu_text null, so that call is skipped.
		switch( state )
		{
			case STATE_SETTINGS:
			{
				menuTitle = Menu.MENU_ITEM[2][ Globals.selectLang ];
				
				// Reads settings_text, so setSettings or setDefaultSettings must have run before
				// this state is entered.
				Menu_text = new String[]{					
						SETTINGS_ITEM[ 0 ][ Globals.selectLang ] + ": " + settings_text[ 0 ],
						Menu.SETTINGS_ITEM[ 1 ][ Globals.selectLang ] + ": " + settings_text[ 1 ],
						Menu.SETTINGS_ITEM[ 2 ][ Globals.selectLang ] + ": " +   settings_text[ 2 ],
				};
				
					
				DSprite menuIcons 			= new DSprite( Globals.loadImage( "/settings-icons.png" ), 1, 3 );
				DSprite selectedMenuIcons 	= new DSprite( Globals.loadImage( "/settings-icons-select.png" ), 1, 3 );
				
				global.setMenuButtonIcons( menuIcons, selectedMenuIcons, -45, -6, 20 );
				global.setAnimation( (byte) 0 );
				MainCanvas.setKeyLabel( KEYLABEL_NONE, BUTTON_BACK );
				break;
			}

			case STATE_LANGUAGE:
			{
				// Loaded once and kept; later entries to any menu state reuse it.
				if( background == null )
					background = Globals.loadImage( "/menuBG.png" );
				
				menuTitle = null;
				// Menu position i is stored as Globals.selectLang i in logic_menu, so these rows
				// must follow the language index order.
				Menu_text = new String[]{
						Menu.LANGUAGE_SELECTION[ 1 ][ Globals.selectLang ],
						Menu.LANGUAGE_SELECTION[ 2 ][ Globals.selectLang ],   
						Menu.LANGUAGE_SELECTION[ 3 ][ Globals.selectLang ],
						Menu.LANGUAGE_SELECTION[ 4 ][ Globals.selectLang ],
						Menu.LANGUAGE_SELECTION[ 5 ][ Globals.selectLang ],   
						Menu.LANGUAGE_SELECTION[ 6 ][ Globals.selectLang ],
				};
					
				DSprite languageIcons 			= new DSprite( Globals.loadImage( "/language.png" ), 1, 6 );
				DSprite selectedLanguageIcons 	= new DSprite( Globals.loadImage( "/language-select.png" ), 1, 6 );
								
				global.setMenuButtonIcons( languageIcons, selectedLanguageIcons, -45, -6, 20 );
				global.setAnimation( (byte) 0 );
				// No soft keys: logic_menu has no cancel case for this state, so a language has to
				// be chosen.
				MainCanvas.setKeyLabel( KEYLABEL_NONE, KEYLABEL_NONE );
				break;
			}
			
			
			case STATE_SOUND_ON_OFF:
			{
				if( background == null )
					background = Globals.loadImage( "/menuBG.png" );
				
				menuTitle = null;
				Menu_text = new String[]{
						SETTINGS_ITEM[ 0 ][ Globals.selectLang ] + ": " + settings_text[ 0 ],

				};
					
				DSprite soundIcons 			= new DSprite( Globals.loadImage( "/settings-icons.png" ), 1, 3 );
				DSprite selectedSoundIcons 	= new DSprite( Globals.loadImage( "/settings-icons-select.png" ), 1, 3 );
								
				global.setMenuButtonIcons( soundIcons, selectedSoundIcons, -45, -6, 20 );
				global.setAnimation( (byte) 0 );
				// On this page OK returns to the main menu while FIRE toggles the sound row (see
				// logic_menu).
				MainCanvas.setKeyLabel( BUTTON_OK, KEYLABEL_NONE );
				break;
			}
			
	
			case STATE_MAINMENU:
			{
				// playSound checks the pause flag and sound setting, so sound 0 starts only when
				// sound is on.
				playSound(0);
				if( background == null )
					background = Globals.loadImage( "/menuBG.png" );
				menuTitle = null;
				
				if( MainCanvas.moreGameURL == null ) //URL isn't found->disable moregames button
				{
					Menu_text = new String[]{ 
							Menu.MENU_ITEM[ 0 ][ Globals.selectLang ],
							Menu.MENU_ITEM[ 1 ][ Globals.selectLang ], 
							Menu.MENU_ITEM[ 2 ][ Globals.selectLang ],
							Menu.MENU_ITEM[ 3 ][ Globals.selectLang ],
							Menu.MENU_ITEM[ 4 ][ Globals.selectLang ],							 
				};
					
					// Index-aligned with the texts above, e.g. confirming item 2 enters
					// STATE_SETTINGS.
					menuSubStates = new byte[]{ STATE_CONTINUE, STATE_TRAINING, STATE_SETTINGS, STATE_INSTRUCTIONS, STATE_ABOUT, };
				}else
				{
				Menu_text = new String[]{ 
						Menu.MENU_ITEM[ 0 ][ Globals.selectLang ],
						Menu.MENU_ITEM[ 1 ][ Globals.selectLang ], 
						Menu.MENU_ITEM[ 2 ][ Globals.selectLang ],
						Menu.MENU_ITEM[ 3 ][ Globals.selectLang ],
						Menu.MENU_ITEM[ 4 ][ Globals.selectLang ],
						Menu.MENU_ITEMGMG[ Globals.selectLang ],							 
							};
				
				// Same as above with STATE_MORE_GAMES at index 5 for the sixth item.
				menuSubStates = new byte[]{ STATE_CONTINUE, STATE_TRAINING, STATE_SETTINGS, STATE_INSTRUCTIONS, STATE_ABOUT, STATE_MORE_GAMES };
				}
				
				DSprite menuIcons 			= new DSprite( Globals.loadImage( "/menu-icons.png" ), 1, 5 );
				DSprite selectedMenuIcons 	= new DSprite( Globals.loadImage( "/menu-icons-select.png" ), 1, 5 );
								
				global.setMenuButtonIcons( menuIcons, selectedMenuIcons, -45, -6, 20 );
				global.setAnimation( (byte) 0 );
				// Cancel on the main menu enters STATE_EXIT.
				MainCanvas.setKeyLabel( KEYLABEL_NONE, BUTTON_EXIT );
				break;
			}

			case STATE_TRAINING:
			{
				menuTitle = Menu.MENU_ITEM[1][ Globals.selectLang ];
				
				Menu_text = new String[]{ 
						Menu.TUTORIAL_MENU_ITEM[ Globals.selectLang ],
						Menu.PRACTICE_MENU_ITEM[ Globals.selectLang ] };
				
				// Both items leave through changeView to the game screen, differing only in the
				// Game state passed.
				menuSubStates = new byte[]{ STATE_TUTORIAL, STATE_PRACTICE, };
				
				DSprite trainingIcons 			= new DSprite( Globals.loadImage( "/training.png" ), 1, 2 );
				DSprite selectedTrainingIcons 	= new DSprite( Globals.loadImage( "/training-selected.png" ), 1, 2 );
				
				global.setMenuButtonIcons( trainingIcons, selectedTrainingIcons, -45, -6, 20 );
				global.setAnimation( (byte) 0 );
				MainCanvas.setKeyLabel( KEYLABEL_NONE, BUTTON_BACK );
				break;

			}
			
			case STATE_CONTINUE:
			{
				// no game to resume: start straight away
				if( MainCanvas.game == null || MainCanvas.game.getStateToResumeAt() == Game.STATE_SELECT_TEAM1 ) 
				{
					// The inner call records STATE_CONTINUE as lastState and switches to the game
					// screen; back here, Menu_text is null, so setMenu is skipped.
					stateChange( STATE_GAME );
				}
				else
				{
					menuTitle = null;
					// Item 0 resumes the saved game and item 1 resets it first; both then enter
					// STATE_GAME.
					Menu_text = new String[]{ 
							Menu.GAME_MENU[ 0 ][ Globals.selectLang ],
							Menu.GAME_MENU[ 1 ][ Globals.selectLang ]};
					
					DSprite settingsIcons 			= new DSprite( Globals.loadImage( "/continue.png" ), 1, 1 );
					DSprite selectedSettingsIcons 	= new DSprite( Globals.loadImage( "/continue-select.png" ), 1, 1 );
					
					global.setMenuButtonIcons( settingsIcons, selectedSettingsIcons, -45, -6, 20 );
					global.setAnimation( (byte) 0 );
					MainCanvas.setKeyLabel( KEYLABEL_NONE, BUTTON_BACK );
				}
				
				
				break;
			}
			
			case STATE_ABOUT:
			{
				menuTitle = Menu.MENU_ITEM[4][ Globals.selectLang ];
				Menu_text = null;
				// autoScroll sends all input on this page to the timed scroll in logic_Text;
				// moveTime 0 restarts its timing.
				Globals.autoScroll = true;
				moveTime = 0;
				
				String aboutText;
				aboutText =     ABOUT[0][ Globals.selectLang ]
						+ "^^"
      				+ ABOUT[1][ Globals.selectLang ]
      			  + "^^"
      			  + "v$midlet_version"
						;
				
				global.setScrollText( aboutText, 288, maxMenuHeight, font_text, 0xffffff, true, 17 );
				MainCanvas.setKeyLabel( KEYLABEL_NONE, BUTTON_BACK );
				break;
			}
			
		case STATE_INSTRUCTIONS:
		{
			menuTitle = Menu.MENU_ITEM[3][ Globals.selectLang ];
			Menu_text = null;
			String instructions_text;
			instructions_text = INSTRUCTIONS[0][ Globals.selectLang ]
			                              + "^^" + INSTRUCTIONS[1][ Globals.selectLang ];

			// autoScroll was cleared at the top of stateChange, so this page scrolls only from
			// arrow keys and drags.
			global.setScrollText( instructions_text, 288, maxMenuHeight, font_text, 0xffffff, false, 20 );	
			MainCanvas.setKeyLabel( KEYLABEL_NONE, BUTTON_BACK );
			
			break;
		}	

		  case STATE_EXIT:
			// EXIT, GAME, PRACTICE and TUTORIAL hand off to another screen and leave Menu_text
			// null.
			changeView( SCREEN_EXIT, DEFAULT_STATE );
			break;
			
		  case STATE_GAME:
			// Menu sound is stopped before gameplay takes over.
			stopSound();
			changeView( SCREEN_GAME, DEFAULT_STATE );
			break;  
			
		  case STATE_PRACTICE:
			stopSound();
			changeView( SCREEN_GAME, Game.STATE_TRAINING );
			break;
			
		  case STATE_TUTORIAL: 
			stopSound();
				changeView( SCREEN_GAME, Game.STATE_TUTORIAL );
				break;  
			
		}
		
		
		// Only the main menu ends up taller, by BUTTOM_AREA_H; the settings and sound pages pass
		// maxMenuHeight, which equals menu_height for them anyway.
		if( Menu_text != null ){
			int menu_height = maxMenuHeight;
			if( state == STATE_MAINMENU )
				menu_height = maxMenuHeight + BUTTOM_AREA_H;
			if(state!=STATE_SETTINGS && state!=STATE_SOUND_ON_OFF)
				global.setMenu( menuTitle, Menu_text, sWidth, menu_height, 0, 14, Globals.BUTTON_SMALL, 140,6 );
			else
				global.setMenu( menuTitle, Menu_text, sWidth, maxMenuHeight, 0, 14, Globals.BUTTON_SMALL, 140,6 );
		}
	}
	
	@Override
	public void tick( int frameTime )
	{
		// Only list-menu states advance the button animation; text pages move from input instead.
		switch( state )
		{
			case STATE_MAINMENU:
			case STATE_SETTINGS:
			case STATE_CONTINUE:
			case STATE_LANGUAGE:
			case STATE_SOUND_ON_OFF:
			case STATE_TRAINING:
				global.tick_menu_animation( frameTime );
				break;
		}
	}
	
	@Override
	public void draw( Graphics g )
	{	
		g.setColor( bgColour );
		// The clip is reset to the full screen so the fill covers everything whatever clip earlier
		// drawing left.
		g.setClip( 0, 0, sWidth, sHeight );
		g.fillRect( 0, 0, sWidth, sHeight );
		
		if( background != null ) //draw viewfile background
			g.drawImage( background, sHWidth, sHHeight, Graphics.HCENTER | Graphics.VCENTER );
		
		Font_UI.setGraphics( g );
		
		int uiY;

		switch( state )
		{
			
			
			case STATE_MAINMENU:
			case STATE_SETTINGS:
			case STATE_SOUND_ON_OFF:

			case STATE_CONTINUE:
			case STATE_LANGUAGE:
			case STATE_TRAINING:
			{
				uiY = 100;
				global.draw_menu( g, sHWidth, uiY );
				break;
			}
			case STATE_ABOUT:
			{
				// The underlay starts at y 92, 8 above the text origin at y 100.
				global.drawTransparentUnderlay( g, 0, 92, sWidth, sHeight );
				
				global.drawScrollingText( g, sHWidth, 100 );
				break;
			}
			case STATE_INSTRUCTIONS:
			{
				global.drawTransparentUnderlay( g, 0, 92, sWidth, sHeight );
				
				// Centres the 288-wide instructions block, e.g. (384 - 288) >> 1 = 48 on a
				// 384-wide screen.
				global.drawScrollingText( g, (sWidth - 288) >> 1, 100 );
				break;
			}
			case STATE_PAUSED:
				global.drawPause( g );
				break;
		}	
	}
	
	@Override
	public void processInput( int kb_press, int kb_held, int kb_released )
	{
		switch( state )
		{
			case STATE_MAINMENU:
			case STATE_SETTINGS:
			case STATE_SOUND_ON_OFF:

			case STATE_CONTINUE:
			case STATE_LANGUAGE:
			case STATE_TRAINING:
			logic_menu( kb_press, kb_held );
				break;
			case STATE_ABOUT:
			case STATE_INSTRUCTIONS:
			logic_Text( kb_press, kb_held );
				break;
			  case STATE_PAUSED:
				// Cancel leaves the pause by rebuilding lastState from scratch; sound is restored
				// only if the sound setting is 0 (on).
				if( kb_press == INPUT_CANCEL )
				{
					stateChange( lastState );
					if( getSetting( 0 ) == 0)
						Globals.restoreSound();
				}
				break;
		
		}
	}
	
	public void handlePointerDragged( int pDragX, int pDragY )
	{
		// Each drag call becomes at most one arrow press on the text pages; list menus ignore
		// drags.
		switch( state )
		{
			
			
			case STATE_ABOUT:
			case STATE_INSTRUCTIONS:
				if( pDragY > POINTER_MIN_DRAG_AMOUNT )
					logic_Text( INPUT_DOWN, INPUT_NONE );
				else if( pDragY < -POINTER_MIN_DRAG_AMOUNT )
					logic_Text( INPUT_UP, INPUT_NONE );
				break;
		}
	}
	
	private void logic_menu( int kb_press, int kb_held )
	{
		// kb_press carries a new press; INPUT_NONE means none, and kb_held then drives repeat
		// scrolling.
		switch( kb_press )
		{
			case INPUT_UP:
				global.scrollMenuUp();
			break;
			
			case INPUT_FIRE:
			case INPUT_OK:
			
				switch( state )
				{
					case STATE_SETTINGS:
						// The selected row equals toggleSetting's index: 0 sound, 1 vibrate, 2
						// difficulty.
						toggleSetting( Globals.selectedItem );
						
						// Turning sound back on (0) restarts sound 0 at once.
						if ( Globals.selectedItem == 0 && saved_settings[ 0 ] == 0 )
							if ( state != STATE_GAME && state != STATE_TRAINING && state != STATE_SOUND_ON_OFF)
									playSound( 0 );
							
						refreshSettingPage();
						break;


					case STATE_SOUND_ON_OFF:
						// FIRE toggles the sound row; OK leaves to the main menu.
						if( kb_press == INPUT_FIRE ){
						toggleSetting( Globals.selectedItem );
						
						refreshSoundsPage();
						}
						else if( kb_press == INPUT_OK ){
							stateChange( STATE_MAINMENU );
						}
						break;
						
					case STATE_MAINMENU:
						global.stopAnimation();
						if( menuSubStates != null )
							stateChange( menuSubStates[ Globals.selectedItem ] );
						break;
				
					case STATE_LANGUAGE:
						global.stopAnimation();

						// The labels must be rebuilt in the new language before the sound page
						// reads settings_text.
						Globals.selectLang = Globals.selectedItem;
						refreshSettingsText();
						stateChange( STATE_SOUND_ON_OFF );
						break;
						
					case STATE_TRAINING:
						global.stopAnimation();

						if( menuSubStates != null )
							stateChange( menuSubStates[ Globals.selectedItem ] );
						break;

					
					case STATE_CONTINUE:
						// MainCanvas.game is non-null here, since STATE_CONTINUE shows this menu
						// only when a game exists.
						if( Globals.selectedItem == 1 )// new game
							MainCanvas.game.resetGame();
						stateChange( STATE_GAME );
						break;
				}
				break;
			
			case INPUT_DOWN:
				global.scrollMenuDown();
				break;
			
		  	case INPUT_CANCEL:

			    // Language and sound pages have no case, so cancel does nothing there.
			    switch( state )
			    {
			    	case STATE_SETTINGS:
					case STATE_CONTINUE: 
					case STATE_TRAINING:
						global.stopAnimation();

						stateChange( STATE_MAINMENU );
						break;

				    case STATE_MAINMENU:
				    	stateChange( STATE_EXIT );
				    	break;
			    	
			    }
		    	break;
						
		  // key held down
		  case INPUT_NONE:
			  switch( kb_held ){
			  case INPUT_DOWN:
				  global.scrollMenuDown();
				  break;
				  
			  case INPUT_UP:
				  global.scrollMenuUp();
				  break;
			  }
			  break;
		}
	}
	
	private void logic_Text( int kb_press, int kb_held )
	{
		// In auto-scroll mode every input call, even with no key, advances the text by the
		// milliseconds since the previous call, e.g. calls 40 ms apart pass 40 to autoScrollTick.
		if( Globals.autoScroll ){
			if( kb_press == INPUT_CANCEL )
			{
				// stateChange clears autoScroll, so later input takes the normal path below.
				stateChange(STATE_MAINMENU);
			}
			// The first call after entering passes 0 elapsed.
			if( moveTime <= 0 )
				moveTime = System.currentTimeMillis();
			
			global.autoScrollTick( (int) (System.currentTimeMillis() -moveTime) );
			moveTime = System.currentTimeMillis();
			return;
		}
		
		switch( kb_press )
		{
			case INPUT_DOWN:
				global.scrollTextDown();
				break;
				
			case INPUT_UP:
				global.scrollTextUp();
				break;
				
		  case INPUT_CANCEL:
			  stateChange( STATE_MAINMENU );
		  	break;  
		  
		  // key held down
		  case INPUT_NONE:
			  // A held cancel also leaves the page, matching a pressed one.
			  if( textAceptTime == 0 )
				  switch( kb_held ){
				  case INPUT_DOWN:
					  global.scrollTextDown();
					  break;
					  
				  case INPUT_UP:
					  global.scrollTextUp();
					  break;
				  case INPUT_CANCEL:
					  stateChange( STATE_MAINMENU );
					  break;
				  }
		}
	}
	
	// SFX LOGIC
	public static void playSound( int sound_index )
	{
		// Plays only while the app is not paused and the sound setting is 0 (on).
		if( MainCanvas.isPaused == false && getSetting( 0 ) ==  0 )
			MainCanvas.ap.playSound( sound_index );
	}

	public static void stopSound()
	{
			// Runs regardless of the setting, so switching sound off silences it at once.
			MainCanvas.ap.stopSound();
	}

	
	public static void preloadSound( int index )
	{
		MainCanvas.ap.preloadSound( index );
	}
	
	public static void playPreloadedSound( int index )
	{
		if( MainCanvas.isPaused == false && getSetting( 0 ) ==  0 )
			MainCanvas.ap.playPreloadedSound( index );
	}
	// END SFX LOGIC
	
	@Override
	public void handlePause()
	{
		// Sound is interrupted before the pause screen replaces the current one; lastState keeps
		// the interrupted screen for cancel.
		Globals.interruptSound();
		stateChange( STATE_PAUSED );
	}
	
	public void handleResume()
	{
		// Resuming shows the pause screen instead of the earlier one; the player leaves it with
		// cancel, which re-enters lastState.
		if ( state != STATE_PAUSED ) // if not paused before interruption occurs
			stateChange( STATE_PAUSED );
	}
}
