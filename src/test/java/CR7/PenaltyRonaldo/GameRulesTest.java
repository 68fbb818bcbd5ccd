/*
 * Tests Game's rules on a bare instance, without the view or the loop: private fields and methods
 * are set and called through Phone, and tick advances time by hand. It covers the bracket draw,
 * sudden death, the trophy pan, reading spin and power from a swipe, and how a kick ends.
 */
package CR7.PenaltyRonaldo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class GameRulesTest
{
	private Game game;

	@Before
	public void setUp()
	{
		MainCanvas.ap = new AudioPlayer( Phone.host() );
		// The screen size is set by hand because no view reports one here.
		Globals.sWidth = 320;
		Globals.sHeight = 480;
		Menu.setDefaultSettings();
		game = new Game();
	}

	@Test
	public void bracketDrawsSixteenTeamsAroundTeam1AndCarriesWinners()
	{
		Phone.set( game, "team1", (byte) 30 );
		Phone.call( game, "generateLeaderBoard" );
		byte[][][] board = game.getLeaderBoard();
		Set<Byte> teams = new HashSet<Byte>();
		for( byte[] match : board[ 0 ] )
			for( byte team : match )
				teams.add( team );
		assertEquals( 16, teams.size() );
		assertTrue( teams.contains( (byte) 30 ) );
		for( int round = 1; round < 4; round++ )
			for( byte[] match : board[ round ] )
				assertArrayEquals( new byte[]{ -1, -1 }, match );

		// Round 1 match m side s takes a team from round 0 match 2m + s, and team 30 must appear
		// exactly once.
		Phone.call( game, "generateNextLeaderBoard", 1 );
		int carried = 0;
		for( int match = 0; match < 4; match++ )
			for( int side = 0; side < 2; side++ )
			{
				byte winner = board[ 1 ][ match ][ side ];
				byte[] feeder = board[ 0 ][ 2 * match + side ];
				assertTrue( winner == feeder[ 0 ] || winner == feeder[ 1 ] );
				if( winner == 30 )
					carried++;
			}
		assertEquals( 1, carried );
	}

	private void endOfPair( int player, int cpu, byte[][] scores )
	{
		// Enters the goal check as if the fifth kick pair had just ended, and passes -8, the fire
		// input.
		BaseScreen.state = Game.STATE_DEFEND_GOAL_OR_NOGOAL;
		Phone.set( game, "currentKick", 5 );
		Phone.set( game, "currentPlayerScore", player );
		Phone.set( game, "currentCPUScore", cpu );
		Phone.set( game, "currentTeamScores", scores );
		Phone.call( game, "logic_goalOrNogoal", -8 );
	}

	@Test
	public void tieAfterFiveKicksGoesToSuddenDeathElseTheRoundEnds()
	{
		byte[][] scores = { { 1, 0, 1, 1, 0 }, { 0, 1, 1, 0, 1 } };
		Phone.set( game, "team1", (byte) 0 );
		Phone.set( game, "team2", (byte) 1 );
		// At 3-3 each score row shifts left by one with -1 appended, the kick counter drops to 4,
		// and play goes on to the next kick.
		endOfPair( 3, 3, scores );
		assertEquals( 4, game.getCurrentKick() );
		assertArrayEquals( new byte[]{ 0, 1, 1, 0, -1 }, scores[ 0 ] );
		assertArrayEquals( new byte[]{ 1, 1, 0, 1, -1 }, scores[ 1 ] );
		assertEquals( Game.STATE_KICK_SPIN_SELECT, BaseScreen.state );

		endOfPair( 4, 3, scores );
		assertEquals( Game.STATE_ROUND_WON, BaseScreen.state );
		endOfPair( 3, 4, scores );
		assertEquals( Game.STATE_ROUND_LOST, BaseScreen.state );
		// After a lost round this call returns to the menu and drops the bracket.
		Phone.call( game, "logic_next_round_or_not", 0 );
		assertEquals( Game.STATE_MENU, BaseScreen.state );
		assertNull( game.getLeaderBoard() );
		assertEquals( 1, game.stateLastLeftAt );
	}

	private void swipe( int... xy )
	{
		// Splits x, y pairs into the two point lists that the game reads the swipe from.
		Vector<Integer> xs = new Vector<Integer>(), ys = new Vector<Integer>();
		for( int i = 0; i < xy.length; i += 2 )
		{
			xs.add( xy[ i ] );
			ys.add( xy[ i + 1 ] );
		}
		Phone.set( game, "xBallSwipePoints", xs );
		Phone.set( game, "yBallSwipePoints", ys );
	}

	@Test
	public void trophyBackgroundPansFifteenPixelsASecondAtShortFrames()
	{
		BaseScreen.state = Game.STATE_TROPHY_SCREEN;
		game.background = Image.createImage( 320, 560 );
		// Twenty 50 ms ticks make one second, so the offset of 15 means 15 pixels per second.
		for( int i = 0; i < 20; i++ )
			game.tick( 50 );
		assertEquals( 15, (int) Phone.field( game, "trophyScreenBackgroundYOffset" ) );
	}

	@Test
	public void spinComesFromTheSwipesBowAndPowerFromItsLength()
	{
		// The middle point is compared with the midpoint of the ends, x 165: offsets of 0 and 15
		// give no spin, and 40 either way gives 32000 with that sign.
		swipe( 160, 384, 165, 292, 170, 200 );
		assertEquals( 0, (int) Phone.call( game, "getSpinX" ) );
		swipe( 160, 384, 180, 292, 170, 200 ); // a bow of 15: too small
		assertEquals( 0, (int) Phone.call( game, "getSpinX" ) );
		swipe( 160, 384, 205, 292, 170, 200 ); // bowed right
		assertEquals( 32000, (int) Phone.call( game, "getSpinX" ) );
		swipe( 160, 384, 125, 292, 170, 200 ); // bowed left
		assertEquals( -32000, (int) Phone.call( game, "getSpinX" ) );

		// Power follows the swipe length against the screen height: 240 of 480 gives level 9,
		// nearly the full 479 gives level 17, about 11 pixels gives level 0.
		swipe( 160, 384, 160, 144 ); // 240 of 480
		assertEquals( Game.POWER_LEVELS[ 9 ], (int) Phone.call( game, "getPower" ) );
		swipe( 160, 479, 160, 0 );
		assertEquals( Game.POWER_LEVELS[ 17 ], (int) Phone.call( game, "getPower" ) );
		swipe( 160, 384, 170, 380 );
		assertEquals( Game.POWER_LEVELS[ 0 ], (int) Phone.call( game, "getPower" ) );
		// The aim x is the swipe's end point.
		assertEquals( 170, (int) Phone.call( game, "getBallDestXPos" ) );
	}

	/** Kicks from the spot at x with a power level, and runs the ball until the kick ends. */
	private void kick( int x, int powerIndex, boolean keeperStill )
	{
		Phone.set( game, "team1", (byte) 0 );
		Phone.set( game, "team2", (byte) 1 );
		game.stateChange( Game.STATE_KICK_SPIN_SELECT );
		game.stateChange( Game.STATE_KICK_BALL );
		Phone.set( game, "goalieBlocked", keeperStill );
		// The power argument is the level shifted right by 8 bits.
		Phone.call( game, "kickBall", x, 0, Game.POWER_LEVELS[ powerIndex ] >> 8 );
		// Up to 60 ticks of 110 ms; the kick must end in the cooldown state, whose timer is
		// cancelled so that it cannot fire during the next kick.
		for( int tick = 0; tick < 60 && BaseScreen.state == Game.STATE_KICK_BALL; tick++ )
			game.tick( 110 );
		assertEquals( Game.STATE_BALL_KICKED_COOLDOWN, BaseScreen.state );
		game.cancelCooldownTimer();
	}

	@Test
	public void kickEndsInGoalPostSaveOrMiss()
	{
		// Reads the shadow vibrator's last duration at each call, so one reader serves every
		// check.
		ShadowVibratorReader vibrator = () -> shadowOf( (Vibrator) Main.midlet.getSystemService( Context.VIBRATOR_SERVICE ) ).getMilliseconds();

		kick( 100, 9, true ); // inside the left post, keeper away
		assertTrue( game.getLastKickGoal() );

		kick( 0, 9, true ); // wide
		assertFalse( game.getLastKickGoal() );
		assertTrue( (boolean) Phone.field( game, "ballBehindNet" ) );
		assertFalse( (boolean) Phone.field( game, "collidedWithPost" ) );

		Menu.toggleSetting( 1 ); // vibration off
		kick( 46, 7, true ); // the left post
		assertFalse( game.getLastKickGoal() );
		assertTrue( (boolean) Phone.field( game, "collidedWithPost" ) );
		// Zero shows no vibration so far, including the post hit made with vibration off.
		assertEquals( 0, vibrator.milliseconds() );

		Menu.toggleSetting( 1 ); // vibration on
		kick( 160, 5, false ); // straight at the keeper
		assertFalse( game.getLastKickGoal() );
		assertFalse( (boolean) Phone.field( game, "collidedWithPost" ) );
		assertFalse( (boolean) Phone.field( game, "ballBehindNet" ) );
		assertEquals( 1000, vibrator.milliseconds() ); // saved
	}

	private interface ShadowVibratorReader
	{
		long milliseconds();
	}
}
