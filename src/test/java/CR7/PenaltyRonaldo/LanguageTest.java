/*
 * Taps the fourth row of the language page and checks that Globals stores index 3, that this index
 * picks the sound page's label, and that the sound page offers a single touchable item.
 */
package CR7.PenaltyRonaldo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class LanguageTest
{
	@Test
	public void tappedLanguageIsSelectedAndSoundPageUsesIt()
	{
		Phone phone = Phone.launch();
		phone.toSoundPage( 3 ); // Español
		assertEquals( 3, Globals.selectLang );
		assertEquals( "Sonido: Si", Menu.SETTINGS_ITEM[ 0 ][ Globals.selectLang ] + ": " + Menu.settings_text[ 0 ] );
		assertEquals( 1, Globals.getTouchableItems().length );
	}
}
