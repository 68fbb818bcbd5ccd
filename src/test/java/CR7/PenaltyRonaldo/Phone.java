package CR7.PenaltyRonaldo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Plays the phone's part for Main under Robolectric: launches it as the launcher does, sends
 * touches (in the 320x480 screen's coordinates) and keys, and draws the view into a bitmap each
 * frame, as the screen would.
 */
public class Phone
{
	public final ActivityController<Main> controller;
	public final Main main;
	public Bitmap screen;
	private long downTime;
	/** When set, each frame that shows another screen or state logs it, with the time. */
	public boolean log;
	private String shown = "";
	private final long launched = System.currentTimeMillis();

	private Phone( ActivityController<Main> controller )
	{
		this.controller = controller;
		this.main = controller.get();
	}

	/** Sounds are playable: every raw resource gets a short media description. */
	public static void enableSound()
	{
		ShadowMediaPlayer.setMediaInfoProvider( ( DataSource source ) -> new ShadowMediaPlayer.MediaInfo( 300, 0 ) );
	}

	public static Phone launch()
	{
		return launch( null );
	}

	/** Launches with this record already in the record store, as a save left it. */
	public static Phone launch( byte[] record )
	{
		ActivityController<Main> controller = Robolectric.buildActivity( Main.class );
		if( record != null )
		{
			Main.midlet = controller.get();
			new RecordManager().save( record );
		}
		Phone phone = new Phone( controller.setup() );
		phone.until( () -> MainCanvas.instance != null && MainCanvas.getActiveScreen() != null, 5000 );
		return phone;
	}

	public Bitmap frame()
	{
		shadowOf( Looper.getMainLooper() ).idle();
		if( screen == null )
			screen = Bitmap.createBitmap( main.view.getWidth(), main.view.getHeight(), Bitmap.Config.ARGB_8888 );
		main.view.draw( new Canvas( screen ) );
		String now = log ? describe() : shown;
		if( !now.equals( shown ) )
		{
			shown = now;
			System.out.printf( "%.1f s: %s%n", ( System.currentTimeMillis() - launched ) / 1000.0, shown );
		}
		return screen;
	}

	private static String describe()
	{
		BaseScreen active = MainCanvas.getActiveScreen();
		if( active instanceof Splash )
		{
			try
			{
				java.lang.reflect.Field images = Splash.class.getDeclaredField( "splashImages" );
				images.setAccessible( true );
				return "splash " + ( (String[]) images.get( active ) )[ BaseScreen.state ];
			}
			catch( ReflectiveOperationException | ArrayIndexOutOfBoundsException e )
			{
				return "splash";
			}
		}
		if( active instanceof Menu )
			return "menu, state " + Menu.state;
		if( active instanceof Game )
			return "game, state " + BaseScreen.state;
		return "no screen";
	}

	/** Runs frames for the given time. */
	public void run( long millis )
	{
		long end = System.currentTimeMillis() + millis;
		do
		{
			frame();
			sleep( 40 );
		}
		while( System.currentTimeMillis() < end );
	}

	/** Runs frames until the condition holds; fails after the timeout. */
	public void until( BooleanSupplier condition, long timeoutMillis )
	{
		long end = System.currentTimeMillis() + timeoutMillis;
		while( !condition.getAsBoolean() )
		{
			if( System.currentTimeMillis() > end )
				fail( "condition not met within " + timeoutMillis + " ms" );
			frame();
			sleep( 40 );
		}
		frame();
	}

	private static void sleep( long millis )
	{
		try
		{
			Thread.sleep( millis );
		}
		catch( InterruptedException e )
		{
			Thread.currentThread().interrupt();
		}
	}

	private void touch( int action, int x, int y )
	{
		// the game ignores touches until lockInputUntil, and its first input after that
		if( action == MotionEvent.ACTION_DOWN && MainCanvas.getActiveScreen() instanceof Game )
			until( () -> System.currentTimeMillis() >= Game.lockInputUntil + 250, 2000 );
		long now = SystemClock.uptimeMillis();
		if( action == MotionEvent.ACTION_DOWN )
			downTime = now;
		float scaleX = main.view.getWidth() / (float) Globals.sWidth;
		float scaleY = main.view.getHeight() / (float) Globals.sHeight;
		MotionEvent event = MotionEvent.obtain( downTime, now, action, x * scaleX + 0.5f, y * scaleY + 0.5f, 0 );
		main.view.dispatchTouchEvent( event );
		event.recycle();
	}

	public void tap( int x, int y )
	{
		touch( MotionEvent.ACTION_DOWN, x, y );
		touch( MotionEvent.ACTION_UP, x, y );
		frame();
	}

	/** Presses at the first point, moves through the others and lifts at the last. */
	public void swipe( int... xy )
	{
		touch( MotionEvent.ACTION_DOWN, xy[ 0 ], xy[ 1 ] );
		for( int i = 2; i < xy.length; i += 2 )
			touch( MotionEvent.ACTION_MOVE, xy[ i ], xy[ i + 1 ] );
		touch( MotionEvent.ACTION_UP, xy[ xy.length - 2 ], xy[ xy.length - 1 ] );
		frame();
	}

	/** Presses a key, holds it for a moment as a finger does, and lifts it. */
	public void key( int keyCode )
	{
		main.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_DOWN, keyCode ) );
		run( 150 );
		main.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_UP, keyCode ) );
		frame();
	}

	/** Taps the middle of the touch area of the visible menu item i. */
	public void tapItem( int i )
	{
		until( () -> Globals.getTouchableItems() != null && Globals.getTouchableItems().length > i && Globals.getTouchableItems()[ i ] != null, 3000 );
		int[] item = Globals.getTouchableItems()[ i ];
		tap( item[ 0 ] + item[ 2 ] / 2, item[ 1 ] + item[ 3 ] / 2 );
	}

	public void leftSoftKey()
	{
		tap( 20, 470 );
	}

	public void rightSoftKey()
	{
		tap( 300, 470 );
	}

	public void untilMenu( int menuState )
	{
		until( () -> MainCanvas.getActiveScreen() instanceof Menu && Menu.state == menuState, 10000 );
	}

	public void untilGame( int gameState )
	{
		until( () -> MainCanvas.getActiveScreen() instanceof Game && BaseScreen.state == gameState, 15000 );
		run( 250 ); // the game drops the first input after a change of state
	}

	public Game game()
	{
		return MainCanvas.game;
	}

	/** A private field of an object of the game, for checks. */
	@SuppressWarnings( "unchecked" )
	public static <T> T field( Object object, String name )
	{
		try
		{
			java.lang.reflect.Field field = object.getClass().getDeclaredField( name );
			field.setAccessible( true );
			return (T) field.get( object );
		}
		catch( ReflectiveOperationException e )
		{
			throw new AssertionError( e );
		}
	}

	/** Sets a private field of an object of the game, for rule tests. */
	public static void set( Object object, String name, Object value )
	{
		try
		{
			java.lang.reflect.Field field = object.getClass().getDeclaredField( name );
			field.setAccessible( true );
			field.set( object, value );
		}
		catch( ReflectiveOperationException e )
		{
			throw new AssertionError( e );
		}
	}

	/** Calls a private method of an object of the game, by its name, for rule tests. */
	@SuppressWarnings( "unchecked" )
	public static <T> T call( Object object, String name, Object... arguments )
	{
		for( java.lang.reflect.Method method : object.getClass().getDeclaredMethods() )
			if( method.getName().equals( name ) && method.getParameterCount() == arguments.length )
				try
				{
					method.setAccessible( true );
					return (T) method.invoke( object, arguments );
				}
				catch( java.lang.reflect.InvocationTargetException e )
				{
					throw new RuntimeException( e.getCause() );
				}
				catch( IllegalAccessException e )
				{
					throw new AssertionError( e );
				}
		throw new AssertionError( "no method " + name );
	}

	/** The activity for rule tests, without its game loop: Main as the port layer reaches it. */
	public static Main host()
	{
		Main.midlet = Robolectric.buildActivity( Main.class ).get();
		Globals.midlet = Main.midlet;
		return Main.midlet;
	}

	/** Main menu, Play, the first country, then Next on the bracket and on the VS screen. */
	public void toFirstKick()
	{
		toMainMenu();
		playFirstCountry();
	}

	/** From the main menu: Play, the first country, then Next on the bracket and the VS screen. */
	public void playFirstCountry()
	{
		tapItem( 0 );
		untilGame( Game.STATE_SELECT_TEAM1 );
		tapItem( 0 );
		untilGame( Game.STATE_LEADER_BOARD );
		leftSoftKey();
		untilGame( Game.STATE_VS_SCREEN );
		leftSoftKey();
		untilGame( Game.STATE_KICK_SPIN_SELECT );
	}

	/** Past the menus to Play's Continue, on a start that found a tournament in the record. */
	public void continueSaved()
	{
		toMainMenu();
		tapItem( 0 );
		untilMenu( Menu.STATE_CONTINUE );
		tapItem( 0 );
	}

	/** A swipe up from the ball, ending at x. */
	public void kick( int x, int length )
	{
		int[] points = new int[ 12 ];
		for( int i = 0; i < 6; i++ )
		{
			points[ 2 * i ] = 160 + ( x - 160 ) * i / 5;
			points[ 2 * i + 1 ] = 384 - length * i / 5;
		}
		swipe( points );
	}

	/**
	 * A record as the game writes it: settings, then the tournament of team1 (at 0) and team2 (at
	 * 1) in round 0's first match, with teams 2 to 15 in the other matches.
	 */
	public static byte[] tournament( byte[] settings, int state, int group, int kick, boolean lastGoal, int cpu, int player, byte[][] scores )
	{
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		java.io.DataOutputStream out = new java.io.DataOutputStream( bytes );
		try
		{
			out.write( settings );
			out.writeInt( 999 );
			for( int round = 0; round < Game.groupMatches.length; round++ )
				for( int match = 0; match < Game.groupMatches[ round ]; match++ )
					for( int side = 0; side < 2; side++ )
						out.writeByte( round == 0 ? 2 * match + side : round <= group && match == 0 ? side : -1 );
			out.writeByte( 0 );
			out.writeByte( 1 );
			out.writeByte( state );
			out.writeInt( group );
			out.writeInt( kick );
			out.writeInt( lastGoal ? 1 : 0 );
			out.writeInt( cpu );
			out.writeInt( player );
			for( byte[] row : scores )
				out.write( row );
		}
		catch( java.io.IOException e )
		{
			throw new AssertionError( e );
		}
		return bytes.toByteArray();
	}

	/** Past the splashes, then the language page's row for that language. */
	public void toSoundPage( int language )
	{
		untilMenu( Menu.STATE_LANGUAGE );
		tapItem( language );
		untilMenu( Menu.STATE_SOUND_ON_OFF );
	}

	/** Past the splashes, English on the language page, then OK on the sound page. */
	public void toMainMenu()
	{
		toSoundPage( 0 );
		leftSoftKey();
		untilMenu( Menu.STATE_MAINMENU );
	}

	/** From the start to the training page's item: 0 the tutorial, 1 practice. */
	public void startTraining( int item )
	{
		toMainMenu();
		tapItem( 1 );
		untilMenu( Menu.STATE_TRAINING );
		tapItem( item );
		untilGame( Game.STATE_KICK_SPIN_SELECT );
	}

	/** In play: the Menu corner, then the in-game menu's Main Menu item. */
	public void leaveToMainMenu()
	{
		rightSoftKey();
		untilGame( Game.STATE_SETTINGS );
		tapItem( 3 );
		untilMenu( Menu.STATE_MAINMENU );
	}

	/**
	 * Presses Back while the game loop is held, then ends the loop's thread: the record is written
	 * and appRunning cleared as at the program's exit, but the loop never reaches System.exit,
	 * which would end the test JVM.
	 */
	@SuppressWarnings( "removal" )
	public void exitWith( Runnable press ) throws InterruptedException
	{
		Thread loop = null;
		for( Thread thread : Thread.getAllStackTraces().keySet() )
			if( thread instanceof GameThread && thread.isAlive() )
				loop = thread;
		synchronized( MainCanvas.instance )
		{
			press.run();
			loop.stop();
		}
		loop.join( 5000 );
	}

	/** A hash of the pixels of a part of the 320x480 screen in the last frame. */
	public int area( int x, int y, int width, int height )
	{
		int hash = 1;
		for( int j = y; j < y + height; j++ )
			for( int i = x; i < x + width; i++ )
				hash = hash * 31 + pixel( i, j );
		return hash;
	}

	/** The colour of a pixel of the 320x480 screen in the last frame. */
	public int pixel( int x, int y )
	{
		return screen.getPixel( x * screen.getWidth() / Globals.sWidth, y * screen.getHeight() / Globals.sHeight ) & 0xFFFFFF;
	}

	public void save( String name )
	{
		frame();
		try( FileOutputStream out = new FileOutputStream( new File( "target", name + ".png" ) ) )
		{
			screen.compress( Bitmap.CompressFormat.PNG, 100, out );
		}
		catch( Exception e )
		{
			throw new RuntimeException( e );
		}
	}
}
