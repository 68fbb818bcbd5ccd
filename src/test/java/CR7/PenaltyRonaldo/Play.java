package CR7.PenaltyRonaldo;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program: Main launched under Robolectric as a phone's launcher launches it, driven by
 * the script in -Dscript, commands split by ';':
 * wait SECONDS | tap X Y | swipe X1 Y1 X2 Y2 ... | key back|menu|CODE | hide | show | shot NAME.
 * Coordinates are those of the 320x480 screen. Each shot, and the screen at the end, is written
 * to target/NAME.png (target/screen.png at the end).
 */
@RunWith( RobolectricTestRunner.class )
public class Play
{
	@Test
	public void play()
	{
		Phone.enableSound();
		Phone phone = Phone.launch();
		phone.log = true;
		String script = System.getProperty( "script", "wait 8" );
		for( String command : script.split( ";" ) )
		{
			String[] word = command.trim().split( "\\s+" );
			System.out.println( "script: " + command.trim() );
			switch( word[ 0 ] )
			{
				case "wait":
					phone.run( (long) ( Double.parseDouble( word[ 1 ] ) * 1000 ) );
					break;
				case "tap":
					phone.tap( Integer.parseInt( word[ 1 ] ), Integer.parseInt( word[ 2 ] ) );
					break;
				case "swipe":
					int[] points = new int[ word.length - 1 ];
					for( int i = 0; i < points.length; i++ )
						points[ i ] = Integer.parseInt( word[ i + 1 ] );
					phone.swipe( points );
					break;
				case "key":
					phone.key( word[ 1 ].equals( "back" ) ? KeyEvent.KEYCODE_BACK
							: word[ 1 ].equals( "menu" ) ? KeyEvent.KEYCODE_MENU : Integer.parseInt( word[ 1 ] ) );
					break;
				case "hide":
					phone.controller.pause();
					break;
				case "show":
					phone.controller.resume();
					break;
				case "shot":
					phone.save( word[ 1 ] );
					break;
				case "":
					break;
				default:
					throw new IllegalArgumentException( "unknown command: " + command );
			}
		}
		phone.save( "screen" );
	}
}
