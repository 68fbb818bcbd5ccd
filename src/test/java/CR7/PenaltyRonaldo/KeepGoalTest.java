/*
 * Kicks once and dismisses the result so the CPU takes its kick, then swipes left to dive. The
 * kick's outcome is random, so the checks accept a score of 0 or 1 but require the score,
 * getCurrentCPUScore and the result image to agree. Afterwards the kick count stands at 1.
 */
package CR7.PenaltyRonaldo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class KeepGoalTest
{
	@Test
	public void countdownThenCpuKicksAndSwipeDives()
	{
		Phone phone = Phone.launch();
		phone.toFirstKick();
		Game game = phone.game();
		phone.kick( 160, 150 );
		phone.untilGame( Game.STATE_KICK_GOAL_OR_NOGOAL );
		phone.tap( 160, 300 );
		phone.untilGame( Game.STATE_DEFEND_CPU_KICK_COUNTDOWN );
		// Waits until the countdown field falls below 2900, so the next frame draws the countdown
		// image checked below.
		phone.until( () -> game.isPlayerGoalie() && (long) Phone.field( game, "cpuKickCountdown" ) < 2900, 4000 );
		phone.frame();
		assertEquals( 0xFFD600, phone.pixel( 160, 440 ) ); // 2.png
		phone.untilGame( Game.STATE_DEFEND_CPU_KICK_BALL );
		phone.swipe( 160, 300, 130, 300, 100, 300 ); // left: dive
		DPlayer goalie = Phone.field( game, "goalie" );
		phone.until( () -> goalie.getState() == DPlayer.STATE_JUMPING, 1000 );
		assertTrue( goalie.destXPos() < 160 );
		phone.untilGame( Game.STATE_DEFEND_GOAL_OR_NOGOAL );
		// Row 1 of the team scores holds the CPU's kicks, and entry 0 is this first one.
		byte score = game.getCurrentTeamScores()[ 1 ][ 0 ];
		assertTrue( score == 0 || score == 1 );
		assertEquals( score, game.getCurrentCPUScore() );
		assertEquals( 1, game.getCurrentKick() );
		phone.frame();
		assertEquals( score == 1 ? 0xB71C1C : 0x0D47A1, phone.pixel( 100, 360 ) ); // goal_red / save
	}
}
