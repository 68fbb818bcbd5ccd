/*
 * Swipes from the ball at a tournament's first kick and follows the ball to its result. The kick
 * must set positive forward and sideways velocities. The random outcome, 0 or 1, must match the
 * player's first score slot, the result image and the HUD mark. Slot 0 holds -1 before the kick,
 * meaning not yet taken.
 */
package CR7.PenaltyRonaldo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class KickTest
{
	@Test
	public void swipeFromTheBallKicksAndTheResultIsShownAndScored()
	{
		Phone phone = Phone.launch();
		phone.toFirstKick();
		Game game = phone.game();
		assertEquals( -1, game.getCurrentTeamScores()[ 0 ][ 0 ] );
		// The swipe ends at x 200, 40 pixels right of the ball at 160, so ballXVel must come out
		// positive.
		phone.kick( 200, 150 );
		assertEquals( Game.STATE_KICK_BALL, BaseScreen.state );
		assertTrue( (long) Phone.field( game, "ballZVel" ) > 0 );
		assertTrue( (long) Phone.field( game, "ballXVel" ) > 0 ); // aimed right of centre
		phone.untilGame( Game.STATE_KICK_GOAL_OR_NOGOAL );
		assertNotNull( Phone.field( game, "goalOrNoGoal" ) );
		byte score = game.getCurrentTeamScores()[ 0 ][ 0 ];
		assertTrue( score == 0 || score == 1 );
		assertEquals( score, game.getCurrentPlayerScore() );
		phone.frame();
		assertEquals( score == 1 ? 0x00A152 : 0x616161, phone.pixel( 100, 360 ) ); // goal / miss
		assertEquals( score == 1 ? 0x00C853 : 0xD50000, phone.pixel( 8, 66 ) ); // HUD tick / cross
		// Only slot 0 has changed; slot 1 keeps its look for a kick not yet taken.
		assertEquals( 0x9E9E9E, phone.pixel( 24, 66 ) ); // next slot still empty
	}
}
