/*
 * Plays through the menus and one match with Robolectric shadows of the vibrator and the media
 * player, to check that sounds play and the vibrator runs only while their settings are on. Both
 * are switched off in the main settings, and a saved kick must then add no vibration and no sound.
 * Both are switched back on from the in-game menu, where the items sit one place lower because
 * item 0 resumes play. The next saved kick must then play the kick sound and vibrate.
 */
package CR7.PenaltyRonaldo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

@RunWith( RobolectricTestRunner.class )
public class SoundVibrationTest
{
	@Test
	public void soundsAndVibrationOnlyWhileTheyAreOn()
	{
		Phone.enableSound();
		Phone phone = Phone.launch();
		ShadowVibrator vibrator = shadowOf( (Vibrator) phone.main.getSystemService( Context.VIBRATOR_SERVICE ) );
		phone.toMainMenu();
		assertEquals( AudioPlayer.SOUND_CROWD, AudioPlayer.currentSound );
		phone.tapItem( 2 );
		phone.untilMenu( Menu.STATE_SETTINGS );
		// The crowd's player is read by reflection before sound is turned off, so its shadow state
		// can still be checked once the game has let it go.
		MediaPlayer crowd = Phone.field( MainCanvas.ap, "m_soundFx" );
		phone.tapItem( 0 ); // sound off: the crowd stops, and its player is let go
		assertEquals( -1, AudioPlayer.currentSound );
		assertEquals( ShadowMediaPlayer.State.END, shadowOf( crowd ).getState() );
		phone.tapItem( 1 ); // vibration off
		phone.rightSoftKey();
		phone.untilMenu( Menu.STATE_MAINMENU );
		assertEquals( -1, AudioPlayer.currentSound );

		phone.playFirstCountry();
		phone.kick( 160, 150 ); // straight at the keeper: saved
		phone.untilGame( Game.STATE_KICK_GOAL_OR_NOGOAL );
		// Zero milliseconds means the vibrator never ran for the save while vibration was off.
		assertEquals( 0, vibrator.getMilliseconds() );
		assertEquals( -1, AudioPlayer.currentSound );

		phone.rightSoftKey();
		phone.untilGame( Game.STATE_SETTINGS );
		phone.tapItem( 1 ); // sound on
		phone.tapItem( 2 ); // vibration on
		// Item 0 of the in-game menu resumes, returning to the result of the kick.
		phone.tapItem( 0 );
		phone.untilGame( Game.STATE_KICK_GOAL_OR_NOGOAL );
		phone.tap( 160, 300 );
		phone.untilGame( Game.STATE_DEFEND_CPU_KICK_COUNTDOWN );
		assertEquals( AudioPlayer.SOUND_CROWD, AudioPlayer.currentSound );
		phone.untilGame( Game.STATE_DEFEND_GOAL_OR_NOGOAL );
		phone.tap( 160, 300 );
		phone.untilGame( Game.STATE_KICK_SPIN_SELECT );
		phone.kick( 160, 150 );
		assertEquals( AudioPlayer.SOUND_KICK, AudioPlayer.currentSound );
		phone.untilGame( Game.STATE_KICK_GOAL_OR_NOGOAL );
		// With vibration on again, the second saved kick records 1000 ms on the vibrator.
		assertEquals( 1000, vibrator.getMilliseconds() );
	}
}
