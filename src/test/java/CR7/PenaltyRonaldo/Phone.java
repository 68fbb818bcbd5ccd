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
		Phone phone = new Phone( Robolectric.buildActivity( Main.class ).setup() );
		phone.until( () -> MainCanvas.instance != null && MainCanvas.getActiveScreen() != null, 5000 );
		return phone;
	}

	public Bitmap frame()
	{
		shadowOf( Looper.getMainLooper() ).idle();
		if( screen == null )
			screen = Bitmap.createBitmap( main.view.getWidth(), main.view.getHeight(), Bitmap.Config.ARGB_8888 );
		main.view.draw( new Canvas( screen ) );
		if( log && !describe().equals( shown ) )
		{
			shown = describe();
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

	public void key( int keyCode )
	{
		main.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_DOWN, keyCode ) );
		main.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_UP, keyCode ) );
		frame();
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
