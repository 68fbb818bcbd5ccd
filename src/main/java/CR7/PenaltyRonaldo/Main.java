package CR7.PenaltyRonaldo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * The activity that hosts the game: it shows the screen view, starts GameThread, and hands keys,
 * touches, pause and resume to MainCanvas.
 */
public class Main extends Activity
{
	public static Main midlet;

	View view;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		midlet = this;
		Globals.midlet = this;
		view = new Screen( this );
		setContentView( view );
		new GameThread().start();
	}

	/**
	 * Maps the view's size to the 320x480 logical screen, for drawing and for touches.
	 */
	class Screen extends View
	{
		Screen( Context context )
		{
			super( context );
			setFocusable( true );
		}

		@Override
		protected void onDraw( Canvas canvas )
		{
			if( MainCanvas.instance != null )
			{
				// Graphics saves the canvas for its clip; restoring to this count undoes those too
				int saved = canvas.save();
				canvas.scale( getWidth() / (float) Globals.sWidth, getHeight() / (float) Globals.sHeight );
				MainCanvas.instance.onDraw( canvas );
				canvas.restoreToCount( saved );
			}
		}

		@Override
		public boolean onTouchEvent( MotionEvent event )
		{
			MainCanvas canvas = MainCanvas.instance;
			if( canvas == null )
				return true;
			int x = (int) ( event.getX() * Globals.sWidth / getWidth() );
			int y = (int) ( event.getY() * Globals.sHeight / getHeight() );
			switch( event.getActionMasked() )
			{
				case MotionEvent.ACTION_DOWN:
					canvas.pointerPressed( x, y );
					break;
				case MotionEvent.ACTION_MOVE:
					canvas.pointerDragged( x, y );
					break;
				case MotionEvent.ACTION_UP:
					canvas.pointerReleased( x, y );
					break;
			}
			return true;
		}
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		if( MainCanvas.instance != null )
		{
			if( keyCode == KeyEvent.KEYCODE_BACK )
				MainCanvas.instance.processKey( -7 );
			else if( keyCode == KeyEvent.KEYCODE_MENU )
				Game.menuSetting();
			else
				MainCanvas.instance.processKey( keyCode );
		}
		return true;
	}

	@Override
	public boolean onKeyUp( int keyCode, KeyEvent event )
	{
		if( MainCanvas.instance != null )
			MainCanvas.instance.keyReleased( keyCode );
		return true;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if( MainCanvas.instance != null )
			MainCanvas.instance.hideNotify();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if( MainCanvas.instance != null )
			MainCanvas.instance.showNotify();
	}

	public void vibrate( int duration )
	{
		( (Vibrator) getSystemService( Context.VIBRATOR_SERVICE ) ).vibrate( duration );
	}

	/**
	 * Opens the asset of that name, without its leading '/'; null when there is none.
	 */
	public InputStream getResourceAsStream( String name )
	{
		try
		{
			return getAssets().open( name.startsWith( "/" ) ? name.substring( 1 ) : name );
		}
		catch( IOException e )
		{
			return null;
		}
	}
}
