/*
 * Checks that soft-key labels are drawn in the bottom corners and that the corner keys act.
 * hasWhite scans the bottom strip for white label pixels. The test reads the sound page, which has
 * OK on the left only, and the main menu, which has Exit on the right, then presses keys to see
 * which screen follows.
 */
package CR7.PenaltyRonaldo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class SoftKeysTest
{
	/**
	 * Scans columns x0 up to but not including x1 over rows 462 to 479, the bottom 18 rows of the
	 * 480-high screen, and returns true at the first pure white pixel.
	 */
	private static boolean hasWhite( Phone phone, int x0, int x1 )
	{
		for( int x = x0; x < x1; x++ )
			for( int y = 462; y < 480; y++ )
				if( phone.pixel( x, y ) == 0xFFFFFF )
					return true;
		return false;
	}

	@Test
	public void labelsSitInTheCornersAndCornersActAsKeys()
	{
		Phone phone = Phone.launch();
		phone.toSoundPage( 0 );
		phone.frame();
		assertEquals( 0x212121, phone.pixel( 1, 470 ) ); // OK's strip, left
		assertTrue( hasWhite( phone, 0, 40 ) );
		assertEquals( 0x0D3B66, phone.pixel( 318, 470 ) ); // no right label
		phone.rightSoftKey(); // no right soft key here: nothing happens
		assertEquals( Menu.STATE_SOUND_ON_OFF, Menu.state );
		// On the sound page the left key is OK, which leads on to the main menu.
		phone.leftSoftKey();
		phone.untilMenu( Menu.STATE_MAINMENU );
		phone.frame();
		assertEquals( 0x212121, phone.pixel( 318, 470 ) ); // Exit's strip, right
		assertTrue( hasWhite( phone, 280, 320 ) );
		phone.tapItem( 2 );
		phone.untilMenu( Menu.STATE_SETTINGS );
		phone.rightSoftKey(); // Back
		phone.untilMenu( Menu.STATE_MAINMENU );
	}
}
