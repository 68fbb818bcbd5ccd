/*
 * Starts practice from the training page and kicks at the green vuvuzela target, then taps during
 * the cooldown. The tap must bring spin selection back sooner than the cooldown would. The ball
 * must return to the spot, and no score may be recorded.
 */
package CR7.PenaltyRonaldo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class PracticeTest
{
	@Test
	public void freeKicksAtVuvuzelasAndFireSkipsTheCooldown()
	{
		Phone phone = Phone.launch();
		phone.startTraining( 1 ); // Practice
		Game game = phone.game();
		assertTrue( (boolean) Phone.field( game, "isTrainingMode" ) );
		assertNotNull( Phone.field( game, "VVZGreen" ) );
		phone.frame();
		assertEquals( 0x00C853, phone.pixel( 160, 190 ) ); // the green vuvuzela in the middle
		phone.kick( 160, 250 );
		phone.until( () -> BaseScreen.state == Game.STATE_BALL_KICKED_COOLDOWN, 5000 );
		long cooldown = System.currentTimeMillis();
		// Spin selection must return within 2400 ms of the cooldown starting, so the tap has to
		// end it early.
		phone.tap( 160, 300 );
		phone.untilGame( Game.STATE_KICK_SPIN_SELECT );
		assertTrue( System.currentTimeMillis() - cooldown < 2400 );
		// The ball's x must be back at its starting value of 40960.
		assertEquals( 40960L, (long) Phone.field( game, "ballX" ) ); // the ball is back on the spot
		assertEquals( -1, game.getCurrentTeamScores()[ 0 ][ 0 ] ); // practice kicks are not scored
	}
}
